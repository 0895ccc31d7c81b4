/*
 * Singleton front end that sends watchdog events, embedded data and attached files through a
 * WatchdogRestAsyncClient, and runs periodic reporting tasks. Every initialize overload ends in
 * one that starts a background thread, which retries with growing back-off until the client
 * reports the watchdog reachable. It then creates a shared scheduler, sets the enabled and
 * initialized flags, schedules a queue-size report and replays periodic notifications that were
 * parked while disabled. initializedDisabled instead marks the manager ready but sends nothing.
 * Posting methods require initialization, return true without sending when disabled, and can
 * rate-limit events by code and success status; clearMemory stops both schedulers and resets the
 * flags.
 */
package com.lorratec.watchdog.client;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.watchdog.exception.WatchdogConnectionException;
import com.lorratec.watchdog.exception.WatchdogProcessingException;
import com.lorratec.watchdog.model.ContextId;
import com.lorratec.watchdog.model.Data;
import com.lorratec.watchdog.model.DataType;
import com.lorratec.watchdog.model.Event;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;
import net.jodah.failsafe.function.CheckedRunnable;

import org.slf4j.Logger;

public final class WatchdogManager {

    /** Le logger. */
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_WATCHDOG);

    /** Le délai par défaut d'envoi de l'état des files d'attentes vers le watchdog. */
    private static final int SCHEDULER_QUEUE_SIZE_CHECKER_DELAY = 300;

    /**
     * Event code of the report built by sendQueuesSize, whose context carries the eventQueueSize
     * and dataQueueSize properties.
     */
    private static final String QUEUE_SIZE_EVENT_CODE = "WatchdogQueuesSize";


    /**
     * Milliseconds (60 000, one minute) that must separate two rate-limited posts sharing an event
     * code and failure status; postEvent compares it with the difference of
     * System.currentTimeMillis values.
     */
    private static final long MINIMUM_TIME_BETWEEN_POST = 60_000;

    /** Instance unique du singleton. */
    private static WatchdogManager instance;

    /** Utilitaire client REST de communication avec le watchdog. */
    private volatile WatchdogRestAsyncClient watchdogClient;

    /** Executeur pour l'envoi périodique de l'état des files d'attentes. */
    private volatile ScheduledExecutorService executor;

    /**
     * Last rate-limited event actually posted, keyed by event code only, so events with the same
     * code but different contexts share one entry. It is a plain HashMap, so postEvent reads and
     * writes it only while synchronized on the map itself.
     */
    private Map<String, LastEventInfo> lastEventMap = new HashMap<>();


    /** Si l'utilitaire watchdogClient a déjà été configuré. */
    private volatile boolean isInitialized;

    /** Flag to enable or disable the mechanism to send events to the watchdog. */
    private volatile boolean isEnabled;

    /**
     * Notifications registered before the manager was enabled, replayed by initWithRetry after a
     * successful connection. Being copy-on-write, its iterator works on a snapshot, so removals
     * made by addPeriodicNotification during the replay loop do not disturb the loop.
     */
    private Set<PeriodicWatchdogNotification> periodicNotifToAdd = new CopyOnWriteArraySet<>();

    /**
     * These setters only assign the volatile fields; they start, stop or validate nothing, and
     * initWithRetry uses them to wire the singleton.
     */
    public void setWatchdogClient(WatchdogRestAsyncClient wdClient) {
        this.watchdogClient = wdClient;
    }

    public void setInitialized(boolean init) {
        this.isInitialized = init;
    }

    public void setEnabled(boolean enab) {
        this.isEnabled = enab;
    }

    /**
     * Setter pour executor, visant à rendre la classe testable
     * @param exec l'exécuteur
     */
    public void setExecutor(ScheduledExecutorService exec) {
        this.executor = exec;
    }

    /**
     * Constructeur privé pour singleton
     */
    private WatchdogManager() {
    }

    /**
     * Singleton getter.
     *
     * @return l'instance unique
     */
    public static synchronized WatchdogManager getInstance() {
        // Created lazily under the class lock, so concurrent first calls all receive the same
        // instance.
        if (instance == null) {
            instance = new WatchdogManager();
        }
        return instance;
    }



    /**
     * Uses the JVM working directory (user.dir) as home directory and the default 300-second
     * report delay.
     */
    public synchronized void initialize(String WATCHDOG_URL, String ENTITY_ID, String ENTITY_NAME, String VERSION) {
        initialize(WATCHDOG_URL, ENTITY_ID, ENTITY_NAME, VERSION, System.getProperty("user.dir"));
    }

    /**
     * Configurer l'utilitaire REST-client d'envoi d'évenèmements watchdog.
     *
     * @param WATCHDOG_URL : URL du watchdog.
     * @param ENTITY_ID : ID du micro-service.
     * @param ENTITY_NAME : Nom du micro-service.
     * @param VERSION : Version du micro-service.
     */
    public synchronized void initialize(String WATCHDOG_URL, String ENTITY_ID, String ENTITY_NAME, String VERSION, String homeDirectory) {
        // Applies the default report delay of 300 seconds (five minutes).
        initialize(WATCHDOG_URL, ENTITY_ID, ENTITY_NAME, VERSION, homeDirectory, Duration.ofSeconds(SCHEDULER_QUEUE_SIZE_CHECKER_DELAY));
    }

    /**
     * Same working-directory default as above, but with a caller-supplied report delay.
     */
    public synchronized void initialize(String WATCHDOG_URL, String ENTITY_ID, String ENTITY_NAME, String VERSION, Duration delay) {
        initialize(WATCHDOG_URL, ENTITY_ID, ENTITY_NAME, VERSION, System.getProperty("user.dir"), delay);
    }

        /**
         * Configurer la manager watchdog.
         *
         * @param WATCHDOG_URL : URL du watchdog.
         * @param ENTITY_ID : ID du micro-service.
         * @param ENTITY_NAME : Nom du micro-service.
         * @param VERSION : Version du micro-service.
         * @param homeDirectory : Réperetoire Home utilisé pour stocker les données (file queue)
         */
    public synchronized void initialize(String WATCHDOG_URL, String ENTITY_ID, String ENTITY_NAME, String VERSION, String homeDirectory, Duration delay) {
        // isInitialized becomes true only once the background thread connects, or through
        // initializedDisabled, so this guard rejects calls made after either of those points.
        if (isInitialized) {
            throw new IllegalStateException("The watchdog is already initialized!");
        }
        // A null, zero or negative delay falls back to 300 seconds; for example,
        // Duration.ofSeconds(-5) becomes Duration.ofSeconds(300).
        final Duration schedulerDelay = (delay == null || delay.isZero() || delay.isNegative()) ? Duration.ofSeconds(SCHEDULER_QUEUE_SIZE_CHECKER_DELAY) : delay;
        // Returns at once; connecting and retrying happen on a new thread, so isEnabled() may
        // still be false right after this call.
        new Thread(() -> initWithRetry(WATCHDOG_URL, ENTITY_ID, ENTITY_NAME, VERSION, homeDirectory, schedulerDelay)).start();
    }

    /**
     * One attempt builds a client and checks reachability. On success it wires the executor and
     * flags; on failure it shuts the client down and throws so that Failsafe schedules another
     * attempt.
     */
    private void initWithRetry(String WATCHDOG_URL, String ENTITY_ID, String ENTITY_NAME, String VERSION, String homeDirectory, Duration delay) {
        // Retries on any exception, with no limit (-1), waiting 1 minute first and doubling the
        // wait up to a ceiling of 64 minutes.
        RetryPolicy retryPolicy = new RetryPolicy()
                .retryOn(Exception.class)
                .withBackoff(1, 64, TimeUnit.MINUTES)
                .withMaxRetries(-1);
        Failsafe.with(retryPolicy)
            .run(new CheckedRunnable() {
                // Used only for the log message: it starts at 2 (the 1-minute policy delay times
                // 2) and doubles after each logged failure while below 64, giving 2, 4, 8, 16, 32,
                // 64, then 64 again.
                long showDelay = retryPolicy.getDelay().toMinutes() * 2;
                @Override
                public void run() throws Exception {
                    // A fresh client per attempt; its constructor already starts its own 10-second
                    // flush scheduler, which is why a failed attempt must shut it down.
                    WatchdogRestAsyncClient client = new WatchdogRestAsyncClient(WATCHDOG_URL, ENTITY_ID, ENTITY_NAME, VERSION, homeDirectory);
                    WatchdogManager.getInstance().setWatchdogClient(client);
                    if (client.isAliveOrReachable()) {
                        // Holds the same monitor as the synchronized methods, so
                        // addPeriodicNotification cannot run between the flag changes and the
                        // replay. The reentrant monitor lets the replay loop call that
                        // synchronized method from inside this block.
                        synchronized (WatchdogManager.this) {
                        WatchdogManager.getInstance().setWatchdogClient(client);
                        // Ten threads shared by the queue-size report and every periodic
                        // notification added later.
                        ScheduledExecutorService executor = Executors.newScheduledThreadPool(10);
                        WatchdogManager.getInstance().setExecutor(executor);
                        WatchdogManager.getInstance().setEnabled(true);
                        WatchdogManager.getInstance().setInitialized(true);
                        // First run after one delay, then one delay after each run ends;
                        // getSeconds drops any sub-second part of the delay.
                        executor.scheduleWithFixedDelay(new Runnable() {
                            @Override
                            public void run() {
                                sendQueuesSize();
                            }
                        } , delay.getSeconds() ,
                            delay.getSeconds(),
                            TimeUnit.SECONDS);
                        // isEnabled is now true, so each call schedules the notification and
                        // removes it from the parked set.
                        if (!periodicNotifToAdd.isEmpty()) {
                            for (Iterator<PeriodicWatchdogNotification> notifsIterator =  periodicNotifToAdd.iterator(); notifsIterator.hasNext();) {
                                PeriodicWatchdogNotification periodicWatchdogNotification = notifsIterator.next();
                                addPeriodicNotification(periodicWatchdogNotification);
                            }
                        }
                        }
                        LOGGER.info("The watchdog manager is correctly initialized and enabled : URL=[{}] - EntityId=[{}] - EntityName=[{}] - Version=[{}] - HomeDirectory=[{}] - Delay=[{}]",
                            WATCHDOG_URL, ENTITY_ID, ENTITY_NAME, VERSION,homeDirectory, delay);

                    } else {
                        LOGGER.warn("The watchdog manager is neither initialized nor enabled : URL=[{}] - EntityId=[{}] - EntityName=[{}] - Version=[{}] - HomeDirectory=[{}] - Delay=[{}]",
                            WATCHDOG_URL, ENTITY_ID, ENTITY_NAME, VERSION, homeDirectory, delay);
                        // Both flags are reset so that postEvent and the other posting methods
                        // keep treating the manager as not initialized between attempts.
                        WatchdogManager.getInstance().setEnabled(false);
                        WatchdogManager.getInstance().setInitialized(false);
                        // Stops the unreachable client's flush scheduler so that failed attempts
                        // do not leave running schedulers behind.
                        client.shutdown();
                        LOGGER.info("Next initialization retry of the watchdog manager in {} minutes.", showDelay);
                        if (showDelay < 64) {
                            showDelay = showDelay * 2;
                        }
                        // Without this throw, run would complete normally and Failsafe would stop
                        // retrying.
                        throw new Exception();
                    }
                }
            });
    }

    /**
     * Marks the manager ready but disabled: posting methods then return true without sending, and
     * later initialize calls throw.
     */
    public synchronized void initializedDisabled() {
        if (!isInitialized) {
            this.isEnabled = false;
            this.isInitialized = true;
            LOGGER.info("The watchdog manager is initialized and disabled");
        } else {
            throw new IllegalStateException("The watchdog is already initialized!");
        }
    }

    public boolean isEnabled() {
        // Both flags are needed, because initializedDisabled leaves isInitialized true and
        // isEnabled false.
        return isInitialized && isEnabled;
    }


    /**
     * Add Periodic Watchdog Notification.
     *
     * @param periodicNotification add a periodic notification.
     */
    public synchronized void addPeriodicNotification(PeriodicWatchdogNotification periodicNotification) {
        if (periodicNotification != null) {
            // This reads the field directly, which is true only after initWithRetry connects;
            // until then the notification is parked instead of scheduled.
            if (isEnabled) {
                Duration delay = periodicNotification.getDelay();
                if (delay == null) {
                    LOGGER.warn("Delay of the periodicWatchdogNotification is null, set it to 30min");
                    // A missing delay becomes 30 minutes, that is, 1800 seconds between runs.
                    delay = Duration.ofMinutes(30);
                }
                // The first run comes 10 seconds after scheduling; each later run comes
                // delay.getSeconds() after the previous one ends.
                executor.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        // Catching Throwable keeps the task alive, because an exception escaping a
                        // scheduleWithFixedDelay task cancels all of its later runs.
                        try {
                            List<Event> events = periodicNotification.generateEvents();
                            if (LOGGER.isDebugEnabled()) {
                                LOGGER.debug("PeriodicWatchdogNotification [{}] running and generating {} event(s)", periodicNotification.getName(), events != null ? events.size() : 0);
                            }
                            // The async client queues these events for its next flush, and it
                            // ignores a null or empty list.
                            watchdogClient.postEvents(events);
                        } catch (Throwable t) {
                            // Do not remove the periodicWatchdogNotification,
                            // keep the other to be run.
                            LOGGER.error("An unexpected error occured during the processing of the PeriodicWatchdogNotification [" + periodicNotification.getName() + "]", t);
                        }
                    }
                }, 10, delay.getSeconds(), TimeUnit.SECONDS);
                LOGGER.info("Periodic watchdog notification [" + periodicNotification.getName() + "] added with a delay of " + delay.getSeconds() + "s");
                // Removal matters for the replay from initWithRetry; it does nothing for a
                // notification that was never parked.
                this.periodicNotifToAdd.remove(periodicNotification);
            } else {
                // Prevents parking the same notification twice and logging the warning twice.
                if (!this.periodicNotifToAdd.contains(periodicNotification)) {
                    this.periodicNotifToAdd.add(periodicNotification);
                    LOGGER.warn("WatchdogManager not enabled, the periodic notification [" + periodicNotification.getName() + "] will be queued.");
                }
            }

        } else {
            throw new IllegalArgumentException("Unable to add a null PeriodicWatchdogNotification");
        }
    }

    public boolean postEvent(String code, String description, Map<String, String> context) {
        // Rate limiting is off for this overload.
        return postEvent(code, description, context, false);
    }

    public boolean postEvent(String code, String description, Map<String, String> context, boolean limitRate) {
        Event event = new Event();
        event.setEventCode(code);
        event.setDescription(description);
        event.setContext(context);
        return postEvent(event, limitRate);
    }

    /**
     * Envoyer un nouvel évenèment vers le watchdog.
     *
     * @param event : l'évènement.
     * @param limitRate : limiter la fréquence d'envoi des évènements de même code et même statut.
     * @return false si l'évènement n'a pas pu être envoyé, true sinon.
     */
    public boolean postEvent(Event event, boolean limitRate) {

        // Calling before initialize or initializedDisabled has completed is an error, not a false
        // return.
        if (!isInitialized) {
            throw new IllegalStateException("The manager is not correctly initialized!");
        }
        if (!isEnabled) {
            // When disabled, the method reports success although nothing is sent.
            return true;
        }
        try {
            boolean postEvent = true;
            if (limitRate) {
                // Its timestamp is taken here, and the constructor reads the status from the
                // event's context, so that context must be non-null when limitRate is true.
                LastEventInfo eventInfo = new LastEventInfo(event.getEventCode(), event.getContext());
                synchronized (lastEventMap) {
                LastEventInfo lastEventInfo = lastEventMap.get(eventInfo.getKey());
                if (lastEventInfo != null) {
                    long timeDifference = eventInfo.getTime() - lastEventInfo.getTime();
                    // With the same status, the event is posted only after 60 000 ms; with a
                    // changed status, postEvent stays true. For example: failure at t=0 is posted,
                    // failure at 30 000 is dropped, success at 40 000 is posted, failure at 50 000
                    // is posted.
                    if (eventInfo.isFailure() == lastEventInfo.isFailure()) {
                        postEvent = timeDifference >= MINIMUM_TIME_BETWEEN_POST;
                    }
                    if (postEvent) {
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug("Watchdog rate limit: Posting event (status differnent or time limit overdue)");
                        }
                        // Only posted events are stored, so the window is measured from the last
                        // post, not from the last attempt.
                        lastEventMap.put(eventInfo.getKey(), eventInfo);
                    } else {
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug("Watchdog rate limit: Not posting event due to rate limit ("+timeDifference+"ms, min is "+MINIMUM_TIME_BETWEEN_POST+"ms");
                        }
                    }
                } else {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Watchdog rate limit: Posting event (new event type)");
                    }
                    // The first event seen for a code is always posted and recorded.
                    lastEventMap.put(eventInfo.getKey(), eventInfo);
                }
                }
            }
            if (postEvent) {
                // With the async client this only queues the event; sending happens in its
                // flushQueues roughly every 10 seconds.
                this.watchdogClient.postEvent(event);
            }
        } catch (WatchdogConnectionException e) {
            LOGGER.error("Unable to send the event to the watchdog : " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Poster les données embarquées (données embarquées).
     *
     * @param dataCode Le code des données.
     * @param dataType Le type des données.
     * @param description La description des données.
     * @param context Le contexte des données
     *
     * @return true si l'opération a réusssi, false sinon.
     */
    public boolean postDataEmbedded(String dataCode, DataType dataType, String description, Map<String, String> context) {
        // Follows the same contract as postEvent: an IllegalStateException before initialization,
        // and true without sending when disabled.
        if (isInitialized) {
            if (isEnabled) {
                try {
                    Data data = new Data();
                    data.addContext(context);
                    data.setDataCode(dataCode);
                    data.setDataType(dataType);
                    data.setDescription(description);
                    // Queued by the async client, so true means queued, not delivered.
                    this.watchdogClient.postDataEmbedded(data);
                    return true;
                } catch (WatchdogConnectionException e) {
                    LOGGER.error("Unable to send the state to the watchdog : " + e.getMessage());
                    return false;
                }
            } else {
                return true;
            }
        } else {
            throw new IllegalStateException("The manager is not correctly initialized!");
        }
    }

    /**
     * Poster les données attachées (données dans une pièce jointe).
     *
     * @param dataCode Le code des données.
     * @param attachedFile Le fichier dans lequel sont stockées les données attachées.
     * @param description La description des données.
     *
     * @return true si l'opération a réusssi, false sinon.
     */
    public boolean postDataAttached(String dataCode, File attachedFile, String description, Map<String, String> context) {
        if (isInitialized) {
            if (isEnabled) {
                try {
                    Data data = new Data();
                    data.addContext(context);
                    data.setDataCode(dataCode);
                    // The type is forced to ATTACHED whatever the caller intends.
                    data.setDataType(DataType.ATTACHED);
                    data.setDescription(description);
                    // The file travels with the data in a DataBundle and is read when flushQueues
                    // sends it.
                    this.watchdogClient.postDataAttached(data, attachedFile);
                    return true;
                } catch (WatchdogConnectionException | WatchdogProcessingException e) {
                    LOGGER.error("Unable to send the state to the watchdog : " + e.getMessage());
                    return false;
                }
            } else {
                return true;
            }
        } else {
            throw new IllegalStateException("The manager is not correctly initialized!");
        }
    }

    /**
     * Envoie de manière synchrone la taille des files d'attente du client vers le watchdog.
     */
    private void sendQueuesSize() {
        // The scheduler runs this every report delay; it does nothing while disabled.
        if (isInitialized && isEnabled) {
            int eventQueueSize = watchdogClient.getEventQueueSize();
            int dataQueueSize = watchdogClient.getDataQueueSize();
            Event event = new Event();
            event.setEventCode(QUEUE_SIZE_EVENT_CODE);
            event.setDescription("Watchdog manager queue sizes checking");
            event.addPropertyToContext("eventQueueSize", Integer.toString(eventQueueSize));
            event.addPropertyToContext("dataQueueSize", Integer.toString(dataQueueSize));
            try {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Sending queue sizes to the watchdog [{} event(s) & {} data(s)]", eventQueueSize, dataQueueSize);
                }
                // Sent synchronously, bypassing the very event queue whose size it reports.
                this.watchdogClient.postEventSync(event);
            } catch (Exception e) {
                // Any exception is logged and swallowed, which keeps the fixed-delay task from
                // being cancelled.
                LOGGER.error("Unable to send the size of the queues to the watchdog : " + e.getMessage());
            }
        }
    }

    /**
     * Vider la mémoire du manager watchdog.
     */
    public void clearMemory() {
        // Stops the periodic tasks, then the client's flush scheduler; anything still queued in
        // the client is not sent.
        if (executor != null) {
            executor.shutdown();
        }
        executor = null;
        if (watchdogClient != null) {
            watchdogClient.shutdown();
        }
        watchdogClient = null;
        // Resetting the flags allows a later initialize call; lastEventMap and the parked
        // notifications are kept.
        isInitialized = false;
        isEnabled = false;
    }

    /**
     * Snapshot of one rate-limited event: its code, whether it counts as a failure, and its
     * creation time in milliseconds.
     */
    private class LastEventInfo {
        boolean failure = true;
        long time;
        String eventCode;

        public LastEventInfo(String eventCode, Map<String, String> context) {
            String status = context.get(ContextId.STATUS.getId());
            // Only a status equal to "success", ignoring case, counts as non-failure; "SUCCESS"
            // gives false, while "error" or a missing status gives true.
            this.failure = (status != null) ? !"success".equalsIgnoreCase(status) : true;

            this.time = System.currentTimeMillis();
            this.eventCode = eventCode;
        }

        public long getTime() {
            return time;
        }

        public boolean isFailure() {
            return failure;
        }

        /**
         * The key is the event code alone; context values other than status play no part in rate
         * limiting.
         */
        public String getKey() {
            return eventCode;
        }

    }

}
