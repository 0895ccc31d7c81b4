// Stand-in for the watchdog service: the intake of events and data (JSON and multipart) and the
// management API, over the in-memory WatchdogStore.
package com.lorratec.stubs.central;

import com.lorratec.config.model.Entity;
import com.lorratec.watchdog.client.rest.api.WatchdogManagementRestApi;
import com.lorratec.watchdog.model.Data;
import com.lorratec.watchdog.model.Emergency;
import com.lorratec.watchdog.model.Event;
import com.lorratec.watchdog.rules.Rule;
import com.lorratec.watchdog.task.PeriodicWatchdogTaskConfig;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.ws.rs.BadRequestException;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.jboss.resteasy.plugins.providers.multipart.MultipartFormDataInput;

/**
 * The intake paths are those of the client's WatchdogRestApi; the multipart data arrive as a form
 * with the Data JSON in part "object" and the file in part "file". The state is shared by every
 * instance (one per start of the central server).
 */
@Path("/")
public class WatchdogResource implements WatchdogManagementRestApi {

    static final WatchdogStore STORE = new WatchdogStore();

    @POST
    @Path("/event")
    @Consumes(MediaType.APPLICATION_JSON)
    public Response postEvent(Event event) {
        STORE.addEvent(event);
        return Response.ok().build();
    }

    @POST
    @Path("/event/list")
    @Consumes(MediaType.APPLICATION_JSON)
    public Response postEvents(List<Event> events) {
        events.forEach(STORE::addEvent);
        return Response.ok().build();
    }

    @POST
    @Path("/data")
    @Consumes(MediaType.APPLICATION_JSON)
    public Response postDataEmbedded(Data data) {
        STORE.addData(data, null);
        return Response.ok().build();
    }

    @POST
    @Path("/data")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Response postDataAttached(MultipartFormDataInput form) throws IOException {
        Data data = form.getFormDataPart("object", Data.class, Data.class);
        if (data == null || !form.getFormDataMap().containsKey("file")) {
            throw new BadRequestException("The form needs the parts object and file");
        }
        STORE.addData(data, form.getFormDataPart("file", byte[].class, byte[].class));
        return Response.ok().build();
    }

    @Override
    public List<Entity> getEntityList() {
        return STORE.getEntities();
    }

    @Override
    public void startWatchDogMaintenance() {
        STORE.setMaintenance(true);
    }

    @Override
    public void endWatchdogMaintenance() {
        STORE.setMaintenance(false);
    }

    @Override
    public void switchWatchdogMaintenance() {
        STORE.switchMaintenance();
    }

    @Override
    public void processMonitoringTask() {
        STORE.processMonitoringTasks();
    }

    @Override
    public List<PeriodicWatchdogTaskConfig> getMonitoringTasks() {
        return STORE.getMonitoringTasks();
    }

    @Override
    public void reloadMonitoringTask() {
        STORE.reloadMonitoringTasks();
    }

    @Override
    public Integer getMonitoringTaskSize() {
        return STORE.getMonitoringTasks().size();
    }

    @Override
    public void processReporting() {
        STORE.processReporting();
    }

    @Override
    public List<PeriodicWatchdogTaskConfig> getReportingTasks() {
        return STORE.getReportingTasks();
    }

    @Override
    public Integer getReportingTaskSize() {
        return STORE.getReportingTasks().size();
    }

    @Override
    public void reloadReportingTask() {
        // The reporting task is fixed in the stand-in: nothing to reload.
    }

    @Override
    public void reloadRules() {
        STORE.reloadRules();
    }

    @Override
    public List<Rule> getRules() {
        return STORE.getRules();
    }

    @Override
    public List<Rule> getRulesSize() {
        return STORE.getRules();
    }

    @Override
    public List<Emergency> getEmergencies(String query, String sort, String range) {
        return find(query, sort, range);
    }

    @Override
    public List<Emergency> getEmergenciesSize(String query, String sort, Integer maxResult) {
        return find(query, sort, maxResult == null ? null : "0-" + (maxResult - 1));
    }

    private static List<Emergency> find(String query, String sort, String range) {
        try {
            return STORE.findEmergencies(query, sort, range);
        } catch (IllegalArgumentException e) {
            throw new BadRequestException(e.getMessage());
        }
    }

    @Override
    public Map<String, Map<String, Integer>> getEmergencies(String period, String by) {
        try {
            return STORE.emergencyStatistics(period, by);
        } catch (IllegalArgumentException e) {
            throw new BadRequestException(e.getMessage());
        }
    }

    @Override
    public void processEvents() {
        STORE.processEvents();
    }

    @Override
    public void processDatas() {
        STORE.processDatas();
    }
}
