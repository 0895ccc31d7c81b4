package lorratec.util.event;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

/**
 * Classe d'event
 *
 * @param <T> le type de la source qui génère l'événement
 */
public class Event<T> extends EventObject {

    private static final long serialVersionUID = 3257005453849277240L;
    
    /**
     * Cause de l'événement
     */
    private Event cause = null;

    /**
     * Constructeur de l'event avec sa source
     *
     * @param source L'objet qui est à l'origine de l'evénement
     */
    public Event(T source) {
        super(source);
    }

    /**
     * @return El evento que causo este. Si este fue el evento original, devuelve null.
     */
    public Event getCause() {
        return cause;
    }

    /**
     * Setea el evento que causo este. Si este fue el evento original, setear en null.
     *
     * @param cause El evento que causo este.
     */
    public void setCause(Event cause) {
        this.cause = cause;
    }

    /**
     * @return La lista de eventos recursivamente causaantes de este evento. si el cause es null devolvera una
     * collection vacia.
     */
    public List<Event> getAllCauses() {
        // Causes are listed nearest first: if C was caused by B, and B by A, then C.getAllCauses()
        // returns [B, A]. An event with no cause gives an empty list.
        List<Event> result = new ArrayList<>();
        Event c = getCause();
        if (c != null) {
            result.add(c);
            result.addAll(c.getAllCauses());
        }
        return result;
    }

    /**
     * Retourne l'objet qui est à l'origine de l'evenement
     *
     * @return The source of the event
     */
    @Override
    @SuppressWarnings("unchecked")
    public T getSource() {
        // This unchecked cast relies on the constructor accepting only a T as source.
        return (T) super.getSource();
    }
}
