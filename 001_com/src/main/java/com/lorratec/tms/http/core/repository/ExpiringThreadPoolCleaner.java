/*
 * Timer task that, on each run, scans a map of thread pools shared with its creator, then shuts
 * down and removes each pool that reports itself expired. Removal goes through the key set's
 * iterator, so the entry disappears from the shared map itself.
 */
package com.lorratec.tms.http.core.repository;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.MDC;

/**
 * Cleans and removes the expired thread pools
 */
class ExpiringThreadPoolCleaner extends TimerTask {
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);
    private Map<String, ExpiringThreadPool> threadPools;
    
    /**
     * Constructor.
     *
     * @param threadPools the thread pool to check for cleaning
     */
    ExpiringThreadPoolCleaner(final Map<String, ExpiringThreadPool> threadPools) {
        this.threadPools = threadPools;
    }
    
    @Override
    public void run () {
    
        // Sets the clientId log context so these lines are attributed to the cleaner rather than
        // to a client.
        MDC.put("clientId", "Expiring thread pool cleaner");
        
        if (threadPools != null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Checking if some thread pools are expired");
            }
            try {
                Set<String> threadPoolIds = threadPools.keySet();
                for (Iterator<String> iterator = threadPoolIds.iterator(); iterator.hasNext();) {
                    String        threadPoolId = iterator.next();
                    ExpiringThreadPool threadPool = threadPools.get(threadPoolId);
                    if ((threadPool != null) && threadPool.isExpired()) {
                        // clean may block up to 120 seconds while the pool's executor drains,
                        // which delays the rest of the scan.
                        threadPool.clean();
                        iterator.remove();
                    }
                }
            } catch (final Exception e) {
                // Catching here keeps an exception from escaping run, which would terminate the
                // java.util.Timer thread that schedules this task.
                LOGGER.error("Impossible to check the thread pools for cleanup", e);
            }
        }
    }
}
