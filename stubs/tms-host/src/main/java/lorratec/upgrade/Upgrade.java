// Stand-in for the TMS host (not rebuilt here): reads the parts of a version number "release.version.subversion".
package lorratec.upgrade;

public class Upgrade {

    public static int getRelease(String version) {
        return part(version, 0);
    }

    public static int getVersionAsInt(String version) {
        return part(version, 1);
    }

    public static int getSubversion(String version) {
        return part(version, 2);
    }

    private static int part(String version, int index) {
        String[] parts = version == null ? new String[0] : version.split("\\.");
        return index < parts.length && parts[index].matches("\\d+") ? Integer.parseInt(parts[index]) : 0;
    }
}
