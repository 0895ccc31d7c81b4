// Stand-in for the viewer workstation host (not rebuilt here): flips the images of a window left to right.
package lorratec.om.image.action.window.impl;

import lorratec.awt.actions.LorratecAction;
import lorratec.om.image.ImageSlice;
import lorratec.om.image.ImageWindow;
import lorratec.om.image.dicomImage;

public class HorizFlipAction extends LorratecAction {

    public HorizFlipAction(ImageWindow window) {
        super("Horizontal flip", () -> window.getImageSlices().stream().map(ImageSlice::getCurrentDisplayedImage).distinct().forEach(
                image -> image.getParameters().togglePostProcessing(dicomImage.PostProcessingType.FLIP_HORIZONTAL)));
    }
}
