package com.lorratec.core.plugin;

import com.lorratec.core.Version;

/**
 * Generic plugin definition.
 * Plugins are linked to an abstract type implementation referenced as {@link PluginType}.
 * <p/>
 * To implement a new plugin you need to implement a concrete class and use the interface used
 * to define a plugin type:
 * <code>
 * public class MyNewPlugin {@literal implements} Plugin
 * </code>
 */
public interface Plugin {

    /**
     * Returns the unique name of the plugin.
     *
     * @return the unique name of the plugin.
     */
    String getName();

    /**
     * Returns the version of the plugin, based on its implementation.
     *
     * @return the version of the plugin.
     */
    Version getVersion();

    /**
     * Returns the specification version of the plugin, based on its specification.
     *
     * @return the specification version of the plugin.
     */
    Version getSpecVersion();
}
