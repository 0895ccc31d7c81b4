/*
 * Copies a domain VoxelSpacing into the JAXB VoxelSpacingType field by field: the X, Y and Z
 * spacing values, then the physical unit for each axis. SeriesTypeConverter calls it only when a
 * series has technical data. Null input returns null, and values are passed through without any
 * scaling or unit conversion.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.VoxelSpacing;
import com.lorratec.repository.jaxb.VoxelSpacingType;

public final class VoxelSpacingTypeConverter implements Converter<VoxelSpacingType, VoxelSpacing> {
    private final static VoxelSpacingTypeConverter INSTANCE = new VoxelSpacingTypeConverter();

    private VoxelSpacingTypeConverter() {
    }

    public static VoxelSpacingTypeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public VoxelSpacingType convert(final VoxelSpacing param) {
        if (param == null) {
            return null;
        }
        final VoxelSpacingType voxelSpacing = new VoxelSpacingType();
        voxelSpacing.setX(param.getX());
        voxelSpacing.setY(param.getY());
        voxelSpacing.setZ(param.getZ());

        voxelSpacing.setPhysicalUnitX(param.getPhysicalUnitX());
        voxelSpacing.setPhysicalUnitY(param.getPhysicalUnitY());
        voxelSpacing.setPhysicalUnitZ(param.getPhysicalUnitZ());
        return voxelSpacing;
    }
}
