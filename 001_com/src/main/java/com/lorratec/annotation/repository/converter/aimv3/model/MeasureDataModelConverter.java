/*
 * Builds a measure data model from a parsed AIM v3 image annotation. Login, name and unique
 * identifier are copied directly, and the type is fixed to GENERIC. Calculations go through
 * MeasureValueModelConverter and image references through SliceModelConverter. Patient details are
 * read from the annotation's person block into a new patient model.
 */
package com.lorratec.annotation.repository.converter.aimv3.model;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.MeasureType;
import com.lorratec.core.measure.model.PatientModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.PersonName;
import com.lorratec.model.core.dicom.DicomUtilities;
import com.lorratec.repository.jaxb.aimv3.ImageAnnotation;

import org.apache.commons.lang3.StringUtils;

public class MeasureDataModelConverter implements Converter<MeasureDataModel, ImageAnnotation> {

    private static final MeasureDataModelConverter INSTANCE = new MeasureDataModelConverter();

    private MeasureDataModelConverter() {
    }

    public static MeasureDataModelConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public MeasureDataModel convert(ImageAnnotation param) {
        final MeasureDataModel measureDataModel = new MeasureDataModel(true);
        measureDataModel.setUserLogin(param.getUser().getUser().getLoginName());
        measureDataModel.setName(param.getName());
        measureDataModel.setMeasureId(param.getUniqueIdentifier());
        measureDataModel.setType(MeasureType.GENERIC);
        // A null calculation collection gives an empty value map here rather than an error.
        measureDataModel.setValues(MeasureValueModelConverter.getInstance().convert(param.getCalculationCollection()));

        // The image reference collection is iterated directly by SliceModelConverter, so it must
        // be present.
        measureDataModel.setSlices(SliceModelConverter.getInstance().convert(param.getImageReferenceCollection()));

        PatientModel patientModel = new PatientModel();
        // A null or empty DICOM name leaves first and last name unset. Otherwise DicomUtilities
        // splits the DICOM-format name into given and family parts, which become first and last
        // name.
        if (StringUtils.isNotEmpty(param.getPerson().getPerson().getName())) {
            PersonName personName = DicomUtilities.dicomStringToPersonName(param.getPerson().getPerson().getName());
            patientModel.setFirstName(personName.getGivenName());
            patientModel.setLastName(personName.getFamilyName());
        }
        patientModel.setSex(param.getPerson().getPerson().getSex());

        // Unlike the name, sex and birth date are copied without a check. The birth date's XML
        // calendar is converted to a GregorianCalendar, so it must be present.
        patientModel.setBirthDate(param.getPerson().getPerson().getBirthDate().toGregorianCalendar());

        measureDataModel.setPatientModel(patientModel);

        return measureDataModel;
    }
}
