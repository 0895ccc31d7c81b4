// Stand-in for the TMS host (not rebuilt here): a message between TMS entities: an ordered list of objects.
package lorratec.net;

import java.util.Vector;

public class Message extends Vector<Object> {

    public Message() {
    }

    public void insertAt(Object o, int index) {
        insertElementAt(o, index);
    }

    public Object first() {
        return isEmpty() ? null : firstElement();
    }
}
