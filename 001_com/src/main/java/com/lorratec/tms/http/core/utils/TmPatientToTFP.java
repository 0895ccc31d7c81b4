/*
 * Converts TM documents into TFP Patient objects. docMmsToTfpPatients groups the documents into
 * BrowserPatient entries, by study instance UID or not depending on
 * IDENTIFICATION_STUDY_KEY_RESET. browserPatientToTfpPatient then copies each grouped patient's
 * name, external identifiers, gender, birth date, birth place and VIP status.
 */
package com.lorratec.tms.http.core.utils;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.Identifier;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.dicom.DicomUtilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.db.DocMM;
import lorratec.db.identifier.PersonIdentifier;
import lorratec.entity.tmr.BrowserPatient;
import lorratec.entity.tmr.BrowserPatientList;
import lorratec.generic.thisLorratecApplication;

/**
 * Makes the link between a TM document (DocMM) and
 * Patient information for TFP 3.0.
 *
 */
public final class TmPatientToTFP {

    private final static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);
    // True by default: patients are then grouped based on the study instance UID.
    public static final boolean IDENTIFICATION_STUDY_KEY_RESET = thisLorratecApplication.getBooleanProperty("identification.study.key.reset", true);

    private TmPatientToTFP() {
        // Prevent instance for utility class
    }

    /**
     * A null list gives an empty list.
     */
    public static List<Patient> docMmsToTfpPatients(List<DocMM> docmms) {
        if (docmms == null) {
            return Collections.emptyList();
        }
        BrowserPatientList browserPatientList = new BrowserPatientList();
        if (IDENTIFICATION_STUDY_KEY_RESET) {
            browserPatientList.fillFromDocMMsBasedOnStudyiuid(docmms, null);
        } else {
            browserPatientList.fillFromDocMMs(docmms, null);
        }
        List<BrowserPatient> patients = browserPatientList.getData();
        return browserPatientsToTfpPatients(patients);
    }

    private static List<Patient> browserPatientsToTfpPatients(Collection<BrowserPatient> tmPatients) {
        if (tmPatients == null) {
            return Collections.emptyList();
        }
        // Sized for the input, but null entries and entries without a patient record are skipped,
        // so the result can be shorter.
        List<Patient> tfpPatients = new ArrayList<>(tmPatients.size());
        for (BrowserPatient tmPatient : tmPatients) {
            if (tmPatient != null && tmPatient.getPatient() != null) {
                tfpPatients.add(browserPatientToTfpPatient(tmPatient.getPatient()));
            }
        }
        return tfpPatients;
    }

    /**
     * Returns null for null. Only non-internal identifiers are kept, each with the issuer object's
     * namespace and the issuer UID. Name and gender are converted from their DICOM forms and set
     * only when present. A birth date that fails to convert is logged and left unset, and the VIP
     * status is always copied.
     */
    static Patient browserPatientToTfpPatient(lorratec.db.Patient tmPatient) {
        if (tmPatient == null) {
            return null;
        }
        Patient result = new Patient();
        if (StringUtils.isNotEmpty(tmPatient.getName())) {
            result.setName(DicomUtilities.dicomStringToPersonName(tmPatient.getName()));
        }
        for (PersonIdentifier id : tmPatient.getAllPatientIds()) {
            if (!id.isInternal()) {
                Identifier identifier = new Identifier(id.getType(), id.getValue(), id.getIssuerObject().namespace, null);
                identifier.setIssuerUid(id.getIssuerUid());
                result.addIdentifier(identifier);   // The built Identifier is added rather than the PersonIdentifier
            }
        }
        if (tmPatient.getSex() != null) {
            result.setGender(DicomUtilities.dicomSexToGender(tmPatient.getSex().getDicomEquivalent()));
        }
        if (tmPatient.getBirthDate() != null) {
            try {
                result.setBirthDate(DateUtils.calendarToLocalDate(tmPatient.getBirthDate()));
            } catch (Exception e) {
                LOGGER.error("Impossible to convert birth date [" + tmPatient.getBirthDate() + "]. Setting empty birth date instead: " + e);
            }
        }
        if (tmPatient.getBirthPlace() != null) {
            result.setBirthPlace(tmPatient.getBirthPlace());
        }
        result.setVip(tmPatient.getVipStatus());
        return result;
    }

}
