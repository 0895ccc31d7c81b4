package lorratec.awt;

import com.lorratec.log.factory.LoggerFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.prefs.Preferences;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.slf4j.Logger;

/**
 * Classe utilitaire pour swing.
 */
public class LorratecSwingUtilitiesCommon {
    /**
     * Shared by every method here that logs a caught exception.
     */
    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    /**
     * Rend un composant non focalisable.
     * 
     * @param comp Le composant à rendre non focalisable.
     */

    public static void disableFocus(JComponent comp) {
        // Both calls are needed: setFocusable(false) keeps the component out of keyboard
        // traversal, and setRequestFocusEnabled(false) stops a mouse click from taking focus.
        comp.setRequestFocusEnabled(false);
        comp.setFocusable(false);
    }

    /**
     * Ajoute un listener sur un composant et tous les sous-composants
     */

    public static void addKeyboardListener(Component c, KeyListener listener) {
        // Only children present at call time receive the listener; components added to a container
        // afterwards do not get it.
        c.addKeyListener(listener);
        if (c instanceof Container) {
            Container cont = (Container) c;
            Component[] children = cont.getComponents();
            for (Component child : children) {
                addKeyboardListener(child, listener);
            }
        }
    }

    /**
     * Sauvegarde en préférences (par userNode) la largeur de chacune des colonnes de la <code>table</code> indiquée.
     * 
     * @param table La table dont les largeurs de colonnes doivent être sauvegardées.
     * @param clazz La classe qui doit être associée à la sauvegarde des préférences de l'utilisateur.
     * @param id Un identifiant interne permettant de séparer les préférences par dialogue.
     */

    public static void saveColumnWidthInPreferences(JTable table, Class clazz, String id) {
        // Keys are "columnWidth" + id + "-" + view index, e.g. id "Search" and column 2 give
        // "columnWidthSearch-2". A RuntimeException from preferences is logged and never reaches
        // the caller.
        try {
            Preferences preferences = Preferences.userNodeForPackage(clazz);
            TableColumnModel columnModel = table.getColumnModel();
            int columnCount = columnModel.getColumnCount();
            for (int i = 0; i < columnCount; i++) {
                TableColumn column = columnModel.getColumn(i);
                int width = column.getWidth();
                preferences.putInt("columnWidth" + id + "-" + i, width);
            }
        } catch (RuntimeException e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Restaure depuis les préférences (par userNode) les largeur de chacune des colonnes de la <code>table</code>
     * indiquée.
     * 
     * @param table La table dont les largeurs de colonnes doivent être restaurées.
     * @param clazz La classe qui doit être associée à la sauvegarde des préférences de l'utilisateur.
     * @param id Un identifiant interne permettant de séparer les préférences par dialogue.
     */

    public static void restoreColumnWidthFromPreferences(JTable table, Class clazz, String id) {
        // Must be called with the same clazz and id as the save. The default -1 and the width > 0
        // test leave columns with no saved entry at their current size. The value becomes the
        // preferred width, which the table layout then applies.
        try {
            Preferences preferences = Preferences.userNodeForPackage(clazz);
            TableColumnModel columnModel = table.getColumnModel();
            int columnCount = columnModel.getColumnCount();
            for (int i = 0; i < columnCount; i++) {
                TableColumn column = columnModel.getColumn(i);
                int width = preferences.getInt("columnWidth" + id + "-" + i, -1);
                if (width > 0) {
                    column.setPreferredWidth(width);
                }
            }
        } catch (RuntimeException e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Sauvegarde la position du diviseur dans la préférence (par "userNode").
     * 
     * @param splitPane Le JSplitPane
     * @param clazz La classe qui doit être associée à la sauvegarde des préférences de l'utilisateur.
     * @param id Un identifiant interne permettant de séparer les préférences par dialogue.
     */

    public static void saveDividerLocationInPreferences(JSplitPane splitPane, Class clazz, String id) {
        // Stores the location in pixels; restoreDividerLocationFromPreferences reads it back as an
        // int under the same key.
        final String prefid = "ResizeWeight" + id;
        Preferences preferences = Preferences.userNodeForPackage(clazz);
        preferences.putInt(prefid, splitPane.getDividerLocation());
    }

    /**
     * Restaure la position du diviseur dans la préférence (par "userNode").
     * <P>
     * 
     * @param splitPane Le JSplitPane.
     * @param clazz La classe qui doit être associée à la sauvegarde des préférences de l'utilisateur.
     * @param id Un identifiant interne permettant de séparer les préférences par dialogue.
     * @param defaultLocation La valeur du diviseur par défaut (entre 0 et 1).
     */

    public static void restoreDividerLocationFromPreferences(JSplitPane splitPane, Class clazz, String id,
            double defaultLocation) {
        final String prefid = "ResizeWeight" + id;
        Preferences preferences = Preferences.userNodeForPackage(clazz);
        // A stored 0 cannot be told apart from "nothing saved", so a divider saved at 0 pixels
        // also falls back to the default.
        int dividerLocation = preferences.getInt(prefid, 0);
        if (dividerLocation == 0) {
            // The default is a fraction between 0 and 1 applied as resize weight, not a pixel
            // location.
            splitPane.setResizeWeight(defaultLocation);
        } else {
            splitPane.setDividerLocation(dividerLocation);
        }
    }

    /**
     * Sauvegarde la position du diviseur dans la préférence (par "userNode").
     * 
     * @param splitPane Le JSplitPane
     * @param clazz La classe qui doit être associée à la sauvegarde des préférences de l'utilisateur.
     * @param id Un identifiant interne permettant de séparer les préférences par dialogue.
     */

    public static void saveSplitPaneDividerLocationInPreferences(JSplitPane splitPane, final Class clazz,
            final String id, double defaultLocation) {
        // The listener saves the divider position as a fraction of the pane size on every move,
        // e.g. 300 px in a 1000 px wide horizontal split stores 0.3.
        final String prefid = "ResizeWeight" + id;

        splitPane.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only divider moves are saved; the resizeWeight change fired by setResizeWeight
                // below is filtered out here.
                if (!(evt.getSource() instanceof JSplitPane) || !JSplitPane.DIVIDER_LOCATION_PROPERTY.equals(evt.getPropertyName())) {
                    return;
                }
                if (evt.getSource() == splitPane) {
                    int size = splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT ? splitPane.getWidth() : splitPane.getHeight();
                    if (size <= 0) {
                        return;
                    }
                    double dividerLocation = splitPane.getDividerLocation() / (double) size;
                    Preferences preferences = Preferences.userNodeForPackage(clazz);
                    preferences.putDouble(prefid, dividerLocation);
                }
            }

        });

        // The stored fraction, or the default, is applied as resize weight, so it sets how extra
        // space is shared rather than an exact pixel position.
        Preferences preferences = Preferences.userNodeForPackage(clazz);
        double dividerLocation = preferences.getDouble(prefid, defaultLocation);
        splitPane.setResizeWeight(dividerLocation);
    }

    /**
     * Renvoie le <code>RootPaneContainer</code> correspondant au "top level" du composant spécifié.
     * 
     * @return Renvoie le <code>RootPaneContainer</code> correspondant au "top level" du composant spécifié, ou
     *         <code>null</code> si aucun n'existe.
     */

    public static RootPaneContainer getRootPaneContainer(Component component) {
        // A component that is itself a Container starts the search, so a JFrame returns itself.
        // The nearest enclosing RootPaneContainer is returned, which can be a JInternalFrame
        // rather than the window. A null component throws NullPointerException.
        Container parent;
        if (component instanceof Container) {
            parent = (Container) component;
        } else {
            parent = component.getParent();
        }
        while (!(parent instanceof RootPaneContainer)) {
            if (parent == null) {
                return null;
            }
            parent = parent.getParent();
        }
        return (RootPaneContainer) parent;
    }

    /**
     * Elimine les séparateurs de menus inutiles visuellement.
     * <P>
     * Enlève tout séparateur en fin de menu, puis enlève les doublons de séparateurs.
     */

    public static void removeUselessMenuSeparators(JMenuBar menuBar) {
        // Only the menus directly in the bar are cleaned; submenus are left untouched.
        if (menuBar == null) {
            return;
        }
        int menuCount = menuBar.getMenuCount();
        for (int i = 0; i < menuCount; i++) {
            JMenu menu = menuBar.getMenu(i);
            if (menu != null) {
                // élimination des séparateurs en fin
                while ((menu.getMenuComponentCount() > 0)
                        && (menu.getMenuComponent(menu.getMenuComponentCount() - 1) instanceof JPopupMenu.Separator)) {
                    menu.remove(menu.getMenuComponentCount() - 1);
                }
                int componentCount = menu.getMenuComponentCount();
                // puis élimination des séparateurs de plus
                boolean isPreviousSeparator = false;
                // Walking backwards means removing j + 1 never shifts an index still to be
                // visited. In a run of separators the first one is kept, e.g. [A, S, S, B] becomes
                // [A, S, B]. A separator at index 0 is not removed.
                for (int j = componentCount - 1; j >= 0; j--) {
                    if (menu.getMenuComponent(j) instanceof JPopupMenu.Separator) {
                        if (isPreviousSeparator) {
                            menu.remove(j + 1);
                        } else {
                            isPreviousSeparator = true;
                        }
                    } else {
                        isPreviousSeparator = false;
                    }
                }
            }
        }
    }

    /**
     * Force une dialogue à passer en premier plan.
     */

    public static void setToFront(final Window window) {
        // Raising the window to always-on-top and back brings it above the others without keeping
        // it pinned; the finally block resets the flag even if setting it throws. The work is
        // queued even when called on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    window.setAlwaysOnTop(true);
                } finally {
                    window.setAlwaysOnTop(false);
                }
            }
        });
    }

    /**
     * recupere la hauteur dans un composant à partir de la font
     * 
     * @param comp composant
     * @return la hauteur de la font du composant
     */

    public static int getComponentHeight(JComponent comp) {
        // Returns the line height of the component's font, not the component's own height.
        FontMetrics fm = comp.getFontMetrics(comp.getFont());
        return fm.getHeight();
    }

    /**
     * recupere la largeur dans un composant à partir du text
     * 
     * @param comp composant
     * @param theText text
     * @return la largeur
     */

    public static int getComponentWidth(JComponent comp, String theText) {
        // Width in pixels of the text drawn in the component's font.
        FontMetrics fm = comp.getFontMetrics(comp.getFont());
        return fm.stringWidth(theText);
    }

    /**
     * Cherche et renvoie un menu par son nom. Le premier menu ayant même texte que <code>name</code> est renvoyé.
     * 
     * @param name Nom du menu à rechercher.
     * @param menuBar La barre de menu.
     * @return Le menu correspondant, ou <code>null</code> si aucun n'a été trouvé.
     */

    public static JMenu getMenu(String name, JMenuBar menuBar) {
        // Exact, case-sensitive match on the menu text, first hit wins. A null name never matches.
        // A null menuBar throws, unlike removeUselessMenuSeparators.
        int menuCount = menuBar.getMenuCount();
        for (int i = 0; i < menuCount; i++) {
            JMenu menu = menuBar.getMenu(i);
            if (menu != null) {
                if (menu.getText() != null) {
                    if (menu.getText().equals(name)) {
                        return menu;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Cherche et renvoie un item de menu par son nom. Le premier item ayant même texte que <code>name</code> est
     * renvoyé.
     * 
     * @param name Nom de l'item à rechercher.
     * @param parentMenu Le menu parent.
     * @return L'item correspondant, ou <code>null</code> si aucun n'a été trouvé.
     */

    public static JMenuItem getMenuItem(JMenu parentMenu, String name) {
        // getItem returns null for entries that are not JMenuItem, such as separators, so those
        // are skipped. Submenus are not searched.
        int menuCount = parentMenu.getItemCount();
        for (int i = 0; i < menuCount; i++) {
            JMenuItem menu = parentMenu.getItem(i);
            if (menu != null) {
                if (menu.getText() != null) {
                    if (menu.getText().equals(name)) {
                        return menu;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Contournement de fuites mémoire de Swing : libère le focus global, redessine la fenêtre propriétaire puis y
     * affiche et masque un popup.
     */

    public static void swingMemoryLeakHacks(Window target) {
        try {
            KeyboardFocusManager kbd = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            kbd.clearGlobalFocusOwner();
            // Without an owner, a fresh JWindow's owner is Swing's shared hidden frame, so the
            // steps below still have a window to act on.
            Window owner = target.getOwner();
            if (owner == null) {
                owner = (new JWindow()).getOwner();
            }
            // getGraphics returns null if the owner is not displayable; that exception, like any
            // other here, is swallowed.
            Graphics g = owner.getGraphics();
            owner.update(g);
            g.dispose();
            owner.requestFocus();
            JPopupMenu popup = new JPopupMenu();
            popup.show(owner, 0, 0);
            popup.requestFocus();
            popup.setVisible(false);
        } catch (Exception e) {
            // erreurs ignorées
        }
    }

    /**
     * Runs synchronously on the event thread, otherwise asynchronously; callers on other threads
     * cannot assume the work is done on return.
     */
    public static void executeInAwtThread(Runnable doRun) {
        if (SwingUtilities.isEventDispatchThread()) {
            doRun.run();
        } else {
            SwingUtilities.invokeLater(doRun);
        }
    }

}
