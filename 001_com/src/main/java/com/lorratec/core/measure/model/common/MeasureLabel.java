/*
 * Labels that allow or deny delete, edit and save on a measure. DEFAULT allows all three, and
 * MEASURE_TRACKER allows only save. The flags are set per constant and read through canDelete,
 * canEdit and canSave.
 */
package com.lorratec.core.measure.model.common;

public enum MeasureLabel {

    DEFAULT(true, true, true),  MEASURE_TRACKER(false, false, true);

    private boolean canDelete;

    private boolean canEdit;

    private boolean canSave;

    /**
     * Arguments are in the order delete, edit, save.
     */
    private MeasureLabel(final boolean canD, final boolean canE, final boolean canS) {
        this.canDelete = canD;
        this.canEdit = canE;
        this.canSave = canS;
    }

    /**
     * @return the canDelete
     */
    public boolean canDelete() {
        return canDelete;
    }

    /**
     * @return the canEdit
     */
    public boolean canEdit() {
        return canEdit;
    }

    /**
     * @return the canSave
     */
    public boolean canSave() {
        return canSave;
    }

}
