// Stand-in for the viewer workstation host (not rebuilt here): a result tab of the browser: the documents found, one a
// row, and the selected rows.
package lorratec.entity.tmr;

import java.util.ArrayList;
import java.util.List;

import lorratec.db.DocMM;

public class ResultTable {

    private List<DocMM> rows = new ArrayList<>();
    private int selectionStart;
    private int selectionEnd = -1;

    /** Shows new rows and selects the first one. */
    public synchronized void setRows(List<DocMM> rows) {
        this.rows = new ArrayList<>(rows);
        selectionStart = 0;
        selectionEnd = rows.isEmpty() ? -1 : 0;
    }

    public synchronized List<DocMM> getRows() {
        return rows;
    }

    /** Selects the rows from to to (both included). */
    public synchronized void setSelection(int from, int to) {
        if (from < 0 || to < from || to >= rows.size()) {
            throw new IndexOutOfBoundsException("Rows " + from + " to " + to + " are not among the " + rows.size() + " rows");
        }
        selectionStart = from;
        selectionEnd = to;
    }

    public synchronized List<DocMM> getSelectedDocuments() {
        return new ArrayList<>(rows.subList(selectionStart, selectionEnd + 1));
    }
}
