package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Point;
import com.lorratec.model.core.enums.PointType;

import java.util.ArrayList;
import java.util.List;

import lorratec.util.geometry.PatientPosition3D;
import lorratec.util.geometry.Point3D;
import lorratec.util.geometry.RegionPoint;

/**
 * This class is responsible for converting a MeasureDataModel object to a list of Point objects.
 *
 */
public final class PointConverter implements Converter<List<Point>, MeasureDataModel> {

    /**
     * Eagerly created shared instance. The class holds no state.
     */
    private static final PointConverter INSTANCE = new PointConverter();

    private PointConverter() {
    }

    /**
     * Returns the instance of the PointConverter class.
     *
     * @return the instance of the PointConverter class
     */
    public static PointConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Converts the given {@link MeasureDataModel} into a list of {@link Point}.
     *
     * @param param The {@link MeasureDataModel} instance to be converted.
     * 
     * @return A list of {@link Point} extracted from the given {@link MeasureDataModel}.
     */
    @Override
    public List<Point> convert(final MeasureDataModel param) {
        // A null model yields null, while an empty point list yields an empty list.
        if (param == null) {
            return null;
        }
        final List<Point> points = new ArrayList<>();
        final List<Point3D> measureDataModelPoints = param.getPoints();
        // The result keeps the size and order of the model points. Null or origin points become
        // null entries rather than being dropped.
        for (final Point3D modelPoint : measureDataModelPoints) {
            points.add(convert(modelPoint));
        }

        return points;
    }

    /**
     * Converts a {@link Point3D} object into a {@link Point} object.
     *
     * @param param The {@link Point3D} object to be converted.
     * @return The converted {@link Point} object, or {@code null} if the input parameter is {@code null} or has
     *         coordinates (0, 0, 0).
     */
    public Point convert(final Point3D param) {
        // The exact origin (0,0,0) is treated as unset and gives null, so a point at the origin
        // cannot be carried through.
        if (param == null || (param.getX() == 0 && param.getY() == 0 && param.getZ() == 0)) {
            return null;
        }

        final Point point = new Point();
        point.setX(param.getX());
        point.setY(param.getY());
        point.setZ(param.getZ());
        // The first matching type wins. Anything that is neither type counts as an image point.
        if (param instanceof PatientPosition3D) {
            point.setPointType(PointType.PATIENT_POSITION);
        } else if (param instanceof RegionPoint) {
            point.setPointType(PointType.REGION_POINT);
        } else {
            point.setPointType(PointType.IMAGE_POINT);
        }

        return point;
    }
}
