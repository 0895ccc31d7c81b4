/*
 * Expands an AIM image annotation into one model Image for each image in each DICOM image
 * reference. Each Image gets its own Series, Study and Patient. The patient details come from the
 * annotation's single person and are copied onto every image's patient. References that are not
 * DICOM references add nothing, so an annotation without them yields an empty list.
 */
package com.lorratec.repository.jaxb.converter.aimv3;

import com.lorratec.core.xml.Converter;
import com.lorratec.core.xml.JaxbUtils;
import com.lorratec.model.core.Identifier;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.Series;
import com.lorratec.model.core.Study;
import com.lorratec.model.core.dicom.DicomUtilities;
import com.lorratec.model.core.enums.IdType;
import com.lorratec.model.core.enums.Gender;
import com.lorratec.repository.jaxb.aimv3.DICOMImageReference;
import com.lorratec.repository.jaxb.aimv3.ImageAnnotation;
import com.lorratec.repository.jaxb.aimv3.ImageReference;
import com.lorratec.repository.jaxb.aimv3.ImageSeries;
import com.lorratec.repository.jaxb.aimv3.ImageStudy;
import com.lorratec.repository.jaxb.aimv3.Person;

import java.util.ArrayList;
import java.util.List;

public final class ImageConverter
    implements Converter<List<Image>,ImageAnnotation>
{

    private static final ImageConverter INSTANCE = new ImageConverter();

    private ImageConverter()
    {
    }

    public static ImageConverter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public List<Image> convert(ImageAnnotation param)
    {
        final List<Image> result = new ArrayList<Image>();

        // The person is read once, before the loop, because every image in the annotation belongs
        // to it.
        final Person person = param.getPerson().getPerson();
        for (ImageReference imageReference : param.getImageReferenceCollection().getImageReference()) {
            // Other ImageReference subclasses, such as web references, are skipped.
            if (imageReference instanceof DICOMImageReference) {

                final DICOMImageReference dicomImageReference = (DICOMImageReference)imageReference;
                final ImageStudy imageStudy = dicomImageReference.getImageStudy().getImageStudy();
                final ImageSeries imageSeries = imageStudy.getImageSeries().getImageSeries();

                // Each image gets new Patient, Study and Series objects. Two images from the same
                // series therefore hold equal but separate series and study instances, not shared
                // ones.
                for (com.lorratec.repository.jaxb.aimv3.Image aimImage : imageSeries.getImageCollection().getImage()) {

                    final Patient patient = new Patient();
                    patient.setGender(Gender.getEnum(person.getSex()));
                    // DicomUtilities parses the person name string into a PersonName.
                    patient.setName(DicomUtilities.dicomStringToPersonName(person.getName()));
                    patient.setBirthDate(JaxbUtils.convertToLocalDate(person.getBirthDate()));
                    // The AIM person id is the patient id, which the patient's semantic URI is built from.
                    patient.addIdentifier(new Identifier(IdType.PRIMARY, person.getId(), null, null));

                    final Study study = new Study();
                    study.setInstanceUid(imageStudy.getInstanceUID());
                    study.setPatient(patient);

                    final Series series = new Series();
                    series.setStudy(study);
                    series.setInstanceUid(imageSeries.getInstanceUID());

                    final Image image = new Image();
                    image.setSeries(series);
                    // Only the SOP instance UID is copied from the AIM image; orientation,
                    // position and technical data stay unset.
                    image.setSopInstanceUID(aimImage.getSopInstanceUID());

                    result.add(image);
                }
            }
        }

        return result;
    }

}
