// Stand-in for the viewer workstation host (not rebuilt here): the type of the MPR layout plugins (PluginType.MPR_LAYOUT).
package telemisx.om.image.mpr.workspaces;

import com.lorratec.core.plugin.Plugin;

public abstract class MprWorkspace implements Plugin {
}
