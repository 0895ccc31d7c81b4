package lorratec.util;

import com.lorratec.log.factory.LoggerFactory;

import javax.swing.DefaultBoundedRangeModel;

import org.slf4j.Logger;

/**
 * Default implementation of ProgessModel
 *
 */
public class DefaultProgressModel extends DefaultBoundedRangeModel implements ProgressModel {

	/**
	 * Logger for this class
	 */
	private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    protected boolean isCancelable;
    protected boolean isCanceled;
    protected String message;
    protected boolean isStopped = false;
    protected boolean isStarted = false;

    /**
     * Default constructor
     */
    public DefaultProgressModel() {
    }

    /**
     * Constructor with value, extent, min and max defined
     *
     * @param value the value
     * @param extent the extent
     * @param min the minimum
     * @param max the maximum
     */
    public DefaultProgressModel(int value, int extent, int min, int max) {
        super(value, extent, min, max);
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCancelable(boolean b) {
        this.isCancelable = b;
        fireStateChanged();
    }

    public void setCanceled(boolean b) {
        // Listeners are notified only on an actual change, so repeated cancel requests do not
        // flood them.
        if (b != this.isCanceled) {
            this.isCanceled = b;
            fireStateChanged();
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        // Any message marks the task as started, so cancelAndWait will block until stop() is
        // called.
        isStarted = true;
        fireStateChanged();
    }

    /**
     * Stop the process
     */
    public synchronized void stop() {
        if (!isStopped) {
            isStopped = true;
            isStarted = true;
            // A stopped task is reported as finished, not canceled. notifyAll wakes threads
            // blocked in cancelAndWait.
            isCanceled = false;
            fireStateChanged();
            notifyAll();
        }
    }

    public boolean isStopped() {
        // Reports stopped only once the task was started. stop() sets both flags.
        return isStarted && isStopped;
    }

    public void setValue(int n) {
        // A new value reopens a stopped task, so a waiter keeps waiting until the next stop().
        isStopped = false;
        isStarted = true;
        if (n != getValue()) {
            super.setValue(n);
        }
    }

    public void cancelAndWait() {
            // Returns at once if the task never started. Otherwise the condition is re-checked
            // after each wake-up, because wait() can return without stop() having run.
            while (!isStopped && isStarted) {
                setCanceled(true);
                // Processing is stopped by the receiver of the request (not immediately for some process), that's why
                // we have to wait that process is stopped
                synchronized (this) {
                    try {
                        if (!isStopped && isStarted) {
                            wait();
                        }
                    } catch (InterruptedException e) {
                        LOGGER.error(e.getMessage(), e);
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
    }
}
