/*
 * Copies a JAXB voxel spacing into the model VoxelSpacing, taking the three spacing values and a
 * unit for each axis with no scaling or unit conversion.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.VoxelSpacing;
import com.lorratec.repository.jaxb.VoxelSpacingType;

public final class VoxelSpacingConverter implements Converter<VoxelSpacing, VoxelSpacingType> {

    private static final VoxelSpacingConverter INSTANCE = new VoxelSpacingConverter();

    private VoxelSpacingConverter() {
    }

    public static VoxelSpacingConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public VoxelSpacing convert(VoxelSpacingType param) {
        // Null returns null, so SeriesConverter stores a null voxel spacing for a series without
        // one.
        if (param == null) {
            return null;
        } else {
            VoxelSpacing voxelSpacing = new VoxelSpacing();

            // Values are copied per axis, so X, Y and Z each keep their own unit.
            voxelSpacing.setX(param.getX());
            voxelSpacing.setY(param.getY());
            voxelSpacing.setZ(param.getZ());
            voxelSpacing.setPhysicalUnitX(param.getPhysicalUnitX());
            voxelSpacing.setPhysicalUnitY(param.getPhysicalUnitY());
            voxelSpacing.setPhysicalUnitZ(param.getPhysicalUnitZ());

            return voxelSpacing;
        }
    }

}
