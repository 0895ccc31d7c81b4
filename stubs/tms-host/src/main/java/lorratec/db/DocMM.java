// Stand-in for the TMS host (not rebuilt here): a document and its elements. An element ID is "<document ID>_<n>".
package lorratec.db;

import java.util.ArrayList;
import java.util.List;

public class DocMM {

    private final String id;
    private final List<basicElHeader> elements = new ArrayList<>();

    public DocMM(String id, List<? extends basicElHeader> elements) {
        this.id = id;
        this.elements.addAll(elements);
    }

    public String getId() {
        return id;
    }

    public basicElHeader getFirstElement() {
        return elements.isEmpty() ? null : elements.get(0);
    }

    public List<basicElHeader> getElements() {
        return elements;
    }

    /** Every document of the stand-in is stored here: none is a cached copy of a remote one. */
    public boolean isInCache() {
        return false;
    }

    public static String getDocIdFromElId(String elId) {
        if (elId == null) {
            return null;
        }
        int sep = elId.indexOf('_');
        return sep < 0 ? elId : elId.substring(0, sep);
    }

    public static String getDocIdFromElementId(String elId) {
        return getDocIdFromElId(elId);
    }

    /** The patient of the document (that of its first element). */
    public Patient getUniquePatient() {
        return getFirstElement() instanceof ElMM ? ((ElMM) getFirstElement()).getPatient() : null;
    }
}
