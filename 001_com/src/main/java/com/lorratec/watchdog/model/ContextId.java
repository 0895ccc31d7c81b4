/*
 * Lists the standard keys for an event context, each pairing a string id with a human description.
 * Callers use getId() to obtain the key string, so the id, not the constant name, is what gets
 * stored. For example, NB_CONNECTIONS yields "nbConnections" and AUDIT_LOCAL_FILE yields
 * "localCopyFile". Renaming a constant leaves stored keys alone, but editing an id changes them.
 */
package com.lorratec.watchdog.model;

/**
 * This enum contains the keys known from the watchdog. Use these keys in the context of an event to add details on the event.
 *
 *
 * {@link Event#getContext()}
 */
public enum ContextId {

    ENTITY("entity","Entity full scope, e.g. hospital:entityType:entityName"),

    URL("url","URL where the entity must be called, e.g. http://devhost11.example:8080/registry/api"),

    IP("ip","The IP. E.g. 10.0.0.1"),
    PORT("port","The port number"),

    TYPE("type","The type of operation monitored. E.g. for a DocumentProcess, type = STORE_SCP or MOVE_SCU"),
    STATUS("status","Status of the monitored operation, e.g. 'success' or 'error'"),
    COMMENT("comment","General comment for the operation, such as the error message in case of error"),

    NB_PORTS("nbPorts","The number of ports"),
    NB_CONNECTIONS("nbConnections","The number of connections"),

    /**
     * Ids are case-sensitive strings and their casing varies: this one is "destinationAet" while
     * MONITORING_AET uses "monitoringAET".
     */
    DESTINATION_AETITLE("destinationAet", "The AETitle of the called destination"),
    DESTINATION_ADDRESS("destinationAddress","The ip or host name of the destination machine followed by a column and the port number. e.g. 'devhost11.example:5010'"),
    DESTINATION_MAIL("destinationMail", "the mail address of the destination person"),

    NB_COMPLETED("nbCompleted", "Number of operations successfully completed in this report"),
    NB_WARNING("nbWarning", "Number of operations completed with a warning in this report"),
    NB_FAILED("nbFailed", "Number of operations that failed in this report"),


    MONITORING_TYPE("monitoringType", "The type of the monitored service"),
    MONITORING_SERVICE("monitoringService", "The monitored service name"),
    MONITORING_URL("monitoringUrl", "The URL of the monitored url"),
    MONITORING_AET("monitoringAET", "The AET of the monitored dicom entity"),
    MONITORING_IP("monitoringIp", "The IP of the monitored service"),
    MONITORING_PORT("monitoringPort", "The port of the monitored service"),

    DOCUMENT_ID("documentId", "The document identifier"),

	TOTAL_SPACE("totalSpace", "The total space"),
	FREE_SPACE("freeSpace", "The available free space"),
	DISK("disk", "The concerned disk"),

	FOLDER("folder", "The concerned folder"),
	EXISTING("existing", "The existing status of an element"),

	FOLDER_SIZE("folderSize", "The size of a specific folder"),
	FOLDER_SIZE_MAX("folderSizeMax", "The maximum size allowed for a specific folder"),
	FILES_COUNT("filesCount", "The number of files in a specific folder"),
	FILES_COUNT_MAX("filesCountMax", "The maximum number of files in a specific folder"),

	PROCESS("process", "The process name"),
	THREAD_COUNT("threadCount", "The number of threads"),
	THREAD_COUNT_MAX("threadCountMax", "The maximum number of threads"),
	MEMORY_SIZE("memorySize", "The used memory size"),
	MEMORY_SIZE_MAX("memorySizeMax", "The max memory size"),

	QUEUE_NAME("queueName", "The name of the concerned queue"),
	QUEUE_SIZE("queueSize", "The size of the queue"),
	QUEUE_SIZE_MAX("queueSizeMax", "The maximum size of the queue"),

	HOST("host", "Hostname"),
	EXCEPTION("exception", "The exception message"),

	AUDIT_SERVER("auditServer", "The URL of the Audit server"),
	/**
	 * The id here does not follow the constant name, so a lookup by name would not find
	 * "localCopyFile".
	 */
	AUDIT_LOCAL_FILE("localCopyFile", "The local copy file"),

	TASK("task", "Task name"),
	TASK_ID("taskId", "Id of the task"),

	/**
	 * The semicolon that ends the constant list must stay after the last constant, before the
	 * fields and constructor.
	 */
	TRIGGER_TYPE("triggerType", "The type of trigger")


    ;


    /**
     * The key string used in a context; nothing enforces uniqueness, and two constants with the
     * same id would write to the same key.
     */
    private String id;

    /**
     * Kept for reference only; this enum offers no getter for it.
     */
    private String description;

    private ContextId(String id, String description) {
        this.id = id;
        this.description = description;
    }

    /**
     * Returns the key to put in a context, e.g. "threadCountMax" for THREAD_COUNT_MAX.
     */
    public String getId() {
        return id;
    }

}
