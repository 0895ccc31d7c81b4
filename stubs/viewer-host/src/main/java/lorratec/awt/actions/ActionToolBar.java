// Stand-in for the viewer workstation host (not rebuilt here): a toolbar made of actions.
package lorratec.awt.actions;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JToolBar;

public class ActionToolBar extends JToolBar {

    private final List<LorratecAction> actions = new ArrayList<>();

    public void addAction(LorratecAction action) {
        actions.add(action);
        add(action);
    }

    public List<LorratecAction> getActions() {
        return actions;
    }
}
