/*
 * Accepts directory entries whose names end in .ccp and exposes that extension to callers.
 */
package com.lorratec;

import java.io.File;
import java.io.FilenameFilter;

public class CachedObjectFilenameFilter implements FilenameFilter {

    private static final String FILENAME_EXT = ".ccp";

    @Override
    public boolean accept(File dir, String name) {
        // The match is case-sensitive, so a name ending in .CCP is rejected.
        return (name.endsWith(FILENAME_EXT));
    }

    public String getFilenameExtension() {
        return FILENAME_EXT;
    }

}
