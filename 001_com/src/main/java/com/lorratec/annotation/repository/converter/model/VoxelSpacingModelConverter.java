/*
 * Builds a VoxelSpacingModel from the X, Y and Z coordinates of a PatientPosition3D. The physical
 * units are not set.
 */
package com.lorratec.annotation.repository.converter.model;

import com.lorratec.core.measure.model.VoxelSpacingModel;
import com.lorratec.core.xml.Converter;

import lorratec.util.geometry.PatientPosition3D;

public class VoxelSpacingModelConverter implements Converter<VoxelSpacingModel, PatientPosition3D> {

    private static final VoxelSpacingModelConverter INSTANCE = new VoxelSpacingModelConverter();

    private VoxelSpacingModelConverter() {
    }

    public static VoxelSpacingModelConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public VoxelSpacingModel convert(PatientPosition3D patientPosition3D) {
        // There is no null check here, so a null position throws a NullPointerException at the
        // first getter call.
        VoxelSpacingModel voxelSpacingModel = new VoxelSpacingModel();

        voxelSpacingModel.setX(patientPosition3D.getX());
        voxelSpacingModel.setY(patientPosition3D.getY());
        voxelSpacingModel.setZ(patientPosition3D.getZ());

        return voxelSpacingModel;
    }
}
