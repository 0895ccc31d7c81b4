// Stand-in for the viewer workstation host (not rebuilt here): flips the images of a window left to right.
package lorratec.om.image.action.window.impl;

import lorratec.awt.actions.LorratecAction;
import lorratec.om.image.ImageWindow;
import lorratec.om.image.dicomImage;

public class HorizFlipAction extends LorratecAction {

    public HorizFlipAction(ImageWindow window) {
        super("Horizontal flip", () -> window.getImageSlices().forEach(
                s -> s.getCurrentDisplayedImage().getParameters().togglePostProcessing(dicomImage.PostProcessingType.FLIP_HORIZONTAL)));
    }
}
