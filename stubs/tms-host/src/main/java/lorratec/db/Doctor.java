// Stand-in for the TMS host (not rebuilt here): a physician given as "Last^First" (an optional "id:" prefix is its identifier).
package lorratec.db;

public class Doctor {

    private final String id;
    private final String lastName;
    private final String firstName;

    public Doctor(String id, String lastName, String firstName) {
        this.id = id;
        this.lastName = lastName;
        this.firstName = firstName;
    }

    static Doctor parse(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        int colon = value.indexOf(':');
        String id = colon < 0 ? null : value.substring(0, colon);
        String[] names = value.substring(colon + 1).split("\\^", -1);
        return new Doctor(id, names[0], names.length > 1 ? names[1] : "");
    }

    public String getName() {
        return firstName.isEmpty() ? lastName : lastName + "^" + firstName;
    }

    public String getPrimaryIdentifierValue() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }
}
