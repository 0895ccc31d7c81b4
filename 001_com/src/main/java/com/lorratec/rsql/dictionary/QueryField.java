/*
 * Defines the fixed set of queryable fields, each pairing an RSQL selector string with a value
 * type and an optional validator. Callers resolve a selector with getFieldByRsqlId, then ask the
 * resolved constant to check a value, list its predefined values, describe what it accepts, or
 * rewrite a parsed comparison node. Every value-related method falls back to permissive behaviour
 * when the constant has no validator: any value passes, the node comes back unchanged and no
 * predefined list is given. QueryFieldsDictionary relies on getFieldByRsqlId to turn incoming
 * selector strings into constants before matching them against its registered mappers.
 */
package com.lorratec.rsql.dictionary;

import com.lorratec.rsql.validators.QueryFieldBooleanValidator;
import com.lorratec.rsql.validators.QueryFieldGenderValidator;
import com.lorratec.rsql.validators.QueryFieldNumberValidator;
import com.lorratec.rsql.validators.QueryFieldValidator;
import com.lorratec.rsql.validators.QueryFieldWorklistStatusValidator;

import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.Node;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The fixed list of available queries
 *
 */

public enum QueryField {
    //STUDY PATIENT ATTRIBUTES
    PATIENT_NAME("patient.name", QueryFieldType.STRING, null),
    /**
     * Constants typed DATE or DATETIME carry no validator, so validateValue accepts any string for
     * them; the type alone does not restrict values.
     */
    PATIENT_BDATE("patient.birth.date", QueryFieldType.DATE, null),
    PATIENT_BPLACE("patient.birth.place", QueryFieldType.STRING, null),
    /**
     * GENDER is a predefined type and a validator is present, so for this constant
     * getPredefinedValues returns the validator's list rather than null.
     */
    PATIENT_GENDER("patient.gender", QueryFieldType.GENDER, new QueryFieldGenderValidator()),
    PATIENT_ID("patient.id", QueryFieldType.STRING, null),
    PATIENT_ID_OTHER("patient.id.other", QueryFieldType.STRING, null),
    PATIENT_ID_TM("patient.id.tm", QueryFieldType.STRING, null),
    PATIENT_URI("patient.uri", QueryFieldType.STRING, null),
    PATIENT_ADMISSION_ID("patient.admission.id", QueryFieldType.STRING, null),
    /**
     * BOOLEAN with a validator: as with PATIENT_GENDER, both conditions in getPredefinedValues
     * hold, so the validator supplies the allowed values.
     */
    PATIENT_VIP("patient.vip", QueryFieldType.BOOLEAN, new QueryFieldBooleanValidator()),
    PATIENT_ADDRESS("patient.address", QueryFieldType.STRING, null),
    /**
     * NUMBER is not a predefined type, so this validator affects only validateValue,
     * getValidValues and mapNode, and getPredefinedValues still returns null.
     */
    PATIENT_AGE("patient.age", QueryFieldType.NUMBER, new QueryFieldNumberValidator()),
    PATIENT_SIZE("patient.size", QueryFieldType.NUMBER, new QueryFieldNumberValidator()),
    PATIENT_WEIGHT("patient.weight", QueryFieldType.NUMBER, new QueryFieldNumberValidator()),

    //STUDY ATTRIBUTES
    STUDY_ID("study.id", QueryFieldType.STRING, null),
    STUDY_ID_TM("study.id.tm", QueryFieldType.STRING, null),
    STUDY_IUID("study.iuid", QueryFieldType.STRING, null),
    STUDY_DESCRIPTION("study.description", QueryFieldType.STRING, null),
    STUDY_DESCRIPTION_TM("study.description.tm", QueryFieldType.STRING, null),
    STUDY_ACCESSION_NB("study.accessionNumber", QueryFieldType.STRING, null),
    STUDY_DATETIME("study.datetime", QueryFieldType.DATETIME, null),
    STUDY_REQUESTING_PHYSICIAN("study.requesting.physician", QueryFieldType.STRING, null),
    STUDY_REFERRING_PHYSICIAN("study.referring.physician", QueryFieldType.STRING, null),
    STUDY_PERFORMING_PHYSICIAN("study.performing.physician", QueryFieldType.STRING, null),
    STUDY_MODALITIES("study.modalities", QueryFieldType.STRING, null),
    STUDY_EXAM_TYPE("study.examType", QueryFieldType.STRING, null),
    STUDY_EXAM_ORIENTATION("study.examOrientation", QueryFieldType.STRING, null),
    STUDY_LAST_MODIF_DATE("study.last.modif.date", QueryFieldType.DATE, null),
    STUDY_REQUEST_NUMBER("study.request.number", QueryFieldType.STRING, null),
    STUDY_CREATION_DATE("study.creation.date", QueryFieldType.DATE, null),

    //DOCUMENT ATTRIBUTES
    DOCUMENT_COMPRESSION_TYPE("doc.compression.type", QueryFieldType.NUMBER, null),
    DOCUMENT_COMPRESSION_VERSION("doc.compression.version", QueryFieldType.NUMBER, null),
    DOCUMENT_REPORT_DATE("doc.report.date", QueryFieldType.DATE, null),
    DOCUMENT_REPORT_DOCTOR("doc.report.doctor", QueryFieldType.STRING, null),
    DOCUMENT_REPORT_COMMENT("doc.report.comment", QueryFieldType.STRING, null),
    DOCUMENT_DAYS_SINCE_CREATED("doc.days.since.created", QueryFieldType.NUMBER, null),
    DOCUMENT_URL("doc.url", QueryFieldType.STRING, null),
    DOCUMENT_BACKUP_URL("doc.backup.url", QueryFieldType.STRING, null),

    //SERIES ATTRIBUTES
    SERIES_ID_TM("series.id.tm", QueryFieldType.STRING, null),
    SERIES_ID_REPO("series.id.repo", QueryFieldType.STRING, null),
    SERIES_IUID("series.iuid", QueryFieldType.STRING, null),
    SERIES_NUMBER("series.number", QueryFieldType.STRING, null),
    SERIES_DESCRIPTION("series.description", QueryFieldType.STRING, null),
    SERIES_MODALITY("series.modality", QueryFieldType.STRING, null),
    SERIES_DATETIME("series.datetime", QueryFieldType.DATETIME, null),
    SERIES_PERFORMING_PHYSICIAN("series.performing.physician", QueryFieldType.STRING, null),
    SERIES_MANUFACTURER_MODEL_NAME("series.manufacturer.model.name", QueryFieldType.STRING, null),
    SERIES_PACS_DATETIME("series.pacs.datetime", QueryFieldType.DATETIME, null),
    SERIES_SITE("series.site", QueryFieldType.STRING, null),
    SERIES_LABEL("series.label", QueryFieldType.STRING, null),
    SERIES_STATUS("series.status", QueryFieldType.STRING, null),
    SERIES_NB_IMAGES("series.nb.images", QueryFieldType.NUMBER, null),
    SERIES_PHOTOMETRIC_INTEPRETATION("series.photometric.interpretation", QueryFieldType.STRING, null),
    SERIES_EXAM_STATION("series.exam.station", QueryFieldType.STRING, null),
    SERIES_PERFORMING_OPERATOR("series.performing.operator", QueryFieldType.STRING, null),
    SERIES_ROOM("series.room", QueryFieldType.STRING, null),
    
    //DICOM ACQUISITION RELATIVE ATTRIBUTES
    ACQUISITION_FILTER_NAME("acquisition.filter.name", QueryFieldType.STRING, null),
    
    //IMAGE ATTRIBUTES
    IMAGE_TYPE("image.type", QueryFieldType.STRING, null),
    IMAGE_SOP_IUID("image.sop.iuid", QueryFieldType.STRING, null),
    IMAGE_SOP_CLASS("image.sop.class", QueryFieldType.STRING, null),
    IMAGE_INSTANCE_NB("image.instance.number", QueryFieldType.STRING, null),
    
    //ANNOTATION ATTRIBUTES
    ANNOTATION_URI("annotation.uri", QueryFieldType.STRING, null),
    ANNOTATION_EXCLUDE_DELETED("annotation.exclude.deleted", QueryFieldType.STRING, null),

    //WORKLIST ATTRIBUTES
    WK_UNIQUE_ID("wkl.uid", QueryFieldType.STRING, null),
    WK_TIMESTAMP("wkl.timestamp", QueryFieldType.STRING, null),
    WK_MODALITY("wkl.modality", QueryFieldType.STRING, null),
    WK_STATION_AET("wkl.station.aetitle", QueryFieldType.STRING, null),
    WK_PROTOCOL_CODE("wkl.protocol.code", QueryFieldType.STRING, null),
    WK_SCHEDULED_PROCEDURE_STEP_ID("wkl.procedure.step.id", QueryFieldType.STRING, null),
    /**
     * A STRING constant with a validator: values are checked and nodes may be remapped, yet
     * getPredefinedValues returns null because STRING is not a predefined type.
     */
    WK_STATUS("wkl.status", QueryFieldType.STRING, new QueryFieldWorklistStatusValidator()),
    WK_SUB_STATUS("wkl.sub.status", QueryFieldType.STRING, null),
    WK_ROOMS("wkl.rooms", QueryFieldType.STRING, null),
    WK_ADMISSION_ID("wkl.admissionId", QueryFieldType.STRING, null),

    //ENTITY ATTRIBUTES
    ENTITY_ID("entity.id", QueryFieldType.STRING, null),

    //EMERGENCY ATTRIBUTES
    EMERGENCY_ID("emergency.id", QueryFieldType.STRING, null),
    EMERGENCY_ALERT_CODE("emergency.alertCode", QueryFieldType.STRING, null),
    EMERGENCY_CREATION_DATETIME("emergency.creation.datetime", QueryFieldType.DATETIME, null),
    EMERGENCY_lAST_MODIFICATION_DATETIME("emergency.lastModif.datetime", QueryFieldType.DATETIME, null),
    EMERGENCY_EXPIRATION_DATETIME("emergency.expiration.datetime", QueryFieldType.DATETIME, null),
    EMERGENCY_DESCRIPTION("emergency.description", QueryFieldType.STRING, null),
    EMERGENCY_STATUS("emergency.status", QueryFieldType.STRING, null),

    //DICOM ENTITY ATTRIBUTES
    DICOMENTITY_ID("dicomentity.id", QueryFieldType.STRING, null),
    DICOMENTITY_AETITLES("dicomentity.aetitles", QueryFieldType.STRING, null),
    /**
     * BOOLEAN is a predefined type, but there is no validator here, so getPredefinedValues returns
     * null and validateValue accepts any value for this field.
     */
    DICOMENTITY_ENABLED("dicomentity.enabled", QueryFieldType.BOOLEAN, null),
    DICOMENTITY_MODALITY("dicomentity.modality", QueryFieldType.STRING, null),
    DICOMENTITY_BRAND("dicomentity.brand", QueryFieldType.STRING, null),
    DICOMENTITY_DESCRIPTION("dicomentity.description", QueryFieldType.STRING, null),
    DICOMENTITY_IP("dicomentity.ip", QueryFieldType.STRING, null),
    DICOMENTITY_STORECL_ROOM("dicomentity.StoreCl_room", QueryFieldType.STRING, null),
    DICOMENTITY_WKLCL_ROOMS("dicomentity.WklCl_rooms", QueryFieldType.STRING, null),
    DICOMENTITY_SITE("dicomentity.site", QueryFieldType.STRING, null),
    DICOMENTITY_CAPABILITIES("dicomentity.capabilities", QueryFieldType.STRING, null),
    DICOMENTITY_PORTDEFAULT("dicomentity.portDefault", QueryFieldType.NUMBER, null),
    DICOMENTITY_STORESV_PORT("dicomentity.StoreSv_port", QueryFieldType.NUMBER, null),
    DICOMENTITY_STCOM_PORT("dicomentity.StCom_port", QueryFieldType.NUMBER, null),
    DICOMENTITY_QRSV_PORT("dicomentity.QrSv_port", QueryFieldType.NUMBER, null),
    DICOMENTITY_QRCL_MAXNBANSWERS("dicomentity.QrCl_maxNbAnswers", QueryFieldType.NUMBER, null);

    /**
     * Matched case-insensitively by getFieldByRsqlId. If two ids differed only by case, the lookup
     * would return whichever constant is declared first.
     */
    private String rsqlId;
    private QueryFieldType type;
    /**
     * May be null. Each method that consults it checks for null first and then applies the
     * permissive default.
     */
    private QueryFieldValidator validator;

    /**
     * Instantiate the field
     */
    QueryField(String rsqlId, QueryFieldType type, QueryFieldValidator validator) {
        this.rsqlId = rsqlId;
        this.type = type;
        this.validator = validator;
    }

    /**
     * Retrieve the field RSQL id
     */
    public String getRsqlId() {
        return rsqlId;
    }

    /**
     * Retrieve type of field
     */
    public QueryFieldType getType() {
        return type;
    }

    /**
     * Get the query field matching the rsql id
     */
    public static QueryField getFieldByRsqlId(String rsqlId) {
        // Null and empty ids skip the scan and go straight to the exception, so callers never
        // receive null from this method.
        if (StringUtils.isNotEmpty(rsqlId)) {
            // A linear scan over all constants in declaration order that stops at the first
            // case-insensitive match; for example, "Patient.Name" resolves to PATIENT_NAME.
            for (QueryField field : values()) {
                if (field.rsqlId.equalsIgnoreCase(rsqlId)) {
                    return field;
                }
            }
        }
        //Field not found
        throw new IllegalArgumentException("The provided RSQL id [" + rsqlId + "] doesn't exist.");
    }

    /**
     * Test if the provided value is valid for this field
     */
    public boolean validateValue(String value) {
        // Without a validator, every value is accepted, including null and the empty string.
        if (validator == null) {
            return true;
        } else {
            return validator.validate(value);
        }
    }

    /**
     * Retrieve the list of predefined values
     * @return null if this field don't have any predefined value
     */
    public List<String> getPredefinedValues() {
        List<String> values = null;
        // All three checks are needed: the type must be flagged predefined and a validator must
        // exist to supply the list. For PATIENT_GENDER both hold; for DICOMENTITY_ENABLED the
        // validator is null and for WK_STATUS the type is STRING, so both of those yield null.
        if (type != null && type.isValuePredefined() && validator != null) {
            values = validator.validValues();
        }
        return values;
    }

    /**
     * Get a text describing the valid values
     */
    public String getValidValues() {
        // Returns a fixed sentence when no validator exists, otherwise the validator's own
        // description.
        if (validator == null) {
            return "This field accepts any value";
        } else {
            return validator.getValidValues();
        }
    }

    /**
     * Map the provided node
     */
    public Node mapNode(ComparisonNode comparisonNode) {
        // With no validator, the same node object is returned. Otherwise, the validator may
        // produce a different node, and the declared return type is the general Node rather than
        // ComparisonNode.
        if (validator == null) {
            return comparisonNode;
        } else {
            return validator.mapNode(comparisonNode);
        }
    }
}
