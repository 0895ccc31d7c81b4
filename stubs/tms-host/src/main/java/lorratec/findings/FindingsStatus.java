// Stand-in for the TMS host (not rebuilt here): the status of the findings of a series.
package lorratec.findings;

public enum FindingsStatus {
    NONE, PENDING, NORMAL, ABNORMAL
}
