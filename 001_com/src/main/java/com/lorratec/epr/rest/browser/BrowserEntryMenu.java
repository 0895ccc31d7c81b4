package com.lorratec.epr.rest.browser;

/**
 * Main menu
 * 
 */
public enum BrowserEntryMenu {
    /**
     * Declaration order is the order values() returns; each name is the label shown for that
     * entry.
     */
    LOCAL("Local"), NETWORK("Network"), DOCUMENT("Document"), PLUGINS("Plugins"), OPTIONS("Options"), WINDOW("Window"),
    HELP("Help");

    private String name;

    /**
     * Constructor
     * 
     * @param name
     *            : name of an entry in the menu
     */
    private BrowserEntryMenu(String name) {
        this.name = name;
    }

    /**
     * @return name of the entry
     */
    public String getName() {
        return name;
    }

}
