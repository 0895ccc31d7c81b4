package com.lorratec.core.runtime;

/**
 * Simple interface to manage {@link Runtime} shutdown hook.
 *
 * 
 * 
 */
public interface Shutdownable {

    /**
     * Called when the {@link Runtime} is shutdown
     */
    void shutdown();
}
