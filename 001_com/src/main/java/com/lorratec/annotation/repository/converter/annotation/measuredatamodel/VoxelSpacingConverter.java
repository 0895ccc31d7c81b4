/*
 * Copies a voxel spacing model axis by axis into a VoxelSpacing. Each of x, y and z keeps both its
 * spacing value and its physical unit, and a null model gives null.
 */
package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.VoxelSpacingModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.VoxelSpacing;

public final class VoxelSpacingConverter implements Converter<VoxelSpacing, VoxelSpacingModel> {

    private static final VoxelSpacingConverter INSTANCE = new VoxelSpacingConverter();

    private VoxelSpacingConverter() {
        //NOP
    }

    public static VoxelSpacingConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public VoxelSpacing convert(VoxelSpacingModel param) {
        if(param == null) {
            return null;
        }

        VoxelSpacing voxelSpacing = new VoxelSpacing();

        // Each axis takes its value and its unit from the same axis of the source, so the x
        // spacing always pairs with the x unit, and likewise for y and z.
        voxelSpacing.setX(param.getX());
        voxelSpacing.setY(param.getY());
        voxelSpacing.setZ(param.getZ());
        voxelSpacing.setPhysicalUnitX(param.getPhysicalUnitX());
        voxelSpacing.setPhysicalUnitY(param.getPhysicalUnitY());
        voxelSpacing.setPhysicalUnitZ(param.getPhysicalUnitZ());

        return voxelSpacing;
    }
}
