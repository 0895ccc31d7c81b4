/*
 * GET on storescu starts a DICOM store through DicomStoreScuBridge, passing the preset name and
 * directory. It answers with a small HTML page showing a timestamp, the escaped directory and the
 * elapsed time. Any failure is logged with both parameters and returned as a plain-text 500.
 */
package com.lorratec.epr.rest;

import com.lorratec.epr.bridge.DicomStoreScuBridge;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Date;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;

@Path("storescu")
public class DicomSendRestApi {

  private static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);
  
  @GET
  @Path("/")
  public Response storescu(@QueryParam("presetName") String presetName,
      @QueryParam("directory") String directory) {
    try {
      // The start time is taken before the transfer, so the reported duration covers the whole
      // storescu call; for example, 1250 msec.
      long startTime = new Date().getTime();
      DicomStoreScuBridge.storescu(presetName, directory);
      // An Instant has no time zone, so the localized formatter needs withZone(systemDefault) to
      // format it.
      String message =  "<HTML><p>" + DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM).withZone(ZoneId.systemDefault()).format(Instant.now()) + "<p>StoreScu OK for directory "
          + escapeHtml(directory) + "<p>Duration = " + (new Date().getTime() - startTime) + " msec";
      return Response.status(Response.Status.OK).entity(message).build();
    } catch (Exception e) {
        // The exception is the last argument after the two placeholders, so SLF4J logs it as a
        // throwable with its stack trace.
        LOGGER.error("Impossible to perform the storescu of {} to {} ", directory, presetName, e);
        return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
    }
  }

  // Escapes the request value before it is echoed back in the HTML answer
  private static String escapeHtml(String value) {
    // A null directory stays null and prints as "null" in the page.
    if (value == null) {
      return null;
    }
    // The ampersand is replaced first so the entities added afterwards are not escaped again; for
    // example, a<b becomes a&lt;b.
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\"", "&quot;").replace("'", "&#39;");
  }
}
