/*
 * Converts stored documents into a flat list of REST Series models, one for each browser element
 * of each patient. Documents can first have bundles removed, are then grouped into browser
 * patients, and are converted. Studies are built first through TmStudyToTFP and indexed by
 * internal id, so each series can be linked to its study by the element's study discriminator key.
 * The static IDENTIFICATION_STUDY_KEY_RESET flag of TmPatientToTFP chooses both the grouping
 * method and the key. Each series also receives an availability state taken from the element's
 * flags, URLs and local file presence.
 */
package com.lorratec.tms.http.core.utils;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.ModalityFactory;
import com.lorratec.model.core.Series;
import com.lorratec.model.core.SeriesTechnicalData;
import com.lorratec.model.core.Study;
import com.lorratec.model.core.enums.InstanceAvailability;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.db.DocMM;
import lorratec.db.El2D;
import lorratec.db.ElBundle;
import lorratec.db.ElMM;
import lorratec.db.ElObjects;
import lorratec.db.IModality;
import lorratec.db.basicElHeader;
import lorratec.entity.tmr.BrowserElement;
import lorratec.entity.tmr.BrowserPatient;
import lorratec.entity.tmr.BrowserPatientList;
import lorratec.generic.thisLorratecApplication;
import lorratec.util.StorageUtilities;

public final class TmSeriesToTFP {

  private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

  private TmSeriesToTFP() {
  }

  public static List<Series> docMmsToTfpSeries(List<DocMM> docmms, boolean excludeBundles) {

    // A null list gives an empty immutable list rather than null.
    if (docmms == null) {
      return Collections.emptyList();
    }

    // Do we filter documents ?
    if (excludeBundles) {
      // Only the first element of each document is checked, and a document whose first element is
      // an ElBundle is dropped. The filtered list replaces the parameter for the rest of the
      // method.
      docmms = docmms.stream().filter(doc -> !(doc.getFirstElement() instanceof ElBundle)).collect(Collectors.toList());
    }

    BrowserPatientList browserPatientList = new BrowserPatientList();

    // The grouping must use the same flag as the series-to-study lookup below, or the
    // discriminator keys would not match.
    if (TmPatientToTFP.IDENTIFICATION_STUDY_KEY_RESET) {
      browserPatientList.fillFromDocMMsBasedOnStudyiuid(docmms, null);
    } else {
      browserPatientList.fillFromDocMMs(docmms, null);
    }

    List<BrowserPatient> patients = browserPatientList.getData();

    return browserPatientsToTfpSeries(patients);
  }

  static List<Series> browserPatientsToTfpSeries(Iterable<BrowserPatient> tmPatients) {

    List<Study> studyList = TmStudyToTFP.browserPatientsToTfpStudies(tmPatients);
    if (studyList == null) {
      return Collections.emptyList();
    }

    // Keys are Study internal ids, which TmStudyToTFP sets to the same discriminator key that is
    // read at the lookup below. A key with no matching study leaves the series without a study.
    Map<String, Study> studyMap = new HashMap<>();
    for (Study study : studyList) {
      studyMap.put(study.getInternalId(), study);
    }

    List<Series> seriesList = new ArrayList<>();

    for (BrowserPatient tmPatient : tmPatients) {
      if (tmPatient != null) {
        for (BrowserElement browserElement : tmPatient.getElements()) {
          basicElHeader bel = browserElement.getElement();

          // Every element becomes a series, even one that is not an ElMM. Such a series carries
          // only its ids, possibly a modality, and its availability.
          Series series = new Series();
          series.setInternalId(bel.getId());
          series.setRepositoryId(bel.getId());
          if (bel instanceof ElMM) {
            ElMM elmm = (ElMM) bel;
            series.setDateTime(DateUtils.calendarToLocalDateTime(elmm.getAcquisitionDate()));
            series.setDescription(elmm.getSeriesDescription());
            series.setInstanceUid(elmm.getSeriesInstanceUID());
            series.setManufacturerModelName(elmm.getManufacturerModelName());
            series.setDicomSopClassUid(elmm.getDicomSOPClassUID());
            series.addPerformingPhysician(TmStudyToTFP.getPractitionerFromDoctor(elmm.getPerformingPhysician()));
            if (TmPatientToTFP.IDENTIFICATION_STUDY_KEY_RESET) {
              series.setStudy(studyMap.get(elmm.getStudyDiscriminatorKeyBasedOnStudyiuid()));
            } else {
              series.setStudy(studyMap.get(elmm.getStudyDiscriminatorKey()));
            }

            if (bel instanceof El2D) {
              El2D el2d = (El2D) bel;
              SeriesTechnicalData techData = new SeriesTechnicalData();
              // The original file count is used when positive, else the slice count truncated to
              // int. For example, originalNbFiles 0 and nbSlices 120.0 give 120.
              techData.setNumberOfSeriesRelatedInstances(el2d.getOriginalNbFiles() > 0 ? el2d.getOriginalNbFiles() : (int) el2d.getNbSlices());
              series.setSerieNumber(Integer.toString(el2d.getSeriesNumber()));
              series.setTechnicalData(techData);
            } else if (bel instanceof ElObjects) {
              ElObjects elO = (ElObjects) bel;
              SeriesTechnicalData techData = new SeriesTechnicalData();
              techData.setNumberOfSeriesRelatedInstances(elO.getOriginalNbFiles() > 0 ? elO.getOriginalNbFiles() : (int) elO.getNbSlices());
              series.setTechnicalData(techData);
            }
          }

          // A failing modality conversion is logged at debug level and leaves the series without a
          // modality instead of aborting the whole list.
          try {
            if (bel instanceof IModality) {
              series.setModality(ModalityFactory.createModality(((IModality) bel).getModality(), null));
            }
          } catch (Exception e) {
            LOGGER.debug("Element {}: invalid empty modality", bel.getId());
          }

          series.setInstanceAvailability(getInstanceAvailabilityFromElement(bel));
          seriesList.add(series);

        }
      }
    }
    return seriesList;
  }

  /**
   * Order matters: an element flagged as no longer coded is UNAVAILABLE even if its file exists.
   * Otherwise the URL decides between ONLINE, OFFLINE and UNAVAILABLE.
   */
  private static InstanceAvailability getInstanceAvailabilityFromElement(basicElHeader element) {

    // Si c'est renseigné comme non récupérable
    if (element.getNoMoreCodedVersion()) {
      return InstanceAvailability.UNAVAILABLE;
    }

    String url = element.getUrl();
    if (url == null || url.isEmpty()) {
      // The backup URL is used only when the primary URL is null or empty. An empty backup URL
      // still passes the null check below.
      url = element.getBackupURL();
    }

    if (url == null) {
      return InstanceAvailability.UNAVAILABLE;
    }

    File file = StorageUtilities.getFileFromUrl(url);
    if (file != null && file.exists()) {
      return InstanceAvailability.ONLINE;
    }

    // Offline when the URL starts with "LIB", when no container is recorded, or when the container
    // differs from this application's name (getLorratecName). The empty test comes first, so equals
    // is never called on a null container.
    if (url.startsWith("LIB") || !StringUtils.isNotEmpty(element.getContainerTms())
        || !element.getContainerTms().equals(thisLorratecApplication.getLorratecName())) {
      return InstanceAvailability.OFFLINE;
    }

    // This is reached when no local file exists, the URL does not start with "LIB", and the
    // container equals this application's name.
    return InstanceAvailability.UNAVAILABLE;
  }
}
