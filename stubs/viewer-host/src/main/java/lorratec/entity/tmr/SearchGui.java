// Stand-in for the viewer workstation host (not rebuilt here): the browser's search panel. A search runs on the TMS of
// the workstation (here the TMS stand-in in the same process) and its documents fill a result tab.
package lorratec.entity.tmr;

import java.util.ArrayList;
import java.util.List;

import lorratec.db.TmRequest;
import lorratec.entity.tms.CFindTmsSearch;

public class SearchGui {

    private final BorneGUI browser;
    private final List<PresetButton> presetButtons = new ArrayList<>();
    private int protocol;

    SearchGui(BorneGUI browser) {
        this.browser = browser;
    }

    public List<PresetButton> getPresetButtons() {
        return presetButtons;
    }

    /**
     * Runs the request and shows its documents in the result tab (the current one if null), which becomes the current
     * tab. The protocol (null keeps the current one) is the search protocol of the panel.
     */
    public void search(TmRequest request, Integer protocol, Integer resultTab) throws Exception {
        if (protocol != null) {
            this.protocol = protocol;
        }
        CFindTmsSearch search = new CFindTmsSearch(request, false, null);
        search.perform();
        if (resultTab != null) {
            browser.setCurrentTab(resultTab);
        }
        browser.getResultTable().setRows(search.getSearchResults());
    }

    public int getProtocol() {
        return protocol;
    }
}
