/*
 * Enumerates the known event types, each with the mixed-case string used to identify it outside
 * the enum. getEventCode turns such a string back into a constant.
 */
package com.lorratec.watchdog.model;

import org.apache.commons.lang3.StringUtils;

public enum EventCode {

    ENTITY_UPDATE_INFOS("EntityUpdateInfos"),
    ENTITY_REACHED("EntityReached"),
    PORT_START("PortStart"),
    PORT_STOP("PortStop"),
    PORT_NUMBER_OF_CONNECTIONS("PortNumberOfConnections"),
    DOCUMENT_PROCESS("DocumentProcess"),
    MONITORING_TASK("MonitoringTask"),
    DISK_SPACE("DiskSpace"),
    FOLDER_SIZE("FolderSize"),
    PING("Ping"),
    PROCESS_RUNNING("ProcessRunning"),
    THREADS_MONITORING("ThreadsMonitoring"),
    MEMORY_MONITORING("MemoryMonitoring"),
    ROUTING_DM_QUEUE("RoutingDmQueue"),
    MAIL_SENT("MailSent"),
    ENTITY_ACTIVITY("EntityActivity"),
    AUDIT_PERSIST("AuditPersist"),
    AUDIT_PERSIST_LOCALLY("AuditPersistLocally"),
    AUDIT_LOG("AuditLog"),
    AUDIT_FORWARD("AuditForward"),
    AUDIT_REQUEST_UNREADABLE("AuditRequestUnreadable"),
    AUDIT_FAILED_TO_REJECT("AuditFailedToReject"),
    TASK_COMPLETION("TaskCompletion"),
    SCHEDULED_TASK("ScheduledTask");

    /**
     * External name of the code, compared case-insensitively by getEventCode.
     */
    private String codeString;

    EventCode(String codeString){
        this.codeString   = codeString;
    }

    public String getCodeString(){
        return codeString;
    }

    /**
     * Linear scan over all constants that stops at the first match. For example, "ping" or "PING"
     * returns PING. A null, empty or unknown code returns null, so callers must handle a missing
     * result.
     */
    public static EventCode getEventCode(String code){
        EventCode eventCode = null;

        for(EventCode evt : EventCode.values()){
            if(StringUtils.isNotEmpty(code)
                    && StringUtils.isNotEmpty(evt.getCodeString())
                    && evt.getCodeString().equalsIgnoreCase(code)){
                eventCode = evt;
                break;
            }
        }

        return eventCode;
    }

}
