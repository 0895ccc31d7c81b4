// Stand-in for the viewer workstation host (not rebuilt here): the browser's search panel. A search runs on the TMS of
// the workstation (here the TMS stand-in in the same process) and its documents fill a result tab. Its preset buttons
// are the signed-in user's search presets, the TMS's preset records of the user.
package lorratec.entity.tmr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorratec.db.TmRequest;
import lorratec.entity.tms.CFindTmsSearch;
import lorratec.entity.tms.tms;
import lorratec.generic.userPreferences.PresetData;

public class SearchGui {

    private final BorneGUI browser;
    private final List<PresetButton> presetButtons = new ArrayList<>();

    SearchGui(BorneGUI browser) {
        this.browser = browser;
    }

    public List<PresetButton> getPresetButtons() {
        return presetButtons;
    }

    /** Shows the user's search presets as the panel's buttons. */
    void showPresets(String user) {
        presetButtons.clear();
        for (Map<String, String> record : tms.find("preset", "user", user)) {
            PresetData preset = new PresetData();
            preset.setName(record.get("name"));
            preset.setCategory(record.get("category"));
            preset.setProperties(record.get("properties"));
            preset.setSite(record.get("site"));
            presetButtons.add(new PresetButton(preset));
        }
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
