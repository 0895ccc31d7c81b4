// Stand-in for the TMS host (not rebuilt here): the status of a worklist entry.
package lorratec.worklist.enums;

public enum WorklistStatus {
    ACTIVE, IN_PROGRESS, TERMINATED, CLEANED
}
