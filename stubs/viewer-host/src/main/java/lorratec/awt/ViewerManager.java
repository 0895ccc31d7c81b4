// Stand-in for the viewer workstation host (not rebuilt here): the open viewers. Viewers open side by side, left to
// right, in the order they are opened.
package lorratec.awt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import lorratec.db.DocMM;
import lorratec.db.ElMM;
import lorratec.db.Patient;
import lorratec.om.Viewer;
import lorratec.om.image.ImageWindow;

import telemisx.om.image.mpr.MprImageWindow;

public class ViewerManager {

    private static final List<Viewer> VIEWERS = new ArrayList<>();

    /** Opens each document in a viewer of its own (an MPR viewer if mpr). */
    public static synchronized List<Viewer> openDocuments(List<DocMM> documents, boolean mpr) {
        List<Viewer> opened = new ArrayList<>();
        for (DocMM document : documents) {
            Viewer viewer = mpr ? new MprImageWindow(document) : new ImageWindow(document);
            viewer.setBounds(40 + 20 * VIEWERS.size(), 40, 400, 300);
            VIEWERS.add(viewer);
            opened.add(viewer);
            viewer.setVisible(true);
        }
        return opened;
    }

    public static synchronized List<Viewer> getViewerListVisibleSortedByPosition() {
        return VIEWERS.stream().filter(Viewer::isVisible).sorted(Comparator.comparingInt((Viewer v) -> v.getX()).thenComparingInt(v -> v.getY()))
                .collect(Collectors.toList());
    }

    /** The document of the first viewer whose document has this accession number (exam index), or null. */
    public static synchronized DocMM getDocOfFirstViewerForAccessionNumber(String accessionNumber) {
        return VIEWERS.stream().map(Viewer::getDocument)
                .filter(d -> accessionNumber != null && accessionNumber.equals(((ElMM) d.getFirstElement()).getExamIndex())).findFirst().orElse(null);
    }

    /** Closes the viewers of the patient (none for a null patient). */
    public static synchronized void closeViewersForPatient(boolean force, Patient patient) {
        if (patient != null) {
            new ArrayList<>(VIEWERS).stream().filter(v -> patient.getName().equals(v.getDocument().getUniquePatient().getName()))
                    .forEach(ViewerManager::close);
        }
    }

    public static synchronized void close(Viewer viewer) {
        VIEWERS.remove(viewer);
        viewer.dispose();
    }

    /** Closes every viewer. */
    public static synchronized void closeAll() {
        new ArrayList<>(VIEWERS).forEach(ViewerManager::close);
    }
}
