/*
 * Mutable settings bean for one client, filled through plain setters. It holds the JDBC URL that
 * the downloader and fetcher connect with, the service URL, SSO settings, a row batch limit, and
 * the lists of uploads, imports, exports and downloads.
 */
package com.veltanix.porter.config;

import java.util.ArrayList;
import java.util.List;

public class ClientConfig {

    /**
     * Strings start as readable placeholder text rather than null, so an unset value shows up as
     * that text.
     */
    String tenant = "no tenant provided";
    String description = "no description provided";
    String jdbcurl = "no jdbcurl provided";
    String url = "no url provided";
    /**
     * Unlike the strings, sso stays null until setSso is called.
     */
    SSO sso;
    /**
     * Defaults to 0. DataFetcher caps this value at 10000 and then uses it as a modulo divisor, so
     * it must be set above zero before fetching.
     */
    int maxRows;
    /**
     * The getters hand back these list objects themselves, so a caller that changes a returned
     * list changes the config.
     */
    List<ApiTablePair> uploads = new ArrayList<>();
    List<ApiVariantPair> imp = new ArrayList<>();
    List<ApiVariantPair> exp = new ArrayList<>();
    List<DownloadApiTable> downloads = new ArrayList<>();

    public String getTenant() {
        return tenant;
    }

    public String getJdbcurl() {
        return jdbcurl;
    }

    public String getUrl() {
        return url;
    }

    public SSO getSso() {
        return sso;
    }

    public List<ApiTablePair> getUploads() {
        return uploads;
    }

    public List<ApiVariantPair> getImp() {
        return imp;
    }

    public List<ApiVariantPair> getExp() {
        return exp;
    }

    public List<DownloadApiTable> getDownloads() {
        return downloads;
    }

    public String getDescription() {
        return description;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public void setJdbcurl(String jdbcurl) {
        this.jdbcurl = jdbcurl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSso(SSO sso) {
        this.sso = sso;
    }

    public void setUploads(List<ApiTablePair> uploads) {
        this.uploads = uploads;
    }

    public void setImp(List<ApiVariantPair> imp) {
        this.imp = imp;
    }

    public void setExp(List<ApiVariantPair> exp) {
        this.exp = exp;
    }

    public void setDownloads(List<DownloadApiTable> downloads) {
        this.downloads = downloads;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
