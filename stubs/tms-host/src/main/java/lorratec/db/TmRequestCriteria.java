// Stand-in for the TMS host (not rebuilt here): one criterion of a TMS search.
package lorratec.db;

public class TmRequestCriteria {

    private final int type;
    private final boolean not;
    private final String operator;
    private final String value;
    private final String value2;

    public TmRequestCriteria(int type, boolean not, String operator, String value, String value2) {
        this.type = type;
        this.not = not;
        this.operator = operator;
        this.value = value;
        this.value2 = value2;
    }

    public int getType() {
        return type;
    }

    public boolean isNot() {
        return not;
    }

    public String getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }

    public String getValue2() {
        return value2;
    }

    @Override
    public String toString() {
        return type + (not ? " not " : " ") + (operator == null ? "==" : operator) + " " + value + (value2 == null ? "" : "," + value2);
    }
}
