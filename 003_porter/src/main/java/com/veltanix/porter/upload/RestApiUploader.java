/*
 * Upload handler that sends each batch of rows, together with the call id, to one fixed endpoint
 * through the API client given at construction.
 */
package com.veltanix.porter.upload;

import com.veltanix.porter.client.connection.PorterAPIClient;
import com.veltanix.porter.common.Row;

import java.util.List;
import java.util.UUID;

public class RestApiUploader implements UploadDataHandler {
    private final PorterAPIClient client;
    private final String endpoint;

    public RestApiUploader(PorterAPIClient client, String endpoint) {
        this.client = client;
        this.endpoint = endpoint;
    }

    @Override
    public void handle(List<Row> list, UUID uuid) {
        client.upload(endpoint, uuid, list);
    }
}
