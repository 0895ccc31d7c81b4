/*
 * Exercises the core helpers directly with fixed inputs: version parsing, ordering and qualifier
 * trimming, version lookup from a system property, the dated archive folder, conversion of compact
 * date and time strings to ISO 8601, CSV header and row output, and a text report of object
 * differences. Each test builds its own input. The manifest test sets a system property and clears
 * it in a finally block, so later tests see the default again. The archiver writes only under the
 * per-test temporary directory.
 */
package com.lorratec.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.config.model.EntityGroup;
import com.lorratec.core.files.DailyFileArchiver;
import com.lorratec.core.manifest.ManifestUtils;
import com.lorratec.core.string.Date8601Utils;
import com.lorratec.core.string.VersionUtils;
import com.lorratec.core.types.FieldDefinition;
import com.lorratec.core.utils.CsvUtils;
import com.lorratec.core.utils.ObjectDifferencesUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoreUtilitiesTest {

    @TempDir
    Path dir;

    @Test
    void versionsParseCompareAndLoseTheirBuildNumber() {
        // The qualifier is everything after the numeric part, so GA-HOTFIX01-1234 is kept whole
        // and toString gives back the exact input string.
        Version hotfix = Version.valueOf("4.8.0-GA-HOTFIX01-1234");
        assertEquals("GA-HOTFIX01-1234", hotfix.getQualifier());
        assertEquals("4.8.0-GA-HOTFIX01-1234", hotfix.toString());
        assertEquals("211.4", Version.valueOf("211.4").toString());
        // Numeric parts compare as numbers, so 06 equals 6. 2.1 sorts above 2.0.5 because its
        // second part is larger, and a plain release sorts above the same number with an RC1
        // qualifier.
        assertEquals(Version.valueOf("2.64.6"), Version.valueOf("2.64.06"));
        assertTrue(Version.valueOf("2.1").compareTo(Version.valueOf("2.0.5")) > 0);
        assertTrue(Version.valueOf("4.8.0").compareTo(Version.valueOf("4.8.0-RC1")) > 0);
        assertEquals(new Version(4, 8, 0), hotfix.createVersionWithoutQualifier());
        assertThrows(IllegalArgumentException.class, () -> Version.valueOf("4.x"));

        // Trimming returns a new Version, so the hotfix object still prints its build number
        // afterwards. A qualifier of UNKNOWN is dropped entirely, leaving 4.8.0, and null passes
        // through as null.
        assertEquals("4.8.0-GA-HOTFIX01", VersionUtils.removeBuildNumberFromQualifier(hotfix).toString());
        assertEquals("4.8.0-GA-HOTFIX01-1234", hotfix.toString());
        assertEquals("4.8.0", VersionUtils.removeBuildNumberFromQualifier(Version.valueOf("4.8.0-UNKNOWN")).toString());
        assertNull(VersionUtils.removeBuildNumberFromQualifier(null));
    }

    @Test
    void manifestVersionsComeFromSystemPropertyOrDefault() {
        // With no property set, the global lookup falls back to 1.0.0. The entity lookup reads
        // TM_ENTITY_VERSION and normalizes 2.64.06-RC1 to 2.64.6-RC1.
        assertEquals(Version.valueOf("1.0.0"), ManifestUtils.getGlobalVersionFromManifest());
        System.setProperty(ManifestUtils.TM_ENTITY_VERSION, "2.64.06-RC1");
        try {
            assertEquals(Version.valueOf("2.64.6-RC1"), ManifestUtils.getVersionFromManifest());
        } finally {
            System.clearProperty(ManifestUtils.TM_ENTITY_VERSION);
        }
    }

    @Test
    void archiverWritesIntoTheDayFolderAndFindsOlderFolders() throws Exception {
        Files.createDirectories(dir.resolve("2001-02-03"));
        Files.createDirectories(dir.resolve("not-a-date"));
        // The anonymous subclass redeclares getDirectoriesToDelete as public so the test can call
        // it. Only the dated folder older than the retention date comes back; the folder whose
        // name is not a date is ignored.
        var archiver = new DailyFileArchiver(dir) {
            @Override
            public List<File> getDirectoriesToDelete(Path rootDirectory, LocalDate retentionDate) {
                return super.getDirectoriesToDelete(rootDirectory, retentionDate);
            }
        };
        Path archived = archiver.archive("report", "txt", "content".getBytes());
        assertEquals(dir.resolve(LocalDate.now().toString()), archived.getParent());
        // An archive name is the base name, two six-digit groups, four uppercase hex characters
        // and the extension, inside a folder named after today's ISO date.
        assertTrue(archived.getFileName().toString().matches("report-\\d{6}-\\d{6}-[0-9A-F]{4}\\.txt"));
        assertEquals("content", new String(Files.readAllBytes(archived)));
        assertEquals(Arrays.asList(dir.resolve("2001-02-03").toFile()), archiver.getDirectoriesToDelete(dir, LocalDate.now()));
    }

    @Test
    void datesCsvAndDifferences() {
        assertEquals("2024-01-31", Date8601Utils.dicomDateToIso8601("20240131"));
        assertEquals("14:30:05", Date8601Utils.dicomTimeToIso8601("143005"));
        assertEquals("2024-01-31T14:30:05Z", Date8601Utils.iso8601DateAndTimeToDateTime("2024-01-31", "14:30:05"));
        assertEquals("2024-01-31T14:30:05Z", Date8601Utils.localDateTimeToIso8601(LocalDateTime.of(2024, 1, 31, 14, 30, 5)));

        EntityGroup group = new EntityGroup();
        group.setId(3);
        group.setName("radiology");
        FieldDefinition columns = new FieldDefinition(Arrays.asList("name", "unknown", "id"));
        // Unknown column names are skipped in both the header and the row, so name, unknown, id
        // gives two columns. Strings are quoted and numbers are not.
        assertEquals("name, id", CsvUtils.createTableHeader(EntityGroup.class, columns));
        assertEquals("\"radiology\", 3", CsvUtils.objectToString(group, columns));

        EntityGroup renamed = new EntityGroup();
        renamed.setId(3);
        renamed.setName("cardiology");
        // Each difference is one line, with a slash path for the field and its old and new values.
        // An object compared with itself gives the empty string.
        assertEquals("/name changed from radiology to cardiology" + System.lineSeparator(),
                ObjectDifferencesUtils.getDifferences(group, renamed));
        assertEquals("", ObjectDifferencesUtils.getDifferences(group, group));
    }
}
