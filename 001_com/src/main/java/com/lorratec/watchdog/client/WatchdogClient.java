/*
 * Contract for reporting events and data to the watchdog. Every method can throw
 * WatchdogConnectionException.
 */
package com.lorratec.watchdog.client;

import com.lorratec.watchdog.exception.WatchdogConnectionException;
import com.lorratec.watchdog.exception.WatchdogProcessingException;
import com.lorratec.watchdog.model.Data;
import com.lorratec.watchdog.model.Event;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Client reporting events and data to the watchdog.
 */
public interface WatchdogClient {

  void postEvent(Event event) throws WatchdogConnectionException;

  void postEvent(String eventCode, String description, Map<String, String> context) throws WatchdogConnectionException;

  void postEvents(List<Event> events) throws WatchdogConnectionException;

  void postDataEmbedded(Data data) throws WatchdogConnectionException;

  /**
   * Takes a File beside the data, unlike postDataEmbedded. It is the only method that also
   * declares WatchdogProcessingException.
   */
  void postDataAttached(Data data, File file) throws WatchdogConnectionException, WatchdogProcessingException;
}
