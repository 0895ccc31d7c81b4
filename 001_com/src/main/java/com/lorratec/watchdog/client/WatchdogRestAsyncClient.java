package com.lorratec.watchdog.client;

import com.lorratec.watchdog.exception.WatchdogConnectionException;
import com.lorratec.watchdog.exception.WatchdogProcessingException;
import com.lorratec.watchdog.model.Data;
import com.lorratec.watchdog.model.DataBundle;
import com.lorratec.watchdog.model.Event;

import java.io.File;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Watchdog asynchronous REST client utility.
 * <p>
 * This utility, itends to send the messages (events, states, data) in the background, in order that the logic in the client
 * code can be executed continuously.
 * </p>
 * <p>
 * This client is OK for application servers where it is necessary for the logical code to continue to run whatever the connection status
 * between the application server and the watchdog.
 * </p>
 * <p>
 * This client is also the most respectful towards the application resources, in term of threading and session opening, that will be reduced by the flush method.
 * </p>
 * <p>
 * It is required to call the shutdown method when it is no more necessary to send messages to the watchdog.
 * </p>
 * <p>
 * The flushQueues method runs periodically thanks to its embedded scheduler, this mechanism is initiated by the constructor of this class, the method will be called by default
 * every SCHEDULER_QUEUE_SEND_DELAY seconds, the default value of this constant is 10 seconds.
 * </p>
 * <p>
 * Do NOT use this client when sending large number of messages, those might be stuck in the object memory. To prevent this, events and states are by default removed
 * from the queue after EVENT_EXPIRATION_DELAY and DATA_EXPIRATION_DELAY, default value of those constants is 30 minutes.
 * </p>
 *
 *
 */
public class WatchdogRestAsyncClient extends WatchdogRestClient {

    /** Delay in seconds, between two flushQueues calls. */
    private static final int SCHEDULER_QUEUE_SEND_DELAY = 10;

    /** Delay in minutes, before remove events stuck in the queue. */
    private static final int EVENT_EXPIRATION_DELAY = 30;

    /** Delay in minutes, before remove states stuck in the queue. */
    private static final int DATA_EXPIRATION_DELAY = 30;

    /** Event queue which will be managed by the flush method. */
    protected Queue<Event> eventQueue = new ConcurrentLinkedQueue<>();

    /** State queue which will be managed by the flush method. */
    protected Queue<DataBundle> dataQueue = new ConcurrentLinkedQueue<>();

    /** Executor for the scheduled call for queue flush. */
    protected ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    /**
     * Constructor.
     * <p>
     * Launch the flush method scheduler, according to the SCHEDULER_QUEUE_SEND_DELAY value.
     * </p>
     *
     * @param watchdogURL : URL to the watchdog rest service.
     */
    public WatchdogRestAsyncClient(String watchdogURL) {
        // The flush scheduler starts here, so every instance needs shutdown to stop its thread.
        super(watchdogURL);

        // First flush after 10 s, then 10 s between the end of one flush and the next. The
        // single-thread pool means flushes never overlap.
        executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                flushQueues();
            }
        }, SCHEDULER_QUEUE_SEND_DELAY, SCHEDULER_QUEUE_SEND_DELAY, TimeUnit.SECONDS);

        LOGGER.info("Watchdog scheduler executor initialized with a delay of {} sec", SCHEDULER_QUEUE_SEND_DELAY);
    }

    /**
     * Constructor.
     * <p>
     * Launch the flush method scheduler, according to the SCHEDULER_QUEUE_SEND_DELAY value.
     * </p>
     *
     * @param WATCHDOG_URL : URL to the watchdog rest service.
     * @param ENTITY_ID : Micro-service ID.
     * @param ENTITY_NAME : Micro-service name.
     * @param VERSION : Micro-service version.
     * @param homeDirectory : fileQueue home location
     */
    public WatchdogRestAsyncClient(String WATCHDOG_URL, String ENTITY_ID, String ENTITY_NAME, String VERSION, String homeDirectory) {
        // Chaining to the one-argument constructor starts the flush scheduler.
        this(WATCHDOG_URL);
        this.entityId = ENTITY_ID;
        this.entityName = ENTITY_NAME;
        this.version = VERSION;
        this.homeDirectory = homeDirectory;
    }

    /**
     * Redefine the post event method in order to manage a queue in a separated thread.
     *
     */
    @Override
    public void postEvent(Event event) throws WatchdogConnectionException {
        if (event != null) {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("POST EVENT " + event);
            }
            // Null events are ignored. The event is checked and filled when queued, not when
            // flushed.
            this.eventQueue.offer(checkAndFillEvent(event));
        }
    }

    /**
     * Poster les données, adding a state in the queue.
     */
    @Override
    public void postDataEmbedded(Data data) throws WatchdogConnectionException {
        if (data != null) {
            // Filled when queued. An embedded bundle carries no file.
            Data filledData = checkAndFillState(data, null);
            this.dataQueue.offer(new DataBundle(filledData));
        }
    }

    /**
     * Poster les données, adding a state in the queue.
     */
    @Override
    public void postDataAttached(Data data, File file) throws WatchdogConnectionException, WatchdogProcessingException {
        if (data != null) {
            Data filledData = checkAndFillState(data, file);
            this.dataQueue.offer(new DataBundle(filledData, file));
        }

    }

    /**
     * Envoyer un nouvel évenèment vers le watchdog, de manière synchrone, donc immédiate (pas de mise en queue).
     *
     * @param event : l'évènement.
     */
    public void postEventSync(Event event) throws WatchdogConnectionException {
        // Bypasses the queue: connection errors reach the caller instead of being retried.
        super.postEvent(event);
    }

    /**
     * Poster les états, with no queuing, hence synchronously.
     */
    public void postDataEmbeddedSync(Data data) throws WatchdogConnectionException {
        super.postDataEmbedded(data);
    }

    /**
     * Poster les états, with no queuing, hence synchronously.
     */
    public void postDataAttachedSync(Data data, File file) throws WatchdogConnectionException, WatchdogProcessingException {
        super.postDataAttached(data, file);
    }

    /**
     * Redefine the post events method in order to manage a queue in a separated thread.
     *
     */
    @Override
    public void postEvents(List<Event> events) throws WatchdogConnectionException {
        // A null or empty list is a no-op. Each event is queued separately and sent in the next
        // flush batch.
        if (events != null && !events.isEmpty()) {
            for (Event event : events) {
                postEvent(event);
            }
        }
    }

    /**
     * Execute in a scheduled loop to empty the event queue and dispatch it to the watchdog.
     * <p>
     * If not able to send events, it will add them again to the queue.
     * </p>
     */
    public void flushQueues() {
        // Events are sent in one batch; on failure the whole batch goes back to the tail. Data
        // bundles are sent one by one, and each failure is kept for the next flush.
        List<Event> events = new ArrayList<>();
        Event currentEvent = null;
        // Draining stops at the first empty poll. Events offered during the loop may join this
        // batch.
        do {
            currentEvent = this.eventQueue.poll();
            if (currentEvent != null) {
                if (!isEventExpired(currentEvent)) {
                    events.add(currentEvent);
                } else if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Event expired and removed from the queue: {}", currentEvent);
                }
            }
        } while (currentEvent != null);
        try {
            if (!events.isEmpty()) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug(events.size() + " event(s) sent to the watchdog");
                }
                super.postEvents(events);
            } else {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("No available event in the queue to send to the watchdog");
                }
            }
        } catch (WatchdogConnectionException e) {
            LOGGER.error("Unable to send the events to the watchdog {} : {}", logInfo(), e.getMessage());
            // Re-queued events keep their date, so after 30 min in the queue isEventExpired drops
            // them. Events queued meanwhile may now sit ahead of them.
            this.eventQueue.addAll(events);
        }
        // Failed data bundles are queued again only once the queue has been drained
        List<DataBundle> failedDataBundles = new ArrayList<>();
        DataBundle currentDataBundle = null;
        do {
            currentDataBundle = this.dataQueue.poll();
            if (currentDataBundle != null) {
                // Each bundle is sent synchronously on its own; one failure does not stop the
                // others.
                if (!isDataExpired(currentDataBundle.getData())) {
                    try {
                        Data currentData = currentDataBundle.getData();
                        // A bundle with null data is dropped without being re-queued.
                        if (currentData != null) {
                            if (currentDataBundle.isDataAttached()) {
                                if (LOGGER.isDebugEnabled()) {
                                    LOGGER.debug("Sending data object with data in attachement to the watchdog : {}", currentData);
                                }
                                postDataAttachedSync(currentData, currentDataBundle.getAttachment());
                            } else {
                                if (LOGGER.isDebugEnabled()) {
                                    LOGGER.debug("Sending data object with data embedded to the watchdog : {}", currentData);
                                }
                                postDataEmbeddedSync(currentData);
                            }
                        }
                    } catch (WatchdogConnectionException | WatchdogProcessingException e) {
                        LOGGER.error("Unable to send the datas to the watchdog {} : {}", logInfo(), e.getMessage());
                        failedDataBundles.add(currentDataBundle);
                    }
                } else {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Data expired and removed from the queue: {}", currentDataBundle.getData());
                    }
                }
            }
        } while (currentDataBundle != null);
        // Adding failures back inside the loop would let poll return them again, so the loop would
        // never end while the watchdog is down.
        this.dataQueue.addAll(failedDataBundles);
    }

    /**
     * Get the size of the queue of events to be sent to the watchdog.
     *
     * @return Number of events waiting to be sent to the watchdog.
     */
    public int getEventQueueSize() {
        // ConcurrentLinkedQueue.size traverses the whole queue, so the cost grows with its length.
        return this.eventQueue != null ? this.eventQueue.size() : 0;
    }

    /**
     * Get the size of the queue of states to be sent to the watchdog.
     *
     * @return Number of states waiting to be sent to the watchdog.
     */
    public int getDataQueueSize() {
        return this.dataQueue != null ? this.dataQueue.size() : 0;
    }

    /**
     * Stop the scheduled flushing of the event queue.
     * <p>
     * It does NOT empty the queue, the remaining events won't be sent to the watchdog.
     * </p>
     */
    public void shutdown() {
        // Queued events and data are not flushed; they are lost with this instance.
        if (executor != null) {
            this.executor.shutdown();
        }
    }

    /**
     * Test whether or not an event is expired according expiration delay.
     *
     * @param event Event to check.
     * @return Flag true if event expired.
     */
    private static boolean isEventExpired(Event event) {
        // An event without a date never expires.
        if (event != null && event.getDate() != null) {
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime eventDate = event.getDate();
            LocalDateTime expirationDate = eventDate.plusMinutes(EVENT_EXPIRATION_DELAY);
            // Expired once older than 30 min: an event dated 10:00 is dropped by the first flush
            // after 10:30.
            return expirationDate.isBefore(now);
        } else {
            return false;
        }
    }

    /**
     * Test whether or not a state is expired according expiration delay.
     *
     * @param data State to check.
     * @return Flag true if state expired.
     */
    private static boolean isDataExpired(Data data) {
        // Data without a date never expires; otherwise it expires after 30 min, as for events.
        if (data != null && data.getDate() != null) {
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime stateDate = data.getDate();
            LocalDateTime expirationDate = stateDate.plusMinutes(DATA_EXPIRATION_DELAY);
            return expirationDate.isBefore(now);
        } else {
            return false;
        }
    }
}
