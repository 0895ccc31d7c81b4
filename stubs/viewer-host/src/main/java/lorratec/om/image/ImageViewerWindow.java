// Stand-in for the viewer workstation host (not rebuilt here): what the image viewers share: the study shown, its
// images, the menus, the toolbar and the actions (Comparison opens the patient's other documents of the browser).
package lorratec.om.image;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import lorratec.awt.ViewerManager;
import lorratec.awt.actions.ActionGroup;
import lorratec.awt.actions.ActionList;
import lorratec.awt.actions.ActionToolBar;
import lorratec.awt.actions.LorratecAction;
import lorratec.db.DocMM;
import lorratec.db.ElMM;
import lorratec.entity.tmr.BorneGUI;

public abstract class ImageViewerWindow extends lorratec.om.Viewer implements ImageSliceViewer {

    protected dicomStudy study;
    protected List<dicomImage> images;
    protected final ActionList actions = new ActionList();
    protected final ActionToolBar toolbar = new ActionToolBar();
    protected final ActionGroup tools = new ActionGroup("Measures");

    protected ImageViewerWindow() {
        super("");
        LorratecAction comparison = new LorratecAction("Comparison", this::compare);
        LorratecAction invert = new LorratecAction("Invert", this::invertThis);
        LorratecAction close = new LorratecAction("Close", () -> ViewerManager.close(this));
        actions.add("Comparison", comparison);
        toolbar.addAction(comparison);
        toolbar.addAction(invert);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(new JMenu("File")).add(close);
        menuBar.add(new JMenu("Display")).add(invert);
        menuBar.add(new JMenu("Tools")).add(new ActionGroup.ActionGroupMenu(tools));
        menuBar.add(new JMenu("Help")).add(new LorratecAction("About", () -> { }));
        setJMenuBar(menuBar);
    }

    /** Shows the document: its first element as the study, and that element's images. */
    public void showDocument(DocMM doc) {
        document = doc;
        ElMM element = (ElMM) doc.getFirstElement();
        if (element instanceof dicomStudy) {
            study = (dicomStudy) element;
        } else {
            study = new dicomStudy();
            study.copyFrom(element);
        }
        images = ImageUtilities.loadImages(study);
        buildSlices();
        setTitle(doc.getUniquePatient().getName() + " - " + study.getId());
    }

    protected abstract void buildSlices();

    @Override
    public ImageSlice getLastClickedImageSlice() {
        return getImageSlices().get(0);
    }

    @Override
    public dicomStudy getDicomStudy() {
        return study;
    }

    @Override
    public void invertThis() {
        getImageSlices().stream().map(ImageSlice::getCurrentDisplayedImage).distinct().forEach(image -> {
            dicomImage.Parameters parameters = image.getParameters();
            parameters.setColorInverted(!parameters.isColorInverted());
        });
    }

    @Override
    public ActionList getAvailableActionList() {
        return actions;
    }

    @Override
    public ActionToolBar getMainToolbar() {
        return toolbar;
    }

    /** Opens the other documents of the browser that belong to the patient shown. */
    private void compare() {
        String patient = document.getUniquePatient().getName();
        ViewerManager.openDocuments(BorneGUI.getBrowser().getResultTable().getRows().stream()
                .filter(d -> !d.getId().equals(document.getId()) && patient.equals(d.getUniquePatient().getName())).collect(Collectors.toList()), false);
    }
}
