/*
 * Serializable record of one DICOM association: an id, a date-time, the gate, the AE title, the
 * port and the service type. It has no logic beyond its accessors and a text form for logs.
 */
package com.lorratec.site.manager.model;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * One DICOM association seen by a DICOM gate, as recorded and queried on the site manager
 * (filters: period on the date, dicom gate, AE title, port, service type).
 */
public class DicomAssociation implements Serializable {
    /**
     * Fixed serialization version, so the serialized form keeps this number whatever the class
     * later holds.
     */
    private static final long serialVersionUID = 1L;

    private Integer id;

    private LocalDateTime date;

    private String dicomGate;

    private String aeTitle;

    /**
     * Boxed, so an association without a known port keeps null rather than 0.
     */
    private Integer port;

    private String serviceType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public LocalDateTime getDate() {
        return date;
    }

    public void setDate(LocalDateTime date) {
        this.date = date;
    }

    public String getDicomGate() {
        return dicomGate;
    }

    public void setDicomGate(String dicomGate) {
        this.dicomGate = dicomGate;
    }

    public String getAeTitle() {
        return aeTitle;
    }

    public void setAeTitle(String aeTitle) {
        this.aeTitle = aeTitle;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public String toString() {
        // Plain concatenation, so a null field prints as the word null, and the date prints in the
        // ISO form of LocalDateTime.
        return "DicomAssociation [id=" + id + ", date=" + date + ", dicomGate=" + dicomGate + ", aeTitle=" + aeTitle
                + ", port=" + port + ", serviceType=" + serviceType + "]";
    }
}
