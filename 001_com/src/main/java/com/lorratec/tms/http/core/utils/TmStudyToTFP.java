/*
 * Builds REST Study models from stored documents, one study for each browser exam whose header is
 * an ElMM, and converts doctors into practitioners. Documents go through the same bundle filter
 * and BrowserPatientList grouping as the series conversion. Each patient is then converted
 * separately, so a failure on one patient is logged and skipped. Description, instance UID and
 * DICOM study id take the most common value among an exam's headers. Series and instance counts
 * are derived by walking those headers. Doctor names are either taken from separate name fields or
 * parsed from a raw string, as chosen by an application property.
 */
package com.lorratec.tms.http.core.utils;

import com.lorratec.core.collection.CollectionsUtils;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.Identifier;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.PersonName;
import com.lorratec.model.core.Practitioner;
import com.lorratec.model.core.Study;
import com.lorratec.model.core.StudyTechnicalData;
import com.lorratec.model.core.enums.IdType;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.db.DocMM;
import lorratec.db.Doctor;
import lorratec.db.El2D;
import lorratec.db.ElBundle;
import lorratec.db.ElMM;
import lorratec.db.ElObjects;
import lorratec.db.basicElHeader;
import lorratec.entity.tmr.BrowserExam;
import lorratec.entity.tmr.BrowserPatient;
import lorratec.entity.tmr.BrowserPatientList;
import lorratec.generic.thisLorratecApplication;

public final class TmStudyToTFP {

  private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

  private TmStudyToTFP() {
  }

  /**
   * This boolean application property is read on every getPractitionerFromDoctor call and defaults
   * to false. When true, names come from the doctor's separate last and first name fields instead
   * of parsing the raw name.
   */
  public static final String USE_STRICT_PHYSICIAN_DATA = "restapi.convertion.useStrictPhysicianData";

  public static List<Study> docMmsToTfpStudies(List<DocMM> docmms, boolean excludeBundles) {
    if (docmms == null) {
      return Collections.emptyList();
    }
    // Do we filter documents ?
    if (excludeBundles) {
      docmms = docmms.stream().filter(doc -> !(doc.getFirstElement() instanceof ElBundle)).collect(Collectors.toList());
    }

    BrowserPatientList browserPatientList = new BrowserPatientList();

    if (TmPatientToTFP.IDENTIFICATION_STUDY_KEY_RESET) {
      browserPatientList.fillFromDocMMsBasedOnStudyiuid(docmms, null);
    } else {
      browserPatientList.fillFromDocMMs(docmms, null);
    }

    List<BrowserPatient> patients = browserPatientList.getData();

    return browserPatientsToTfpStudies(patients);
  }

  static List<Study> browserPatientsToTfpStudies(Iterable<BrowserPatient> tmPatients) {

    // A null input is tolerated here and yields an empty list.
    if (tmPatients == null) {
      return Collections.emptyList();
    }

    List<Study> tfpStudies = new ArrayList<>();

    for (BrowserPatient tmPatient : tmPatients) {
      if (tmPatient != null) {
        // The catch keeps one malformed patient from discarding the studies already built for
        // others. That patient contributes no study.
        try {
          List<Study> studiesOfThisPatient = browserPatientToTfpStudies(tmPatient);

          if (studiesOfThisPatient != null) {
            tfpStudies.addAll(studiesOfThisPatient);
          }
        } catch (Exception e) {
          LOGGER.error("Impossible to handle this patient: {}", tmPatient, e);
        }

      }
    }

    return tfpStudies;
  }

  private static List<Study> browserPatientToTfpStudies(BrowserPatient tmBrowserPatient) {
    // A patient without a patient record or without exams produces no studies.
    if (tmBrowserPatient == null || tmBrowserPatient.getPatient() == null || tmBrowserPatient.getData() == null) {
      return Collections.emptyList();
    }

    List<Study> studies = new ArrayList<>();
    // The patient is converted once, and the same Patient instance is shared by all of this
    // patient's studies.
    Patient patient = TmPatientToTFP.browserPatientToTfpPatient(tmBrowserPatient.getPatient());

    final Map<String, LocalDateTime> studyDatePerStudy;
    if (TmPatientToTFP.IDENTIFICATION_STUDY_KEY_RESET) {
      // Study dates are precomputed for each discriminator key over the patient's elements. The
      // boolean must match the key chosen for each exam below, or the date lookup misses and the
      // study date stays null.
      studyDatePerStudy = BrowserPatient.getStudyDatePerStudy(tmBrowserPatient.getElements(), true);
    } else {
      studyDatePerStudy = BrowserPatient.getStudyDatePerStudy(tmBrowserPatient.getElements(), false);
    }

    for (BrowserExam exam : tmBrowserPatient.getData()) {
      // The Study is created before the ElMM check, and exams that fail the check are simply not
      // added.
      Study study = new Study();
      study.setPatient(patient);
      // Seuls les examens dont le BasicElHeader est un ElMM donnent une Study
      if (exam != null && exam.getBasicElHeader() != null && exam.getBasicElHeader() instanceof ElMM) {

        final ElMM elmm = (ElMM) exam.getBasicElHeader();
        final String studyDiscriminatorKeyBasedOnStudyiuid;

        if (TmPatientToTFP.IDENTIFICATION_STUDY_KEY_RESET) {
          studyDiscriminatorKeyBasedOnStudyiuid = ((ElMM) exam.getBasicElHeader()).getStudyDiscriminatorKeyBasedOnStudyiuid();
        } else {
          studyDiscriminatorKeyBasedOnStudyiuid = ((ElMM) exam.getBasicElHeader()).getStudyDiscriminatorKey();
        }

        // The exam index of the header element is used as the accession number.
        study.setAccessionNumber(elmm.getExamIndex());

        study.setDateTime(studyDatePerStudy.get(studyDiscriminatorKeyBasedOnStudyiuid));

        // Elements are grouped by ordering physician, with non-ElMM elements under a null key.
        // Only the map keys are used, so each grouped doctor is added at most once as a referring
        // physician.
        Map<Doctor, List<basicElHeader>> classifiedPhys =
            CollectionsUtils.classify(exam.getBasicElHeaders(), new CollectionsUtils.KeyExtractor<Doctor, basicElHeader>() {
              @Override
              public Doctor getKey(basicElHeader bel) {
                if (bel != null && bel instanceof ElMM) {
                  return ((ElMM) bel).getOrderingPhysician();
                }
                return null;
              }
            });

        for (Doctor phys : classifiedPhys.keySet()) {
          // This test is stricter than getPractitionerFromDoctor: a doctor whose name and primary
          // id are both empty strings is skipped here, while that method rejects only nulls.
          if (phys != null && (!StringUtils.isEmpty(phys.getName()) || !StringUtils.isEmpty(phys.getPrimaryIdentifierValue()))) {
            Practitioner practionner = getPractitionerFromDoctor(phys);
            study.addReferringPhysician(practionner);
          }
        }

        study.setDescription(CollectionsUtils.getMostCommonValue(exam.getBasicElHeaders(), new CollectionsUtils.KeyExtractor<String, basicElHeader>() {
          @Override
          public String getKey(basicElHeader bel) {
            if (bel != null && bel instanceof ElMM) {
              return ((ElMM) bel).getStudyDescription();
            }
            return null;
          }
        }));

        study.setInstanceUid(CollectionsUtils.getMostCommonValue(exam.getBasicElHeaders(), new CollectionsUtils.KeyExtractor<String, basicElHeader>() {
          @Override
          public String getKey(basicElHeader bel) {
            if (bel != null && bel instanceof ElMM) {
              return ((ElMM) bel).getStudyInstanceUID();
            }
            return null;
          }
        }));
        // The discriminator key becomes the internal id, which TmSeriesToTFP uses to attach each
        // series to this study.
        study.setInternalId(studyDiscriminatorKeyBasedOnStudyiuid);
        study.setStudyId(CollectionsUtils.getMostCommonValue(exam.getBasicElHeaders(), new CollectionsUtils.KeyExtractor<String, basicElHeader>() {
          @Override
          public String getKey(basicElHeader bel) {
            if (bel != null && bel instanceof ElMM) {
              return ((ElMM) bel).getDicomStudyId();
            }
            return null;
          }
        }));

        study.setModalitiesInStudy(new ArrayList<>(BrowserExam.getSetOfRequiredValues(exam, 111)));

        StudyTechnicalData techData = new StudyTechnicalData();
        // seriesAlreadyProcessed maps each series instance UID to the largest instance count seen
        // for it, and its key set drives nbSeries. instances is keyed by series UID plus content
        // CRC, so elements with the same content in the same series count once, and the last value
        // is kept. For example, in series S, elements with CRCs 10 and 20 holding 5 and 3 files
        // give 1 series and 8 instances; if both had CRC 10, the total would be 3.
        Map<String, Integer> seriesAlreadyProcessed = new HashMap<>();
        Map<String, Integer> instances = new HashMap<>();
        int nbSeries = 0;

        for (basicElHeader bel : exam.getBasicElHeaders()) {
          if (bel instanceof ElMM) {
            String seriesKey = ((ElMM) bel).getSeriesInstanceUID();
            String instanceKey = seriesKey + bel.getContentCRC();
            if (!seriesAlreadyProcessed.containsKey(seriesKey)) {
              nbSeries++;
            }

            int nbImagesForThisSeries = 0;
            if (seriesAlreadyProcessed.containsKey(seriesKey)) {
              nbImagesForThisSeries = seriesAlreadyProcessed.get(seriesKey);
            }

            int nbInstancesForThisSeries = 0;
            if (bel instanceof El2D) {
              // The same rule as for a single series applies: the original file count when
              // positive, else the slice count truncated to int.
              nbInstancesForThisSeries = ((El2D) bel).getOriginalNbFiles() > 0 ? ((El2D) bel).getOriginalNbFiles() : (int) ((El2D) bel).getNbSlices();
              nbImagesForThisSeries = Math.max(nbImagesForThisSeries, nbInstancesForThisSeries);
            } else if (bel instanceof ElObjects) {
              nbInstancesForThisSeries =
                  ((ElObjects) bel).getOriginalNbFiles() > 0 ? ((ElObjects) bel).getOriginalNbFiles() : (int) ((ElObjects) bel).getNbSlices();
              nbImagesForThisSeries = Math.max(nbImagesForThisSeries, nbInstancesForThisSeries);
            }
            seriesAlreadyProcessed.put(seriesKey, nbImagesForThisSeries);
            instances.put(instanceKey, nbInstancesForThisSeries);
          }
        }
        techData.setNumberOfStudyRelatedSeries(nbSeries);
        techData.setNumberOfStudyRelatedInstances(instances.values().stream().mapToInt(Integer::intValue).sum());

        // Each SOP class is listed once, in the order first seen among the headers, and elements
        // without one are skipped.
        techData.setSopClassesInStudy(exam.getBasicElHeaders().stream().filter(o -> o instanceof ElMM && ((ElMM) o).getDicomSOPClassUID() != null)
            .map(o -> ((ElMM) o).getDicomSOPClassUID()).distinct().collect(Collectors.toList()));

        study.setTechnicalData(techData);

        studies.add(study);
      }
    }
    return studies;
  }

  /**
   * Methode pour récupérer un objet représentant un {@link Practitioner} (TFP), à partir d'un {@link Doctor} (Tm). <BR>
   * Retourne null si l'objet {@link Doctor} est vide/nul.
   *
   * @param phys le {@link Doctor} à convertir
   * @return le {@link Practitioner} (TFP) créé.
   */
  public static Practitioner getPractitionerFromDoctor(Doctor phys) {
    // Only nulls reject the doctor. An empty name and an empty primary id still produce a
    // practitioner.
    if (phys == null || (phys.getName() == null && phys.getPrimaryIdentifierValue() == null)) {
      return null;
    }
    Practitioner practionner = new Practitioner();

    // Mode strict : on reprend tels quels le nom et le prénom du Doctor
    if (thisLorratecApplication.getBooleanProperty(USE_STRICT_PHYSICIAN_DATA, false)) {
      practionner.setName(new PersonName(phys.getLastName(), phys.getFirstName()));
      // In strict mode the raw name is ignored, and only the primary id, when present, is added as
      // an identifier.
      if (phys.getPrimaryIdentifierValue() != null) {
        practionner.addIdentifier(new Identifier(IdType.PRIMARY, phys.getPrimaryIdentifierValue(), null, null));
      }
    } else {
      // The doctor's primary id is added before parsing. Identifiers found inside the name
      // therefore become SECONDARY whenever practitionner.getPrimaryId() is non-null at that
      // point.
      if (phys.getPrimaryIdentifierValue() != null) {
        practionner.addIdentifier(new Identifier(IdType.PRIMARY, phys.getPrimaryIdentifierValue(), null, null));
      }
      String data = phys.getName();
      // Sinon on analyse nous-mêmes le nom brut
      PersonName personName = new PersonName();
      if (data != null) {
        // A caret takes precedence over spaces, and it is escaped because split takes a regex. For
        // example, "DR^SMITH^JOHN^III" gives prefix DR, family SMITH, given JOHN and suffix III.
        if (data.contains("^")) {
          String[] splitData = data.split("\\^");
          transferSplitDataIntoPhysician(practionner, personName, splitData, true);
        } else if (data.contains(" ")) {
          // With spaces, any extra words join the given name. For example, "Dr John Smith Jr"
          // gives prefix Dr, family John and given "Smith Jr".
          String[] splitData = data.split(" ");
          transferSplitDataIntoPhysician(practionner, personName, splitData, false);
        } else if (data.matches(".*\\d+.*")) {
          // Si ya un chiffre, alors on est un identifiant plus qu'un nom
          practionner.addIdentifier(new Identifier(IdType.PRIMARY, data, null, null));
        } else {
          // A single word without digits is taken as the family name.
          personName.setFamilyName(data);
        }
      }
      // The name is set even when nothing was parsed into it, for example for a null or digit-only
      // raw name.
      practionner.setName(personName);
    }

    return practionner;
  }

  /**
   * Renseigne un {@link PersonName} et un {@link Practitioner} à partir d'un tableau de données splittées.
   *
   * @param practionner le {@link Practitioner}
   * @param personName le {@link PersonName}
   * @param splitData le tableau de données splittées
   * @param correctNameFirstnameSeparation si true, les mots restants vont dans le suffixe ; si false, ils sont ajoutés au prénom
   */
  private static void transferSplitDataIntoPhysician(Practitioner practionner, PersonName personName, String[] splitData,
      boolean correctNameFirstnameSeparation) {
    // Every branch advances current, so each token is consumed exactly once and the loop ends. The
    // tokens are rewritten in place in the caller's array.
    int current = 0;
    while (splitData.length > current) {
      // One leading "(" and one trailing ")" are stripped. For example, "(12345)" becomes 12345
      // and is then taken as an identifier.
      if (splitData[current].startsWith("(")) {
        splitData[current] = splitData[current].substring(1);
      }
      if (splitData[current].endsWith(")")) {
        splitData[current] = splitData[current].substring(0, splitData[current].length() - 1);
      }
      // Only the first token can be a prefix, and any first token of three characters or fewer is
      // one. This includes an empty token from a leading separator: "^SMITH" gives prefix "" and
      // family SMITH.
      if (current == 0 && splitData[0].length() <= 3) {
        personName.setPrefix(splitData[current++]);
      } else if (splitData[current].matches(".*\\d+.*")) {
        // Si ya un chiffre, alors on est un identifiant plus qu'un nom
        if (practionner.getPrimaryId() == null) {
          practionner.addIdentifier(new Identifier(IdType.PRIMARY, splitData[current++], null, null));
        } else {
          practionner.addIdentifier(new Identifier(IdType.SECONDARY, splitData[current++], null, null));
        }
      } else if (personName.getFamilyName() == null) {
        personName.setFamilyName(splitData[current++]);
      } else if (personName.getGivenName() == null) {
        personName.setGivenName(splitData[current++]);
      } else {
        // With caret input, extra words collect in the suffix, separated by spaces.
        if (correctNameFirstnameSeparation) {
          if (personName.getSuffix() == null) {
            personName.setSuffix(splitData[current++]);
          } else {
            personName.setSuffix(personName.getSuffix() + " " + splitData[current++]);
          }
        } else {
          // On considère que c'est le prénom
          personName.setGivenName(personName.getGivenName() + " " + splitData[current++]);
        }
      }
    }
  }
}
