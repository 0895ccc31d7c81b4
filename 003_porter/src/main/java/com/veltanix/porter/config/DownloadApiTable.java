package com.veltanix.porter.config;

/**
 * Mutable bean pairing an api name with the database table its rows are downloaded into.
 */
public class DownloadApiTable {
    String api;
    DownloadTableNameColumns table;
    boolean truncate;

    public String getApi() {
        return api;
    }

    public DownloadTableNameColumns getTable() {
        return table;
    }

    public boolean isTruncate() {
        return truncate;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setTable(DownloadTableNameColumns table) {
        this.table = table;
    }

    public void setTruncate(boolean truncate) {
        this.truncate = truncate;
    }
}
