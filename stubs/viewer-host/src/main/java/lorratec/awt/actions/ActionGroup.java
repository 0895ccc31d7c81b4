// Stand-in for the viewer workstation host (not rebuilt here): a group of actions shown as a sub-menu whose items
// are rebuilt from the group's current actions.
package lorratec.awt.actions;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

public class ActionGroup {

    private final String name;
    private final List<LorratecAction> actions = new ArrayList<>();

    public ActionGroup(String name) {
        this.name = name;
    }

    public void addAction(LorratecAction action) {
        actions.add(action);
    }

    public static class ActionGroupMenu extends JMenu {

        private final ActionGroup group;

        public ActionGroupMenu(ActionGroup group) {
            super(group.name);
            this.group = group;
        }

        /** Rebuilds the items from the actions the group holds now. */
        public void recomputeSubActionList() {
            removeAll();
            group.actions.forEach(this::add);
        }
    }
}
