/*
 * Keeps an ordered list of Subject Alternative Name entries, each a type prefix and a value joined
 * by a colon, and converts between that list and one comma-separated string.
 */
package com.lorratec.rest.certs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class CertificatesSanList {
    public static final String IP = "IP";
    public static final String HOST = "HOST";
    public static final String SAN_SEPRATOR = ",";
    private static final String FIELD_SEPARATOR = ":";
    private List<String> sanList = new ArrayList<>();


    public CertificatesSanList() {

    }

    // e.g. "IP:203.0.113.10,HOST:localhost,HOST:host.example"
    public CertificatesSanList(String listAsString) {
        if (StringUtils.isNotEmpty(listAsString)) {
            // Splits on commas with any whitespace around them, so "IP:a , HOST:b" yields two
            // entries; a null or empty string leaves the list empty.
            sanList = new ArrayList<>(Arrays.asList(listAsString.split("\\s*," + "\\s*")));
        }
    }

    public void addIp(String ip) {
        sanList.add(CertificatesSanList.IP + FIELD_SEPARATOR + ip);
    }

    public void addHost(String host) {
        sanList.add(CertificatesSanList.HOST + FIELD_SEPARATOR + host);
    }

    /**
     * Returns the live list, so changes made by callers show up in later string output.
     */
    public List<String> getSanList() {
        return sanList;
    }

    public String getSanListAsString() {
        return sanList.stream().collect(Collectors.joining(SAN_SEPRATOR));
    }

    @Override
    public String toString() {
        return getSanListAsString();
    }
}
