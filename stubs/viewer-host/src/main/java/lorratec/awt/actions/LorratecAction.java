// Stand-in for the viewer workstation host (not rebuilt here): a named action of the host's menus and toolbars.
package lorratec.awt.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class LorratecAction extends AbstractAction {

    private final Runnable task;

    public LorratecAction(String name, Runnable task) {
        super(name);
        this.task = task;
    }

    public String getName() {
        return (String) getValue(NAME);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        task.run();
    }
}
