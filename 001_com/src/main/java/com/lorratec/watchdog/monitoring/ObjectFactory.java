package com.lorratec.watchdog.monitoring;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface in the com.lorratec.watchdog.monitoring package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.lorratec.watchdog.monitoring
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link MonitoringTask }
     */
    public MonitoringTask createMonitoringTask() {
        // A JAXBContext built from this package finds the bound classes through this @XmlRegistry.
        // Each method returns a new instance with every field unset; no defaults are filled in.
        return new MonitoringTask();
    }

    /**
     * Create an instance of {@link MonitoringTask.CheckWebService}
     */
    public MonitoringTask.CheckWebService createMonitoringTaskCheckWebService() {
        return new MonitoringTask.CheckWebService();
    }

    /**
     * Create an instance of {@link MonitoringTask.CheckDicom}
     */
    public MonitoringTask.CheckDicom createMonitoringTaskCheckDicom() {
        return new MonitoringTask.CheckDicom();
    }

    /**
     * Create an instance of {@link MonitoringTask.CheckWebService.Check }
     */
    public MonitoringTask.CheckWebService.Check createMonitoringTaskCheckWebServiceCheck() {
        return new MonitoringTask.CheckWebService.Check();
    }

}
