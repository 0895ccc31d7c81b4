package com.veltanix.porter.config;

/**
 * Mutable bean mapping an api column to a database column and its type; sorted by the database
 * column name.
 */
public class DownloadColumn implements Comparable<DownloadColumn> {
    String api;
    String db;
    String type;

    public String getApi() {
        return api;
    }

    public String getDb() {
        return db;
    }

    public String getType() {
        return type;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setDb(String db) {
        this.db = db;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int compareTo(DownloadColumn other) {
        return db.compareTo(other.db);
    }
}
