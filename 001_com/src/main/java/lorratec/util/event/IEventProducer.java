package lorratec.util.event;

/**
 * Defini les méthodes pour les classe qui produise des event
 */
public interface IEventProducer {

    /**
     * Ajout un nouvelle listener d'event
     *
     * @param eventListener Listener d'event
     */
    public void addEventListener(IEventListener eventListener);

    /**
     * Supprime un listener d'event
     *
     * @param eventListener Listener d'event
     */
    public void removeEventListener(IEventListener eventListener);

    /**
     * Envoie l'evenement à tout les listeners
     *
     * @param event L'evenement a envoyer
     */
    public void fireEvent(Event event);
}
