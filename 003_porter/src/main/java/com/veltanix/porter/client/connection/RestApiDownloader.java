/*
 * Downloads every row of one API in pages of config.getMaxRows() rows and passes each page, with
 * its log id, to the handler. It stops once the offset reaches the total reported by the latest
 * page.
 */
package com.veltanix.porter.client.connection;

import com.veltanix.porter.common.Row;
import com.veltanix.porter.config.ClientConfig;
import com.veltanix.porter.download.DownloadDataHandler;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class RestApiDownloader {
    private final ClientConfig config;
    private final DownloadDataHandler downloader;
    private final String api;
    private final UUID uuid;


    public RestApiDownloader(ClientConfig config, UUID uuid, DownloadDataHandler downloader, String api) {
        this.config = config;
        this.downloader = downloader;
        this.api = api;
        this.uuid = uuid;
    }

    public void downloadList(PorterAPIClient client) {
        int max = config.getMaxRows();
        int offset = 0;
        // Starting above offset 0 forces the first request. For example, max 100 and total 250
        // fetch offsets 0, 100 and 200, then stop at 300. A total of 0 gives exactly one request.
        int total = max+1;
        while (offset < total) {
            var r =  client.download(api, offset, max, uuid);
            downloader.handle(r.data(), r.logId());
            total = r.total();
            offset += max;
        }
    }


    public record DownloadResponse(List<Row> data, int total, BigInteger logId) {
    }
}
