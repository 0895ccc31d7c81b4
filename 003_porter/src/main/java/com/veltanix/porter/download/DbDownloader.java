/*
 * Writes rows into one database table over JDBC. Each call to handle opens a connection, binds
 * every row to a single INSERT in one batch and commits once, while truncate empties the table.
 * Both the INSERT column list and the parameter index lookup use the same sort of the table's
 * columns, which keeps placeholders and values aligned. Each string value is converted according
 * to its column's configured type.
 */
package com.veltanix.porter.download;

import com.veltanix.porter.common.VeltanixException;
import com.veltanix.porter.common.Row;
import com.veltanix.porter.config.ClientConfig;
import com.veltanix.porter.config.DownloadColumn;
import com.veltanix.porter.config.DownloadTableNameColumns;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DbDownloader implements DownloadDataHandler {
    private static final int MAX = 9;
    private static final int MIN = 0;
    private final ClientConfig config;
    private final DownloadTableNameColumns table;
    private final UUID clientCallId;

    public DbDownloader(ClientConfig config, UUID clientCallId, DownloadTableNameColumns table) {
        this.config = config;
        this.table = table;
        this.clientCallId = clientCallId;
    }

    @Override
    public void truncate() {
        // Only tables whose name starts with "e_", in any case, are truncated; for any other name
        // the call does nothing.
        if (checkTable(this.table.getName())) {
            try (Connection connection = DriverManager.getConnection(config.getJdbcurl());
                 PreparedStatement pstmt = connection.prepareStatement(getTruncateQuery())) {

                connection.setAutoCommit(false);
                pstmt.executeUpdate();
                connection.commit();
            } catch (SQLException ex) {
                throw new VeltanixException("2: DbDownloader could not truncate Data", ex, clientCallId, config.getDescription(), null);
            }
        }
    }

    @Override
    public void handle(Iterable<Row> rows, BigInteger logId) {
        try (Connection connection = DriverManager.getConnection(config.getJdbcurl());
             PreparedStatement pstmt = connection.prepareStatement(createQuery())) {
            // With auto-commit off, all rows of this call are committed together after the batch
            // runs.
            connection.setAutoCommit(false);
            for (Row row : rows) {
                // Every column is first bound as SQL NULL, so a row that lacks a column inserts
                // NULL for it.
                for (int i = 1; i <= table.getColumns().size(); i++) {
                    pstmt.setObject(i, null);
                }
                // Map keys are matched against the configured api names, and keys that are not
                // configured are skipped.
                row.columns().forEach((k, v) -> {
                    try {
                        createBatchStatement(k, v, pstmt);
                    } catch (SQLException ex) {
                        // The lambda cannot throw the checked SQLException, so binding errors are
                        // wrapped here with prefix 1, while connection and batch errors get prefix
                        // 2 below. In either case commit is not reached.
                        throw new VeltanixException("1: DbDownloader could not insert Data", ex, clientCallId, config.getDescription(), logId);
                    }
                });
                pstmt.addBatch();
            }
            pstmt.executeBatch();
            connection.commit();

        } catch (SQLException ex) {
            throw new VeltanixException("2: DbDownloader could not insert Data", ex, clientCallId, config.getDescription(), logId);
        }
    }

    private String createQuery() {
        // Example: on table t, columns that sort to db names a then b give INSERT INTO t (a,b)
        // VALUES (?,?).
        return "INSERT INTO " + table.getName() + " " + getKeys() + " VALUES " + getValuePlaceholder();
    }

    private String getTruncateQuery() {
        return "TRUNCATE TABLE " + table.getName() + ";";
    }

    private static boolean checkTable(String tableName) {
        return tableName.toLowerCase(Locale.ROOT).startsWith("e_");
    }

    private String getKeys() {
        return getSortedKeys()
                .map(DownloadColumn::getDb)
                .collect(Collectors.joining(",", "(", ")"));
    }

    private String getValuePlaceholder() {
        return Collections.nCopies(table.getColumns().size(), "?").stream()
                .collect(Collectors.joining(",", "(", ")"));
    }

    private void createBatchStatement(String k, String v, PreparedStatement pstmt) throws SQLException {
        var col = getColumn(k);
        if (col != null) {
            int idx = col.getKey();
            // Null or empty strings become SQL NULL whatever the type. A value that does not
            // parse, such as letters for an integer column, throws the parser's unchecked
            // exception, and that exception is not wrapped.
            if (v != null && !v.isEmpty()) {
                switch (col.getValue().getType().toLowerCase(Locale.GERMAN)) {
                    case "decimal" -> pstmt.setBigDecimal(idx, new BigDecimal(v));
                    // parseBoolean gives true only for "true" in any case; every other text binds
                    // false.
                    case "boolean" -> pstmt.setBoolean(idx, Boolean.parseBoolean(v));
                    case "date" -> pstmt.setDate(idx, Date.valueOf(LocalDate.parse(v, DateTimeFormatter.ISO_LOCAL_DATE)));
                    case "time" -> pstmt.setTimestamp(idx, Timestamp.valueOf(getLocalDateTime(v)));
                    case "integer" -> pstmt.setInt(idx, Integer.parseInt(v));
                    // tinyint stores 1 for exactly "t" and 0 for any other text, including "true".
                    case "tinyint" -> pstmt.setInt(idx, convertBooleanToBit(v));
                    default -> pstmt.setString(idx, v);
                }
            } else {
                pstmt.setObject(idx, null);
            }
        }
    }

    private static LocalDateTime getLocalDateTime(String v) {
        // The pattern needs a space between date and time and accepts zero to nine fraction digits
        // after a decimal point. A value ending in 10:20:30 parses with no fraction, and one
        // ending in 10:20:30.5 parses as half a second more.
        DateTimeFormatter formatter = new DateTimeFormatterBuilder()
                .appendPattern("yyyy-MM-dd HH:mm:ss")
                .appendFraction(ChronoField.NANO_OF_SECOND, MIN, MAX, true)
                .toFormatter();
        return LocalDateTime.parse(v, formatter);
    }

    private static int convertBooleanToBit(String v) {
        if ("t".equals(v)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Finds the 1-based parameter index by scanning the sorted columns for a case-insensitive api
     * name match. The first match wins, and null means the key is not configured. The list is
     * sorted again on every call, which happens once per value of every row.
     */
    private AbstractMap.SimpleImmutableEntry<Integer, DownloadColumn> getColumn(String name) {
        List<DownloadColumn> keys = getSortedKeys().toList();
        int idx = 1;
        for (DownloadColumn key : keys) {
            if (key.getApi().equalsIgnoreCase(name)) {
                return new AbstractMap.SimpleImmutableEntry<>(idx, key);
            }
            idx++;
        }
        return null;
    }

    private Stream<DownloadColumn> getSortedKeys() {
        // sorted() uses the columns' natural order, which fixes both the INSERT column order and
        // the parameter indexes.
        return table.getColumns().stream().sorted();
    }
}
