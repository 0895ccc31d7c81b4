// Stand-in for the viewer workstation host (not rebuilt here): the actions of a window, by name.
package lorratec.awt.actions;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Action;

public class ActionList {

    private final Map<String, Action> actions = new LinkedHashMap<>();

    public void add(String name, Action action) {
        actions.put(name, action);
    }

    public Action getAction(String name) {
        return actions.get(name);
    }
}
