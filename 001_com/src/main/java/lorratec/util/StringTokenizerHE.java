package lorratec.util;

@Deprecated
public class StringTokenizerHE {

    String globalString = null;

    int searchPos = 0;

    String separator = null;

    public StringTokenizerHE(String mainString, String thisSeparator) {
        globalString = mainString;
        separator = thisSeparator;
    }

    /**
     * Test if there is more elements in this string
     *
     * @return : true if has more elements
     */
    public boolean hasMoreElements() {
        // "<=" lets a trailing empty token through: "a," yields "a", "" and then null. An empty
        // string yields one empty token.
        return searchPos <= globalString.length();
    }

    /**
     * Get the next token.
     *
     * @return : the following token - null if none
     */
    public String nextToken() {
        int last = searchPos;

        if (!hasMoreElements()) {
            return null;
        }

        int result = globalString.indexOf(separator, searchPos);
        if (result == -1) {
            last = globalString.length();
        } else {
            last = result;
        }

        String res = globalString.substring(searchPos, last);

        searchPos = last + 1;
        return res;
    }

    /**
     * Skip fields
     *
     * @param number : the number of fields to skip
     * @return : true if OK - false if fail
     */
    public boolean skipField(int number) {
        // When false is returned, the tokens read before running out stay consumed.
        for (int i = 0; i < number; i++) {
            if (nextToken() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Init the iterator
     */
    public void initResearch() {
        // Restarts tokenizing from the beginning of the string.
        searchPos = 0;
    }

}
