/*
 * Builds the repository XML image list from model images. For each image it chooses between a
 * plain ImageType and the EchoImageType subtype, which also carries a region id. Identity fields,
 * technical data and series are copied when present, and 4x4 axis matrices are flattened to
 * comma-separated text.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.ImageTechnicalData;
import com.lorratec.repository.jaxb.EchoImageType;
import com.lorratec.repository.jaxb.ImageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageTypeConverter implements Converter<List<ImageType>, List<Image>> {

	private static final ImageTypeConverter INSTANCE = new ImageTypeConverter();

	private ImageTypeConverter() {
	}

	public static ImageTypeConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public List<ImageType> convert(final List<Image> params) {
		// Null or empty input returns an immutable empty list, so callers cannot add to that
		// result.
		if (params == null || params.isEmpty()) {
			return Collections.emptyList();
		}

		List<ImageType> result = new ArrayList<ImageType>();

		for (Image param : params) {
			ImageTechnicalData imageTechnicalData = param != null ? param.getTechnicalData() : null;

			ImageType image;
			// A region id that is present and not -1 selects EchoImageType. A null id or -1 gives
			// a plain ImageType.
			if (imageTechnicalData != null && imageTechnicalData.getRegionId() != null && imageTechnicalData.getRegionId() != -1) {
				image = new EchoImageType();
				((EchoImageType) image).setRegionId(imageTechnicalData.getRegionId());
			} else {
				image = new ImageType();
			}

			// A null image still adds an ImageType with no fields set, so output positions match
			// input positions.
			if (param != null) {
				image.setImageOrientation(param.getImageOrientation());
				image.setImagePosition(param.getImagePosition());
				image.setSopInstanceUID(param.getSopInstanceUID());
			}

			if (imageTechnicalData != null) {
				image.setAnnotated(imageTechnicalData.isAnnotated());
				image.setVoxelResliceAxes(getStringValueOfAxes(imageTechnicalData.getVoxelResliceAxes()));
				image.setPatientAxes(getStringValueOfAxes(imageTechnicalData.getPatientAxes()));

				image.setPixelSpacing(PixelSpacingTypeConverter.getInstance().convert(imageTechnicalData.getPixelSpacing()));
				image.setCalibrated(imageTechnicalData.isCalibrated());
			}

			if (param != null) {
				image.setSeries(SeriesTypeConverter.getInstance().convert(param.getSeries()));
			}

			result.add(image);
		}

		return result;
	}

	/**
	 * Needs at least 4 rows of at least 4 values each. The 16 values are written row by row with a
	 * comma after each except the last (only i=3, j=3 skips it), giving 15 commas. For example,
	 * the identity matrix gives "1.0,0.0,...,1.0".
	 */
	public String getStringValueOfAxes(final double[][] axe) {
		StringBuilder stringValueSb = new StringBuilder();
		for (int i = 0; i < 4; ++i) {
			for (int j = 0; j < 4; ++j) {
				stringValueSb.append(axe[i][j]);
				if (i < 3 || j < 3) {
					stringValueSb.append(",");
				}
			}
		}

		return stringValueSb.toString();
	}
}
