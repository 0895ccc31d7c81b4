// Stand-in for the viewer workstation host (not rebuilt here): a button of the browser's search panel that runs a
// saved search (preset).
package lorratec.entity.tmr;

import javax.swing.JButton;

import lorratec.generic.userPreferences.PresetData;

public class PresetButton extends JButton {

    private final PresetData preset;

    public PresetButton(PresetData preset) {
        super(preset.getName());
        this.preset = preset;
    }

    public PresetData getPreset() {
        return preset;
    }
}
