package com.veltanix.porter.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable bean naming a database table and the columns a download writes into it.
 */
public class DownloadTableNameColumns {
    String name;
    List<DownloadColumn> columns = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<DownloadColumn> getColumns() {
        return columns;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColumns(List<DownloadColumn> columns) {
        this.columns = columns;
    }
}
