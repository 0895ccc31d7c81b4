/*
 * Forwards each watchdog management operation to the REST API proxy that BasicRestClient builds
 * from WatchdogManagementRestApi, and returns its result unchanged. The constructor gives the base
 * class the URL, the API interface and the JWT authentication parameters. After that, each method
 * calls getRestApi() and keeps no state of its own.
 */
package com.lorratec.watchdog.client;

import com.lorratec.config.model.Entity;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.BasicRestClient;
import com.lorratec.rest.auth.LorratecJWTConfig;
import com.lorratec.watchdog.client.rest.api.WatchdogManagementRestApi;
import com.lorratec.watchdog.model.Emergency;
import com.lorratec.watchdog.rules.Rule;
import com.lorratec.watchdog.task.PeriodicWatchdogTaskConfig;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * Client of the management API of the watchdog: entities, maintenance, processing, rules,
 * monitoring and reporting tasks, emergencies. A failure of a call reaches the caller as the
 * runtime exception of the REST client.
 *
 * @see WatchdogManagementRestApi
 */
public class WatchdogManagementRestClient extends BasicRestClient<WatchdogManagementRestApi> {

  /** Logger */
  protected static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_WATCHDOG);

  /**
   * @param url the url of the watchdog
   */
  public WatchdogManagementRestClient(String url) {
    // The API interface class passed here is the one whose proxy getRestApi() returns in every
    // method below.
    super(url, WatchdogManagementRestApi.class, LorratecJWTConfig.getJWTAuthParams("Watchdog management client"));
    // The level check skips formatting the message when debug is off. The URL logged is the one
    // stored by the base class.
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Watchdog management client initialized [url={}]", this.url);
    }
  }

  public List<Entity> getEntityList() {
    return getRestApi().getEntityList();
  }

  /**
   * Starting and switching maintenance are separate API calls. Neither returns a value, so no
   * result here confirms the new state.
   */
  public void startWatchDogMaintenance() {
    getRestApi().startWatchDogMaintenance();
  }

  public void switchWatchdogMaintenance() {
    getRestApi().switchWatchdogMaintenance();
  }

  public void processMonitoringTask() {
    getRestApi().processMonitoringTask();
  }

  public List<PeriodicWatchdogTaskConfig> getMonitoringTasks() {
    return getRestApi().getMonitoringTasks();
  }

  public void reloadMonitoringTask() {
    getRestApi().reloadMonitoringTask();
  }

  public Integer getMonitoringTaskSize() {
    return getRestApi().getMonitoringTaskSize();
  }

  public void processReporting() {
    getRestApi().processReporting();
  }

  public List<PeriodicWatchdogTaskConfig> getReportingTasks() {
    return getRestApi().getReportingTasks();
  }

  public Integer getReportingTaskSize() {
    return getRestApi().getReportingTaskSize();
  }

  public void reloadRules() {
    getRestApi().reloadRules();
  }

  public List<Rule> getRules() {
    return getRestApi().getRules();
  }

  /**
   * Query, sort and range are passed as text with no check in this class. Their syntax is whatever
   * the watchdog API accepts.
   */
  public List<Emergency> getEmergencies(String query, String sort, String range) {
    return getRestApi().getEmergencies(query, sort, range);
  }

  /**
   * Takes a numeric maxResult instead of the range string of getEmergencies. All three values are
   * forwarded unchanged.
   */
  public List<Emergency> getEmergenciesSize(String query, String sort, Integer maxResult) {
    return getRestApi().getEmergenciesSize(query, sort, maxResult);
  }

  /**
   * This two-string overload returns a map of maps of Integer values rather than emergency
   * records, for the given period and by.
   */
  public Map<String, Map<String, Integer>> getEmergencies(String period, String by) {
    return getRestApi().getEmergencies(period, by);
  }

  /**
   * Force the processing of the received events.
   */
  public void processEvents() {
    getRestApi().processEvents();
  }

  /**
   * Force the processing of the received data.
   */
  public void processDatas() {
    getRestApi().processDatas();
  }
}
