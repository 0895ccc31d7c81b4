package com.lorratec.watchdog.client.rest.api;

import com.lorratec.config.model.Entity;
import com.lorratec.watchdog.model.Emergency;
import com.lorratec.watchdog.rules.Rule;
import com.lorratec.watchdog.task.PeriodicWatchdogTaskConfig;

import java.util.List;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * Web service to manage rules and watchdog.
 */
@Path(value = "/")
public interface WatchdogManagementRestApi {
  
  /**
   * Return the list of entities.
   * 
   * @return the list of entities.
   */
  @GET
  @Path(value = "/management/entities")
  @Produces(MediaType.APPLICATION_JSON)
  public List<Entity> getEntityList();
  
  /**
   * Start the maintenance of the watchdog.
   */
  @PUT
  @Path(value = "/management/maintenance/start")
  void startWatchDogMaintenance();
  
  /**
   * End the maintenance of the watchdog.
   */
  @PUT
  @Path(value = "/management/maintenance/end")
  void endWatchdogMaintenance();
  
  /**
   * Switch the maintenance of the watchdog.
   */
  @PUT
  @Path(value = "/management/maintenance/switch")
  void switchWatchdogMaintenance();
  
  /**
   * Start the monitoring task now.
   */
  @GET
  @Path(value = "/monitoring/process")
  void processMonitoringTask();
  
  /**
   * Return the list of monitoring tasks.
   * 
   * @return the list of monitoring tasks.
   */
  @GET
  @Path(value = "/monitoring/task")
  @Produces(MediaType.APPLICATION_JSON)
  List<PeriodicWatchdogTaskConfig> getMonitoringTasks();
  
  /**
   * Reload the monitoring task.
   */
  @GET
  @Path(value = "/monitoring/task/reload")
  void reloadMonitoringTask();
  
  /**
   * Get the size of the list of monitoring tasks.
   */
  @GET
  @Path(value = "/monitoring/task/size")
  Integer getMonitoringTaskSize();
  
  /**
   * Start the reporting task now.
   */
  @GET
  @Path(value = "/reporting/process")
  void processReporting();
  
  /**
   * Return the list of reporting tasks.
   * 
   * @return the list of reporting tasks.
   */
  @GET
  @Path(value = "/reporting/task")
  @Produces(MediaType.APPLICATION_JSON)
  List<PeriodicWatchdogTaskConfig> getReportingTasks();
  
  /**
   * Return the size of the reporting tasks.
   * 
   * @return the size of the reporting tasks.
   */
  @GET
  @Path(value = "/reporting/task/size")
  Integer getReportingTaskSize();
  
  /**
   * Reload the reporting task.
   */
  @GET
  @Path(value = "/reporting/task/reload")
  void reloadReportingTask();
  
  /**
   * Reload the rules.
   */
  @GET
  @Path(value = "/rule/reload")
  void reloadRules();
  
  /**
   * Get the list of rules.
   * 
   * @return the list of rules.
   */
  @GET
  @Path(value = "/rule")
  @Produces(MediaType.APPLICATION_JSON)
  List<Rule> getRules();
  
  /**
   * Get the list of rules from the size resource.
   * 
   * @return the list of rules.
   */
  @GET
  @Path(value = "/rule/size")
  @Produces(MediaType.APPLICATION_JSON)
  List<Rule> getRulesSize();
  
  /**
   * Return the list of emergencies.
   * 
   * @return the emergencies matching the query.
   */
  @GET
  @Path(value = "emergency")
  @Produces(MediaType.APPLICATION_JSON)
  List<Emergency> getEmergencies(@QueryParam("query") String query, @QueryParam("sort") String sort, @QueryParam("range") String range);
  
  /**
   * Return the emergencies from the size resource.
   * 
   * @return the emergencies matching the query.
   */
  @GET
  @Path("emergency/size")
  @Produces(MediaType.APPLICATION_JSON)
  List<Emergency> getEmergenciesSize(@QueryParam("query") String query, @QueryParam("sort") String sort, @QueryParam("maxResult") Integer maxResult);
  
  /**
   * Return the stats on the emergencies.
   * 
   * @return the stats on the emergencies.
   */
  @GET
  @Path(value = "emergency/stat")
  @Produces(MediaType.APPLICATION_JSON)
  Map<String, Map<String, Integer>> getEmergencies(@QueryParam("period") String period, @QueryParam("by") String by);
  
  /**
   * Force process of the event table.
   */
  @GET
  @Path(value = "/event/process")
  void processEvents();
  
  /**
   * Force process of the data table.
   */
  @GET
  @Path(value = "/data/process")
  void processDatas();
  
}
