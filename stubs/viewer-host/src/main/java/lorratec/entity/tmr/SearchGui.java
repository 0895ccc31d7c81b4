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

    SearchGui(BorneGUI browser) {
        this.browser = browser;
    }

    public List<PresetButton> getPresetButtons() {
        return presetButtons;
    }

    /**
     * Runs the request and shows its documents in the result tab (the current one if null), which becomes the current
     * tab. The stand-in has a single search protocol (its TMS), whatever the protocol asked.
     */
    public void search(TmRequest request, Integer protocol, Integer resultTab) throws Exception {
        CFindTmsSearch search = new CFindTmsSearch(request, false, null);
        search.perform();
        if (resultTab != null) {
            browser.setCurrentTab(resultTab);
        }
        browser.getResultTable().setRows(search.getSearchResults());
    }
}
