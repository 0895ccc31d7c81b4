// Stand-in for the viewer workstation host (not rebuilt here): a viewer window showing one document.
package lorratec.om;

import javax.swing.JFrame;

import lorratec.db.DocMM;

public class Viewer extends JFrame {

    protected DocMM document;

    public Viewer(String title) {
        super(title);
    }

    /** The document shown. */
    public DocMM getDocument() {
        return document;
    }

    /** The images are held in memory once the viewer is built. */
    public boolean isDecompressionFinished() {
        return true;
    }
}
