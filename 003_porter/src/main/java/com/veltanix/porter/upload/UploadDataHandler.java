/*
 * Receives batches of rows to upload for one call id.
 */
package com.veltanix.porter.upload;

import com.veltanix.porter.common.Row;

import java.util.List;
import java.util.UUID;

public interface UploadDataHandler {
    void handle(List<Row> rows, UUID uuid);
}
