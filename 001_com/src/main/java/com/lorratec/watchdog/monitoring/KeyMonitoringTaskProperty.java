/*
 * Holds a MonitoringTask as a keyed XML configuration property, built from either a String or a
 * task object. The task name serves as the key and as the suffix of the property name, and the
 * schema path and value class are reported to the XMLKeyValueProperty base.
 */
package com.lorratec.watchdog.monitoring;

import com.lorratec.config.exception.PropertyException;
import com.lorratec.config.model.PropertyType;
import com.lorratec.config.model.XMLKeyValueProperty;

public class KeyMonitoringTaskProperty extends XMLKeyValueProperty<MonitoringTask> {

    private static final String MONITORING_XSD_SCHEMA = "jaxb/monitoring.xsd";

    public KeyMonitoringTaskProperty(String rule) throws PropertyException {
        super(rule);
    }

    public KeyMonitoringTaskProperty(MonitoringTask rule) {
        super(rule);
    }

    @Override
    public String getKey(){
        // When no task is held, the key is an empty string.
        return value!=null ? value.getName() : "";
    }

    @Override
    public PropertyType getPropertyType() {
        return PropertyType.WDG_MONITORING;
    }

    @Override
    public String getPropertyName() {
        // This needs a non-null value; for a task named "disk", the result is the type's property
        // name followed by ".disk".
        return getPropertyType().getPropertyName() + "." + value.getName();
    }

    @Override
    public String getXMLSchema() {
        return MONITORING_XSD_SCHEMA;
    }

    @Override
    public Class getValueClass() {
        return MonitoringTask.class;
    }
}
