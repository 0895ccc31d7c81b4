package lorratec.db;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A class to TAG a inter lorratec object to cross array, cross hierarchy version
 */

public class TMSerialiser implements Serializable {

    /**
     * "s" + name and "e" + name tags bracket one object's fields in the stream.
     */
    public static class TAG implements Serializable {
        private static final long serialVersionUID = -6120057954569193265L;
        public String tag = null;

        public TAG(String tag) {
            this.tag = tag;
        }

        private void writeObject(ObjectOutputStream oos) throws IOException {
            oos.writeObject(tag);
        }

        private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
            tag = (String) ois.readObject();
        }

    }

    public static class EndTAGException extends Exception {
        private static final long serialVersionUID = 8621947288157040886L;

        public EndTAGException(String s) {
            super(s);
        }

    }

    final static long serialVersionUID = 87654321L;

    /**
     * advance the input stream until 'tagText'
     * 
     * @param ois
     * @param tagText
     */
    public static void seek(ObjectInputStream ois, String tagText) throws IOException, ClassNotFoundException {
        // Discards every object until the matching TAG. If the tag is absent, readObject
        // eventually throws at the end of the data.
        Object obj;
        boolean found = false;
        while (!found) {
            obj = ois.readObject();
            if (obj instanceof TAG) {
                if (((TAG) obj).tag.equals(tagText)) {
                    return;
                }
            }
        }

    }

    /**
     * advance the input stream until 'tagText'
     * 
     * @param ois
     * @param tagText
     * @param parentEndTag the ending marker of the parent of the hierarchy
     * @throws EndTAGException if the parent end tag is found first
     */
    public static void seek(ObjectInputStream ois, String tagText, String parentEndTag) throws IOException, ClassNotFoundException,
            EndTAGException {
        // Stops at whichever comes first; meeting the parent's end tag means the wanted block is
        // not in this hierarchy.
        Object obj;
        boolean found = false;
        while (!found) {
            obj = ois.readObject();
            if (obj instanceof TAG) {
                if (((TAG) obj).tag.equals(tagText)) {
                    return;
                }
                if (((TAG) obj).tag.equals(parentEndTag)) {
                    throw new EndTAGException(parentEndTag);
                }
            }
        }
    }

    /**
     * get the next object in the given input stream
     * 
     * @param ois the stream
     * @param endTagText the string to identify the end tag of the current hierarchy
     * @return Object
     * @throws EndTAGException if the end tag of the current hierarchy (endTagText) is found..
     */
    public static Object getNextObject(ObjectInputStream ois, String endTagText) throws EndTAGException, Exception {
        // Returns the next object that is not a TAG, null included, so null fields round-trip. A
        // tag starting with "s" opens a nested block, which is skipped entirely up to its "e" tag.
        // Other tags are stepped over. Example: [TAG "sX", 1, TAG "eX", "a"] returns "a".
        Object obj = null;
        obj = ois.readObject();
        while (obj instanceof TAG) {
            TAG tag = (TAG) obj;
            if (tag.tag.equals(endTagText)) {
                throw new EndTAGException(endTagText);
            }
            if (tag.tag.startsWith("s")) {
                /*
                 * new simple way to hide the hierarchy, consists to read the stream to advance until the end
                 */
                seek(ois, "e" + tag.tag.substring(1));
            }
            obj = ois.readObject();
        }
        return obj;
    }

}
