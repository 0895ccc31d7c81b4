package lorratec.util.event;

import java.util.EventListener;

/**
 * Events arrive synchronously on the thread that delivers them.
 */
public interface IEventListener extends EventListener {

    /**
     * Cette methode est appelée lors de la reception d'un événement
     *
     * @param event L'evenement
     */
    public void eventReceived(Event<?> event);
}
