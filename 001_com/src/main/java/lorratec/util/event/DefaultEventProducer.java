/*
 * Delivers events to registered listeners, in registration order, on the calling thread. Add and
 * remove replace the listener array, and delivery works on a copy, so listeners may change the set
 * while an event is being delivered. Only one delivery runs at a time: a fireEvent made meanwhile,
 * from a listener or from another thread, queues its event, and the delivering thread drains the
 * queue before returning. A thread-local holds the event being delivered, so events fired inside a
 * listener take it as their cause.
 */
package lorratec.util.event;

import com.lorratec.log.factory.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.slf4j.Logger;

public class DefaultEventProducer implements IEventProducer {

    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    protected IEventListener[] listeners = new IEventListener[0];
    /**
     * Events waiting for the delivery in progress, taken first in first out under the lock on
     * this.
     */
    private Vector queuedEvents = new Vector<>();
    private boolean firingEvents = false;

    /**
     * Per thread, the event whose listeners are being called right now, or null outside a
     * delivery.
     */
    private static ThreadLocal<Event> currentFiredEvent = new ThreadLocal<Event>() {
        @Override
        protected Event initialValue() {
            return null;
        }
    };

    @Override
    public synchronized void addEventListener(IEventListener listener) {
        if (listener == null) return;

        if (contains(listener)) return;

        IEventListener[] newList = new IEventListener[listeners.length + 1];
        for (int i = 0; i < listeners.length; i++) {
            newList[i] = listeners[i];
        }

        newList[newList.length - 1] = listener;
        listeners = newList;
    }

    @Override
    public synchronized void removeEventListener(IEventListener listener) {
        if (listener == null) return;
        if (listeners.length == 0) return;

        IEventListener[] newList = new IEventListener[listeners.length - 1];

        boolean found = false;
        // k is the write position and falls back by one on each match. Example: removing C from
        // [A, B] fills [A], skips B because k=1 is past the end, finds nothing and keeps the old
        // array.
        for (int i = 0, k = 0; i < listeners.length; i++, k++) {
            if (listeners[i] == listener ||
                    (listeners[i] instanceof WeakEventListener && ((WeakEventListener) listeners[i]).getListener() == listener)) {
                found = true;
                k--;
            } else if (k < newList.length) {
                newList[k] = listeners[i];
            }
        }

        if (!found) return;
        listeners = newList;
    }

    public IEventListener[] getEventListeners() {

        IEventListener[] copy = new IEventListener[listeners.length];
        for (int i = 0; i < listeners.length; i++) {
            copy[i] = listeners[i];
        }

        return copy;
    }

    public int countListeners() {
        return listeners.length;
    }

    @Override
    public void fireEvent(Event event) {
        synchronized (this) {
            if (event != null && event != currentFiredEvent.get()) {
                event.setCause(currentFiredEvent.get());
            }

            // Another delivery is running, so that thread will deliver this event later, and this
            // call returns before any listener sees it.
            if (firingEvents) {
                this.queuedEvents.addElement(event);
                return;
            }
            firingEvents = true;
        }

        boolean drained = false;
        try {
            doFireEvent(event);
            // Each queued event is taken under the lock but delivered outside it, so listeners can
            // call back into this producer.
            while (true) {
                Event queuedEvent;
                synchronized (this) {
                    if (this.queuedEvents.isEmpty()) {
                        firingEvents = false;
                        drained = true;
                        break;
                    }
                    queuedEvent = (Event) this.queuedEvents.elementAt(0);
                    this.queuedEvents.removeElementAt(0);
                }
                doFireEvent(queuedEvent);
            }
        } finally {
            // Reached when an error escapes delivery; clearing the flag keeps later calls from
            // being queued forever.
            if (!drained) {
                synchronized (this) {
                    firingEvents = false;
                }
            }
        }
    }

    private void doFireEvent(Event event) {
        IEventListener[] currentList = getEventListeners();

        List<IEventListener> listenerToRemove = new ArrayList<>();

        for (IEventListener aCurrentList : currentList) {
            try {
                // A wrapper whose listener was collected still gets the call, which does nothing,
                // and is removed after the loop.
                if ((aCurrentList instanceof WeakEventListener) &&
                        !((WeakEventListener) aCurrentList).isValid())
                    listenerToRemove.add(aCurrentList);

                Event previouslyFiredEvent = null;
                try {
                    previouslyFiredEvent = currentFiredEvent.get();
                    if (event != null) {
                        currentFiredEvent.set(event);
                    }
                    aCurrentList.eventReceived(event);
                } finally {
                    currentFiredEvent.set(previouslyFiredEvent);
                }
            } catch (RuntimeException e) {
                // A failing listener is logged and the others still get the event.
                LOGGER.error("Exception while processing an event", e);
            }
        }

        for (IEventListener iEventListener : listenerToRemove) {
            this.removeEventListener(iEventListener);
        }
    }

    /**
     * Direct entries match by equals, weak wrappers by identity of the listener they hold.
     */
    protected boolean contains(IEventListener listener) {

        for (IEventListener listener1 : listeners) {
            if (listener1.equals(listener)) return true;

            if (listener1 instanceof WeakEventListener) {
                if (((WeakEventListener) listener1).getListener() == listener) return true;
            }
        }
        return false;
    }

    public void cleanMemory() {
        this.listeners = new IEventListener[0];
    }
}
