/*
 * Mapped superclass for persisted watchdog records. Each holds a description, a timestamp, a
 * reference to a configuration Entity and a string context map stored through ContextMapConverter.
 * Setters for the description and the entity attributes write both the field and a matching
 * context entry under fixed lowercase keys, so the context mirrors those values. The per-attribute
 * setters create a blank Entity the first time one is needed. consolidateContext copies the entity
 * attributes into the context again for an entity that was attached without these setters. Context
 * keys are trimmed and lowercased on every write.
 */
package com.lorratec.watchdog.model;

import com.lorratec.config.model.Entity;
import com.lorratec.watchdog.model.converter.ContextMapConverter;
import com.lorratec.watchdog.model.converter.LocalDateTimeConverter;
import com.lorratec.watchdog.utils.EventUtils;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

import org.apache.commons.lang3.StringUtils;

@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class WatchdogObject {

    /**
     * All keys are lowercase to match the normalised form in which keys are stored.
     */
    protected static final String CONTEXT_ENTITY_ID   = "entityid";
    protected static final String CONTEXT_ENTITY_NAME = "entityname";
    protected static final String CONTEXT_ENTITY_VERSION = "entityversion";
    protected static final String CONTEXT_ENTITY_ARCH     = "entityarch";
    protected static final String CONTEXT_ENTITY_OS       = "entityos";
    protected static final String CONTEXT_HOSTNAME = "hostname";
    protected static final String CONTEXT_HOME_DIRECTORY = "homedirectory";
    protected static final String CONTEXT_DESCRIPTION    = "description";

    // attributs
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    protected int id;

    @Column(name = "description")
    protected String description;

    @Column(name = "date")
    @Convert(converter = LocalDateTimeConverter.class)
    protected LocalDateTime date;

    /**
     * Starts as an empty HashMap so the setters can write entries right after construction. The
     * whole map is stored in one column through the converter.
     */
    @Column(name = "context")
    @Convert(converter = ContextMapConverter.class)
    protected Map<String, String> context = new HashMap<>();

    /**
     * Loaded together with the owning row. Merging this object also merges its Entity, which
     * applies to the blank Entity the setters may create.
     */
    @ManyToOne(fetch = FetchType.EAGER, cascade = CascadeType.MERGE)
    @JoinColumn(name = "entityId")
    protected Entity entity;

    /**
     * Stamps the current time. When JPA loads a row through this constructor, the date column then
     * overwrites that value.
     */
    public WatchdogObject(){
        this.setDate(LocalDateTime.now());
    }

    /**
     * Empty or null entity fields are skipped. If all three are empty, no Entity is created and
     * the entity stays null. The description is always put in the context, even when it is null.
     */
    public WatchdogObject(String description,
                          LocalDateTime creationDate,
                          String entityId,
                          String entityName,
                          String hostname){
        this.setDescription(description);
        this.setDate(creationDate);

        if(StringUtils.isNotEmpty(entityId)){
            this.setEntityId(entityId);
        }
        if(StringUtils.isNotEmpty(entityName)){
            this.setEntityName(entityName);
        }
        if(StringUtils.isNotEmpty(hostname)){
            this.setHostname(hostname);
        }
    }

    /**
     * this() stamps now, then obj's date replaces it. The context map is copied into a new
     * HashMap, but the Entity reference is shared with obj. A null obj leaves a fresh object with
     * an empty context.
     */
    public WatchdogObject(WatchdogObject obj){
        this();

        if(obj != null) {
            this.description = obj.description;
            this.date = obj.date;
            this.context = new HashMap<>(obj.context);
            this.entity = obj.entity;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        this.addPropertyToContext(CONTEXT_DESCRIPTION, description);
    }

    public LocalDateTime getDate() {
        return this.date;
    }

    public void setDate(LocalDateTime date) {
        this.date = date;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Rejects null with IllegalArgumentException. It then overwrites seven context entries (id,
     * name, hostname, home directory, version, architecture and OS) from the given entity.
     */
    public void setEntity(Entity entity){
        if(entity != null){
            this.entity = entity;
            this.addPropertyToContext(CONTEXT_ENTITY_ID, entity.getId());
            this.addPropertyToContext(CONTEXT_ENTITY_NAME, entity.getEntityName());
            this.addPropertyToContext(CONTEXT_HOSTNAME, entity.getHostname());
            this.addPropertyToContext(CONTEXT_HOME_DIRECTORY, entity.getHomeDirectory());
            this.addPropertyToContext(CONTEXT_ENTITY_VERSION, entity.getVersion());
            this.addPropertyToContext(CONTEXT_ENTITY_ARCH, entity.getOSArch());
            this.addPropertyToContext(CONTEXT_ENTITY_OS, entity.getOsName());
        } else {
            throw new IllegalArgumentException("The provided entity cannot be null");
        }
    }

    /**
     * Creates an Entity only when none exists, so repeated attribute setters fill the same
     * instance.
     */
    public void setEntityId(String entityId){
        if(this.entity == null) {
            this.entity = new Entity();
        }

        this.entity.setEntityId(entityId);
        this.addPropertyToContext(CONTEXT_ENTITY_ID, entityId);
    }

    public void setEntityName(String entityName){
        if(this.entity == null) {
            this.entity = new Entity();
        }

        this.entity.setEntityName(entityName);
        this.addPropertyToContext(CONTEXT_ENTITY_NAME, entityName);
    }

    public void setHostname(String hostname){
        if(this.entity == null) {
            this.entity = new Entity();
        }

        this.entity.setHostname(hostname);
        this.addPropertyToContext(CONTEXT_HOSTNAME, hostname);
    }

    public void setHomeDirectory(String homeDirectory){
        if(this.entity == null) {
            this.entity = new Entity();
        }

        this.entity.setHomeDirectory(homeDirectory);
        this.addPropertyToContext(CONTEXT_HOME_DIRECTORY, homeDirectory);
    }

    public void setVersion(String version){
        if(this.entity == null) {
            this.entity = new Entity();
        }

        this.entity.setVersion(version);
        this.addPropertyToContext(CONTEXT_ENTITY_VERSION, version);
    }

    public void setOsArch(String osArch){
        if(this.entity == null) {
            this.entity = new Entity();
        }

        this.entity.setOsArch(osArch);
        this.addPropertyToContext(CONTEXT_ENTITY_ARCH, osArch);
    }

    public void setOsName(String osName){
        if(this.entity == null) {
            this.entity = new Entity();
        }

        this.entity.setOsName(osName);
        this.addPropertyToContext(CONTEXT_ENTITY_OS, osName);
    }

    public Map<String, String> getContext() {
        // Returns the result of EventUtils.convertToLowercaseMap rather than the field itself.
        return EventUtils.convertToLowercaseMap(this.context);
    }

    /**
     * Replaces the map rather than merging into it. A null argument throws NullPointerException.
     * Null or empty keys are dropped. Keys that collapse to the same form, such as "Id " and "id",
     * keep whichever HashMap iteration reaches last.
     */
    public void setContext(Map<String, String> context) {
        this.context = new HashMap<>();
        for (String key : context.keySet()) {
            if (StringUtils.isNotEmpty(key)) {
                this.context.put(key.trim().toLowerCase(), context.get(key));
            }
        }
    }

    /**
     * Merges entries into the current map and overwrites existing keys. A null or empty map is
     * ignored.
     */
    public void addContext(Map<String, String> context){
        if(context != null && !context.isEmpty()) {
            for (String key : context.keySet()) {
                this.addPropertyToContext(key, context.get(key));
            }
        }
    }

    /**
     * Recreates the map if it is null. A key such as " EntityName " is stored as "entityname".
     * Null values are allowed, but null or empty keys are ignored.
     */
    public void addPropertyToContext(String key, String value){
        if(this.context == null){
            this.context = new HashMap<>();
        }

        if(StringUtils.isNotEmpty(key)) {
            this.context.put(key.trim().toLowerCase(), value);
        }
    }

    /**
     * The key is lowercased but not trimmed, unlike on writes, so " entityname" finds nothing. A
     * null key returns null.
     */
    public String getPropertyFromContext(String key){
        String value = null;

        if(this.context != null && key != null) {
            value = this.context.get(key.toLowerCase());
        }

        return value;
    }

    /**
     * Requires a non-null entity and throws NullPointerException otherwise. It overwrites the
     * seven entity-derived context entries with the entity's current values.
     */
    public void consolidateContext(){
        this.addPropertyToContext(CONTEXT_ENTITY_ID, entity.getId());
        this.addPropertyToContext(CONTEXT_ENTITY_NAME, entity.getEntityName());
        this.addPropertyToContext(CONTEXT_HOSTNAME, entity.getHostname());
        this.addPropertyToContext(CONTEXT_HOME_DIRECTORY, entity.getHomeDirectory());
        this.addPropertyToContext(CONTEXT_ENTITY_VERSION, entity.getVersion());
        this.addPropertyToContext(CONTEXT_ENTITY_ARCH, entity.getOSArch());
        this.addPropertyToContext(CONTEXT_ENTITY_OS, entity.getOsName());
    }

    /**
     * Compares description, date, context and entity, but not the generated id. The getClass check
     * keeps instances of different subclasses unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WatchdogObject event = (WatchdogObject) o;
        if (description != null ? !description.equals(event.description) : event.description != null) {
            return false;
        }
        if (date != null ? !date.equals(event.date) : event.date != null) {
            return false;
        }
        if (context != null ? !context.equals(event.context) : event.context != null) {
            return false;
        }
        return entity != null ? entity.equals(event.entity) : event.entity == null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal objects hash alike. Changing the context
        // after an object is added to a hash-based collection changes its hash.
        int result = description != null ? description.hashCode() : 0;
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (context != null ? context.hashCode() : 0);
        result = 31 * result + (entity != null ? entity.hashCode() : 0);
        return result;
    }
}
