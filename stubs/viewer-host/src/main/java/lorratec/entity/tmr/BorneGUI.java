// Stand-in for the viewer workstation host (not rebuilt here): the document browser window (the workstation's main
// frame): its menus, toolbar, search panel and result tabs.
package lorratec.entity.tmr;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import lorratec.awt.ViewerManager;
import lorratec.awt.actions.ActionGroup;
import lorratec.awt.actions.ActionToolBar;
import lorratec.awt.actions.LorratecAction;
import lorratec.generic.thisLorratecApplication;

public class BorneGUI extends JFrame {

    private final JMenu menuLocal = new JMenu("Local");
    private final JMenu menuNetwork = new JMenu("Network");
    private final JMenu menuDocument = new JMenu("Document");
    private final JMenu menuOptions = new JMenu("Options");
    private final JMenu menuWindow = new JMenu("Window");
    private final JMenu menuHelp = new JMenu("Help");
    private final ActionToolBar mainToolbar = new ActionToolBar();
    private final SearchGui searchGui = new SearchGui(this);
    private final List<ResultTable> resultTabs = new ArrayList<>();
    private int currentTab;
    private final ActionGroup plugins = new ActionGroup("Plugins");

    public BorneGUI() {
        super("Browser");
        LorratecAction search = new LorratecAction("Search", () -> { });
        LorratecAction closeViewers = new LorratecAction("Close all viewers", ViewerManager::closeAll);
        menuLocal.add(search);
        menuLocal.addSeparator();
        menuLocal.add(new LorratecAction("Exit", () -> System.exit(0)));
        menuNetwork.add(new LorratecAction("Send", () -> { }));
        menuDocument.add(new LorratecAction("Open", () -> { }));
        menuOptions.add(new ActionGroup.ActionGroupMenu(plugins));
        menuWindow.add(closeViewers);
        menuHelp.add(new LorratecAction("About", () -> { }));
        JMenuBar menuBar = new JMenuBar();
        for (JMenu menu : new JMenu[] { menuLocal, menuNetwork, menuDocument, menuOptions, menuWindow, menuHelp }) {
            menuBar.add(menu);
        }
        setJMenuBar(menuBar);
        mainToolbar.addAction(search);
        mainToolbar.addAction(closeViewers);
        resultTabs.add(new ResultTable());
    }

    /** The browser of the workstation (its reference frame). */
    public static BorneGUI getBrowser() {
        return (BorneGUI) thisLorratecApplication.getReferenceFrame();
    }

    /** Adds an action to the Plugins group of the Options menu. */
    public void addPlugin(LorratecAction action) {
        plugins.addAction(action);
    }

    public SearchGui getSearchGui() {
        return searchGui;
    }

    public ActionToolBar getMainToolbar() {
        return mainToolbar;
    }

    /** The current result tab. */
    public ResultTable getResultTable() {
        return resultTabs.get(currentTab);
    }

    /** Makes the tab the current one, adding tabs up to it. */
    void setCurrentTab(int tab) {
        while (resultTabs.size() <= tab) {
            resultTabs.add(new ResultTable());
        }
        currentTab = tab;
    }

    public JMenu getMenuLocal() {
        return menuLocal;
    }

    public JMenu getMenuNetwork() {
        return menuNetwork;
    }

    public JMenu getMenuDocument() {
        return menuDocument;
    }

    public JMenu getMenuOptions() {
        return menuOptions;
    }

    public JMenu getMenuWindow() {
        return menuWindow;
    }

    public JMenu getMenuHelp() {
        return menuHelp;
    }
}
