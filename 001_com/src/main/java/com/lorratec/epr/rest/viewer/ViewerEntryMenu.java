package com.lorratec.epr.rest.viewer;

/**
 * Main menu of the viewer.
 * <br>
 * <ul>
 * <li>File</li>
 * <li>Display</li>
 * <li>Edit</li>
 * <li>Tools</li>
 * <li>Image Processing</li>
 * <li>Layers</li>
 * <li>Window</li>
 * <li>Plugins</li>
 * <li>Options</li>
 * <li>Help</li>
 * </ul>
 * 
 */
public enum ViewerEntryMenu {
    /**
     * These labels are what getViewerEntryByMenuName matches against, so renaming one changes the
     * accepted "name" query values.
     */
    FILE("File"), DISPLAY("Display"), EDIT("Edit"), TOOLS("Tools"), IMAGEPROCESSING(
        "Image Processing"), LAYERS("Layers"), WINDOW("Window"), PLUGINS("Plugins"), OPTIONS("Options"), HELP("Help");

    private final String menuName;

    /**
     * Constructor.
     * 
     * @param menuName :
     *            menu's name (example : File)
     */
    private ViewerEntryMenu(String menuName) {
        this.menuName = menuName;
    }

    /**
     * @return name of the viewer menu.
     */
    public String getMenuName() {
        return menuName;
    }

    /**
     * Search a menu by the name of one of them.
     * 
     * @param menuName :
     *            a menu's name (example : File)
     * @return : the corresponding menu, or null if not founded
     */
    public static ViewerEntryMenu getViewerEntryByMenuName(String menuName) {
        // The comparison is case-insensitive, and the first match in declaration order wins.
        // menuName must not be null, because calling equalsIgnoreCase on it throws
        // NullPointerException.
        for (ViewerEntryMenu menu : values()) {
            if (menuName.equalsIgnoreCase(menu.getMenuName())) {
                return menu;
            }
        }
        return null;
    }

}
