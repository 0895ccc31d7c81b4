package com.lorratec.tms.http.core.repository;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;

/**
 * A single-threaded pool that executes the submitted tasks one by one and expires after a period of inactivity.
 */
class ExpiringThreadPool {
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);
    private String id;
    private ExecutorService executor;
    private long           lastActivityTime;
    private final AtomicInteger pendingTasks = new AtomicInteger();

    /**
     * Constructor. Will create a simple thread pool responsible to serialize all the submitted tasks.
     *
     * @param id id of the current pool
     */
    ExpiringThreadPool(final String id) {
        this.id = id;
        executor = Executors.newSingleThreadExecutor();
        lastActivityTime = System.currentTimeMillis();
    }

    /**
     * Submits the given task to be executed as soon as possible.
     */
    void addAndExecuteAsSoonAsPossible (final Runnable runnable) {
        // Wrapping the task in a FutureTask means done() runs after the task ends, even if it
        // throws or is cancelled. The activity time is then refreshed at completion. Exceptions
        // stay inside the FutureTask and are never rethrown, so the single worker thread survives
        // them.
        Runnable task = new FutureTask<Object>(runnable, null) {
            @Override
            protected void done () {
                super.done();
                lastActivityTime = System.currentTimeMillis();
                pendingTasks.decrementAndGet();
            }
        };
        // Stamped at submission, so a task waiting behind a long-running one does not let the pool
        // look idle. The time is not refreshed while a task runs.
        lastActivityTime = System.currentTimeMillis();
        pendingTasks.incrementAndGet();
        executor.execute(task);
    }

    /**
     * Does the pool has been active recently?
     *
     * @return true if the pool is inactive since a while
     */
    boolean isExpired () {
        // Expired 5 minutes (300000 ms) after the last submission or completion, and only while no
        // task is queued or running. For example, with last activity at t, the pool is expired from
        // t+300001 ms.
        if (pendingTasks.get() > 0) {
            return false;
        }
        return (System.currentTimeMillis() - lastActivityTime) > TimeUnit.MINUTES.toMillis(5);
    }

    /** Allows to stop the current thread pool */
    void clean() {
        LOGGER.debug("Cleaning expiring thread pool("+id+")");
        if (executor != null) {
            // shutdown() still lets queued tasks finish. Only after a 60 s wait are they
            // interrupted, followed by a second 60 s wait. The caller can therefore block for
            // about 2 minutes.
            executor.shutdown();

            try {
                if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
                    executor.shutdownNow();
                    if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
                        LOGGER.error("Impossible to terminate the thread pool [" + id + "]");
                    }
                }
            } catch (final InterruptedException e) {
                // Force the stop and restore the interrupt flag so the caller still sees the
                // interruption.
                executor.shutdownNow();
                Thread.currentThread().interrupt();
            }

        }
    }
}
