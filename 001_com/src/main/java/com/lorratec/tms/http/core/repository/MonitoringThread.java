/*
 * Timer task that, when it fires, cancels the given RetrieveDecompressRunnable: it stops the task
 * if it is running, or deletes its output if it has finished.
 */
package com.lorratec.tms.http.core.repository;

import java.util.TimerTask;

class MonitoringThread extends TimerTask {
    private RetrieveDecompressRunnable runnable;

    MonitoringThread (final RetrieveDecompressRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Cancel the monitored task
        if (runnable != null) {
            runnable.cancel();
        }
    }
}
