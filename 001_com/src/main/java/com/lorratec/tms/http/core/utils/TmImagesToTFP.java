/*
 * Turns TM documents into TFP Image objects, one per DICOM instance. docMmsToTfpImages optionally
 * drops bundles and groups the documents into BrowserPatient entries the same way TmPatientToTFP
 * does. browserPatientsToTfpImages builds the series with TmSeriesToTFP and matches each ElMM
 * element to its series by internal id. constructBasicImagesFromElMM creates as many images as the
 * series reports instances, takes SOP UIDs from the element's DicomUidList where present and
 * synthesizes the rest, then fills in size and pixel depth. Requested DICOM fields arrive as one
 * comma-separated string of decimal or 0x-prefixed hexadecimal tags and are read from downloaded
 * instance headers when the cFindDownload property is set; without it, only Bits Stored can be
 * supplied.
 */
package com.lorratec.tms.http.core.utils;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.ImageDicomField;
import com.lorratec.model.core.ImageDicomFields;
import com.lorratec.model.core.ImageTechnicalData;
import com.lorratec.model.core.Series;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.db.DocMM;
import lorratec.db.El2D;
import lorratec.db.ElBundle;
import lorratec.db.ElMM;
import lorratec.db.ElObjects;
import lorratec.db.basicElHeader;
import lorratec.entity.tmr.BrowserElement;
import lorratec.entity.tmr.BrowserPatient;
import lorratec.entity.tmr.BrowserPatientList;
import lorratec.entity.tms.CFindRspGenerator;
import lorratec.entity.tms.ServiceClassRspGenerator;
import lorratec.generic.thisLorratecApplication;
import lorratec.om.image.DicomInstance;
import lorratec.om.image.DicomOriginated;
import lorratec.om.image.DicomUidList;
import lorratec.om.image.dicomHeader;
import lorratec.om.image.dicomStudy;
import lorratec.om.image.dicomTLV;

/**
 * Makes the link between TM image representation (ElMMs) and
 * TFP.
 *
 */
public class TmImagesToTFP {

    private final static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    private TmImagesToTFP() {
        // Do not allow instances for utility class
    }

    /**
     * A null list gives an empty list. With excludeBundles, documents whose first element is an
     * ElBundle are left out of a new list, so the caller's list is unchanged.
     */
    public static List<Image> docMmsToTfpImages(List<DocMM> docmms, String specificDicomFields, boolean excludeBundles) {
        if (docmms == null) {
            return Collections.emptyList();
        }

        if (excludeBundles) {
            // Leave the bundles out
            docmms = docmms.stream().filter(doc -> !(doc.getFirstElement() instanceof ElBundle)).collect(Collectors.toList());
        }

        BrowserPatientList browserPatientList = new BrowserPatientList();
        // Uses the same switch as TmPatientToTFP.docMmsToTfpPatients, so images are grouped the
        // same way as the patients returned for the same documents.
        if (TmPatientToTFP.IDENTIFICATION_STUDY_KEY_RESET) {
            browserPatientList.fillFromDocMMsBasedOnStudyiuid(docmms, null);
        } else {
            browserPatientList.fillFromDocMMs(docmms, null);
        }
        List<BrowserPatient> patients = browserPatientList.getData();
        return browserPatientsToTfpImages(patients, specificDicomFields);
    }

    /**
     * Series are built once for all patients, and each element is then matched by a linear search.
     * An exception for one element is logged and only that element's images are lost. Elements
     * that are not ElMM, or that have no matching series, add nothing.
     */
    private static List<Image> browserPatientsToTfpImages(Iterable<BrowserPatient> tmPatients, String specificDicomFields) {
        List<Series> series = TmSeriesToTFP.browserPatientsToTfpSeries(tmPatients);

        List<Image> imagesList = new ArrayList<>();
        for (BrowserPatient tmPatient : tmPatients) {
            if (tmPatient != null) {
                for (BrowserElement browserElement : tmPatient.getElements()) {
                    try {
                        basicElHeader bel = browserElement.getElement();
                        Series serie = getSeriesFromList(series, bel.getId());
                        if (serie != null && bel instanceof ElMM) {
                            // The image count is the series' number of related instances, not the
                            // size of any UID list.
                            List<Image> images = constructBasicImagesFromElMM((ElMM) bel, serie.getTechnicalData().getNumberOfSeriesRelatedInstances(), serie, specificDicomFields);
                            if (images != null) {
                                imagesList.addAll(images);
                            }
                        }
                    } catch (Exception e) {
                        LOGGER.error("Impossible to extract images from {}: {}", browserElement, e);
                    }
                }
            }
        }
        return imagesList;
    }

    /**
     * Returns the first series whose internal id equals the element id, or null when either
     * argument is null or nothing matches.
     */
    private static Series getSeriesFromList(Iterable<Series> series, String id) {
        if (series == null || id == null) {
            return null;
        }
        for (Series serie : series) {
            if (id.equals(serie.getInternalId())) {
                return serie;
            }
        }
        return null;
    }

    /**
     * Builds a list of basic (incomplete) Image object from ElMM and number of instances.
     * This typically generates a large amount of data (one Image per instance)
     * since DICOM instances are not directly indexed in the TM.
     *
     * @param elmm       the el from which we generate Images
     * @param nbInst     the number of instances/frames.
     * @param series     the related series of the result
     * @param specificDicomFields optional list (String) of DICOM fields
     *
     * @return one Image per instance, or null if elmm or series is null
     */
    private static List<Image> constructBasicImagesFromElMM(ElMM elmm, int nbInst, Series series, String specificDicomFields) {
        // Callers get null here rather than an empty list, and they skip it.
        if (elmm == null || series == null) {
            return null;
        }
        List<Image> result = new ArrayList<>();

        /*
         * First check if we have the dicom UID list already populated. If yes,
         * this is much more reliable than recreating fake information.
         */
        DicomUidList dicomUidList = elmm.getDicomUidList();
        // Example: a series of 3 instances with 2 UIDs in the list takes the first two images from
        // the list. The third falls back to instance number 3 and UID seriesUID + ".2".
        if (dicomUidList != null && dicomUidList.getUids() != null && !dicomUidList.getUids().isEmpty()) {
            List<DicomUidList.DicomSopUid> uids = dicomUidList.getUids();
            for (int inst = 0; inst < nbInst; inst++) {
                Image img = new Image();
                if (uids != null && uids.size() > inst) {
                    DicomUidList.DicomSopUid dicomSopUid = uids.get(inst);
                    img.setInstanceNumber(dicomSopUid.getInstanceNumber());
                    img.setSopInstanceUID(dicomSopUid.getSopInstanceUid());
                    img.setSopClassUID(dicomSopUid.getSopClassUid());
                } else {
                    img.setInstanceNumber(inst + 1);
                    img.setSopInstanceUID(elmm.getSeriesInstanceUID() + "." + inst);
                    img.setSopClassUID(elmm.getDicomSOPClassUID());
                }
                img.setSeries(series);
                result.add(img);
            }
        } else {
            for (int inst = 0; inst < nbInst; inst++) {
                Image img = new Image();
                img.setInstanceNumber(inst + 1);
                img.setSopInstanceUID(elmm.getSeriesInstanceUID() + "." + inst);
                img.setSopClassUID(elmm.getDicomSOPClassUID());
                img.setSeries(series);
                result.add(img);
            }
        }

        // Read on every call and false by default; it chooses between cheap values taken from the
        // element and a full study download for each element.
        boolean download = thisLorratecApplication.getBooleanProperty("cFindDownload", false);

        // Search for other DICOM information
        if (elmm instanceof El2D) {
            // Every image of an El2D gets the element's single X and Y size.
            for (Image img : result) {
                img.setWidth(((El2D) elmm).getXSize());
                img.setHeight(((El2D) elmm).getYSize());
            }
        }

        // Elements of any other type keep no depth and no specific fields.
        if (elmm instanceof El2D || elmm instanceof ElObjects) {
            if (!download) {
                // A bits-stored value of 0 or less leaves depth and fields unset.
                if (elmm instanceof El2D && ((El2D) elmm).getBitsStored() > 0) {
                    int bitsStored = ((El2D) elmm).getBitsStored();
                    // Example: integer division turns 12 bits stored into (12 + 7) / 8 * 8 = 16,
                    // while 8 gives 8 and 9 gives 16.
                    int bitsAllocated = (bitsStored + 7) / 8 * 8; // Round bits stored to the next 8 multiple
                    for (Image image : result) {
                        image.setAllocatedDepth(bitsAllocated);
                        // The list is parsed like getImageDicomFields. 0x280101 is DICOM Bits Stored
                        // (0028,0101). Its value replaces any specific fields already on the
                        // technical data.
                        if (containsDicomField(specificDicomFields, 0x280101)) {
                            // Only this one field is produced on this path, whatever else the list
                            // names, and each image gets its own ImageDicomFields.
                            ImageDicomFields imageDicomFields = new ImageDicomFields();
                            // The tag parses to the same 0x280101 value tested above; the stored
                            // value is bitsStored as a decimal string, such as "12".
                            imageDicomFields.add(new ImageDicomField(Integer.parseInt("0x280101".substring(2), 16), bitsStored + ""));
                            ImageTechnicalData techData = image.getTechnicalData();
                            if (techData == null) {
                                techData = new ImageTechnicalData();
                                image.setTechnicalData(techData);
                            }
                            techData.setSpecificDicomFields(imageDicomFields);
                        }
                    }
                }
            } else {
                /*
                 * If we set a specific property so that decompression will be forced,
                 * we will get the related elMM.
                 */
                try {
                    ElMM ds;
                    // An El2D is copied into a new dicomStudy that keeps the element's DmRef
                    // before the download; an ElObjects is passed as it is.
                    if (elmm instanceof El2D) {
                        ds = new dicomStudy();
                        ds.copyFrom(elmm);
                        ds.setDmRef(elmm.getDmRef());
                    } else {
                        ds = elmm;
                    }
                    // Only ServiceClassRspException is handled here. Any other exception from the
                    // download or the header reads leaves this method and is logged by
                    // browserPatientsToTfpImages, which then drops every image of this element.
                    ElMM elMM = CFindRspGenerator.downloadStudy(ds, null);
                    // Walks only as many instances as both sides have: 5 images and 3 slices fill
                    // the first three images and leave the other two without depth or fields.
                    for (int i = 0; i < Math.min(((DicomOriginated) elMM).getNbSlices(), result.size()); i++) {
                        DicomInstance di = ((DicomInstance) ((DicomOriginated) elMM).getData().get(i));
                        dicomHeader dh = di.getDicomHeader();
                        // Bits Allocated (0028,0100)
                        lorratec.om.image.dicomTLV tlv = dh.getTLV(0x280100);
                        Object value = tlv.getShortsUnsigned();
                        Image img = result.get(i);
                        // The cast to int needs the value to be an Integer at runtime.
                        img.setAllocatedDepth((int) value);

                        // A null or empty result leaves the image's existing technical data as it
                        // is.
                        ImageDicomFields imageDicomFields = getImageDicomFields(dh, specificDicomFields);
                        if (imageDicomFields != null && !imageDicomFields.isEmpty()) {
                            ImageTechnicalData techData = img.getTechnicalData();
                            if (techData == null) {
                                techData = new ImageTechnicalData();
                                img.setTechnicalData(techData);
                            }
                            techData.setSpecificDicomFields(imageDicomFields);
                        }
                    }
                } catch (ServiceClassRspGenerator.ServiceClassRspException e) {
                    LOGGER.error("Impossible to decompress document {} to get additional information (cFindDownload=true): {}", elmm.getId(), e);
                }
            }
        }

        return result;
    }

    /**
     * Each comma-separated entry is trimmed, then read as hexadecimal after a 0x or 0X prefix and
     * as decimal otherwise, so "0x280101, 2621697" names Bits Stored twice. An entry that fails to
     * parse or to be read is logged and skipped. A plain element with tag 0 is treated as absent,
     * and an element with related TLVs becomes a sequence of nested field sets. Returns null for
     * an empty list.
     */
    private static ImageDicomFields getImageDicomFields(dicomHeader dh, String specificDicomFields) {
        if (StringUtils.isEmpty(specificDicomFields)) {
            return null;
        }
        ImageDicomFields results = new ImageDicomFields();
        String[] fields = specificDicomFields.split(",");
        for (String fieldString : fields) {
            try {
                String trimmedField = fieldString.trim();
                int field;
                if (trimmedField.toLowerCase().startsWith("0x")) {
                    field = Integer.parseInt(trimmedField.substring(2), 16);
                } else {
                    field = Integer.parseInt(trimmedField);
                }
                lorratec.om.image.dicomTLV tlv = dh.getTLV(field);
                if (tlv.getRelatedTLV() == null) {
                    if (tlv.getTag() != 0) {
                        results.add(new ImageDicomField(field, tlv.getValueAsString()));
                    }
                } else {
                    List<ImageDicomFields> sequence = new ArrayList<>();
                    for (int i = 0; i < tlv.getRelatedTLV().size(); i++) {
                        // Each related item is cast to a Vector of dicomTLV and converted
                        // recursively.
                        sequence.add(getImageDicomFieldsFromSequence((Vector<lorratec.om.image.dicomTLV>) tlv.getRelatedTLV().get(i)));
                    }
                    results.add(new ImageDicomField(field, sequence));
                }
            } catch (Exception e) {
                LOGGER.error("Impossible to get additional DICOM information", e);
            }
        }
        return results;
    }

    /**
     * Converts one sequence item and recurses into nested sequences to any depth. Entries are
     * keyed by each TLV's own tag, and an empty item gives an empty set.
     */
    private static ImageDicomFields getImageDicomFieldsFromSequence(Vector<lorratec.om.image.dicomTLV> dicomTLVS) {
        ImageDicomFields results = new ImageDicomFields();
        for (lorratec.om.image.dicomTLV tlv : dicomTLVS) {
            if (tlv.getRelatedTLV() == null) {
                if (tlv.getTag() != 0) {
                    results.add(new ImageDicomField(tlv.getTag(), tlv.getValueAsString()));
                }
            } else {
                List<ImageDicomFields> sequence = new ArrayList<>();
                for (int i = 0; i < tlv.getRelatedTLV().size(); i++) {
                    sequence.add(getImageDicomFieldsFromSequence((Vector<lorratec.om.image.dicomTLV>) tlv.getRelatedTLV().get(i)));
                }
                results.add(new ImageDicomField(tlv.getTag(), sequence));
            }
        }
        return results;
    }

    /**
     * Tells whether the comma separated list names the given tag, read as in getImageDicomFields.
     */
    private static boolean containsDicomField(String specificDicomFields, int tag) {
        if (StringUtils.isEmpty(specificDicomFields)) {
            return false;
        }
        for (String fieldString : specificDicomFields.split(",")) {
            String trimmedField = fieldString.trim();
            try {
                int field = trimmedField.toLowerCase().startsWith("0x")
                        ? Integer.parseInt(trimmedField.substring(2), 16)
                        : Integer.parseInt(trimmedField);
                if (field == tag) {
                    return true;
                }
            } catch (NumberFormatException e) {
                // Unparsable entries are ignored
            }
        }
        return false;
    }

}
