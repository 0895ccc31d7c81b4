// Stand-in for the viewer workstation host (not rebuilt here): a 2D image window of two cells (e.g. the two views of
// a mammography). Its history is the shown patient's documents of the browser, newest first; the patients are those
// of the browser's rows.
package lorratec.om.image;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JMenu;

import lorratec.db.DocMM;
import lorratec.db.ElMM;
import lorratec.entity.tmr.BorneGUI;
import lorratec.om.image.action.window.impl.HorizFlipAction;
import lorratec.om.image.action.window.impl.VertFlipAction;

public class ImageWindow extends ImageViewerWindow {

    private final List<ImageWindowSlice> slices = new ArrayList<>();

    public ImageWindow(DocMM doc) {
        JMenu flip = new JMenu("Flip");
        flip.add(new HorizFlipAction(this));
        flip.add(new VertFlipAction(this));
        JMenu imageProcessing = new JMenu("Image Processing");
        imageProcessing.add(flip);
        getJMenuBar().add(imageProcessing, 2);
        showDocument(doc);
    }

    @Override
    protected void buildSlices() {
        slices.clear();
        for (int i = 0; i < 2; i++) {
            slices.add(new ImageWindowSlice(images, i % images.size()));
        }
    }

    @Override
    public List<ImageWindowSlice> getImageSlices() {
        return slices;
    }

    /** Exchanges the images of the two cells. */
    public void swapCells() {
        int first = slices.get(0).getCurrentImageNumber();
        slices.get(0).setCurrentImageNumber(slices.get(1).getCurrentImageNumber());
        slices.get(1).setCurrentImageNumber(first);
    }

    public dicomStudy getCurrentDisplayedStudy() {
        return study;
    }

    /** One page down the history: the previous (older) document of the patient. */
    public void navigatePageDown() {
        navigateHistory(1);
    }

    /** One page up the history: the next (more recent) document of the patient. */
    public void navigatePageUp() {
        navigateHistory(-1);
    }

    public void displayPreviousPatient() {
        navigatePatient(-1);
    }

    public void displayNextPatient() {
        navigatePatient(1);
    }

    private void navigateHistory(int step) {
        String patient = document.getUniquePatient().getName();
        List<DocMM> history = BorneGUI.getBrowser().getResultTable().getRows().stream()
                .filter(d -> patient.equals(d.getUniquePatient().getName()))
                .sorted(Comparator.comparing((DocMM d) -> ((ElMM) d.getFirstElement()).getAcquisitionDate(),
                        Comparator.nullsLast(Comparator.reverseOrder())))
                .collect(Collectors.toList());
        List<String> ids = history.stream().map(DocMM::getId).collect(Collectors.toList());
        int index = ids.indexOf(document.getId()) + step;
        if (index >= 0 && index < history.size()) {
            showDocument(history.get(index));
        }
    }

    private void navigatePatient(int step) {
        List<DocMM> rows = BorneGUI.getBrowser().getResultTable().getRows();
        List<String> patients = rows.stream().map(d -> d.getUniquePatient().getName()).distinct().collect(Collectors.toList());
        int index = patients.indexOf(document.getUniquePatient().getName()) + step;
        if (index >= 0 && index < patients.size()) {
            String patient = patients.get(index);
            showDocument(rows.stream().filter(d -> patient.equals(d.getUniquePatient().getName())).findFirst().get());
        }
    }
}
