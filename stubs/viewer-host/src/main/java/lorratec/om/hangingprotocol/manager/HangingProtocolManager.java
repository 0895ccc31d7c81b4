// Stand-in for the viewer workstation host (not rebuilt here): the hanging protocol of the documents opened with it,
// a sequence of steps: step n (1 = first) shows the n-th document in the protocol's image window.
package lorratec.om.hangingprotocol.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lorratec.awt.ViewerManager;
import lorratec.db.DocMM;
import lorratec.om.image.ImageWindow;

public class HangingProtocolManager {

    private static final HangingProtocolManager INSTANCE = new HangingProtocolManager();

    private List<DocMM> documents = new ArrayList<>();
    private int step;
    private ImageWindow window;

    public static HangingProtocolManager getInstance() {
        return INSTANCE;
    }

    public synchronized void applyHangingProtocol(List<DocMM> documents, int index) {
        this.documents = new ArrayList<>(documents);
        show(index);
    }

    /** Goes to the next step (direction 0) or to the previous one (any other direction). */
    public synchronized void applyNextHangingProtocol(int direction) {
        show(direction == 0 ? step + 1 : step - 1);
    }

    private void show(int newStep) {
        if (newStep < 1 || newStep > documents.size()) {
            throw new IllegalStateException("No step " + newStep + " in the hanging protocol (" + documents.size() + " steps)");
        }
        step = newStep;
        DocMM document = documents.get(step - 1);
        if (window == null || !window.isDisplayable()) {
            window = (ImageWindow) ViewerManager.openDocuments(Collections.singletonList(document), false).get(0);
        } else {
            window.showDocument(document);
        }
    }
}
