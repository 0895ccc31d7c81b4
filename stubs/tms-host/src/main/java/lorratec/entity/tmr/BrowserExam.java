// Stand-in for the TMS host (not rebuilt here): an exam (study) of the document browser: its elements.
package lorratec.entity.tmr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lorratec.db.IModality;
import lorratec.db.basicElHeader;

public class BrowserExam {

    /** Field asked to getSetOfRequiredValues: the modality. */
    public static final int MODALITY = 111;

    private final List<basicElHeader> headers = new ArrayList<>();

    void add(basicElHeader header) {
        headers.add(header);
    }

    public basicElHeader getBasicElHeader() {
        return headers.get(0);
    }

    public Collection<basicElHeader> getBasicElHeaders() {
        return headers;
    }

    /** @return the distinct values of the field in the elements of the exam (only MODALITY is known) */
    public static Collection<String> getSetOfRequiredValues(BrowserExam exam, int field) {
        Set<String> values = new LinkedHashSet<>();
        for (basicElHeader header : exam.headers) {
            if (field == MODALITY && header instanceof IModality && ((IModality) header).getModality() != null) {
                values.add(((IModality) header).getModality());
            }
        }
        return values;
    }
}
