package com.lorratec.watchdog.client.rest.api;

import com.lorratec.watchdog.model.Data;
import com.lorratec.watchdog.model.Event;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.jboss.resteasy.plugins.providers.multipart.MultipartFormDataOutput;

/**
 * Definition of the rest interface of the watchdog.
 */
@Path(value = "/")
public interface WatchdogRestApi {
  
  /**
   * Post an event to the watchdog.
   * 
   * @param event the event to send.
   * @return the response of the watchdog
   */
  @Path(value = "/event")
  @POST
  @Consumes("application/json")
  Response postEvent(Event event);
  
  /**
   * Post a list of events to the watchdog.
   * 
   * @param events the list of events to send.
   * @return the response of the watchdog
   */
  @Path(value = "/event/list")
  @POST
  @Consumes("application/json")
  Response postEvents(List<Event> events);
  
  /**
   * Post data to the watchdog.
   * 
   * @param data the data to send.
   * @return the response of the watchdog
   */
  @Path(value = "/data")
  @POST
  @Consumes(value = MediaType.APPLICATION_JSON)
  Response postDataEmbedded(Data data);
  
  /**
   * Post data to the watchdog.
   * 
   * @param multipartFormDataOutput form composed of object Data and inputStream of file.
   * @return the response of the watchdog
   */
  @Path(value = "/data")
  @POST
  @Consumes(value = MediaType.MULTIPART_FORM_DATA)
  Response postDataAttached(MultipartFormDataOutput multipartFormDataOutput);
  
}
