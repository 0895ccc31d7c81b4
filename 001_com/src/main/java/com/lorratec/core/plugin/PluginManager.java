package com.lorratec.core.plugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Static utility class designed to manage and find available plugins.
 */
public class PluginManager {

    /**
     * Private constructor
     */
    private PluginManager() {
        //Hide public constructor
    }

    /**
     * Returns every known plugin
     *
     * @return the list every known plugin or <code>empty</code> is no plugin are found
     */
    public static List<? extends Plugin> getPlugins() {
        List<Plugin> result = new ArrayList<>();
        //All plugins should implement Plugin everything which implements it will match
        ServiceLoader<Plugin> implementations = ServiceLoader.load(Plugin.class);
        // Copying the iterator makes ServiceLoader instantiate every registered provider now. A
        // new loader is created on each call, so each call returns fresh instances.
        result = iteratorToList(implementations.iterator());
        return result;
    }

    /**
     * Returns the list every known plugin matching the specified model
     *
     * @param pluginType the plugin type to filter list
     * @return the list every known plugin matching the specified model or <code>empty</code> is no plugin are found
     */
    public static List<? extends Plugin> getPlugins(PluginType pluginType) {
        List<? extends Plugin> result = getPlugins();
        //Iterate into the result and exclude plugin which does not implement the type
        List<Plugin> corresponding = new ArrayList<>();
        for (Plugin plugin : result) {
            // Only plugins that are instances of the type's abstract class are kept.
            if (pluginType.getAbstractClass() != null && pluginType.getAbstractClass().isInstance(plugin)) {
                corresponding.add(plugin);
            }
        }

        return corresponding;
    }

    /**
     * Find the corresponding plugin instance for the specified type and name
     *
     * @param pluginType the plugin type
     * @param name       the plugin name
     * @return the corresponding plugin instance or <code>null</code> if none was not found
     */
    public static Plugin getPlugin(PluginType pluginType, String name) {
        // Returns the first plugin in ServiceLoader order whose name equals the given one,
        // case-sensitively. A null name never matches.
        List<? extends Plugin> plugins = getPlugins(pluginType);
        for (Plugin plugin : plugins) {
            if (plugin.getName() != null && plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * Convert a iterator to the corresponding list
     *
     * @param iter the iteror
     * @return a copy of the input iterator as a list
     */
    private static <T> List<T> iteratorToList(Iterator<T> iter) {
        // A provider that cannot be loaded makes the iterator throw ServiceConfigurationError,
        // which propagates to the caller.
        List<T> copy = new ArrayList<>();
        while (iter.hasNext()) {
            copy.add(iter.next());
        }
        return copy;
    }
}
