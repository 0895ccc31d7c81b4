// Stand-in for the viewer workstation host (not rebuilt here): swaps the two views shown for a mammography study.
package lorratec.om.image.mammo.helper;

import lorratec.awt.ViewerManager;
import lorratec.om.image.ImageWindow;
import lorratec.om.image.dicomStudy;

public class MammoImageSwapper {

    private static final MammoImageSwapper INSTANCE = new MammoImageSwapper();

    public static MammoImageSwapper getInstance() {
        return INSTANCE;
    }

    /** Exchanges the two cells of every image window showing the study. */
    public void swap(dicomStudy study) {
        ViewerManager.getViewerListVisibleSortedByPosition().stream()
                .filter(v -> v instanceof ImageWindow && ((ImageWindow) v).getCurrentDisplayedStudy() == study)
                .forEach(v -> ((ImageWindow) v).swapCells());
    }
}
