/*
 * Copies the X, Y and Z voxel spacing and each axis' physical unit into a new VoxelSpacingModel. A
 * null source gives a null result.
 */
package com.lorratec.annotation.repository.converter.annotation.model;

import com.lorratec.core.measure.model.VoxelSpacingModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.VoxelSpacing;

public final class VoxelSpacingModelConverter implements Converter<VoxelSpacingModel, VoxelSpacing> {

    private static final VoxelSpacingModelConverter INSTANCE = new VoxelSpacingModelConverter();

    private VoxelSpacingModelConverter() {
    }

    public static VoxelSpacingModelConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public VoxelSpacingModel convert(VoxelSpacing source) {
        // Returning null here lets SliceModelConverter pass series data with no voxel spacing
        // straight through.
        if (source == null) {
            return null;
        }

        VoxelSpacingModel voxelSpacing = new VoxelSpacingModel();
        voxelSpacing.setX(source.getX());
        voxelSpacing.setY(source.getY());
        voxelSpacing.setZ(source.getZ());
        voxelSpacing.setPhysicalUnitX(source.getPhysicalUnitX());
        voxelSpacing.setPhysicalUnitY(source.getPhysicalUnitY());
        voxelSpacing.setPhysicalUnitZ(source.getPhysicalUnitZ());

        return voxelSpacing;
    }

}
