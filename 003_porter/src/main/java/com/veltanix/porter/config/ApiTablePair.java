package com.veltanix.porter.config;

/**
 * Mutable bean pairing an api name with the SQL query whose rows are uploaded to it.
 */
public class ApiTablePair {
    String api;
    String table;
    boolean truncate;

    public String getApi() {
        return api;
    }

    public String getTable() {
        return table;
    }

    public boolean isTruncate() {
        return truncate;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setTruncate(boolean truncate) {
        this.truncate = truncate;
    }
}
