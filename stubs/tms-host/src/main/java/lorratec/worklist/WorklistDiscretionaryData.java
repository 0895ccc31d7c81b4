// Stand-in for the TMS host (not rebuilt here): a discretionary data of a worklist entry.
package lorratec.worklist;

public class WorklistDiscretionaryData {

    private String destinationDicomAttribute;
    private String sourceOfData;
    private String value;

    public String getDestinationDicomAttribute() {
        return destinationDicomAttribute;
    }

    public void setDestinationDicomAttribute(String destinationDicomAttribute) {
        this.destinationDicomAttribute = destinationDicomAttribute;
    }

    public String getSourceOfData() {
        return sourceOfData;
    }

    public void setSourceOfData(String sourceOfData) {
        this.sourceOfData = sourceOfData;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
