// Stand-in for the watchdog service: its in-memory state (received events and data, entities,
// emergencies, rules and monitoring tasks) and the processing the management API triggers.
package com.lorratec.stubs.central;

import com.lorratec.config.exception.PropertyException;
import com.lorratec.config.model.Entity;
import com.lorratec.core.string.DateStringUtils;
import com.lorratec.watchdog.model.ContextId;
import com.lorratec.watchdog.model.Data;
import com.lorratec.watchdog.model.DataType;
import com.lorratec.watchdog.model.Emergency;
import com.lorratec.watchdog.model.EmergencyAttributeStatistic;
import com.lorratec.watchdog.model.EmergencyStatus;
import com.lorratec.watchdog.model.Event;
import com.lorratec.watchdog.model.EventCode;
import com.lorratec.watchdog.monitoring.KeyMonitoringTaskProperty;
import com.lorratec.watchdog.monitoring.MonitoringTask;
import com.lorratec.watchdog.rules.Actions;
import com.lorratec.watchdog.rules.KeyRuleProperty;
import com.lorratec.watchdog.rules.Rule;
import com.lorratec.watchdog.rules.StartEmergency;
import com.lorratec.watchdog.rules.Triggers;
import com.lorratec.watchdog.rules.UnitTimeRestriction;
import com.lorratec.watchdog.task.PeriodicRunnableWatchdogTask;
import com.lorratec.watchdog.task.PeriodicWatchdogTaskConfig;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Rules and monitoring tasks are read, on reload, from the XML files (root element {@code <rule>}
 * or {@code <monitoringTask>}) of the folder named by the system property
 * {@value #CONFIG_DIR_PROPERTY}, through the project's KeyRuleProperty and
 * KeyMonitoringTaskProperty. Processing the events applies the rules to them: an event trigger
 * matches an event whose context holds every condition (type "regex": a regular expression,
 * otherwise the same text ignoring case), counted within its group (the context value named by
 * groupingKey) against quantityConditions, over the last timeConditions maximum; an entity
 * trigger matches an entity without activity for timeWithoutEvent. Emergencies are keyed by their
 * emergencyId, else by emergencyName and group. Nothing is processed during maintenance.
 */
final class WatchdogStore {

    static final String CONFIG_DIR_PROPERTY = "central.watchdog.dir";

    static final String REPORT_DATA_CODE = "EmergencyReport";

    /** Fields that emergency queries, sorts and statistics may name. */
    private static final Map<String, Function<Emergency, String>> FIELDS = Map.of(
            "emergencyid", Emergency::getEmergencyId,
            "alertcode", Emergency::getAlertCode,
            "status", e -> e.getStatus().name(),
            "entityid", e -> String.valueOf(e.getEntityId()),
            "creationdate", e -> e.getCreationDate().toString());

    private int lastId;

    private final List<Event> events = new ArrayList<>();

    private final List<Event> pendingEvents = new ArrayList<>();

    private final List<Data> datas = new ArrayList<>();

    private final List<Data> pendingDatas = new ArrayList<>();

    /** Attached files of the data, by data id. */
    private final Map<Integer, byte[]> attachments = new HashMap<>();

    private final Map<String, Entity> entities = new LinkedHashMap<>();

    private final List<Emergency> emergencies = new ArrayList<>();

    private List<Rule> rules = new ArrayList<>();

    /** Runs the monitoring and reporting tasks at their delays. */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "watchdog-tasks");
        thread.setDaemon(true);
        return thread;
    });

    private List<PeriodicRunnableWatchdogTask> monitoringTasks = new ArrayList<>();

    private final List<ScheduledFuture<?>> scheduledMonitoringTasks = new ArrayList<>();

    private final PeriodicRunnableWatchdogTask reportingTask = new PeriodicRunnableWatchdogTask(REPORT_DATA_CODE,
            Duration.ofDays(1), "Report of the active emergencies per entity") {
        @Override
        public void run() {
            report();
        }
    };

    private boolean maintenance;

    WatchdogStore() {
        reloadRules();
        reloadMonitoringTasks();
        schedule(reportingTask);
    }

    private ScheduledFuture<?> schedule(PeriodicRunnableWatchdogTask task) {
        long seconds = task.getDelay() == null ? 0 : task.getDelay().getSeconds();
        return seconds <= 0 ? null : scheduler.scheduleWithFixedDelay(task, seconds, seconds, TimeUnit.SECONDS);
    }

    synchronized void clear() {
        lastId = 0;
        events.clear();
        pendingEvents.clear();
        datas.clear();
        pendingDatas.clear();
        attachments.clear();
        entities.clear();
        emergencies.clear();
        maintenance = false;
        reloadRules();
        reloadMonitoringTasks();
    }

    synchronized void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
    }

    synchronized void switchMaintenance() {
        maintenance = !maintenance;
    }

    synchronized void addEvent(Event event) {
        event.setId(++lastId);
        events.add(event);
        pendingEvents.add(event);
    }

    synchronized void addData(Data data, byte[] attachment) {
        data.setId(++lastId);
        datas.add(data);
        pendingDatas.add(data);
        if (attachment != null) {
            attachments.put(data.getId(), attachment);
        }
    }

    synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    synchronized List<Data> getDatas() {
        return new ArrayList<>(datas);
    }

    synchronized byte[] getAttachment(int dataId) {
        return attachments.get(dataId);
    }

    synchronized List<Entity> getEntities() {
        return new ArrayList<>(entities.values());
    }

    synchronized List<Rule> getRules() {
        return new ArrayList<>(rules);
    }

    synchronized List<PeriodicWatchdogTaskConfig> getMonitoringTasks() {
        return monitoringTasks.stream().map(PeriodicRunnableWatchdogTask::getConfig).collect(Collectors.toList());
    }

    List<PeriodicWatchdogTaskConfig> getReportingTasks() {
        return List.of(reportingTask.getConfig());
    }

    synchronized void reloadRules() {
        List<Rule> read = new ArrayList<>();
        for (String xml : readConfigFiles("<rule>")) {
            try {
                read.add(new KeyRuleProperty(xml).getValue());
            } catch (PropertyException e) {
                System.err.println("Watchdog stand-in: rule left out, " + e.getMessage());
            }
        }
        read.sort(Comparator.comparingInt(Rule::getPriority));
        rules = read;
    }

    /**
     * Reads the monitoring tasks again and schedules each at its delay ("5min", "1h"...). Only the
     * web service checks run; a DICOM check has nothing to reach here.
     */
    synchronized void reloadMonitoringTasks() {
        scheduledMonitoringTasks.forEach(future -> future.cancel(false));
        scheduledMonitoringTasks.clear();
        List<PeriodicRunnableWatchdogTask> read = new ArrayList<>();
        for (String xml : readConfigFiles("<monitoringTask>")) {
            try {
                MonitoringTask task = new KeyMonitoringTaskProperty(xml).getValue();
                read.add(new PeriodicRunnableWatchdogTask(task.getName(), DateStringUtils.durationStringToTemporal(
                        task.getDelay()), task.getCheckWebService() != null ? "Check of " + task.getCheckWebService().getUrl()
                        : task.getCheckDicom() != null ? "Check of the DICOM AE " + task.getCheckDicom().getAet() : null) {
                    @Override
                    public void run() {
                        checkWebService(task);
                    }
                });
            } catch (PropertyException | RuntimeException e) {
                // A bad XML or an unreadable delay leaves the task out.
                System.err.println("Watchdog stand-in: monitoring task left out, " + e.getMessage());
            }
        }
        monitoringTasks = read;
        for (PeriodicRunnableWatchdogTask task : read) {
            ScheduledFuture<?> future = schedule(task);
            if (future != null) {
                scheduledMonitoringTasks.add(future);
            }
        }
    }

    private static List<String> readConfigFiles(String rootElement) {
        List<String> contents = new ArrayList<>();
        String dir = System.getProperty(CONFIG_DIR_PROPERTY);
        File[] files = dir == null ? null : new File(dir).listFiles((d, name) -> name.endsWith(".xml"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                try {
                    String xml = Files.readString(file.toPath());
                    if (xml.contains(rootElement)) {
                        contents.add(xml);
                    }
                } catch (IOException e) {
                    System.err.println("Watchdog stand-in: cannot read " + file + ": " + e.getMessage());
                }
            }
        }
        return contents;
    }

    /**
     * Updates the entities from the pending events, then applies the rules to them.
     */
    synchronized void processEvents() {
        if (maintenance) {
            return;
        }
        expireEmergencies();
        List<Event> pending = new ArrayList<>(pendingEvents);
        pendingEvents.clear();
        for (Event event : pending) {
            touchEntity(event.getEntity(), event.getDate());
        }
        for (Rule rule : rules) {
            for (Rule.ConditionalAction conditional : rule.getConditionalAction()) {
                Triggers triggers = conditional.getTriggers();
                if (triggers.getEvent() != null) {
                    for (Event event : pending) {
                        if (matches(triggers.getEvent(), event)) {
                            apply(conditional.getActions(), triggers.getEvent(), groupOf(triggers.getEvent(), event),
                                    event.getEntity());
                        }
                    }
                } else if (triggers.getEntity() != null) {
                    Triggers.Entity.TimeWithoutEvent time = triggers.getEntity().getTimeWithoutEvent();
                    LocalDateTime limit = LocalDateTime.now().minus(time.getValue(), unit(time.getUnit()));
                    for (Entity entity : new ArrayList<>(entities.values())) {
                        if (entity.getDateLastActivity() == null || entity.getDateLastActivity().isBefore(limit)) {
                            apply(conditional.getActions(), null, entity.getEntityId(), entity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the entities from the pending data.
     */
    synchronized void processDatas() {
        if (maintenance) {
            return;
        }
        for (Data data : pendingDatas) {
            touchEntity(data.getEntity(), data.getDate());
        }
        pendingDatas.clear();
    }

    private void touchEntity(Entity received, LocalDateTime date) {
        if (received == null || received.getEntityId() == null) {
            return;
        }
        Entity entity = entities.computeIfAbsent(received.getEntityId(), Entity::new);
        entity.setEntityName(received.getEntityName());
        entity.setHostname(received.getHostname());
        entity.setHomeDirectory(received.getHomeDirectory());
        entity.setVersion(received.getVersion());
        entity.setOsArch(received.getOSArch());
        entity.setOsName(received.getOsName());
        if (entity.getStatus() == null) {
            entity.setStatus(received.getStatus());
        }
        if (date != null && (entity.getDateLastActivity() == null || date.isAfter(entity.getDateLastActivity()))) {
            entity.setDateLastActivity(date);
        }
    }

    private boolean matches(Triggers.Event trigger, Event event) {
        if (!conditionsHold(trigger, event)) {
            return false;
        }
        Triggers.Event.QuantityConditions quantity = trigger.getQuantityConditions();
        if (quantity == null) {
            return true;
        }
        Triggers.Event.TimeConditions.Maximum maximum = trigger.getTimeConditions() == null ? null
                : trigger.getTimeConditions().getMaximum();
        LocalDateTime since = maximum == null ? null : event.getDate().minus(maximum.getValue(), unit(maximum.getUnit()));
        String group = groupOf(trigger, event);
        long count = events.stream().filter(e -> conditionsHold(trigger, e) && group.equals(groupOf(trigger, e))
                && (since == null || !e.getDate().isBefore(since)) && !e.getDate().isAfter(event.getDate())).count();
        return (quantity.getMoreThan() == null || count > quantity.getMoreThan())
                && (quantity.getLessThan() == null || count < quantity.getLessThan());
    }

    private static boolean conditionsHold(Triggers.Event trigger, Event event) {
        if (trigger.getConditions() != null) {
            for (Triggers.Event.Conditions.Condition condition : trigger.getConditions().getCondition()) {
                String value = event.getPropertyFromContext(condition.getName());
                if (value == null || ("regex".equalsIgnoreCase(condition.getType())
                        ? !Pattern.compile(condition.getValue()).matcher(value).matches()
                        : !value.equalsIgnoreCase(condition.getValue()))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static String groupOf(Triggers.Event trigger, Event event) {
        String group = trigger.getGroupingKey() == null ? null : event.getPropertyFromContext(trigger.getGroupingKey());
        return group != null ? group : String.valueOf(event.getEntity() == null ? null : event.getEntity().getEntityId());
    }

    private void apply(Actions actions, Triggers.Event trigger, String group, Entity entity) {
        LocalDateTime now = LocalDateTime.now();
        if (actions.getStartEmergency() != null) {
            StartEmergency start = actions.getStartEmergency();
            String id = emergencyId(start.getEmergencyId(), start.getEmergencyName(), group);
            if (findActive(id) == null) {
                StartEmergency.TimeBeforeAutoCleanUp cleanUp = start.getTimeBeforeAutoCleanUp();
                Emergency emergency = new Emergency(id, start.getEmergencyName(), start.getText(),
                        entity == null ? null : entities.get(entity.getEntityId()), now,
                        cleanUp == null ? null : now.plus(cleanUp.getValue(), unit(cleanUp.getUnit())));
                emergency.setLastModifDateNow();
                emergencies.add(emergency);
            }
        }
        if (actions.getStopEmergency() != null) {
            Emergency active = findActive(emergencyId(actions.getStopEmergency().getEmergencyId(),
                    actions.getStopEmergency().getEmergencyName(), group));
            if (active != null) {
                active.setStatus(EmergencyStatus.CLOSED);
                active.setLastModifDateNow();
            }
        }
        if (actions.getUpdateEntity() != null && entity != null && entities.containsKey(entity.getEntityId())) {
            entities.get(entity.getEntityId()).setStatus(actions.getUpdateEntity().getStatus());
        }
        if (actions.getDeleteEvents() != null && trigger != null) {
            events.removeIf(e -> conditionsHold(trigger, e) && group.equals(groupOf(trigger, e)));
        }
    }

    private static String emergencyId(String id, String name, String group) {
        return id != null ? id : name + ":" + group;
    }

    private Emergency findActive(String emergencyId) {
        return emergencies.stream().filter(e -> e.getEmergencyId().equals(emergencyId)
                && (e.getStatus() == EmergencyStatus.ACTIVE || e.getStatus() == EmergencyStatus.ACTIVE_ERROR))
                .findFirst().orElse(null);
    }

    private void expireEmergencies() {
        LocalDateTime now = LocalDateTime.now();
        for (Emergency emergency : emergencies) {
            if (emergency.getStatus() == EmergencyStatus.ACTIVE && emergency.getExpirationDate() != null
                    && emergency.getExpirationDate().isBefore(now)) {
                emergency.setStatus(EmergencyStatus.EXPIRED);
                emergency.setLastModifDateNow();
            }
        }
    }

    private static ChronoUnit unit(UnitTimeRestriction unit) {
        switch (unit) {
            case SEC:
                return ChronoUnit.SECONDS;
            case H:
                return ChronoUnit.HOURS;
            case DAY:
                return ChronoUnit.DAYS;
            default:
                return ChronoUnit.MINUTES;
        }
    }

    /**
     * Emergencies whose fields hold every "field==value" term of the query (";"-separated), sorted
     * by a field ("-" before it: descending; default creation date), cut to the range "first-last"
     * (indexes from 0).
     */
    synchronized List<Emergency> findEmergencies(String query, String sort, String range) {
        List<Emergency> found = new ArrayList<>(emergencies);
        if (query != null && !query.isBlank()) {
            for (String term : query.split(";")) {
                String[] pair = term.split("==", 2);
                Function<Emergency, String> field = field(pair[0]);
                found.removeIf(e -> pair.length < 2 || !pair[1].trim().equalsIgnoreCase(field.apply(e)));
            }
        }
        String sortField = sort == null || sort.isBlank() ? "creationDate" : sort.trim();
        boolean descending = sortField.startsWith("-");
        Comparator<Emergency> order = Comparator.comparing(field(descending ? sortField.substring(1) : sortField),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        found.sort(descending ? order.reversed() : order);
        if (range != null && range.matches("\\d+-\\d+")) {
            String[] bounds = range.split("-");
            int first = Math.min(Integer.parseInt(bounds[0]), found.size());
            found = found.subList(first, Math.max(first, Math.min(Integer.parseInt(bounds[1]) + 1, found.size())));
        }
        return new ArrayList<>(found);
    }

    private static Function<Emergency, String> field(String name) {
        Function<Emergency, String> field = FIELDS.get(name.trim().toLowerCase());
        if (field == null) {
            throw new IllegalArgumentException("Unknown emergency field " + name);
        }
        return field;
    }

    /**
     * Number of emergencies per period of creation ("year", "month", else day) and per attribute
     * (EmergencyAttributeStatistic: entity or type).
     */
    synchronized Map<String, Map<String, Integer>> emergencyStatistics(String period, String by) {
        EmergencyAttributeStatistic attribute = EmergencyAttributeStatistic.getEmergencyStatistic(by);
        if (attribute == null) {
            throw new IllegalArgumentException("Unknown statistic attribute " + by);
        }
        int length = "year".equalsIgnoreCase(period) ? 4 : "month".equalsIgnoreCase(period) ? 7 : 10;
        Map<String, Map<String, Integer>> stats = new TreeMap<>();
        for (Emergency emergency : emergencies) {
            stats.computeIfAbsent(emergency.getCreationDate().toLocalDate().toString().substring(0, length),
                    k -> new TreeMap<>()).merge(String.valueOf(attribute.getFunction().apply(emergency)), 1, Integer::sum);
        }
        return stats;
    }

    /**
     * Runs the monitoring tasks now, then processes the events.
     */
    void processMonitoringTasks() {
        List<PeriodicRunnableWatchdogTask> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(monitoringTasks);
        }
        tasks.forEach(Runnable::run);
        processEvents();
    }

    /**
     * Checks the web service of the task; the result is received as a MonitoringTask event
     * (status success or error).
     */
    private void checkWebService(MonitoringTask task) {
        if (task.getCheckWebService() == null) {
            return;
        }
        MonitoringTask.CheckWebService check = task.getCheckWebService();
        String comment;
        try {
            HttpResponse<String> response = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build()
                    .send(HttpRequest.newBuilder(URI.create(check.getUrl())).timeout(Duration.ofSeconds(30)).build(),
                            HttpResponse.BodyHandlers.ofString());
            Integer code = check.getCheck() == null ? null : check.getCheck().getHttpCode();
            String regex = check.getCheck() == null ? null : check.getCheck().getContentRegex();
            if (code != null && code != response.statusCode()) {
                comment = "HTTP code " + response.statusCode() + " instead of " + code;
            } else if (regex != null && !Pattern.compile(regex).matcher(response.body()).find()) {
                comment = "Content does not match " + regex;
            } else {
                comment = null;
            }
        } catch (IOException | IllegalArgumentException e) {
            comment = "Unreachable: " + e.getMessage();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        Event event = new Event();
        event.setEventCode(EventCode.MONITORING_TASK.getCodeString());
        event.setDescription(comment == null ? "Monitoring task " + task.getName() + " succeeded" : comment);
        event.addPropertyToContext(ContextId.MONITORING_SERVICE.getId(), task.getName());
        event.addPropertyToContext(ContextId.MONITORING_URL.getId(), check.getUrl());
        event.addPropertyToContext(ContextId.STATUS.getId(), comment == null ? "success" : "error");
        event.addPropertyToContext(ContextId.COMMENT.getId(), comment);
        addEvent(event);
    }

    /**
     * Receives, as embedded data, the report of the active emergencies, one line per emergency.
     */
    void processReporting() {
        reportingTask.run();
    }

    private synchronized void report() {
        expireEmergencies();
        StringBuilder report = new StringBuilder();
        for (Emergency emergency : emergencies) {
            if (emergency.getStatus() == EmergencyStatus.ACTIVE || emergency.getStatus() == EmergencyStatus.ACTIVE_ERROR) {
                report.append(emergency.getEntityId()).append(';').append(emergency.getAlertCode()).append(';')
                        .append(emergency.getDescription()).append('\n');
            }
        }
        Data data = new Data();
        data.setDataCode(REPORT_DATA_CODE);
        data.setDataType(DataType.EMBEDDED_TEXT);
        data.setDescription("Active emergencies");
        data.setData(report.toString());
        addData(data, null);
    }
}
