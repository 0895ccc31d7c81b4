/*
 * Maps a stored point to the geometry type that matches its point type, so callers get patient,
 * region or image coordinates from one entry point.
 */
package com.lorratec.annotation.repository.converter.annotation.model;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Point;

import lorratec.util.geometry.ImagePoint;
import lorratec.util.geometry.PatientPosition3D;
import lorratec.util.geometry.Point3D;
import lorratec.util.geometry.RegionPoint;

public final class PointConverter implements Converter<Point3D, Point> {

    private static final PointConverter INSTANCE = new PointConverter();

    private PointConverter() {
    }

    public static PointConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Point3D convert(final Point point) {
        Point3D result = null;
        if (point == null) {
            return result;
        }
        // Only patient positions keep z; region and image points use x and y alone. Any other
        // point type returns null, as does a null input.
        switch (point.getPointType()) {
            case PATIENT_POSITION:
                result = new PatientPosition3D(point.getX(), point.getY(), point.getZ());
                break;
            case REGION_POINT:
                result = new RegionPoint(point.getX(), point.getY());
                break;
            case IMAGE_POINT:
                result = new ImagePoint(point.getX(), point.getY());
                break;
            default:
                break;
        }

        return result;
    }

}
