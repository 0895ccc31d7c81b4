/*
 * Registers the search criterion ID that a tmRequest search uses for each supported query field,
 * so a query field can be turned into the numeric criterion it filters on. All pairs are added
 * once in the constructor. isDateTimeField tells callers which criterion IDs carry date or time
 * values. IDs are not unique per field: STUDY_DATETIME and SERIES_DATETIME both map to 4.
 */
package com.lorratec.tms.http.core.registry.rsql;

import com.lorratec.rsql.dictionary.QueryField;
import com.lorratec.tms.http.rsql.TmsQueryFieldsDictionary;

/**
 * Dictionary (mapping query fields and search criteria ID) for tmRequest
 */
public class TmRequestQueryDictionary extends TmsQueryFieldsDictionary {
    /**
     * Initialize the dictionary
     */
    public TmRequestQueryDictionary() {
        // The parent dictionary is initialised before any mapping is added to it.
        super();
        this.addQueryFieldMapper(QueryField.PATIENT_NAME, 1);
        this.addQueryFieldMapper(QueryField.PATIENT_ID, 2);
        this.addQueryFieldMapper(QueryField.PATIENT_BDATE, 3);
        this.addQueryFieldMapper(QueryField.PATIENT_GENDER, 41);
        this.addQueryFieldMapper(QueryField.PATIENT_ID_OTHER, 40);
        this.addQueryFieldMapper(QueryField.PATIENT_BPLACE, 64);
        this.addQueryFieldMapper(QueryField.STUDY_IUID, 23);
        this.addQueryFieldMapper(QueryField.STUDY_ID, 60);
        this.addQueryFieldMapper(QueryField.STUDY_DESCRIPTION, 24);
        this.addQueryFieldMapper(QueryField.STUDY_DESCRIPTION_TM, 6);
        this.addQueryFieldMapper(QueryField.STUDY_ACCESSION_NB, 5);
        this.addQueryFieldMapper(QueryField.STUDY_DATETIME, 4);
        this.addQueryFieldMapper(QueryField.STUDY_REQUESTING_PHYSICIAN, 12);
        this.addQueryFieldMapper(QueryField.STUDY_MODALITIES, 38);
        this.addQueryFieldMapper(QueryField.STUDY_LAST_MODIF_DATE, 39);
        this.addQueryFieldMapper(QueryField.STUDY_REQUEST_NUMBER, 47);
        this.addQueryFieldMapper(QueryField.STUDY_CREATION_DATE, 33);
        this.addQueryFieldMapper(QueryField.STUDY_EXAM_TYPE, 7);
        this.addQueryFieldMapper(QueryField.STUDY_EXAM_ORIENTATION, 8);
        // Criterion 57 is the one RetrieveDecompressRunnable fills with an element ID to find a
        // single document.
        this.addQueryFieldMapper(QueryField.SERIES_ID_TM, 57);
        this.addQueryFieldMapper(QueryField.SERIES_IUID, 25);
        this.addQueryFieldMapper(QueryField.SERIES_DESCRIPTION, 26);
        this.addQueryFieldMapper(QueryField.SERIES_MODALITY, 10);
        // Same ID as STUDY_DATETIME above, so a query on either field filters on criterion 4, and
        // both count as date-time fields in isDateTimeField.
        this.addQueryFieldMapper(QueryField.SERIES_DATETIME, 4);
        this.addQueryFieldMapper(QueryField.STUDY_REFERRING_PHYSICIAN, 9);
        this.addQueryFieldMapper(QueryField.SERIES_PERFORMING_PHYSICIAN, 21);
        this.addQueryFieldMapper(QueryField.SERIES_MANUFACTURER_MODEL_NAME, 22);
        this.addQueryFieldMapper(QueryField.IMAGE_TYPE, 27);
        this.addQueryFieldMapper(QueryField.IMAGE_SOP_IUID, 28);
        this.addQueryFieldMapper(QueryField.IMAGE_SOP_CLASS, 29);
        this.addQueryFieldMapper(QueryField.IMAGE_INSTANCE_NB, 30);
        this.addQueryFieldMapper(QueryField.SERIES_SITE, 48);
        this.addQueryFieldMapper(QueryField.SERIES_LABEL, 34);
        this.addQueryFieldMapper(QueryField.SERIES_STATUS, 20);
        this.addQueryFieldMapper(QueryField.SERIES_NB_IMAGES, 65);
        this.addQueryFieldMapper(QueryField.SERIES_PHOTOMETRIC_INTEPRETATION, 51);
        this.addQueryFieldMapper(QueryField.SERIES_EXAM_STATION, 43);
        this.addQueryFieldMapper(QueryField.SERIES_PERFORMING_OPERATOR, 49);
        this.addQueryFieldMapper(QueryField.SERIES_ROOM, 45);
        this.addQueryFieldMapper(QueryField.ACQUISITION_FILTER_NAME, 46);
        this.addQueryFieldMapper(QueryField.DOCUMENT_COMPRESSION_TYPE, 36);
        this.addQueryFieldMapper(QueryField.DOCUMENT_COMPRESSION_VERSION, 37);
        this.addQueryFieldMapper(QueryField.DOCUMENT_REPORT_DATE, 19);
        this.addQueryFieldMapper(QueryField.DOCUMENT_REPORT_DOCTOR, 17);
        this.addQueryFieldMapper(QueryField.DOCUMENT_REPORT_COMMENT, 18);
        this.addQueryFieldMapper(QueryField.DOCUMENT_DAYS_SINCE_CREATED, 31);
        this.addQueryFieldMapper(QueryField.DOCUMENT_URL, 32);
        this.addQueryFieldMapper(QueryField.DOCUMENT_BACKUP_URL, 15);
    }
    
    /**
     * Only criteria 3 (PATIENT_BDATE) and 4 (STUDY_DATETIME, SERIES_DATETIME) give true; other
     * date-named mappings such as 33 and 39 give false. The argument is unboxed, so a null field
     * throws NullPointerException.
     */
    @Override
    public boolean isDateTimeField (final Integer field) {
        return (3 == field.intValue())
            || (4 == field.intValue());
    }
}
