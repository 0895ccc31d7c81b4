// Stand-in for the viewer workstation host (not rebuilt here): the tools bound to the mouse buttons of a viewer.
package lorratec.om.image;

import java.util.EnumMap;
import java.util.Map;

public class MouseToolsManager {

    public enum ToolSides {
        LEFT, MIDDLE, RIGHT
    }

    private final Map<ToolSides, ActionManager> tools = new EnumMap<>(ToolSides.class);

    public void setTool(ActionManager tool, ToolSides side, boolean temporary) {
        tools.put(side, tool);
    }

    public ActionManager getTool(ToolSides side) {
        return tools.get(side);
    }
}
