/*
 * Holds the AE title, IP address and port of a remote DICOM entity, with setters that return the
 * same instance so calls can be chained. Equality and hashing use all three fields, and two null
 * strings count as equal; toString adds the address only when an IP is set.
 */
package com.lorratec.core.config.model.objects;

/**
 * 
 * This holds the configuration of an SCP entity, in other words a remote dicom
 * server.
 * 
 * 
 */
public class DicomEntityConfig {

    protected String aetitle;

    protected String ip;

    protected int port;

    /**
     * Leaves aetitle and ip null and port at 0.
     */
    protected DicomEntityConfig() {
    }

    public DicomEntityConfig(String aetitle) {
        this.setAETitle(aetitle);
    }

    public DicomEntityConfig(String aet, String ip, int port) {
        this(aet);
        this.setIp(ip);
        this.setPort(port);
    }

    public final DicomEntityConfig setAETitle(String aet) {
        this.aetitle = aet;
        return this;
    }

    public String getAETitle() {
        return aetitle;
    }

    public final DicomEntityConfig setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public String getIp() {
        return ip;
    }

    /**
     * The range is checked before assigning, so for example 65536 throws and the previous port
     * stays unchanged.
     */
    public DicomEntityConfig setPort(int port) {
        if (!(port >= 0 && port <= 65535))
            throw new IllegalArgumentException("The provided port number [" + port + "] must be >=0 and <=65535");

        this.port = port;

        return this;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AET=").append(aetitle);
        // The port is printed only with an IP, giving AET=A IP:h:11112; with a null ip the result
        // is just AET=A.
        if (ip != null)
            sb.append(" IP:").append(ip).append(":").append(port);

        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof DicomEntityConfig))
            return false;

        final DicomEntityConfig preset = (DicomEntityConfig) obj;

        if ((aetitle == null && preset.getAETitle() != null) || (aetitle != null && !aetitle.equals(preset.getAETitle())))
            return false;
        if ((ip == null && preset.getIp() != null) || (ip != null && !ip.equals(preset.getIp())))
            return false;
        if (port != preset.getPort())
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Null fields are skipped instead of hashed, so objects that equals treats as equal still
        // get the same hash.
        if (aetitle != null)
            hash = 37 * hash + aetitle.hashCode();
        if (ip != null)
            hash = 37 * hash + ip.hashCode();
        hash = 37 * hash + port;

        return hash;
    }
}
