/*
 * A volume measure that also carries a VTK mask image and a patient reference position. It keeps
 * the parent's VOLUME entry, serialization and evolution formula, but changes the type to
 * VOLUME_MASK and bases identity on the measure ID. copyData brings the mask and position along
 * only when the source is another masked volume.
 */
package com.lorratec.core.measure.model;

import lorratec.util.geometry.PatientPosition3D;

import vtk.vtkImageData;

public class VolumeWithMaskDataModel extends VolumeDataModel {
    private static final long serialVersionUID = -837091366199188552L;

    /**
     * Being transient, the mask is not written by Java serialization and is null after a
     * deserialized object is rebuilt.
     */
    private transient vtkImageData volumeMask = null;
    private PatientPosition3D referencePosition;

    public VolumeWithMaskDataModel(final Boolean isSaved) {
        super(isSaved);
        type = MeasureType.VOLUME_MASK;
    }

    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder();
        sb.append("Volume (with mask): ");
        sb.append(getMainStringValue()).append(getUnit());

        if (getDescription() != null) {
            sb.append("\n");
            sb.append(getDescription());
        }

        return sb.toString();
    }

    /**
     * Copy all data, including the volume mask and the reference position when the source is a masked volume.
     *
     * @param measure the measure to be copied from.
     */
    @Override
    public void copyData(final MeasureDataModel measure) {
        super.copyData(measure);
        if (measure instanceof VolumeWithMaskDataModel) {
            final var model = (VolumeWithMaskDataModel) measure;
            // The mask and position are shared by reference with the source, not duplicated.
            volumeMask = model.getVolumeMask();
            referencePosition = model.getReferencePosition();
        }
    }

    public vtkImageData getVolumeMask() {
        return volumeMask;
    }

    public void setVolumeMask(vtkImageData volumeMask) {
        this.volumeMask = volumeMask;
    }

    public PatientPosition3D getReferencePosition() {
        return referencePosition;
    }

    public void setReferencePosition(PatientPosition3D referencePosition) {
        this.referencePosition = referencePosition;
    }

    /**
     * Any MeasureDataModel with an equal measure ID counts as equal, whatever its subtype or
     * values. hashCode uses the same ID so the two stay consistent.
     */
    @Override
    public boolean equals(Object measure) {
        if (this == measure) return true;
        if (!(measure instanceof MeasureDataModel)) return false;

        MeasureDataModel that = (MeasureDataModel) measure;

        return getMeasureId().equals(that.getMeasureId());
    }

    @Override
    public int hashCode() {
        return getMeasureId().hashCode();
    }

    @Override
    public double getEvolution(final MeasureDataModel measureToBeCompared) {
        // Accepts only VOLUME_MASK measures, then applies the parent's percentage formula to their
        // VOLUME entries.
        if (MeasureType.VOLUME_MASK == measureToBeCompared.getType()) {
            return computeEvolution(measureToBeCompared);
        }

        throw new IllegalArgumentException("The provided measure data model is not a volume mask measure");
    }
}
