package com.lorratec.core.plugin;

/**
 * Definition of every available Plugin type.
 */
public enum PluginType {
    /** Layour plugin interface */
    MPR_LAYOUT("telemisx.om.image.mpr.workspaces.MprWorkspace");

    /** Corresponding abstract implementation */
    private Class<?> clazz = null;

    /**
     * Constructor
     *
     * @param className the abstract class name to use as implementation
     */
    PluginType(String className) {
        try {
            // The class is loaded by name through PluginManager's class loader. If loading fails,
            // initialization of this enum fails and the enum cannot be used.
            clazz = PluginManager.class.getClassLoader().loadClass(className);
        } catch (Throwable ignore) {
            throw new ExceptionInInitializerError("Unable to load the plugin [" + className + "]");
        }
    }

    @Override
    public String toString() {
        return clazz != null ? clazz.getName() : "null";
    }

    public Class<?> getAbstractClass() {
        return clazz;
    }

}
