/*
 * Splits a string into tokens at whichever of several separator strings matches earliest, keeping
 * a cursor that nextToken moves past each match. hasMoreTokens probes by calling nextToken and
 * then restoring the cursor. nextTokens returns the unsplit remainder and moves the cursor to the
 * end. countTokens tallies separator matches on its own, without using nextToken.
 */
package lorratec.util;

import java.util.Vector;

/**
 * Splits a string at whichever listed separator occurs first. The search resumes just after the
 * end of the separator found.
 */
public class StringMultiTokenizer {

    String globalString = null;

    /**
     * Index of the first character of the next token; after each token it sits just past the
     * separator consumed.
     */
    int searchPos = 0;

    Vector separators = new Vector();

    /**
     * When true, nextToken loops past empty tokens instead of returning them.
     */
    boolean ignoreEmptyTokens = false;

    public StringMultiTokenizer(String mainString, String thisSeparator) {
        this(mainString, thisSeparator, false);
    }

    public StringMultiTokenizer(String mainString, String thisSeparator, boolean ignoreEmptyTokens) {
        globalString = mainString;
        addSeparator(thisSeparator);
        this.ignoreEmptyTokens = ignoreEmptyTokens;
    }

    public StringMultiTokenizer(String mainString, String separator1, String separator2, boolean ignoreEmptyTokens) {
        globalString = mainString;
        separators.addElement(separator1);
        separators.addElement(separator2);
        this.ignoreEmptyTokens = ignoreEmptyTokens;
    }

    public StringMultiTokenizer(String mainString, String separator1, String separator2) {
        this(mainString, separator1, separator2, false);
    }

    /**
     * The caller's vector is kept by reference, so later addSeparator calls add to it; empty
     * tokens are returned.
     */
    public StringMultiTokenizer(String mainString, Vector separators) {
        globalString = mainString;
        this.separators = separators;
    }

    public void addSeparator(String separator) {
        separators.addElement(separator);
    }

    /**
     * Test if there is more elements in this string
     */
    public boolean hasMoreTokens() {
        // The cursor is saved because nextToken moves it; the probe also skips empty tokens when
        // asked to.
        int currentSearchPos = searchPos;
        boolean result = nextToken() != null;
        searchPos = currentSearchPos;
        return result;
    }

    /**
     * Get the next token.
     *
     * @return : the following token - null if none
     */
    public String nextToken() {
        do {
            int last = searchPos;

            if (searchPos > globalString.length() - 1) {
                return null;
            }

            int result = -1;
            int resultLength = 1;
            // Picks the leftmost match; on a tie the earlier-listed separator wins, since only a
            // strictly smaller index replaces it.
            for (int i = 0; i < separators.size(); i++) {
                String separator = (String) separators.elementAt(i);

                int index = globalString.indexOf(separator, searchPos);
                if (index >= 0 && (result == -1 || result > index)) {
                    result = index;
                    // An empty separator matches at the cursor itself; forcing length 1 still
                    // moves the cursor one character forward.
                    resultLength = Math.max(1, separator.length());
                }
            }

            if (result == -1) {
                last = globalString.length();
            } else {
                last = result;
            }

            String res = globalString.substring(searchPos, last);

            // Example with ",": "a,,b" yields "a", "", "b"; "a," yields only "a", since the cursor
            // then passes the last character.
            searchPos = last + resultLength;

            if (!"".equals(res) || !ignoreEmptyTokens) {
                return res;
            }
        } while (true);
    }

    /**
     * Get remaining tokens
     */
    public String nextTokens() {
        // Returns the rest of the string unsplit, or null once the cursor is past the last
        // character.
        if (searchPos > globalString.length() - 1) {
            return null;
        }

        String res = globalString.substring(searchPos);
        searchPos = globalString.length();
        return res;
    }

    /**
     * Return the number of tokens
     */
    public int countTokens() {
        return countTokens(0);
    }

    private int countTokens(int startSearchPos) {
        // No string to search
        if (globalString == null || globalString.isEmpty()) {
            return 0;
        }

        // Start position past the end of the string
        if (startSearchPos >= globalString.length()) {
            return 0;
        }

        int count = 0;

        for (int i = 0; i < separators.size(); i++) {
            String separator = (String) separators.elementAt(i);

            int index = startSearchPos;
            // Each separator's matches are counted separately, stepping one character so
            // overlapping matches count. For example, "a,b;c" with "," and ";" gives 2 matches,
            // plus one, for 3. Empty tokens count whatever ignoreEmptyTokens says.
            while ((index = globalString.indexOf(separator, index)) != -1) {
                count++;
                index++;
            }
        }

        return count + 1;
    }

    /**
     * Return the number of remaining tokens
     */
    public int countRemainingTokens() {
        return countTokens(searchPos);
    }
}
