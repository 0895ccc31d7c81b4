// Stand-in for the TMS host (not rebuilt here): a label that can be put on documents ("label" records: name, scope).
package lorratec.om.label;

public class Label {

    private final String name;

    public Label(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Label && name.equals(((Label) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
