package com.lorratec.core.string;

import com.lorratec.core.Version;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Various method to manage {@link Version} comparison.
 *
 *
 *
 */
public final class VersionUtils {

    /**
     * Private constructor
     */
    private VersionUtils() {
    }

    /**
     * Avoid having multiple versions of the same component that differ only by their build number.
     * <p/>
     * To handle this, we remove BUILD_NUMBER and UNKNOWN from version QUALIFIER
     *
     * @param version the {@link Version} to filter
     * @return a copy of the {@link Version} with the build number removed from QUALIFIER, <code>null</code> if
     *         version is <code>null</code>
     */
    public static Version removeBuildNumberFromQualifier(Version version) {
        Version v = null;
        if (version != null) {
            // Works on a copy, so the given version is never modified.
            v = new Version(version);
            String qualifier = v.getQualifier();
            // A blank qualifier is left as it is.
            if (StringUtils.isNotBlank(qualifier)) {
                // Check if qualifier contains the build number. It can be at the end or not
                // (example: GA-HOTFIX01 + BUILD_NUM = GA-HOTFIX01-BUILD_NUM, RC4 + 01234 = RC401234)
                // To do this:
                // 1- Check that the qualifier ends with BUILD_NUM pattern: "^.*?((-?\d*)|(-?UNKNOWN))$"
                // 2- Remove the BUILD_NUM pattern
                Pattern regex = Pattern.compile("^.*?((-?\\d*)|(-?UNKNOWN))$");
                Matcher matcher = regex.matcher(qualifier);
                if (matcher.matches()) {
                    // Only the trailing matched text is cut from the
                    // qualifier.
                    qualifier = qualifier.substring(0, matcher.start(1));
                }
                v.setQualifier(qualifier);
            }
        }

        return v;
    }
}
