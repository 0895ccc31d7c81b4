package lorratec.util;

/**
 * All services that can be run as an entity should implement this interface
 *
 */
public interface Entity {

    /**
     * Called when the service should start.
     *
     * @param argv arguments passed to the service start
     * @return 0 on sucessful start; 1 if an error occured; 2 if arguments are not correct
     */
    int start(String argv[]);

    /**
     * Called before the service stops
     * Try to allow all running threads to exit properly by sending interrupt message.
     */
    void stop();

    /**
     * This service can be restarted (running threads interrupted and service started again)
     * This method is processed by an external signal (HUP signal for example) and must be processed quickly as possible
     */
    void restart();

    /**
     * Give the entity name
     */
    String getName();
}
