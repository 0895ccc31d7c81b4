// Stand-in for the viewer workstation host (not rebuilt here): the document manager of the browser and its TMS link.
package lorratec.entity.tmr;

public class DMManager {

    private static final DMManager BROWSER_DM_MANAGER = new DMManager();

    private final BrowserMomo momo = new BrowserMomo();

    public static DMManager getBrowserDMManager() {
        return BROWSER_DM_MANAGER;
    }

    public BrowserMomo getMomo() {
        return momo;
    }

    /** The link, open (the stand-in's link is always open). */
    public BrowserMomo getOpenMomo() {
        return momo;
    }
}
