/*
 * Round-trips user preferences through ZipUserPreferences and UnzipUserPreferences in memory.
 * Properties and presets are added, zipped into a byte buffer and unzipped with a site name, and
 * both sides are then compared through sorted text descriptions. The map given to the zip writer
 * keys lower-cased category names to lists of file extensions. The second test covers a preset
 * whose category and name hold the words the test name calls key words.
 */
package lorratec.generic.userPreferences;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class UserPreferencesZipTest {

    @Test
    void zipThenUnzipGivesTheSamePreferences() throws Exception {
        UserPreferences preferences = new UserPreferences();
        preferences.addProperties(Arrays.asList(property("zoom", "2.5", "default zoom"),
            property("layout", "2x2", "grid\nof four")));
        preferences.addPresets(Arrays.asList(preset("CT", "Head", "name=Head\nwindow=40,80\n"),
            preset("CT", "Lung", "name=Lung\nwindow=-600,1500\n"), preset("MR", "Spine", "name=Spine\n")));

        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Each preset category present needs an entry in the extension map; here ct maps to .ctp
        // and mr to .mrp.
        new ZipUserPreferences(preferences, Map.of("ct", List.of(".ctp"), "mr", List.of(".mrp"))).generateZip(zip);
        // "north" is the site given to the reader, and each preset read carries it.
        UserPreferences read = new UnzipUserPreferences(new ByteArrayInputStream(zip.toByteArray()), "north").getUserPreferences();

        // Properties are compared by name and value only; the comment is checked on its own below.
        assertEquals(describeProperties(preferences), describeProperties(read));
        // The comment "grid\nof four" comes back as "grid of four", and the lookup with "LAYOUT"
        // finds the property stored as "layout".
        assertEquals("grid of four", read.getProperty("LAYOUT").getComment());
        assertEquals(describePresets(preferences), describePresets(read));
        // Presets read back are grouped under the lower-case key "ct", not "CT".
        assertEquals("north", read.getPresets().get("ct").getPresets().iterator().next().getSite());
    }

    @Test
    void presetWhoseNameOrCategoryHoldsTheKeyWordsKeepsThem() throws Exception {
        UserPreferences preferences = new UserPreferences();
        preferences.addPresets(Arrays.asList(preset("MyPresets", "Unnamed", "name=Unnamed\nwindow=40,80\n")));

        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        new ZipUserPreferences(preferences, Map.of("mypresets", List.of(".myp"))).generateZip(zip);
        UserPreferences read = new UnzipUserPreferences(new ByteArrayInputStream(zip.toByteArray()), "north").getUserPreferences();

        assertEquals(describePresets(preferences), describePresets(read));
    }

    /**
     * sorted() with no comparator uses the natural order of UserProperty, so the text does not
     * depend on storage order.
     */
    private static String describeProperties(UserPreferences preferences) {
        return preferences.getProperties().stream().sorted()
            .map(p -> p.getName() + "=" + p.getValue()).collect(Collectors.joining(";"));
    }

    /**
     * Flattens every category's list, writes each preset as category/name:properties and sorts the
     * strings, so the order of the map and the lists does not matter.
     */
    private static String describePresets(UserPreferences preferences) {
        return preferences.getPresets().values().stream().flatMap(list -> list.getPresets().stream())
            .map(p -> p.getCategory() + "/" + p.getName() + ":" + p.getProperties()).sorted().collect(Collectors.joining(";"));
    }

    private static UserProperty property(String name, String value, String comment) {
        UserProperty property = new UserProperty();
        property.setName(name);
        property.setValue(value);
        property.setComment(comment);
        return property;
    }

    private static PresetData preset(String category, String name, String properties) {
        PresetData preset = new PresetData();
        preset.setCategory(category);
        preset.setName(name);
        preset.setProperties(properties);
        return preset;
    }
}
