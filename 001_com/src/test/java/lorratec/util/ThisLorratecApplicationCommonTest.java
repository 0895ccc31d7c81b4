/*
 * Checks how configuration is loaded. A static file gives the global name and the configuration
 * folder, the site file <globalName>.lorratec.cfg is read from that folder, and an entity file can
 * be included afterwards. Typed getters then read strings, ints, booleans and durations and report
 * the file each property came from. Properties are reached through static methods, so each test
 * reloads them through the constructor after pointing the static.lorratec.cfg system property at
 * its own temp file, and restores that property in finally. The last test reads files straight
 * into a LorratecProperties to check malformed and missing files.
 */
package lorratec.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lorratec.generic.thisLorratecApplication;

class ThisLorratecApplicationCommonTest {

    @TempDir
    Path dir;

    @Test
    void configurationFolderIsReadWithItsIncludes() throws Exception {
        Path cfg = Files.createDirectories(dir.resolve("cfg"));
        Files.writeString(dir.resolve("static.lorratec.cfg"),
            "# static part\nglobalName=site\nlocalCfgPath=" + cfg + "\nuserInteractive=no\nreadOnlyFileSystem=yes\n");
        // The site file mixes a value with a trailing comment, a non-numeric int, and a duration
        // written with a unit.
        Files.writeString(cfg.resolve("site.lorratec.cfg"),
            "version=5.3.1\ndefaultServer=tms.local   #the server\nlorratecName=ent.north\n"
                + "maxUsers=12\nsecure=yes\nbadNumber=twelve\nrefreshDelay=10 min\n");
        // The value #FF0000 starts with # yet is kept; the comment follows the spaces, and its
        // @sync prefix marks the property as synchronized.
        Files.writeString(cfg.resolve("entity.lorratec.cfg"),
            "sharedColor=#FF0000   #@sync same on all sites\nlocalColor=blue\n");

        // the static file is looked up relative to the working directory
        String previous = System.getProperty("static.lorratec.cfg");
        System.setProperty("static.lorratec.cfg",
            Paths.get(System.getProperty("user.dir")).relativize(dir.resolve("static.lorratec.cfg")).toString());
        try {
            new thisLorratecApplication();
        } finally {
            if (previous == null) System.clearProperty("static.lorratec.cfg");
            else System.setProperty("static.lorratec.cfg", previous);
        }
        // The entity file is added to the same properties after the constructor has run.
        thisLorratecApplicationCommon.includeThisEntityFile("entity.lorratec.cfg", cfg.toString());

        // The spaces and "#the server" after the value are removed.
        assertEquals("tms.local", thisLorratecApplicationCommon.getProperties("defaultServer"));
        // From version=5.3.1 the application derives a version number of 3.1 and MyGlobalVersion
        // 3.
        assertEquals("3.1", thisLorratecApplicationCommon.getVersionNumber());
        assertEquals("3", thisLorratecApplicationCommon.getProperties("MyGlobalVersion"));
        assertEquals(12, thisLorratecApplicationCommon.getIntProperty("maxUsers"));
        assertTrue(thisLorratecApplicationCommon.getBooleanProperty("secure", false));
        // "10 min" gives 600000 ms; a property that is not defined falls back to the default "1
        // s", which gives 1000 ms.
        assertEquals(10 * 60 * 1000L, thisLorratecApplication.getDurationProperty("refreshDelay", "1 s"));
        assertEquals(1000L, thisLorratecApplication.getDurationProperty("noSuchDelay", "1 s"));
        // getPropertyFile gives the path of the file the property was read from.
        assertEquals(new File(cfg.toFile(), "site.lorratec.cfg").getPath(),
            thisLorratecApplicationCommon.getPropertyFile("maxUsers"));

        LorratecProperties properties = thisLorratecApplicationCommon.getProperties();
        assertEquals("#FF0000", properties.getProperty("sharedColor"));
        assertTrue(properties.getPropertyIsSynchronized("sharedColor"));
        assertFalse(properties.getPropertyIsSynchronized("localColor"));
        // The comment comes back without its # and leading spaces.
        assertEquals("@sync same on all sites", properties.getPropertyComment("sharedColor"));

        LorratecProperties.NoSuchPropertyException missing = assertThrows(LorratecProperties.NoSuchPropertyException.class,
            () -> thisLorratecApplicationCommon.getMandatoryProperty("databaseUrl"));
        assertEquals("Property 'databaseUrl' is not defined in the application", missing.getMessage());
        LorratecProperties.PropertyNumberFormatException notNumber = assertThrows(
            LorratecProperties.PropertyNumberFormatException.class, () -> thisLorratecApplicationCommon.getIntProperty("badNumber"));
        // The number error names the file that held the bad value, which helps to find it.
        assertTrue(notNumber.getMessage().contains("site.lorratec.cfg"), notNumber.getMessage());
    }

    @Test
    void staticFileIsReadFromAnAbsolutePath() throws Exception {
        Files.writeString(dir.resolve("static.lorratec.cfg"),
            "globalName=abs\nlocalCfgPath=" + dir + "\nuserInteractive=no\nreadOnlyFileSystem=yes\n");
        Files.writeString(dir.resolve("abs.lorratec.cfg"), "defaultServer=tms.abs\n");
        String previous = System.getProperty("static.lorratec.cfg");
        // An absolute path is used as given.
        System.setProperty("static.lorratec.cfg", dir.resolve("static.lorratec.cfg").toAbsolutePath().toString());
        try {
            new thisLorratecApplication();
        } finally {
            if (previous == null) System.clearProperty("static.lorratec.cfg");
            else System.setProperty("static.lorratec.cfg", previous);
        }
        assertEquals("tms.abs", thisLorratecApplicationCommon.getProperties("defaultServer"));
    }

    @Test
    void malformedOrMissingFileIsReported() throws Exception {
        Files.writeString(dir.resolve("bad.cfg"), "first=1\nthis line has no delimiter\nlast=2\n");
        LorratecProperties properties = new LorratecProperties();
        // A line without the delimiter makes includeThisFile return false; "first" before it is
        // kept, and "last" after it is never read.
        assertFalse(properties.includeThisFile("bad.cfg", dir.toString(), true, "="));
        assertEquals("1", properties.getProperty("first"));
        assertFalse(properties.isPropertyDefined("last"));

        // The third argument chooses whether a missing file throws IOException (true) or just
        // returns false.
        assertFalse(properties.includeThisFile("absent.cfg", dir.toString(), false, "="));
        assertThrows(java.io.IOException.class, () -> properties.includeThisFile("absent.cfg", dir.toString(), true, "="));
        // A duration must start with a number, so "ten minutes" fails.
        assertThrows(NumberFormatException.class, () -> DateUtilities.parseDurationProperty("ten minutes"));
    }
}
