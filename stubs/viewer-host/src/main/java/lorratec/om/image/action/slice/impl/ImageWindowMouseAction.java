// Stand-in for the viewer workstation host (not rebuilt here): the action that puts a mouse tool on the left button.
package lorratec.om.image.action.slice.impl;

import lorratec.awt.actions.LorratecAction;
import lorratec.om.image.ActionManager;
import lorratec.om.image.MouseToolsManager;

public class ImageWindowMouseAction extends LorratecAction {

    private final ActionManager tool;

    public ImageWindowMouseAction(String name, ActionManager tool, MouseToolsManager mouseToolsManager) {
        super(name, () -> mouseToolsManager.setTool(tool, MouseToolsManager.ToolSides.LEFT, false));
        this.tool = tool;
    }

    public ActionManager getTool() {
        return tool;
    }
}
