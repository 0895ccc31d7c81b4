package lorratec.util.event;

import java.lang.ref.WeakReference;

/**
 * Permet d'encapsuler un listener dans une weakreference pour eviter que le listener ne bloque dans la memoire
 */
public class WeakEventListener implements IEventListener {

    private final WeakReference<IEventListener> listener;

    public WeakEventListener(IEventListener listener) {
        // Only a weak reference is held, so the caller must keep the listener strongly reachable
        // elsewhere, or it may be collected and stop receiving events.
        this.listener = new WeakReference<>(listener);
    }

    /**
     * @see IEventListener#eventReceived(Event)
     */
    @Override
    public void eventReceived(Event event) {
        IEventListener eventListener = listener.get();
        // Once the listener has been collected, events are dropped silently.
        if (eventListener != null) eventListener.eventReceived(event);
    }

    @Override
    public String toString() {
        return "WeakEventListener{" +
                "listener=" + listener +
                " referent = " + listener.get() +
                '}';
    }

    /**
     * Indique si l'objet référencé par la weak reference existe encore
     */
    public boolean isValid() {
        // Turns false once the listener has been collected; getListener then returns null.
        return listener.get() != null;
    }

    /**
     * Recupere le listener
     */
    public IEventListener getListener() {
        return listener.get();
    }
}
