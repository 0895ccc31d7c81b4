/*
 * Runs a SQL query over the configured JDBC connection and passes the results to an
 * UploadDataHandler in batches. The whole fetch happens inside the constructor, so creating the
 * object performs the upload. Each row becomes a Row map of lower-cased column name to trimmed
 * string value. Rows collect in one list, which is handed over whenever it reaches the batch size
 * and then cleared.
 */
package com.veltanix.porter.upload;

import com.veltanix.porter.common.VeltanixException;
import com.veltanix.porter.common.Row;
import com.veltanix.porter.config.ClientConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DataFetcher {

    private static final int ABS_MAX_LIMIT = 10000;
    private final ClientConfig config;
    private final UploadDataHandler uploader;
    private final String select;

    public DataFetcher(ClientConfig config, UploadDataHandler uploader, String table, UUID uuid) throws VeltanixException {
        this.config = config;
        this.uploader = uploader;
        // The string is executed as-is with executeQuery, so it must be a complete query.
        this.select = table;
        fetchAndUpload(uuid);
    }

    private void fetchAndUpload(UUID uuid) throws VeltanixException {
        List<Row> data = new ArrayList<>();

        try (Connection connection = DriverManager.getConnection(this.config.getJdbcurl());
             Statement statement = connection.createStatement()){
            ResultSet resultSet = statement.executeQuery(select);
            while (resultSet.next()) {
                ResultSetMetaData metaData = resultSet.getMetaData();
                int columnCount = metaData.getColumnCount();
                data.add(new Row(extractColumns(columnCount, resultSet)));
                if (data.size() % getMaxRows() == 0) {
                    // The same list is cleared after each call, so a handler must copy any rows it
                    // keeps past handle.
                    uploader.handle(data, uuid);
                    data.clear();
                }
            }
            // This final flush runs even when the list is empty, for example when there are no
            // rows or the row count is an exact multiple of the batch size.
            uploader.handle(data, uuid);
            data.clear();
            resultSet.close();
        } catch (SQLException e) {
            throw new VeltanixException("DataFetcher could not load Data", e, uuid, config.getDescription(), null);
        }
    }

    private static HashMap<String, String> extractColumns(int columnCount, ResultSet resultSet) throws SQLException {
        HashMap<String, String> columns = new HashMap<>();
        for (int i = 1; i <= columnCount; i++) {
            String value = resultSet.getString(i);
            // A later column with the same lower-cased name replaces the earlier one in the map.
            String name = resultSet.getMetaData().getColumnName(i).toLowerCase(Locale.GERMAN);
            if (value != null) {
                columns.put(name, value.trim());
            } else {
                columns.put(name, null);
            }
        }
        return columns;
    }

    private int getMaxRows() {
        // Caps the batch size at 10000: maxRows 25000 gives 10000, and maxRows 500 gives 500.
        return Math.min(ABS_MAX_LIMIT, config.getMaxRows());
    }
}
