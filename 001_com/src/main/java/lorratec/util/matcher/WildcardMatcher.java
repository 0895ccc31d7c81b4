package lorratec.util.matcher;

import com.lorratec.log.factory.LoggerFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;

public final class WildcardMatcher {
	
    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    private WildcardMatcher() {
    }

    /**
     * Case-insensitive match where '*' stands for any sequence of characters.
     *
     * @param stringToTest the string to check
     * @param wildcard the pattern, '.' is taken literally
     * @return true if the whole string matches the pattern
     */
    public static boolean matches(String stringToTest, String wildcard) {
        if (wildcard == null || stringToTest == null) {
            throw new IllegalArgumentException("Wildcard and stringToTest cannot be null");
        }

        // The whole wildcard is quoted literally, and each '*' closes the quote, becomes '.*' and reopens it.
        // Example: "*.dcm" becomes "\Q\E.*\Q.dcm\E" and matches "A.DCM".
        Pattern pattern = Pattern.compile(Pattern.quote(wildcard).replace("*", "\\E.*\\Q"), Pattern.CASE_INSENSITIVE);
        Matcher m = pattern.matcher(stringToTest);
        // matches() must cover the whole string, so "*.dcm" rejects "a.dcm.bak".
        if (!m.matches()) {
            if(LOGGER.isDebugEnabled()) {
               LOGGER.debug(stringToTest + " doesn't match " + wildcard); 
            }
            return false;

        } else {
            if(LOGGER.isDebugEnabled()) {
                LOGGER.debug(stringToTest + " matches " + wildcard); 
            }
            return true;
        }
    }
}
