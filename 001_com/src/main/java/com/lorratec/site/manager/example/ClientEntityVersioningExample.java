/*
 * Fetches versioning records for all entities from a fixed configuration URL and prints the whole
 * list on one line through its toString; a CentralizedConfigException from the client ends main
 * uncaught.
 */
package com.lorratec.site.manager.example;

import com.lorratec.config.exception.CentralizedConfigException;
import com.lorratec.config.model.EntityVersioning;
import com.lorratec.site.manager.client.EntityVersioningRestClient;

import java.util.List;

public class ClientEntityVersioningExample {
	private static final String URL = "https://dev-server.example:10000/config/api";

	private ClientEntityVersioningExample() {
		
	}

    public static void main(final String[] args) throws CentralizedConfigException {
        EntityVersioningRestClient client = new EntityVersioningRestClient(ClientEntityVersioningExample.URL);
        final List<EntityVersioning> results = client.getEntitiesVersioning();
        System.out.println(results);
    }
}
