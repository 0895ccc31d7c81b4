package com.lorratec.watchdog.client;

import com.lorratec.config.model.Entity;
import com.lorratec.core.runtime.SystemTools;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.BasicRestClient;
import com.lorratec.rest.auth.LorratecJWTConfig;
import com.lorratec.watchdog.client.rest.api.WatchdogRestApi;
import com.lorratec.watchdog.exception.WatchdogConnectionException;
import com.lorratec.watchdog.exception.WatchdogProcessingException;
import com.lorratec.watchdog.model.Data;
import com.lorratec.watchdog.model.DataType;
import com.lorratec.watchdog.model.Event;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.jboss.resteasy.plugins.providers.multipart.MultipartFormDataOutput;
import org.slf4j.Logger;

/**
 * Implementation of the watchdog client for reporting to the watchdog server.
 * Send the events and the data by REST, with one retry on failure.
 * 
 * @see WatchdogClient
 */
public class WatchdogRestClient extends BasicRestClient<WatchdogRestApi> implements WatchdogClient {
  
  /** Logger */
  protected static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_WATCHDOG);
  
  /** the id of the entity */
  String entityId;
  
  /** the name of the entity */
  String entityName;
  
  /** the hostname of the entity */
  private String hostname;
  
  /** the home directory of the entity */
  protected String homeDirectory;
  
  /** the version of the entity */
  protected String version;
  
  /** the OS arch of the server */
  protected String osArch;
  
  /** the OS name of the server */
  protected String osName;
  
  /**
   * Constructor initializing the server information.
   * 
   * @param url the url of the watchdog
   */
  WatchdogRestClient(String url) {
    super(url, WatchdogRestApi.class, LorratecJWTConfig.getJWTAuthParams("Watchdog client"));
    // Retrieve server informations
    try {
      InetAddress addr = InetAddress.getLocalHost();
      // The hostname is lower-cased. If the lookup fails it stays null, and the fill methods then
      // never set a hostname.
      hostname = addr.getHostName().toLowerCase();
    } catch (UnknownHostException ex) {
      LOGGER.warn("Unable to get the hostname");
    }
    osArch = SystemTools.getOsArch();
    osName = SystemTools.getOsName();
  }
  
  /**
   * Default constructor.
   * 
   * @param url the url of the watchdog
   * @param entityId the id of the entity
   * @param entityName the name of the entity
   * @param version the version of the entity
   * @param homeDirectory the home directory of the entity
   */
  public WatchdogRestClient(String url, String entityId, String entityName, String version, String homeDirectory) {
    // The entity fields are set after this(url), so a client built only with the url leaves them
    // null. logInfo then prints "null" for them.
    this(url);
    this.entityId = entityId;
    this.entityName = entityName;
    this.version = version;
    this.homeDirectory = homeDirectory;
  }
  
  /**
   * Post an event to the watchdog .
   * 
   * @param event the event to send.
   */
  @Override
  public synchronized void postEvent(Event event) throws WatchdogConnectionException {
    if (event != null) {
      // check and fill the event
      Event eventToSend = checkAndFillEvent(event);
      // post event
      try {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Sending event to watchdog : " + eventToSend);
        }
        // Only an exception counts as a failure. Any HTTP status in the response, including an
        // error status, is treated as sent and is never retried.
        Response res = getRestApi().postEvent(eventToSend);
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Event sent and processed by the watchdog [http code:{}]", res.getStatus());
        }
        res.close();
      } catch (Exception e) {
        // There is exactly one immediate retry, with no delay. A second failure is raised as
        // WatchdogConnectionException.
        LOGGER.warn("Failed to send the event to the watchdog. {}: retry once", logInfo());
        try {
          Response res = getRestApi().postEvent(eventToSend);
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Event sent and processed by the watchdog [http code:{}]", res.getStatus());
          }
          res.close();
        } catch (Exception exception) {
          // The log shows the first failure's message, while the thrown exception carries the
          // second one.
          LOGGER.error("Unable to send the event to the watchdog {} : {}", logInfo(), e.getMessage());
          throw new WatchdogConnectionException("Unable to send the event to the watchdog : " + exception.getMessage());
        }
      }
    }
  }
  
  /**
   * Post an event to the watchdog.
   * 
   * @param eventCode the code of the event
   * @param description the description of the event
   * @param context the context of the event
   */
  @Override
  public void postEvent(String eventCode, String description, Map<String, String> context) throws WatchdogConnectionException {
    // The context is added before the code and description are set. The filled event is posted
    // with the same single retry as the method above.
    Event event = new Event();
    event.addContext(context);
    event.setEventCode(eventCode);
    event.setDescription(description);
    // post event
    postEvent(event);
  }
  
  /**
   * Post a list of events to the watchdog .
   * 
   * @param events the list of events to send.
   */
  @Override
  public synchronized void postEvents(List<Event> events) throws WatchdogConnectionException {
    // A null or empty list sends nothing and raises no error.
    if (events != null && !events.isEmpty()) {
      // check and fill the list of events
      List<Event> eventsToSend = new ArrayList<>();
      // for each element --> check and fill
      for (Event event : events) {
        // A null element throws IllegalArgumentException here, before anything is sent. That
        // exception is not wrapped.
        eventsToSend.add(checkAndFillEvent(event));
      }
      // post list of events
      try {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Sending list of events to watchdog");
        }
        Response res = getRestApi().postEvents(eventsToSend);
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("List of event sent and processed by the watchdog [http code:{}]", res.getStatus());
        }
        res.close();
      } catch (Exception e) {
        LOGGER.warn("Failed to send the list of events to the watchdog {} : retry once", logInfo());
        try {
          Response res = getRestApi().postEvents(eventsToSend);
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("List of events sent and processed by the watchdog [http code:{}]", res.getStatus());
          }
          res.close();
        } catch (Exception exception) {
          LOGGER.error("Unable to send the list of events to the watchdog {} : {}", logInfo(), e.getMessage());
          throw new WatchdogConnectionException("Unable to send the list of events to the watchdog", exception);
        }
      }
    }
  }
  
  /**
   * Post the data inline as JSON. Null data sends nothing and raises no error; the retry follows
   * the same rule as postEvent.
   */
  @Override
  public void postDataEmbedded(Data data) throws WatchdogConnectionException {
    if (data != null) {
      // check and fill the data
      Data dataToSend = checkAndFillState(data, null);
      // post data
      try {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Sending data to watchdog : " + dataToSend);
        }
        Response res = getRestApi().postDataEmbedded(dataToSend);
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Data sent and processed by the watchdog [http code:{}]", res.getStatus());
        }
        res.close();
      } catch (Exception e) {
        LOGGER.warn("Failed to send the data to the watchdog {} : retry once", logInfo());
        try {
          Response res = getRestApi().postDataEmbedded(dataToSend);
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Data sent and processed by the watchdog [http code:{}]", res.getStatus());
          }
          res.close();
        } catch (Exception exception) {
          LOGGER.error("Unable to send the data to the watchdog {} : {}", logInfo(), e.getMessage());
          throw new WatchdogConnectionException("Unable to send the data to the watchdog", exception);
        }
      }
    }
  }
  
  /**
   * Post the data as a multipart form with the file attached. Nothing is sent unless both data and
   * file are non-null.
   */
  @Override
  public void postDataAttached(Data data, File file) throws WatchdogConnectionException, WatchdogProcessingException {
    if (data != null && file != null) {
      // check and fill the data
      Data dataToSend = checkAndFillState(data, file);
      // init the multipart output
      MultipartFormDataOutput multipartFormDataOutput = null;
      FileInputStream fileStream = null;
      // post data
      try {
        // create the multipart
        multipartFormDataOutput = new MultipartFormDataOutput();
        // checkAndFillState fills and returns the same instance it was given, so data already
        // holds the filled values here.
        multipartFormDataOutput.addFormData("object", data, MediaType.APPLICATION_JSON_TYPE);
        // add file to the form
        fileStream = new FileInputStream(file);
        multipartFormDataOutput.addFormData("file", fileStream, MediaType.APPLICATION_OCTET_STREAM_TYPE, "file.abc");
        // send data
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Sending data to watchdog : " + dataToSend);
        }
        Response res = getRestApi().postDataAttached(multipartFormDataOutput);
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Data sent and processed by the watchdog [http code:{}]", res.getStatus());
        }
        res.close();
      } catch (IOException ioe) {
        // Only the FileInputStream constructor throws a checked IOException in this block, so a
        // missing or unreadable file ends up here. It becomes a processing error and is not
        // retried.
        LOGGER.error("There is a problem with the attached file", ioe);
        throw new WatchdogProcessingException("There is a problem with the attached file", ioe);
      } catch (Exception e) {
        LOGGER.warn("Failed to send the data to the watchdog {} : retry once", logInfo());
        try {
          IOUtils.closeQuietly(fileStream, ioe -> LOGGER.warn("Unable to close the attached file", ioe));
          fileStream = new FileInputStream(file);
          multipartFormDataOutput = new MultipartFormDataOutput();
          multipartFormDataOutput.addFormData("object", data, MediaType.APPLICATION_JSON_TYPE);
          multipartFormDataOutput.addFormData("file", fileStream, MediaType.APPLICATION_OCTET_STREAM_TYPE, "file.abc");
          Response res = getRestApi().postDataAttached(multipartFormDataOutput);
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Data sent and processed by the watchdog [http code:{}]", res.getStatus());
          }
          res.close();
        } catch (Exception exception) {
          LOGGER.error("Unable to send the data to the watchdog {} : {}", logInfo(), e.getMessage());
          throw new WatchdogConnectionException("Unable to send the data to the watchdog", exception);
        }
      } finally {
        IOUtils.closeQuietly(fileStream, ioe -> LOGGER.warn("Unable to close the attached file", ioe));
      }
      
    }
  }
  
  /**
   * Check the content of the event and fill the missing values with client global values (entity info values).
   * 
   * @param event the event filled by the user.
   * @return the checked and filled event.
   */
  Event checkAndFillEvent(Event event) {
    if (event == null) {
      throw new IllegalArgumentException("The event cannot be null");
    }
    
    // Any id set by the caller is cleared, so a sent event always carries id 0.
    if (event.getId() != 0) {
      event.setId(0);
    }
    
    // The entity is read once. When it is null, every non-empty client value below is applied.
    Entity entity = event.getEntity();
    if (entity == null || StringUtils.isEmpty(entity.getId())) {
      // A field is filled only when the caller left it empty and the client value is non-empty.
      // Values the caller set are never overwritten.
      if (StringUtils.isNotEmpty(entityId)) {
        event.setEntityId(entityId);
      }
    }
    
    if (entity == null || StringUtils.isEmpty(entity.getEntityName())) {
      if (StringUtils.isNotEmpty(entityName)) {
        event.setEntityName(entityName);
      }
    }
    
    if (entity == null || StringUtils.isEmpty(entity.getHostname())) {
      if (StringUtils.isNotEmpty(hostname)) {
        event.setHostname(hostname);
      }
    }
    
    if (entity == null || StringUtils.isEmpty(entity.getHomeDirectory())) {
      if (StringUtils.isNotEmpty(homeDirectory)) {
        event.setHomeDirectory(homeDirectory);
      }
    }
    
    if (entity == null || StringUtils.isEmpty(entity.getVersion())) {
      if (StringUtils.isNotEmpty(version)) {
        event.setVersion(version);
      }
    }
    
    if (entity == null || StringUtils.isEmpty(entity.getOSArch())) {
      if (StringUtils.isNotEmpty(osArch)) {
        event.setOsArch(osArch);
      }
    }
    
    if (entity == null || StringUtils.isEmpty(entity.getOsName())) {
      if (StringUtils.isNotEmpty(osName)) {
        event.setOsName(osName);
      }
    }
    
    // This re-reads the entity instead of using the local, which is still null when the event
    // arrived without one. The status is always ALIVE, whatever the caller set.
    if (event.getEntity() != null) {
      // force the status
      event.getEntity().setStatus("ALIVE");
    }
    
    return event;
  }
  
  /**
   * Check the content of the data and fill the missing values with client global values (entity info values).
   * 
   * @param data the data filled by the user.
   * @param file the attached file, or null for embedded data.
   * @return the checked and filled data.
   */
  Data checkAndFillState(Data data, File file) {
    if (data == null) {
      throw new IllegalArgumentException("The data cannot be null");
    }
    
    // Same rule as for events: the sent data always carries id 0.
    if (data.getId() != 0) {
      data.setId(0);
    }
    
    Entity entity = data.getEntity();
    if (entity == null || StringUtils.isEmpty(entity.getId())) {
      if (StringUtils.isNotEmpty(entityId)) {
        data.setEntityId(entityId);
      }
    }
    
    if (entity == null || StringUtils.isEmpty(entity.getEntityName())) {
      if (StringUtils.isNotEmpty(entityName)) {
        data.setEntityName(entityName);
      }
    }
    
    if (entity == null || StringUtils.isEmpty(entity.getHostname())) {
      if (StringUtils.isNotEmpty(hostname)) {
        data.setHostname(hostname);
      }
    }
    
    if (entity == null || StringUtils.isEmpty(entity.getHomeDirectory())) {
      if (StringUtils.isNotEmpty(homeDirectory)) {
        data.setHomeDirectory(homeDirectory);
      }
    }
    
    if (entity == null || StringUtils.isEmpty(entity.getVersion())) {
      if (StringUtils.isNotEmpty(version)) {
        data.setVersion(version);
      }
    }
    
    if (entity == null || StringUtils.isEmpty(entity.getOSArch())) {
      if (StringUtils.isNotEmpty(osArch)) {
        data.setOsArch(osArch);
      }
    }
    
    if (entity == null || StringUtils.isEmpty(entity.getOsName())) {
      if (StringUtils.isNotEmpty(osName)) {
        data.setOsName(osName);
      }
    }
    
    // A file always forces ATTACHED and overrides the caller's type. Without a file, the caller's
    // type is kept and only a null type defaults to EMBEDDED_TEXT.
    if (file != null) {
      data.setDataType(DataType.ATTACHED);
    } else {
      if (data.getDataType() == null) {
        data.setDataType(DataType.EMBEDDED_TEXT);
      }
    }
    
    // Name and size are set only for an existing regular file. For a directory or a missing path
    // they stay unset.
    if (file != null && file.isFile() && file.exists()) {
      data.setAttachmentName(file.getName());
      data.setAttachmentSize(file.length());
    }
    
    return data;
  }
  
  /**
   * Create the information log for the error.
   * 
   * @return a string with the URL, the entity id and the entity name
   */
  protected String logInfo() {
    // url comes from BasicRestClient. Null entity fields are printed as "null".
    return String.format("URL=[%s] - EntityId=[%s] - EntityName=[%s]", url, entityId, entityName);
  }
}
