/*
 * Persisted monitoring event that adds an event code to the WatchdogObject base fields. Each time
 * the code is set, it is mirrored into the shared context map under the key "eventcode". Readers
 * of the context therefore see it alongside the description and entity properties.
 * consolidateContext re-applies that entry after the base class has refreshed the entity
 * properties.
 */
package com.lorratec.watchdog.model;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;

@Entity
@Table(name = "event")
public class Event extends WatchdogObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Already lowercase, matching the trimmed, lowercased form addPropertyToContext stores keys
     * in.
     */
    protected static final String CONTEXT_EVENT_CODE = "eventcode";

    @Column(name = "eventCode")
    private String eventCode;

    public Event() {
    }

    /**
     * The base constructor runs first and fills the description, date and any non-empty entity
     * fields. setEventCode then adds the event code to the same context map.
     */
    public Event(String eventCode,
                 String description,
                 LocalDateTime creationDate,
                 String entityId,
                 String entityName,
                 String hostname){
        super(description, creationDate, entityId, entityName, hostname);
        this.setEventCode(eventCode);
    }

    /**
     * The base copy constructor already copies the context, including its "eventcode" entry. Given
     * a null event, the result has only a current date, an empty context and a null eventCode.
     */
    public Event(Event event){
        super(event);

        if(event != null){
            this.eventCode = event.eventCode;
        }
    }

    public String getEventCode(){
        return this.eventCode;
    }

    public void setEventCode(String eventCode){
        this.eventCode = eventCode;
        this.addPropertyToContext(CONTEXT_EVENT_CODE, eventCode);
    }

    @Override
    public void consolidateContext() {
        super.consolidateContext();
        this.addPropertyToContext(CONTEXT_EVENT_CODE, eventCode);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Event event = (Event) o;
        // The base check also compares the context maps, which normally hold the event code as
        // well. The getClass test keeps an Event from ever equalling a bare WatchdogObject.
        return super.equals(o) && (eventCode != null ? eventCode.equals(event.eventCode) : event.eventCode == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (eventCode != null ? eventCode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Event{"
                + "id=" + id
                + ", eventCode='" + eventCode + '\''
                + ", description='" + (StringUtils.isNotEmpty(description) ? StringUtils.abbreviate(description.replaceAll("\n", " - "), 100) : "null") + '\''
                + ", date=" + date
                + ", context=" + context
                + ", entity=" + entity
                + '}';
    }
}
