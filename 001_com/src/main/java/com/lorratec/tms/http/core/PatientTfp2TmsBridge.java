/*
 * Turns patients from the REST model into PatientModifObject change records and hands each record
 * to PatientModificationsDailyAction.applyNewPMOs as soon as it is built. The create, update,
 * merge and delete entry points all start from patientToPMO, which fills the new-value side. The
 * two-patient overload adds the old-value side for updates and merges. Identifiers are mapped by
 * getPersonIdentifiersFromTfpPatient, which picks the primary identifier either by position or by
 * matching the local issuer from IssuerManager.
 */
package com.lorratec.tms.http.core;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.model.core.Identifier;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.enums.IdType;
import com.lorratec.tms.http.core.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import lorratec.db.identifier.Issuer;
import lorratec.db.identifier.IssuerManager;
import lorratec.db.identifier.PersonIdentifier;
import lorratec.db.identifier.PersonIdentifiers;
import lorratec.entity.tms.dailyactions.PatientModificationsDailyAction;
import lorratec.patientModifications.PatientModifObject;

public final class PatientTfp2TmsBridge
{
    private PatientTfp2TmsBridge(){}

    // Converts a patient into a PatientModifObject holding its new values
    public static PatientModifObject patientToPMO(Patient newPat)
    {
        if (newPat == null)
        {
            return null;
        }

        // The event time is the moment of conversion, not any date carried by the patient.
        PatientModifObject pmo = new PatientModifObject();
        pmo.setNewPersonIdentifiers(getPersonIdentifiersFromTfpPatient(newPat));
        pmo.setEventDateTime(Calendar.getInstance());
        // The name is stored as family^given, or as the family name alone when the given name is
        // empty; with no family name it stays null even if a given name exists. Example: family
        // Doe, given Ann gives Doe^Ann.
        String patientName = null;
        if (newPat.getName() != null && StringUtils.isNotEmpty(newPat.getName().getFamilyName()))
        {
            patientName = StringUtils.isNotEmpty(newPat.getName().getGivenName())
                    ? newPat.getName().getFamilyName() + "^" + newPat.getName().getGivenName() : newPat.getName().getFamilyName();

        }
        pmo.setNewPatientName(patientName);
        if (newPat.getBirthDate() != null)
        {
            // A birth date that fails to convert is logged and left unset, so the record is still
            // produced.
            try
            {
                pmo.setNewPatientBirthDate(DateUtils.localDateToCalendar(newPat.getBirthDate()));
            }
            catch (Exception e)
            {
                LoggerFactory.getInstance().getDefaultLogger().error("Impossible to handle the patient birth date (" + newPat + "): " + e);
            }
        }
        if (newPat.getBirthPlace() != null)
        {
            pmo.setNewPatientBirthplace(newPat.getBirthPlace());
        }
        if (newPat.getGender() != null)
        {
            pmo.setNewPatientSex(newPat.getGender().getValue());
        }
        // The VIP flag is copied without any check, while birthplace and sex are set only when
        // present.
        pmo.setNewPatientVip(newPat.isVip());
        return pmo;
    }

    /**
     * Builds the new-value side through the single-patient overload, then fills the old name,
     * identifiers, birth date and birthplace from oldPat using the same name and date rules; old
     * sex and VIP are not filled. Returns null only when newPat is null.
     */
    private static PatientModifObject patientToPMO(Patient oldPat, Patient newPat)
    {
        PatientModifObject pmo = patientToPMO(newPat);
        if (pmo == null)
        {
            return null;
        }

        if (oldPat != null)
        {
            String patientName = null;
            if (oldPat.getName() != null && StringUtils.isNotEmpty(oldPat.getName().getFamilyName()))
            {
                patientName = StringUtils.isNotEmpty(oldPat.getName().getGivenName())
                        ? oldPat.getName().getFamilyName() + "^" + oldPat.getName().getGivenName() : oldPat.getName().getFamilyName();

            }
            pmo.setOldPatientName(patientName);
            pmo.setOldPersonIdentifiers(getPersonIdentifiersFromTfpPatient(oldPat));

            if (oldPat.getBirthDate() != null)
            {
                try
                {
                    pmo.setOldPatientBirthDate(DateUtils.localDateToCalendar(oldPat.getBirthDate()));
                }
                catch (Exception e)
                {
                    LoggerFactory.getInstance().getDefaultLogger().error("Impossible to handle the patient birth date (" + oldPat + "): " + e);
                }
            }
            if (oldPat.getBirthPlace() != null)
            {
                pmo.setOldPatientBirthplace(oldPat.getBirthPlace());
            }
        }
        else
        {
            // Without an old patient, the old identifiers are taken from the new patient, so both
            // sides carry the same identifiers.
            pmo.setOldPersonIdentifiers(getPersonIdentifiersFromTfpPatient(newPat));
        }


        return pmo;
    }

    /**
     * Expects a patient with a non-null identifier list; identifiers are read in list order, and
     * both issuers are fetched from IssuerManager on each call.
     */
    public static PersonIdentifiers getPersonIdentifiersFromTfpPatient(Patient patient)
    {
        Issuer local = IssuerManager.getInstance().getLocal();
        Issuer opid = IssuerManager.getInstance().getOtherPatientIdIssuer();

        PersonIdentifiers personIdentifiers = new PersonIdentifiers((PersonIdentifier) null);
        // When no identifier names an issuer, position decides: the first becomes primary, and a
        // second is re-created as SECONDARY under the other-patient-id issuer only when there are
        // exactly two and other patient IDs are not rejected. With three or more, only the first
        // is kept. An empty list makes withoutMPID true but fails the size check, so it goes to
        // the else branch and adds nothing.
        if (withoutMPID(patient) && patient.getIdentifiers().size() > 0)
        {
            personIdentifiers.setPrimaryIdentifier(new PersonIdentifier(patient.getIdentifiers().get(0)));
            if (patient.getIdentifiers().size() == 2 && !IssuerManager.getInstance().isRejectOtherPatientId())
            {
                Identifier id = patient.getIdentifiers().get(1);
                personIdentifiers.addOtherPatientId(new PersonIdentifier(IdType.SECONDARY, id.getValue(), opid));
            }
        }
        else
        {
            // Marks at most one identifier whose issuer name or UID matches the local issuer as
            // PRIMARY; this changes the Identifier object held by the caller's patient before the
            // whole list is added.
            patient.getIdentifiers().stream()
                    .filter(id -> local.namespace.equals(id.getIssuer()) || local.oid.equals(id.getIssuerUid())).findAny()
                    .ifPresent(idLocal -> idLocal.setType(IdType.PRIMARY));
            personIdentifiers.addPersonIdentifierList(patient.getIdentifiers());
        }
        return personIdentifiers;
    }

    // True when none of the patient's identifiers carries an issuer
    private static boolean withoutMPID(Patient patient)
    {
        // An empty identifier list counts as having no issuer, since a count of 0 equals a size of
        // 0.
        return patient.getIdentifiers().stream()
                .filter(identifier -> StringUtils.isEmpty(identifier.getIssuerUid()) && StringUtils.isEmpty(identifier.getIssuer())).count() == patient.getIdentifiers()
                .size();
    }

    /**
     * Each entry point builds one record, sets the automatic source and its own type code, and
     * applies it right away: 3 here, 1 for update, 2 for merge, 4 for delete.
     */
    public static void patientCreate(Patient newPatient)
    {
        PatientModifObject pmo = PatientTfp2TmsBridge.patientToPMO(newPatient);
        pmo.setSource(PatientModifObject.Source.AUTOMATIC);
        // HL7-driven VIP updates are turned off for create, update and merge records; delete
        // records do not make this call.
        pmo.disableVipUpdateFromHl7();
        pmo.setType(3);

        List<PatientModifObject> pmos = new ArrayList<>();
        pmos.add(pmo);
        PatientModificationsDailyAction.applyNewPMOs(pmos);
    }

    public static void patientUpdate(Patient oldPatient, Patient newPatient)
    {
        PatientModifObject pmo = PatientTfp2TmsBridge.patientToPMO(oldPatient, newPatient);
        pmo.setSource(PatientModifObject.Source.AUTOMATIC);
        pmo.disableVipUpdateFromHl7();
        pmo.setType(1);
        List<PatientModifObject> pmos = new ArrayList<>();
        pmos.add(pmo);
        PatientModificationsDailyAction.applyNewPMOs(pmos);
    }

    /**
     * Produces one record per old patient, each pairing that old patient with the same new
     * patient, and applies them one at a time in list order.
     */
    public static void patientMerge(List<Patient> oldPatients, Patient newPatient)
    {
        for (Patient oldPatient : oldPatients)
        {
            PatientModifObject pmo = PatientTfp2TmsBridge.patientToPMO(oldPatient, newPatient);
            pmo.setSource(PatientModifObject.Source.AUTOMATIC);
            pmo.disableVipUpdateFromHl7();
            pmo.setType(2);
            List<PatientModifObject> pmos = new ArrayList<>();
            pmos.add(pmo);
            PatientModificationsDailyAction.applyNewPMOs(pmos);
        }
    }

    public static void patientDelete(Patient patient)
    {
        // Only the new-value side is filled, so the deleted patient's data goes into the new
        // fields.
        PatientModifObject pmo = PatientTfp2TmsBridge.patientToPMO(patient);
        pmo.setSource(PatientModifObject.Source.AUTOMATIC);
        pmo.setType(4);
        List<PatientModifObject> pmos = new ArrayList<>();
        pmos.add(pmo);
        PatientModificationsDailyAction.applyNewPMOs(pmos);
    }
}
