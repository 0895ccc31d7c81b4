package com.lorratec.core.runtime;

/**
 * Utility composed class to manage shutdown hook in a thread manner
 *
 * 
 * 
 */
public final class ShutdownHook<T extends Shutdownable> implements Runnable {
    /** Target to shutdown */
    private T target = null;

    /**
     * Constructor
     *
     * @param target the target object to shutdown with the hook
     */
    private ShutdownHook(T target) {
        this.target = target;
    }

    @Override
    public void run() {
        // A hook built with a null target does nothing.
        if (null != target) {
            target.shutdown();
        }
    }

    /**
     * Register the specified object to have a shutdown hook called on it
     *
     * @param target the target to shutdown
     */
    public static <T extends Shutdownable> void registerForShutdownHook(T target) {
        // A null target is ignored. Each call adds its own hook thread, so registering one object
        // twice calls shutdown twice, and hooks run in no set order.
        if (null != target) {
            ShutdownHook<T> shutdownHook = new ShutdownHook<T>(target);
            Runtime.getRuntime().addShutdownHook(new Thread(shutdownHook));
        }
    }

}
