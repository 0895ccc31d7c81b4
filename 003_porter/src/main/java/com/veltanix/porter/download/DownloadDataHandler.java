/*
 * Sink for downloaded rows that can also empty its target first.
 */
package com.veltanix.porter.download;

import com.veltanix.porter.common.Row;

import java.math.BigInteger;

public interface DownloadDataHandler {
    void truncate();
    void handle(Iterable<Row> rows, BigInteger logId);
}
