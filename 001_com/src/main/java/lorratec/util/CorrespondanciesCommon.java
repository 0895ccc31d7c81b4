/*
 * Keeps a two-way registry between lower-case property names and integer property constants,
 * filled once by the static initializer, and translates dotted property paths such as
 * "study.patient.name" into arrays of those constants and back. getIdFromProperty resolves one
 * path segment, falling back to decimal or 0x-prefixed hex numbers when no name matches.
 * getCompleteIDFromProperty and getPartialIDFromProperty apply it to each segment, the latter
 * stopping at the first segment that cannot be resolved. getCompleteIDFromOldIntProperty maps
 * older single-integer identifiers to full paths, and getAvailableProperties probes an IProperties
 * object with every registered constant. The two static maps are filled during class
 * initialization and only read by the methods here.
 */
package lorratec.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

import lorratec.util.properties.IProperties;

public class CorrespondanciesCommon {

    /**
     * Keys are stored lower-cased by addType, so every lookup must lower-case its input first, as
     * getIdFromProperty does. The field is protected, so subclasses in this package tree can read
     * the same table.
     */
    protected static Map<String, Integer> mTypeConstants; // Lower-case type name -> constant
    /**
     * Reverse of mTypeConstants, used by getTypeName. addType rejects a second name for a value,
     * so each constant here has exactly one name and the two maps stay exact inverses.
     */
    private static Map<Integer, String> mConstantsType; // Constant -> lower-case type name

    // -------------------------------------------------------------------------------
    // Old integer property identifiers, translated by getCompleteIDFromOldIntProperty
    // -------------------------------------------------------------------------------
    public static final int TYPE_EL_ID = 1;
    /**
     * These old identifiers are never passed to addType, so they cannot be resolved by name and
     * getTypeName returns only their decimal text. Their values 1 to 23 overlap STUDY, MEDIA,
     * DICOM_FILE and EXAM below, which is harmless because the two sets are only compared inside
     * the switch of getCompleteIDFromOldIntProperty.
     */
    private static final int TYPE_CREATION_DATE = 2;
    private static final int TYPE_DESCRIPTION = 3;
    private static final int TYPE_ELEMENT_TYPE = 4;
    public static final int TYPE_ACQUISITION_DATE = 5;
    public static final int TYPE_PATIENT_NAME = 6;
    public static final int TYPE_PATIENT_ID = 7;
    private static final int TYPE_PATIENT_BIRTH_DATE = 8;
    public static final int TYPE_EXAM_INDEX = 9;
    private static final int TYPE_ORDERING_PHYSICIAN = 10;
    private static final int TYPE_PERFORMING_PHYSICIAN = 11;
    private static final int TYPE_COMPRESSION = 12;
    public static final int TYPE_MODALITY = 13;
    private static final int TYPE_EXAM_TYPE = 14;
    private static final int TYPE_EXAM_ORIENTATION = 15;
    private static final int TYPE_XYZ_SIZE = 16;
    private static final int TYPE_BLOB_SIZE = 17;
    private static final int TYPE_ICON = 18;
    private static final int TYPE_RECIPIENTS = 19;
    private static final int TYPE_READ_STATE = 20;
    private static final int TYPE_SERVER_LOCAL = 21;
    private static final int TYPE_PATIENT_LAST_EXAM_DATE = 22;
    private static final int TYPE_EXTENDED_ELEMENT_TYPE = 23;

    /**
     * Root element kinds that start a property path; for example every path built by
     * getCompleteIDFromOldIntProperty starts with STUDY (1). They are registered as "study",
     * "media", "dicomfile" and "exam", so these four values are taken in the reverse map.
     */
    public static final int STUDY = TYPE_EL_ID;
    public static final int MEDIA = 2;
    public static final int DICOM_FILE = 3;
    public static final int EXAM = 4;
    // -----------------------------------------------------------------------

    public static final int ID = 100;
    public static final int NAME = 101;
    public static final int CREATION_DATE = 102;
    public static final int DESCRIPTION = 103;
    public static final int ELEMENT_TYPE = 104;
    public static final int ACQUISITION_DATE = 105;
    public static final int PATIENT = 106;
    public static final int EXAM_INDEX = 107;
    public static final int ORDERING_PHYSICIAN = 108;
    public static final int PERFORMING_PHYSICIAN = 109;
    public static final int COMPRESSION = 110;
    public static final int MODALITY = 111;
    public static final int EXAM_TYPE = 112;
    public static final int EXAM_ORIENTATION = 113;
    public static final int EXAM_SIZE = 114;
    public static final int ICON = 115;
    public static final int RECIPIENTS = 116;
    public static final int READ_STATE = 117;
    public static final int SERVER_LOCAL = 118;
    public static final int PATIENT_LAST_EXAM_DATE = 119;
    public static final int EXTENDED_ELEMENT_TYPE = 120;
    public static final int URL = 121;
    public static final int IMAGES = 122;
    public static final int NB_IMAGES = 123;
    public static final int STUDIES = 124;
    public static final int CREATOR = 125;
    public static final int LAST_MODIFICATION_DATE = 126;
    public static final int SHORT_ID = 127;
    public static final int CATEGORY = 128;
    public static final int DICOM_HEADER = 129;
    public static final int MODALITY_NICKNAME = 130;
    public static final int ID1 = 131;
    public static final int CONTAINER_TMS = 132;
    /**
     * Backup of the URL given back to the client.
     */

    public static final int URL_BACKUP = 139;

    public static final int DICOM_IMAGE = 140;

    public static final int MANUFACTURER_MODEL_NAME = 141;

    public static final int STUDY_IUID = 142;
    public static final int STUDY_DESCRIPTION = 143;
    public static final int SERIES_IUID = 144;
    public static final int SERIES_DESCRIPTION = 145;
    public static final int IMAGE_TYPE = 146;

    public static final int REPORT_STATUS = 147;
    public static final int REPORT_DOCTOR = 148;
    public static final int REPORT_COMMENT = 149;
    public static final int REPORT_DATE = 150;

    public static final int REPORT_STATUS_SHORT = 151;

    public static final int ELEMENT_STATUS = 152;

    public static final int REFERENCE_FRAME_IUID = 153;
    public static final int HAS_LINKS = 154;

    /**
     * The following elements are related to Community Services and make references to objects
     * stored in the local DICOM database.
     */

    private static final int COBJECT_IUID = 155;
    private static final int COBJECT_CUID = 156;
    private static final int COBJECT_INSTANCE_NUMBER = 157;
    public static final int STATUS = 158;
    public static final int PUBLISHING_STATUS = 159;
    public static final int EXTENSION = 160;
    public static final int CONTENT_CRC = 161;

    /**
     * The following can have localized values.
     */
    public static final int SERVER_LOCAL_STRING = 162;

    public static final int PHOTOMETRIC_INTERPRETATION = 163;
    public static final int STUDY_DATE = 164;
    public static final int LABELS = 165;

    public static final int INDEX_NAME = 167;
    public static final int PATHOLOGY = 168;
    public static final int KEYWORD = 169;
    public static final int DICTIONARY = 170;
    public static final int DOC_ID = 171;
    public static final int MODALITIES_IN_STUDY = 172;
    public static final int STUDY_ID = 173;
    public static final int SEX = 174;
    public static final int ROOM = 175;
    public static final int REQUEST_NUMBER = 176; // request number of the study
    public static final int SITE = 177;
    public static final int TECHNICIAN = 178;
    public static final int FILTER_NAME = 179;
    public static final int DICOM_HEADER_SIZE = 180;

    public static final int VIPSTATUS = 182;
    public static final int NOTES_AND_MESSAGES_SHORT = 183;
    public static final int NOTES_AND_MESSAGES_COUNT = 184;
    public static final int NOTES_AND_MESSAGES_LAST_DATE = 185;

    public static final int NOTES = 186;
    public static final int NOTE_MESSAGES = 187;
    public static final int NOTE_MESSAGES_THREADS = 188;

    public static final int NOTE_MESSAGES_OF_CURRENT_USER = 189;
    public static final int NOTE_MESSAGES_THREADS_OF_CURRENT_USER = 190;

    public static final int SEX_CODE = 191;
    public static final int TEXT = 192;
    /**
     * Flag telling whether a study has video.
     */
    public static final int HAS_VIDEO = 193;
    /**
     * ADMISSION_ID and PATIENT_HEIGHT are not registered in createTypeHashTables, so they can only
     * be reached by their number, e.g. getIdFromProperty("194"), and getTypeName(194) yields
     * "194".
     */
    public static final int ADMISSION_ID = 194;
    public static final int PATIENT_HEIGHT = 195;

    public static final int ORIGINAL_NB_FILES = 196;
    public static final int IS_CURRENT_STUDY = 197;

    // similar to study_id but from dicom
    public static final int DICOM_STUDY_ID = 198;
    public static final int MAMMO_CLASSIFICATION = 199;

    /**
     * Its value 133 sits inside the 100-199 element block although it is declared apart from it,
     * so that number is already taken; reusing 133 for another registered constant would make
     * addType throw during class initialization.
     */
    public static final int DICOM_SOPClASSUID = 133;

    public static final int BITS_STORED = 1100;
    public static final int SERIES_NUMBER = 1101;

    /**
     * Registered as "regroupedactions"; 999 lies outside the other blocks, so it cannot collide
     * with them.
     */
    public static final int REGROUPED_ACTIONS_COLUMN = 999;

    /**
     * The 4971-4982 block holds patient identifier properties, with OTHER_PATIENT_ID kept at 181
     * in the element block; the values must stay distinct from every other registered constant.
     */
    public static final int ISSUER = 4971;
    public static final int ID_TYPE = 4972;
    public final static int OTHER_PATIENT_ID = 181;
    public final static int OTHER_PATIENT_IDS = 4975;
    public static final int MPID = 4976;
    public final static int NUMBER_OF_OTHER_PATIENT_IDS = 4977;

    public static final int OID = 4979;
    public static final int GETALLPID = 4980;
    public static final int LOCAL_PID = 4981;
    public static final int GLOBAL_PID = 4982;

    public static final int BIRTHDATE = 200;
    public final static int PERCENTAGE_MEDIA_PUBLISHED = 201;

    public final static int FORMATTED_NAME = 202;
    public final static int FIRST_NAME = 203;
    public final static int LAST_NAME = 204;
    public final static int PATIENT_KEY = 205;
    public final static int BIRTH_PLACE = 206;

    // Type of dates.
    public static final int DATE_YYYYMMDD = 300;
    /**
     * Constants from 300 onward are appended as the last segment of a path after a date property,
     * e.g. the creation-date path {STUDY, CREATION_DATE, DATE_TIME} is {1, 102, 302}.
     */
    public static final int TIME_HHMMSS = 301;
    public static final int DATE_TIME = 302;
    public static final int DATE = 303;
    public static final int TIME = 304;
    public static final int US_TIME = 305;
    public static final int LOCAL_STRING = 306;
    public static final int TIME_HHMM = 307;
    public static final int DATE_TIME_DDD_HHMM = 308;
    public static final int LOCAL_DATE = 309;
    public final static int TIME24 = 310;

    // types for events, and seriesDate
    public static final int DATE_YYYY = 311;
    public static final int DATE_MM = 312;
    public static final int DATE_DD = 313;

    public static final int TIME_HH24 = 314;
    public static final int TIME_HH12 = 315;
    public static final int TIME_MM = 316;

    // valid for the serie date
    public static final int DATETIME_YYYYMMDDHHMMSS = 317;
    public static final int DATE_TIME_LOCAL = 318;

    /**
     * Like the date constants, these close a size path: TYPE_XYZ_SIZE becomes {STUDY, EXAM_SIZE,
     * XYZ} = {1, 114, 400} and TYPE_BLOB_SIZE becomes {1, 114, 401}.
     */
    public static final int XYZ = 400;
    public static final int KBYTES = 401;
    public static final int MBYTES = 402;
    public static final int X_SIZE = 403;
    public static final int Y_SIZE = 404;
    public static final int MAX_SIZE = 405; // Greater size between X_SIZE and Y_SIZE
    public static final int BYTES = 406;

    public static final int COPIES = 500;
    public static final int LAYOUT = 501;
    public static final int NB_DOCUMENTS = 502;
    public static final int DOCUMENTS = 503;
    public static final int PRODUCTION_DATE = 504;
    public static final int PAGENB = 505;
    public static final int TOTAL_PAGENB = 506;
    public static final int EXAMS_MODALITIES = 507; // All modalities of the patient's exams,
                                                    // separated by ;
    public static final int EXAMS_FIRST_DATE = 508; // The first exam date of the patient
    public static final int EXAMS_LAST_DATE = 509; // The last exam date of the patient
    public static final int HOSPITAL_NAME = 510;
    public static final int HOSPITAL_ADDRESS1 = 511;
    public static final int HOSPITAL_ADDRESS2 = 512;
    public static final int HOSPITAL_ADDRESS3 = 513;
    public static final int HOSPITAL_DEPARTMENT = 514;
    public static final int HOSPITAL_WEBSITE = 515;
    public static final int HOSPITAL_EMAIL = 516;
    public static final int MEDIA_ID = 517; // id of the media involved in a report ...
    public static final int EXAMS_MODALITIES_NICKNAMES = 518; // All modalities nicknames of the
                                                              // patient's exams, separated by ;
    public static final int DOCUMENT = 519; // document id...
    public static final int HOSPITAL_INFO = 520; // All hospital info
    public static final int HOSPITAL_PHONE = 521;

    public static final int TO_FILENAME = 522;
    public static final int KEY_STORE_FILE = 523;
    public static final int KEY_STORE_PWD = 524;
    public static final int KEY_ID = 525;
    public static final int KEY_PWD = 526;
    public final static int PUBLISHER_NAME = 527;
    public final static int EXTERNAL_ACCESS_CODE = 528;

    public static final int REFERRING_PHYSICIAN_MEDICAL_NUMBER = 529;

    public static final int QUEUE = 600;
    public static final int NB_COPIES = 601;
    public static final int REFERRING_PHYSICIAN = 602;
    public static final int QUEUE_STATE = 603;
    public static final int PATIENTS = 604;
    public final static int EXTENTED_QUEUE_STATE = 605;
    public final static int ITEMS = 606; // item may be exam, report or prescription
    public final static int FILTER = 607;
    public final static int LANGUAGE = 608;
    public final static int ANONYMOUS_INFO = 609;

    public static final int AUDIT_INFO = 610;
    public static final int USER_NAME = 611;
    public static final int USER_IP = 612;
    public static final int USER_ENTITY = 613;
    public static final int OS_USER = 614;

    public static final int SIZE = 700;
    public static final int FIRST = 701;
    public static final int LAST = 702;

    public static final int TEMP_DIRECTORY = 730;
    public static final int TOOL_DIRECTORY = 731;
    public static final int CONFIG_FILE = 732;
    public static final int DICOM_FILES = 733;
    public static final int STORED_PRINT_FILES = 734;
    public static final int DICOM_PRINTER = 735;
    public static final int ROWS = 736;
    public static final int COLUMNS = 737;
    public static final int PORTRAIT = 738;
    public static final int MIN_DENSITY = 739;
    public static final int MAX_DENSITY = 740;
    public static final int ILLUMINATION = 741;
    public static final int REFLECTION = 742;
    public static final int MAGNIFICATION_TYPE = 743;
    public static final int ADDRESS = 760;
    public static final int PORT = 761;
    public static final int AETITLE = 762;
    public static final int PRINTER_SECTION = 763;
    public static final int FILM_SIZE = 764;
    public static final int PSPRT_OPTIONS = 765;
    public static final int PRSCU_OPTIONS = 766;

    public static final int MAX_PRINT_RESOLUTION = 769;
    public static final int MAX_PRINT_RESOLUTION_WIDTH = 770;
    public static final int MAX_PRINT_RESOLUTION_HEIGHT = 771;
    public static final int MIN_DENSITY_FOR_MAMMO = 772;
    public static final int MAX_DENSITY_FOR_MAMMO = 773;
    public static final int PRINTER_RESOLUTION = 774;
    public static final int IMG_REQUEST_SIZE = 775;

    public static final int ORIGINAL_FILE_NAME = 790;
    public static final int ORIGINAL_FILE_SIZE = 791;
    public final static int FILE_NAME = 792;

    public static final int COMMUNITY_STATUS = 800;

    public static final int HTML = 900; // html creation...

    public final static int EVENT_DATE = 1000;
    public final static int EVENT_TIME = 1001;
    public final static int SERIE_DATE = 1002; // date of the serie
    public final static int SERIE_TIME = 1003; // time of the serie

    // ---------------------------------------------------------------------

    private static void createTypeHashTables() {
        // Both maps are rebuilt from scratch, and the capacity of 100 is only a starting size;
        // they grow as the more than 100 entries below are added.
        mTypeConstants = new HashMap<>(100);
        mConstantsType = new HashMap<>(100);

        // addType throws on a duplicate name or value, so any clash in this list stops class
        // initialization; check both the name and the number when adding an entry.
        addType("study", STUDY);
        addType("media", MEDIA);
        addType("dicomfile", DICOM_FILE);
        addType("exam", EXAM);

        addType("id", ID);
        addType("id1", ID1);
        addType("name", NAME);
        addType("creationdate", CREATION_DATE);
        addType("description", DESCRIPTION);
        addType("elementtype", ELEMENT_TYPE);
        addType("acquisitiondate", ACQUISITION_DATE);
        addType("patient", PATIENT);
        addType("examindex", EXAM_INDEX);
        addType("orderingphysician", ORDERING_PHYSICIAN);
        addType("performingphysician", PERFORMING_PHYSICIAN);
        addType("compression", COMPRESSION);
        addType("modality", MODALITY);
        addType("modalityname", MODALITY_NICKNAME);
        addType("examtype", EXAM_TYPE);
        addType("examorientation", EXAM_ORIENTATION);
        addType("examsize", EXAM_SIZE);
        addType("icon", ICON);
        addType("recipients", RECIPIENTS);
        addType("readstate", READ_STATE);
        addType("serverlocal", SERVER_LOCAL);
        addType("patientlastexamdate", PATIENT_LAST_EXAM_DATE);
        addType("patientkey", PATIENT_KEY);
        addType("extendedelementtype", EXTENDED_ELEMENT_TYPE);
        addType("url", URL);
        addType("images", IMAGES);
        addType("nbimages", NB_IMAGES);
        addType("studies", STUDIES);
        addType("creator", CREATOR);
        addType("modificationdate", LAST_MODIFICATION_DATE);
        addType("shortid", SHORT_ID);
        addType("category", CATEGORY);
        addType("dicomheader", DICOM_HEADER);
        addType("containertms", CONTAINER_TMS);
        addType("dicomimage", DICOM_IMAGE);
        addType("manufacturermodelname", MANUFACTURER_MODEL_NAME);
        addType("studyiuid", STUDY_IUID);
        addType("studydescription", STUDY_DESCRIPTION);
        addType("seriesiuid", SERIES_IUID);
        addType("seriesdescription", SERIES_DESCRIPTION);
        addType("imagetype", IMAGE_TYPE);
        addType("referenceframeiuid", REFERENCE_FRAME_IUID);
        addType("haslinks", HAS_LINKS);
        addType("urlbackup", URL_BACKUP);

        addType("reportstatus", REPORT_STATUS);
        addType("communitystatus", COMMUNITY_STATUS);
        addType("reportcomment", REPORT_COMMENT);
        addType("reportdate", REPORT_DATE);
        addType("reportdoctor", REPORT_DOCTOR);
        addType("reportstatusshort", REPORT_STATUS_SHORT);
        addType("elementstatus", ELEMENT_STATUS);
        /**
         * the following are related to community service.
         */
        addType("cobjectiuid", COBJECT_IUID);
        addType("cobjectcuid", COBJECT_CUID);
        addType("cobjectinstancenumber", COBJECT_INSTANCE_NUMBER);
        addType("status", STATUS);
        addType("publishingstatus", PUBLISHING_STATUS);
        addType("extension", EXTENSION);
        addType("contentcrc", CONTENT_CRC);

        addType("photometricinterpretation", PHOTOMETRIC_INTERPRETATION);

        addType("serverlocalstring", SERVER_LOCAL_STRING);
        addType("studydate", STUDY_DATE);
        addType("labels", LABELS);

        addType("indexname", INDEX_NAME);
        addType("iscurrentstudy", IS_CURRENT_STUDY);
        addType("pathology", PATHOLOGY);
        addType("keyword", KEYWORD);
        addType("dictionary", DICTIONARY);
        addType("docid", DOC_ID);
        addType("modalitiesinstudy", MODALITIES_IN_STUDY);
        addType("studyid", STUDY_ID);
        addType("sex", SEX);
        addType("sexcode", SEX_CODE);
        addType("text", TEXT);
        // The name is lower-cased on insertion, so it resolves from "hasVideo", "hasvideo" or
        // "HASVIDEO", and getTypeName(HAS_VIDEO) returns "hasvideo", not the spelling written
        // here.
        addType("hasVideo", HAS_VIDEO);
        addType("vip", VIPSTATUS);
        addType("mpid", MPID);
        addType("otherpatientid", OTHER_PATIENT_ID);
        addType("otherpatientids", OTHER_PATIENT_IDS);
        addType("issuer", ISSUER);
        addType("idtype", ID_TYPE);
        addType("getallpid", GETALLPID);
        addType("numberofotherpatientids", NUMBER_OF_OTHER_PATIENT_IDS);
        addType("oid", OID);
        // The bare names "local" and "global" resolve to LOCAL_PID and GLOBAL_PID, so no other
        // constant can be registered under either word.
        addType("local", LOCAL_PID);
        addType("global", GLOBAL_PID);
        addType("room", ROOM);
        addType("studyrequestnumber", REQUEST_NUMBER);
        addType("site", SITE);
        addType("technician", TECHNICIAN);
        addType("filtername", FILTER_NAME);
        addType("dicomheadersize", DICOM_HEADER_SIZE);

        addType("notesandmessagesshort", NOTES_AND_MESSAGES_SHORT);
        addType("notesandmessageslastdate", NOTES_AND_MESSAGES_LAST_DATE);
        addType("notesandmessagescount", NOTES_AND_MESSAGES_COUNT);
        addType("notes", NOTES);
        // "messages" resolves to NOTE_MESSAGES and "messagethreads" to NOTE_MESSAGES_THREADS; the
        // name differs from the constant, so getTypeName gives back these names.
        addType("messages", NOTE_MESSAGES);
        addType("messagethreads", NOTE_MESSAGES_THREADS);
        addType("messagesofcurrentuser", NOTE_MESSAGES_OF_CURRENT_USER);
        addType("messagethreadsofcurrent_user", NOTE_MESSAGES_THREADS_OF_CURRENT_USER);

        // for some regrouped actions
        addType("regroupedactions", REGROUPED_ACTIONS_COLUMN);

        addType("originalnbfiles", ORIGINAL_NB_FILES);
        addType("dicomstudyid", DICOM_STUDY_ID);
        addType("mammoclassification", MAMMO_CLASSIFICATION);

        // Stored as "dicomsopclassuid"; mixed-case names such as this one and "datetimeLocal",
        // "toFilename" or "maxPrintResolution" round-trip through getTypeName in lower case only.
        addType("dicomSOPClassUID", DICOM_SOPClASSUID);

        addType("bitsstored", BITS_STORED);
        addType("seriesnumber", SERIES_NUMBER);

        addType("birthdate", BIRTHDATE);
        addType("percentagemediapublished", PERCENTAGE_MEDIA_PUBLISHED);
        addType("formattedname", FORMATTED_NAME);
        addType("firstname", FIRST_NAME);
        addType("lastname", LAST_NAME);
        addType("birthplace", BIRTH_PLACE);

        addType("dateyyyymmdd", DATE_YYYYMMDD);

        addType("dateyyyy", DATE_YYYY);
        addType("datemm", DATE_MM);
        addType("datedd", DATE_DD);

        addType("timehhmmss", TIME_HHMMSS);

        addType("timehh24", TIME_HH24);
        addType("timehh12", TIME_HH12);
        addType("timemm", TIME_MM);

        addType("datetime", DATE_TIME);
        addType("datetimeLocal", DATE_TIME_LOCAL);

        addType("date", DATE);
        addType("time", TIME);
        addType("ustime", US_TIME);
        addType("localstring", LOCAL_STRING);
        addType("timehhmm", TIME_HHMM);
        addType("datetimedddhhmm", DATE_TIME_DDD_HHMM);
        addType("localdate", LOCAL_DATE);
        addType("time24", TIME24);
        addType("yyyymmddhhmmss", DATETIME_YYYYMMDDHHMMSS);

        addType("xyz", XYZ);
        addType("kbytes", KBYTES);
        addType("mbytes", MBYTES);
        addType("xsize", X_SIZE);
        addType("ysize", Y_SIZE);
        addType("maxsize", MAX_SIZE);
        addType("bytes", BYTES);

        addType("copies", COPIES);
        addType("layout", LAYOUT);
        addType("nbdocuments", NB_DOCUMENTS);
        addType("documents", DOCUMENTS);
        addType("productiondate", PRODUCTION_DATE);
        // The name "page" maps to PAGENB (505) while "pagenb" maps to TOTAL_PAGENB (506), so
        // resolving "pagenb" yields 506.
        addType("page", PAGENB);
        addType("pagenb", TOTAL_PAGENB);
        // "modalities" maps to EXAMS_MODALITIES (507), not to MODALITIES_IN_STUDY, which uses
        // "modalitiesinstudy".
        addType("modalities", EXAMS_MODALITIES);
        addType("modalitiesnames", EXAMS_MODALITIES_NICKNAMES);
        addType("firstexamdate", EXAMS_FIRST_DATE);
        addType("lastexamdate", EXAMS_LAST_DATE);
        addType("hospitalname", HOSPITAL_NAME);
        addType("hospitaladdress1", HOSPITAL_ADDRESS1);
        addType("hospitaladdress2", HOSPITAL_ADDRESS2);
        addType("hospitaladdress3", HOSPITAL_ADDRESS3);
        addType("hospitaldepartment", HOSPITAL_DEPARTMENT);
        addType("hospitalemail", HOSPITAL_EMAIL);
        addType("hospitalwebsite", HOSPITAL_WEBSITE);
        addType("patients", PATIENTS);
        addType("mediaid", MEDIA_ID);
        addType("document", DOCUMENT);
        addType("hospitalinfo", HOSPITAL_INFO);
        addType("hospitalphone", HOSPITAL_PHONE);

        addType("toFilename", TO_FILENAME);
        addType("keystorepath", KEY_STORE_FILE);
        addType("keystorepwd", KEY_STORE_PWD);
        addType("encryptionkeyid", KEY_ID);
        addType("encryptionkeypwd", KEY_PWD);
        addType("publishername", PUBLISHER_NAME);
        addType("externalaccesscode", EXTERNAL_ACCESS_CODE);

        addType("refphysmedicalnumber", REFERRING_PHYSICIAN_MEDICAL_NUMBER);

        addType("queue", QUEUE);
        addType("nbcopies", NB_COPIES);
        addType("referringphysician", REFERRING_PHYSICIAN);
        addType("queuestate", QUEUE_STATE);
        addType("extendedqueuestate", EXTENTED_QUEUE_STATE);
        addType("items", ITEMS);
        addType("filter", FILTER);
        addType("language", LANGUAGE);
        addType("anonymousinfo", ANONYMOUS_INFO);

        addType("auditinfo", AUDIT_INFO);
        addType("userentity", USER_ENTITY);
        addType("userip", USER_IP);
        addType("username", USER_NAME);
        addType("osuser", OS_USER);

        addType("size", SIZE);
        addType("first", FIRST);
        addType("last", LAST);

        addType("tempdir", TEMP_DIRECTORY);
        addType("tooldir", TOOL_DIRECTORY);
        addType("configfile", CONFIG_FILE);
        addType("dicomfiles", DICOM_FILES);
        addType("storedprintfile", STORED_PRINT_FILES);
        addType("dicomprinter", DICOM_PRINTER);
        addType("columns", COLUMNS);
        addType("rows", ROWS);
        addType("portrait", PORTRAIT);
        addType("mindensity", MIN_DENSITY);
        addType("maxdensity", MAX_DENSITY);
        addType("illumination", ILLUMINATION);
        addType("reflection", REFLECTION);
        addType("address", ADDRESS);
        addType("port", PORT);
        addType("aetitle", AETITLE);
        addType("printersection", PRINTER_SECTION);
        addType("filmsize", FILM_SIZE);
        addType("psprtoptions", PSPRT_OPTIONS);
        addType("prscuoptions", PRSCU_OPTIONS);

        addType("originalfilename", ORIGINAL_FILE_NAME);
        addType("originalfilesize", ORIGINAL_FILE_SIZE);
        addType("filename", FILE_NAME);

        addType("html", HTML);
        addType("maxPrintResolution", MAX_PRINT_RESOLUTION);
        addType("maxPrintResolutionWidth", MAX_PRINT_RESOLUTION_WIDTH);
        addType("maxPrintResolutionHeight", MAX_PRINT_RESOLUTION_HEIGHT);
        addType("mindensityformammo", MIN_DENSITY_FOR_MAMMO);
        addType("maxdensityformammo", MAX_DENSITY_FOR_MAMMO);
        addType("magnificationType", MAGNIFICATION_TYPE);
        addType("printerresolution", PRINTER_RESOLUTION);
        addType("imgRequestSize", IMG_REQUEST_SIZE);
        addType("eventDate", EVENT_DATE);
        addType("eventTime", EVENT_TIME);
        addType("serieTime", SERIE_TIME);
        addType("serieDate", SERIE_DATE);
    }

    static {
        // Runs once, on first use of the class, before any lookup can happen. A RuntimeException
        // from addType here surfaces as an ExceptionInInitializerError, and any later use of the
        // class in the same class loader then fails with NoClassDefFoundError.
        CorrespondanciesCommon.createTypeHashTables();
    }

    /**
     * Takes a <b>constant</b> old base property index and returns the complete property
     * description to use - in terms of IDs. Throws an IllegalArgumentException for an unknown
     * index.
     */
    public static int[] getCompleteIDFromOldIntProperty(int property)
            throws IllegalArgumentException {
        // Each case returns a new array, so callers may modify it. Example:
        // TYPE_PATIENT_BIRTH_DATE (8) returns {STUDY, PATIENT, BIRTHDATE, DATE_YYYYMMDD} = {1,
        // 106, 200, 300}, which getTypeName(int[]) renders as
        // "study.patient.birthdate.dateyyyymmdd".
        switch (property) {
            case CorrespondanciesCommon.TYPE_EL_ID:
                // StudyEL, MediaEl, DicomFileEL, etc. want the study property and then the ID
                return new int[] {
                        STUDY, ID
                };
            case CorrespondanciesCommon.TYPE_CREATION_DATE:
                // Study, media, exam and dicom file want to know the study and then the study
                // creation date
                return new int[] {
                        STUDY, CREATION_DATE, DATE_TIME
                };

            case CorrespondanciesCommon.TYPE_DESCRIPTION:
                // Study, media, exam and dicom file want to know the study and then the study
                // description
                return new int[] {
                        STUDY, DESCRIPTION
                };
            case CorrespondanciesCommon.TYPE_ELEMENT_TYPE:
                // Study, media, exam and dicom file want to know the study and then the study
                // element_type
                return new int[] {
                        STUDY, ELEMENT_TYPE
                };
            case CorrespondanciesCommon.TYPE_ACQUISITION_DATE:
                // Study, media, exam and dicom file want to know the study and then the study
                // acquisition date
                return new int[] {
                        STUDY, ACQUISITION_DATE, DATE_TIME
                };
            case CorrespondanciesCommon.TYPE_PATIENT_NAME:
                // Study, media, exam and dicom file want to know the study, then the study's
                // patient and then the patient name
                return new int[] {
                        STUDY, PATIENT, NAME
                };
            case CorrespondanciesCommon.TYPE_PATIENT_ID:
                // Study, media, exam and dicom file want to know the study, then the study's
                // patient and then the patient id
                return new int[] {
                        STUDY, PATIENT, ID
                };
            case CorrespondanciesCommon.TYPE_PATIENT_BIRTH_DATE:
                // Study, media, exam and dicom file want to know the study, then the study's
                // patient and then the patient birth date
                return new int[] {
                        STUDY, PATIENT, BIRTHDATE, DATE_YYYYMMDD
                };
            case CorrespondanciesCommon.TYPE_EXAM_INDEX:
                // exam wants to know the study and then the exam index
                return new int[] {
                        STUDY, EXAM_INDEX
                };
            case CorrespondanciesCommon.TYPE_ORDERING_PHYSICIAN:
                // Study, media, exam and dicom file want to know the study, then the study's
                // ordering physician and then the physician's name
                return new int[] {
                        STUDY, ORDERING_PHYSICIAN, NAME
                };
            case CorrespondanciesCommon.TYPE_PERFORMING_PHYSICIAN:
                // Study, media, exam and dicom file want to know the study, then the study's
                // performing physician and then the physician's name
                return new int[] {
                        STUDY, PERFORMING_PHYSICIAN, NAME
                };
            case CorrespondanciesCommon.TYPE_COMPRESSION:
                // media wants to know the compression
                return new int[] {
                        STUDY, COMPRESSION
                };
            case CorrespondanciesCommon.TYPE_MODALITY:
                // media wants to know the modality
                return new int[] {
                        STUDY, MODALITY
                };
            case CorrespondanciesCommon.TYPE_EXAM_TYPE:
                // media wants to know the exam type
                return new int[] {
                        STUDY, EXAM_TYPE
                };
            case CorrespondanciesCommon.TYPE_EXAM_ORIENTATION:
                // media wants to know the exam orientation
                return new int[] {
                        STUDY, EXAM_ORIENTATION
                };
            case CorrespondanciesCommon.TYPE_XYZ_SIZE:
                // media wants to know the exam size and then the X,Y and Z size
                return new int[] {
                        STUDY, EXAM_SIZE, XYZ
                };
            case CorrespondanciesCommon.TYPE_BLOB_SIZE:
                // media wants to know the exam size and then the blob size in kbytes
                return new int[] {
                        STUDY, EXAM_SIZE, KBYTES
                };
            case CorrespondanciesCommon.TYPE_ICON:
                // study wants to know the icon
                return new int[] {
                        STUDY, ICON
                };
            case CorrespondanciesCommon.TYPE_RECIPIENTS:
                // Study wants to know the recipients
                return new int[] {
                        STUDY, RECIPIENTS
                };
            case CorrespondanciesCommon.TYPE_READ_STATE:
                // study wants the study's read state
                return new int[] {
                        STUDY, READ_STATE
                };
            case CorrespondanciesCommon.TYPE_SERVER_LOCAL:
                // study wants the study's server local id
                return new int[] {
                        STUDY, SERVER_LOCAL
                };
            case CorrespondanciesCommon.TYPE_PATIENT_LAST_EXAM_DATE:
                // study wants the study's patient's last exam date
                return new int[] {
                        STUDY, PATIENT, PATIENT_LAST_EXAM_DATE,
                        DATE_TIME
                };
            case CorrespondanciesCommon.TYPE_EXTENDED_ELEMENT_TYPE:
                // study wants the study's extended element type
                return new int[] {
                        STUDY, EXTENDED_ELEMENT_TYPE
                };

        }
        // Reached for any value outside 1 to 23, e.g. 0 or 24; the message carries only the
        // bracketed number, such as "[24]".
        throw new IllegalArgumentException("[" + property + "]");
    }

    /**
     * Splits on "." and resolves each segment with getIdFromProperty, so one unknown segment
     * throws IllegalArgumentException for the whole path. Example: "Study.Patient.Name" gives {1,
     * 106, 101}; "study.0x65" gives {1, 101}. The second argument is not read.
     */
    public static int[] getCompleteIDFromProperty(String property, int defaultStarting)
            throws IllegalArgumentException {
        // StringTokenizer skips empty tokens, so "study..id" and ".study.id" both give {1, 100},
        // and an empty string gives an empty array rather than an error.
        StringTokenizer st = new StringTokenizer(property, ".");
        int[] result = new int[st.countTokens()];
        for (int i = 0; i < result.length; i++) {
            result[i] = getIdFromProperty(st.nextToken());
        }
        return result;
    }

    /**
     * Lower-cases the name before both the duplicate check and the insert, so two spellings
     * differing only in case count as a duplicate. Both checks run before any put, so a rejected
     * pair leaves neither map changed.
     */
    private static void addType(String type, int value) {
        String key = type.toLowerCase();
        if (mTypeConstants.containsKey(key)) {
            throw new RuntimeException("Duplicate type '" + type
                    + "' while creating correspondancies table!");
        }
        if (mConstantsType.containsKey(value)) {
            throw new RuntimeException("Duplicate value '" + value
                    + "' while creating correspondancies table!");
        }
        mTypeConstants.put(key, value);
        mConstantsType.put(value, key);
    }

    /**
     * Returns the registered lower-case name, or the decimal text of the value when it has none:
     * getTypeName(106) is "patient", getTypeName(194) is "194". The result can always be fed back
     * to getIdFromProperty.
     */
    public static String getTypeName(int val) {
        Object type = mConstantsType.get(val);
        if (type != null) {
            return (String) type;
        }
        return Integer.valueOf(val).toString();
    }

    /**
     * Joins the names of each element with ".", adding the separator only once something is
     * already written, so {1, 106, 101} becomes "study.patient.name" and an empty array becomes
     * "". For registered constants this reverses getCompleteIDFromProperty, apart from the case of
     * the names.
     */
    public static String getTypeName(int[] propertyDescription) {
        StringBuilder s = new StringBuilder();
        for (int aPropertyDescription : propertyDescription) {
            if (s.length() > 0) {
                s.append(".");
            }
            s.append(getTypeName(aPropertyDescription));
        }
        return s.toString();
    }

    /**
     * Will find all the properties that are accessible for a given object
     * @param object Object for which we want to find the list of properties
     * @return List of properties as <i>Integer</i> objects
     */
    public static List<Integer> getAvailableProperties(IProperties object) {
        // Probes the object with each registered constant as a one-element path and keeps those
        // for which getPropertyValue returns without throwing. The order follows the HashMap's
        // value iteration, which is unspecified. Old TYPE_ identifiers and unregistered constants
        // are never tried.
        List<Integer> result = new ArrayList<>();
        for (Integer value : mTypeConstants.values()) {
            try {
                // Only the absence of a throw matters; the returned value is discarded, so a
                // property that returns null still counts as available.
                object.getPropertyValue(new int[] {
                        value
                }, 0);
                // Any Throwable, including an Error, marks the property as unavailable and the
                // loop moves on to the next constant.
                result.add(value);
            } catch (Throwable e) {}
        }
        return result;
    }

    public static List getAvailablePropertiesNames(IProperties object) {
        // Runs the same probe as getAvailableProperties and then converts each Integer to its name
        // with getTypeName through the anonymous Operation, so the names come out lower-case and
        // in the same unspecified order.
        List<Integer> properties = getAvailableProperties(object);
        List result = VectorUtilities.collect(properties, new Operation() {

            @Override
            public Object perform(Object item) {
                return getTypeName(((Integer) item).intValue());
            }
        });
        return result;
    }

    /**
     * Extract the ID value out of the given property
     * @param property We want to extract the ID value
     * @return Id of the property ( will not be converted if it was already the id or a hex numeric
     *         value ).
     */
    public static int getIdFromProperty(String property) throws IllegalArgumentException {
        // Null, empty and whitespace-only input all take this branch, even though the message
        // mentions only null.
        if (StringUtils.isBlank(property)) {
            throw new IllegalArgumentException("Property cannot be null");
        }
        try {
            // Type names are stored in lower case
            Integer result = mTypeConstants.get(property.toLowerCase());
            if (result != null) {
                return result.intValue();
            }

            // Not a property, perhaps a hex value...
            if (property.length() > 2 && "0x".equalsIgnoreCase(property.substring(0, 2))) {
                return Integer.parseInt(property.substring(2), 16);
            }
            // Decimal fallback; Integer.parseInt accepts a leading sign, so "-5" gives -5, and a
            // value beyond the int range throws NumberFormatException.
            return Integer.parseInt(property);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Property [" + property + "] doesn't exist");
        } catch (Exception e) {
            throw new IllegalArgumentException("Property [" + property + "] doesn't exist");
        }
    }

    /**
     * Returns an int[] when every segment resolves, otherwise an Enumeration, so callers must test
     * the result's type before using it. The second argument is not read.
     */
    public static Object getPartialIDFromProperty(String property, int defaultStarting) {
        String[] strings = StringUtilities.getTokens(property, ".", false);
        int[] result = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            try {
                result[i] = getIdFromProperty(strings[i]);
            } catch (IllegalArgumentException e) {
                // Copies only the i segments already resolved. Example: "study.patient.foo.bar"
                // gives the prefix {1, 106}; if the first segment fails, the prefix is an empty
                // array.
                int[] partialResult = new int[i];
                System.arraycopy(result, 0, partialResult, 0, partialResult.length);

                StringBuilder restOfProperty = new StringBuilder();
                // Rebuilds the unresolved tail from segment i onward with "." between segments, so
                // the example above leaves "foo.bar".
                for (int j = i; j < strings.length; j++) {
                    if (j != i) {
                        restOfProperty.append(".");
                    }
                    restOfProperty.append(strings[j]);
                }

                // The Enumeration always yields exactly two elements in this order: the resolved
                // int[] prefix, then the unresolved tail as a String.
                Vector list = new Vector();
                list.addElement(partialResult);
                list.addElement(restOfProperty.toString());
                return list.elements();
            }
        }
        return result;
    }
}
