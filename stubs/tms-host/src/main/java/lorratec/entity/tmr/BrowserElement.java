// Stand-in for the TMS host (not rebuilt here): an element shown in the document browser.
package lorratec.entity.tmr;

import lorratec.db.basicElHeader;

public class BrowserElement {

    private final basicElHeader element;

    public BrowserElement(basicElHeader element) {
        this.element = element;
    }

    public basicElHeader getElement() {
        return element;
    }
}
