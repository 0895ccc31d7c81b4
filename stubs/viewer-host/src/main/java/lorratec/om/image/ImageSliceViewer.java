// Stand-in for the viewer workstation host (not rebuilt here): a viewer made of image slices.
package lorratec.om.image;

import java.util.List;

import lorratec.awt.actions.ActionList;
import lorratec.awt.actions.ActionToolBar;

public interface ImageSliceViewer {

    ImageSlice getLastClickedImageSlice();

    List<? extends ImageSlice> getImageSlices();

    dicomStudy getDicomStudy();

    /** Inverts the CLUT of the images shown. */
    void invertThis();

    ActionList getAvailableActionList();

    ActionToolBar getMainToolbar();
}
