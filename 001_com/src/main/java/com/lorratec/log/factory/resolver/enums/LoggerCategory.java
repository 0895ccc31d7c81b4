/*
 * Maps each logging category to the dotted logger name that the resolvers hand to SLF4J. Each
 * category also carries a description and two flags, reporting and displayInAdvancedModeOnly. The
 * constructors chain, so a flag that is left out defaults to false. getEnum runs the mapping
 * backwards, turning a name string into a constant with a case-insensitive match and falling back
 * to TM_CORE.
 */
package com.lorratec.log.factory.resolver.enums;

public enum LoggerCategory {
    /**
     * Constants built with two arguments have both flags false. In backends such as Logback,
     * dotted names form a hierarchy, so a level set on "tm" reaches every category that has no
     * level of its own.
     */
    TM_ACCESS("tm.access", "Trace all documents access info.\nSet log level to TRACE to use it."),
    TM_ANNOTATION_DOC("tm.annotationdoc", "All the logs about the annotation doc module (<= 4.70)."),
    TM_ANNOTATION_QUERY("tm.annotationquery", "All the logs about the annotation query module (<= 4.70)."),
    TM_AUTHENTICATION("tm.authentication", "All the logs concerning the user authentication."),
    TM_BLACKLIST("tm.blacklist", "All the TMP-Web blacklits related logs"),
    TM_CAPTURE("tm.capture", "All the logs of the TM-Capture."),
    TM_CENTRAL_CONFIG("tm.centralconfig", "All the logs of the central config."),
    /**
     * TM_CORE's name is the default logger name in ClassicLogCategoryResolver and the fallback of
     * getEnum, so changing "tm.core" changes the default logger everywhere.
     */
    TM_CORE("tm.core", "Default logger for all the entities."),
    TM_DAILY_ACTIONS("tm.dailyactions", "Daily actions management and some status."),
    TM_DICOM_QR("tm.dicomqr", "Query/Retrieve."),
    TM_DECOMPRESSION("tm.decompression", "Decompression processing (threads, dicomStudySpy, download strategy etc.)."),
    TM_DICOM_SEND("tm.dicomsend", "Info and debug about the DicomSend.\nErrors are also logged in the classical error.log."),
    /**
     * The three-argument form sets reporting to true and leaves advanced-only false. The
     * description is empty rather than null.
     */
    TM_EMERGENCY("tm.emergency", "", true),
    TM_FREEZE_WORKSPACE("tm.freezeworkspace", "Logs about the freeze / unfreeze functionality."),
    TM_HPDISPLAY("tm.hpdisplay", "all logs about the HP and Display selection process"),
    TM_JPEG2000("tm.jpeg2000", "JPEG 2000 (de)compression."),
    TM_JAI("tm.jai", "Trace of some JAI stuffs.\nSet log level to TRACE if you want to use it."),
    TM_LDAP("tm.ldap", "LDAP."),
    TM_LUCENE("tm.lucene", "Log in lucene.log all the Lucene related stuff.\nSet log level to INFO if you want to use it."),
    TM_MEASURE("tm.measure", "Everything related to measures: drawing, load, save."),
    TM_MEASURE_TRACKER("tm.measuretracker", "Measure follow-up."),
    TM_METRICS("tm.metrics", "TM-Metrics server side logs."),
    TM_MISSING_TRANSLATION("tm.missingtranslation", "List all the missing translations."),
    TM_MPPS("tm.mpps", "MPPS queries if debug.\nSet log level to DEBUG if you want to use it."),
    TM_MPR("tm.mpr", "VTK processing.\nRather R&D debug stuff."),
    TM_ONE_CLICK_COMPARE("tm.oneclickcompare", "One Click Compare\nRather R&D debug stuff."),
    TM_PLUGIN("tm.plugin", "Only used to trace some errors in some specific plugins.\nSet log level to TRACE if you want to use it."),
    TM_PREFETCHER("tm.prefetcher", "Prefetcher daily action."),
    TM_PROFILE_KEYS("tm.profilekeys", "Authentication keys and profile usage."),
    /**
     * An empty description: getDescription returns "" for this constant.
     */
    TM_PROPERTIES("tm.properties", ""),
    TM_REBOOT("tm.reboot", "Logs each time a back-end application starts or restarts."),
    TM_REFERENCE_LINES("tm.referencelines", "Debug information about the reference lines"),
    TM_REGISTRATION("tm.registration", "Debug information about the registration"),
    TM_REPORTING("tm.reporting", "Report status modification."),
    TM_RT("tm.rt", "Debug information for Radio Therapy (RT)"),
    TM_SEMANTICS("tm.semantics", "Logs about semantic foundations (TDB connectivity, operations, ...)"),
    TM_SHOW_PROCESS_LIST_MONITOR("tm.showprocesslistmonitor", ""),
    TM_SINGLE_TOOLBAR("tm.singletoolbar", "Debug information about the single toolbar.\nSet log level to DEBUG if you want to use it."),
    TM_SQL("tm.sql", "Log in sql.log all the SQL queries and updates performed, one line for the beginning of the statement, one line for the end of this statement.\nSet log level to INFO if you want to use it."),
    TM_STORAGE_COMMIT("tm.storagecommit", "Answers of the TMS/TMP to storage commitment queries done by other modalities."),
    TM_TRANSFER("tm.transfer", "Transfer of documents between entities.\nSet log level to INFO if you want to use it."),
    TM_UPLOADER("tm.uploader", "All the logs of the TM-Uploader"),
    TM_UPGRADE("tm.upgrade", "All the logs related to the upgrade."),
    TM_VIDEO("tm.video", "Video opening and playing."),
    TM_WORKLIST("tm.worklist", "Worklists reception, transfer, storage, query."),
    TM_ZFP("tm.zfp", "All the logs of the ZFP."),
    TM_ZIP("tm.zip", "Shows logs for reading and writing ZIP files."),
    TM_PATIENT("tm.patient", "Patients create, update, merge, delete"),
    TM_WATCHDOG("tm.watchdog", "Watchdog logs"),
    TM_HL7("tm.hl7", "HL7 services"),
    /**
     * This name extends TM_HL7's "tm.hl7", so with a hierarchical backend, settings on tm.hl7 also
     * apply here unless they are overridden.
     */
    TM_HL7_PORT("tm.hl7.port", "HL7 ports"),
    TM_SERVICE("tm.service", "Standalone service"),
    TM_TRACE("tm.trace", "Traces"),
    TM_DICOM_GATE("tm.dicomgate", "Basic logs of the DICOM Gate entities"),
    TM_REGISTRY("tm.registry", "Registry service"),
    TM_REPOSITORY("tm.repository", "Repository service"),
    TM_REST_API("tm.rest.api", "TMS REST api endpoints"),
    TM_DICOM_STORE("tm.dicom.store", "DICOM Store"),
    TM_DICOM_ECHO("tm.dicom.echo", "DICOM Echo"),
    TM_SITE_MANAGER("tm.site.manager", "Site manager"),
    TM_USER("tm.user", "User manager"),
    TM_MAMMO("tm.mammo", "Mammo purpose"),
    /**
     * The constant name and the logger name differ, and the logger name is mixed case. getEnum
     * ignores case, so "TM.DCMBUILDER" returns TM_DICOM.
     */
    TM_DICOM("tm.dcmBuilder", "all log about creation and building of dicom in tm-medical"),
    TM_SCHEDULER("tm.scheduler", "Scheduler service"),

    // Logger categories used for performance monitoring
    PERF_CORE("tm.perf.core", "Many infos about jobs starting and ending.\nSet log level to INFO if you want to use it."),
    /**
     * The description is joined from string literals with +, which makes it a compile-time
     * constant. The embedded \n characters split it into display lines.
     */
    PERF_DATABASE("tm.perf.database", "Logs for each databases operation (retrieve doc headers etc.) the duration." +
            "Logs for Lucene many time stamps at the beginning or end of some actions.\n" +
            "Equivalent to the files dbPerformance.log, DBexecuteQuerySpeed.log, DBQuerySpeeddocID.log, " +
            "DBQuerySpeedHeaders.log of version 4.60.\n" +
            "Set log level to INFO if you want to use it."),
    /**
     * Like PERF_CORE and PERF_DATABASE, the performance categories share the "tm.perf." prefix, so
     * one setting on that prefix can cover all of them in a hierarchical backend.
     */
    PERF_QUERY_RETRIEVE("tm.perf.queryretrieve", "Logs the start/end of the query retrieve operations"),
    PERF_MAMMO("tm.perf.mammo", "Logs about the performances of the mammo image loading"),
    PERF_HISTORY("tm.perf.history", "Logs about the performances of the history finder"),
    PERF_COMPARISON("tm.perf.comparison", "Logs about the performances of the comparison"),

    /**
     * The test categories share the "tm.test." prefix. The first three use the two-argument
     * constructor, so their flags stay false.
     */
    TM_TEST_STDEV("tm.test.stdev", "Anatomy comparison info: elId1, elId2, technical results of the comparison."),
    TM_TEST_STRESS_TEST("tm.test.stresstest", "Stress testing common logs."),
    TM_TEST_LOADING_RESULTS("tm.test.loadingresults", "Stress testing results : time needed to perform a search on the server for a set of presets."),
    /**
     * From here to the end, every constant passes reporting as true. Only those that also pass a
     * fourth true are limited to advanced mode.
     */
    TM_TEST_ANATOMICAL_COMPARISON_RESULT("tm.test.anatomicalcomparisonresult", "Result of the anatomy comparison: elId1 elId2 shift.\nTesting stuff", true),
    TM_CHECK_STORAGE_PATH_AGAINST_URL_DAILY_ACTION("tm.checkstoragepathsagainsturlsdailyaction", "Result of Daily action CheckStoragePathAgainstUrl", true),
    /**
     * The four-argument form sets reporting and advanced-only display to true.
     */
    TM_CLEANING("tm.cleaning", "List of the elements cleaned by the automatic Storage cleaning procedure (check_storage_occupation daily action). " +
            "Cleaned means deleted or transferred to a TAPE or other library.", true, true),
    TM_DELETE("tm.delete", "List of the documents deleted by a user or a daily action + additional information", true, true),
    TM_DICOMIZED("tm.dicomized", "Result of the TM-Admin / Dicomize elements without headers method, for the elements successfully processed", true),
    TM_DICOM_PRINT("tm.dicomprint", "Logs all the true size print command send to DICOM printer", true, true),
    TM_DOC_SENT("tm.docsent", "List of the documents sent by the TMAA to the TMS", true, true),
    TM_DUPLICATE_TME("tm.duplicatetme", "Result of daily action ReorganiseUrlsAndStoragePathst", true),
    /**
     * The name is mixed case. Because getEnum compares with equalsIgnoreCase, "tm.elidnotfound"
     * still resolves to this constant.
     */
    TM_EL_ID_NOT_FOUND("tm.elIdNotFound", "Result of TM-Admin / 'Update URL - URLBACKUP - ICONURL'. List of the files on disk having no match in the database", true),
    TM_FILES_NOT_FOUND_IN_STORAGE_PATHS("tm.filesnotfoundinstoragepaths", "Result of TM-Admin / 'ReorganizeUrls and storagePaths'", true),
    TM_FILL_BACKUP_URL_FROM_STORAGE_LIBRARY("tm.fillbackupurlfromstoragelibrary", "Result of TM-Admin / 'Fill urlBackup from DVD'.", true),
    TM_FILL_DB_FROM_HEADERS("tm.filldbfromheaders", "Result of TM-Admin / 'Fill DB from header files'.", true),
    TM_IMPORTED("tm.imported", "Result of TM-Admin / 'Create DB entry for el. without header'. List of the documents imported.", true),
    TM_INCOMING_FILES("tm.incomingfiles", "List of all the files (DICOM or bundles) read by the TMAA", true, true),
    TM_MEDIUM_BURNED("tm.mediumburned", "Info about each medium printed.", true, true),
    TM_NO_ELEMENTS_IN_DB_FOR_THIS_FILE("tm.noelementsindbforthisfile", "Result of daily action ReorganiseUrlsAndStoragePathst", true),
    TM_NOT_DELETED("tm.notdeleted", "List of the documents (files.tme) impossible to delete", true, true),
    TM_NOT_DICOMIZED("tm.notDicomized", "Result of the TM-Admin / 'Dicomize elements without headers', for the elements not correctly processed", true),
    TM_NOT_IMPORTED("tm.notImported", "Result of TM-Admin / 'Create DB entry for el. without header'. List of the documents NOT imported.", true),
    TM_RECEIVED_DOCUMENT("tm.receiveddocument", "List of the documents received by a server.", true),
    TM_RECOMPRESSION_ERROR("tm.recompressionerror", "Result of the Recompression daily action: errors", true),
    TM_RECOMPRESSION_OK("tm.recompressionok", "Result of the Recompression daily action: correctly processed", true),
    TM_REPORT_STATUS("tm.reportstatus", "Log all the report status changes performed on documents", true, true),
    TM_SENT_FILTERS("tm.sentfilters", "List of all the documents sent by the TMAA", true),
    /**
     * The statistics categories share the "tm.stat" prefix: reporting is true and they are not
     * limited to advanced mode.
     */
    TM_STAT_CONNECTION("tm.statConnection", "Each time a connection is opened/closed, logs the number of connections + additional info.", true),
    TM_STAT_DOWNLOAD("tm.statDownload", "Logs for each document downloaded the speed, duration and numbe rof simultaneous downloads.", true),
    TM_STAT_PUBLISHING("tm.statPublishing", "Publishing time for each medium.", true),
    TM_STAT_DICOM_PORT_MONITORING("tm.statPortsMonitoring", "Regular monitoring of each active port: number of connections etc.", true),
    TM_STAT_WEB_FTP_PUBLICATION("tm.statwebftppublication", "TMPTool Web FTP transfer time.", true),
    TM_STORAGE_COMMITMENTS("tm.storagecommitments", "Log of the answers of the TMS / TMP to the storage commitments queries coming from other modalities", true, true),
    TM_TMAAC_CONNECTIONS("tm.tmaacConnections", "Log of all the TMAAC connections", true),
    TM_THUMB_EXPORT("tm.thumbexport", "Log of the answers of the TMS / TMP to the storage commitments queries coming from other modalities.", true, true),
    TM_WORKLIST_ASSOCIATIONS("tm.wkassociations", "Which DICOM file is associated with which worklist", true, true),
    TM_THREAD_DUMP("tm.threaddump", "Thread dump", true, true),
    /**
     * The constant name does not match the logger name. getEnum compares only categoryName, so
     * getEnum("SIMPLE_AUDIT") returns TM_CORE, while valueOf("SIMPLE_AUDIT") returns this
     * constant.
     */
    SIMPLE_AUDIT("tm.audit", "Used for audit purpose", true, true),
    /**
     * The semicolon ends the constant list; the enum's fields and methods must come after it.
     */
    SYSLOG_AUDIT("tm.syslog", "Used for audit purpose and storage ina syslog", true, true);

    /**
     * The string passed to SLF4J as the logger name, and the key that getEnum matches against.
     * Each constant sets it from a literal.
     */
    private final String categoryName;
    /**
     * Human-readable text that may contain \n line breaks or be empty. Every constant sets it from
     * a literal, so it is never null.
     */
    private final String description;
    /**
     * True only for constants built with the three- or four-argument form with true, for example
     * TM_EMERGENCY and all constants from TM_TEST_ANATOMICAL_COMPARISON_RESULT on.
     */
    private final boolean reporting;
    /**
     * True only where the four-argument form passes true. The two- and three-argument forms force
     * it to false.
     */
    private final boolean displayInAdvancedModeOnly;

    /**
     * The single constructor that assigns the fields; the other two delegate to it. The order of
     * the assignments does not matter, but each final field must be set exactly once.
     */
    LoggerCategory(final String loggerName, final String description, final boolean reporting, final boolean displayInAdvancedModeOnly) {
        this.categoryName = loggerName;
        this.description = description;
        this.displayInAdvancedModeOnly = displayInAdvancedModeOnly;
        this.reporting = reporting;
    }

    /**
     * Delegates with displayInAdvancedModeOnly set to false. For example, TM_EMERGENCY ends up
     * with reporting true and advanced false.
     */
    LoggerCategory(final String loggerName, final String description, final boolean reporting) {
        this(loggerName, description, reporting, false);
    }

    /**
     * Delegates with both flags false. For example, TM_CORE ends up with reporting false and
     * advanced false.
     */
    LoggerCategory(final String loggerName, final String description) {
        this(loggerName, description, false, false);
    }

    /**
     * ClassicLogCategoryResolver.resolve returns this value unchanged, so it is the exact name the
     * logger is created with.
     */
    public String getCategoryName() {
        return this.categoryName;
    }

    /**
     * Returns the text exactly as written in the constant, including any \n breaks or an empty
     * string.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Exposes the fourth constructor argument; it is false unless the four-argument form was used.
     */
    public boolean mustDisplayInAdvancedModeOnly() {
        return this.displayInAdvancedModeOnly;
    }

    /**
     * Exposes the third constructor argument; it is false for every constant built with two
     * arguments.
     */
    public boolean isReporting() {
        return reporting;
    }

    /**
     * Converts a LoggerCategory name (read on a report file for example) into an enum instance.
     *
     * @param categoryName the log category name
     * @return The corresponding LoggerCategory, {@link #TM_CORE} if not mapped.
     */
    public static LoggerCategory getEnum(final String categoryName) {
        // Linear scan in declaration order, where the first match wins. values() returns a fresh
        // array on each call, so every lookup copies the constant list.
        for (LoggerCategory loggerCategory : LoggerCategory.values()) {
            // Matches the whole name and ignores case, with no prefix matching. "TM.ACCESS"
            // returns TM_ACCESS, but "tm.perf" matches nothing. A null argument makes
            // equalsIgnoreCase return false for every constant, so null also reaches the fallback.
            if (loggerCategory.getCategoryName().equalsIgnoreCase(categoryName)) {
                return loggerCategory;
            }
        }

        // Fallback for null or unknown names. The result alone does not tell a caller whether
        // "tm.core" was really given or the name was unknown.
        return TM_CORE;
    }
}
