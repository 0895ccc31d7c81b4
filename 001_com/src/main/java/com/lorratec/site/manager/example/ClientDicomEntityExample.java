/*
 * Makes example calls against the entity configuration REST API at a fixed development URL. main
 * only pings the entity and then lists every DICOM entity. The remaining helpers each create a
 * fresh DicomEntityRestClient per call, fill a DicomEntity with just the fields the operation
 * needs and hand it to the client. Failures surface as CentralizedConfigException, which these
 * methods pass on rather than handle.
 */
package com.lorratec.site.manager.example;

import com.lorratec.config.exception.CentralizedConfigException;
import com.lorratec.config.model.Capability;
import com.lorratec.config.model.DicomEntity;
import com.lorratec.config.model.DicomEntityType;
import com.lorratec.site.manager.client.DicomEntityRestClient;
import com.lorratec.site.manager.client.EntityRestClient;

import java.util.Arrays;
import java.util.List;

public final class ClientDicomEntityExample {
	private static final String URL = "https://dev-server.example:10000/api";

	private ClientDicomEntityExample() {
		
	}
	
    public static void main(final String[] args) throws CentralizedConfigException {
    	ClientDicomEntityExample.testPing();
    	ClientDicomEntityExample.getDicomEntities();
    }


    /**
     * Uses the generic EntityRestClient rather than the DICOM one: prints the ping as OK or KO,
     * then the entity's identity, version and API version as the client returns them.
     */
    private static void testPing() {
        final EntityRestClient client = new EntityRestClient(ClientDicomEntityExample.URL);
		System.out.println("Ping : "+(client.ping()? "OK" : "KO"));
		System.out.println("Entity ID : "+client.getEntityIdentity());
		System.out.println("Entity Version : "+client.getEntityVersion());
		System.out.println("API version : "+client.getApiVersion());
    }
    
    private static void getDicomEntities() throws CentralizedConfigException {
        final DicomEntityRestClient client = new DicomEntityRestClient(ClientDicomEntityExample.URL);
		final List<DicomEntity> entities = client.getDicomEntities();
		// The count is printed before the loop, so an empty list prints 0 and no entries.
		System.out.println("Get all entities ("+entities.size()+")");
		for (final DicomEntity entity : entities) {
			System.out.println(entity);
		}
    }
    
    private static void getEntity(final Integer entityId) throws CentralizedConfigException {
        final DicomEntityRestClient client = new DicomEntityRestClient(ClientDicomEntityExample.URL);
		final DicomEntity entity = client.getDicomEntity(entityId);
		System.out.println("Get entity ("+entityId+") "+entity);
    }
    
    private static void updateEntity() throws CentralizedConfigException {
        final DicomEntityRestClient client = new DicomEntityRestClient(ClientDicomEntityExample.URL);
		// Builds a complete entity without an id, with three capabilities and a default port of
		// 5010, and prints whatever entity the client sends back.
		final DicomEntity entity = new DicomEntity();
    	entity.setEnabled(true);
    	entity.setModality("*");
    	entity.setBrand("Acme");
    	entity.setDescription("Dicom Gate");
    	entity.setAeTitles(Arrays.asList("DICOMGATE"));
    	entity.setIp("dev-gate.example");
    	entity.setSite("site.example");
    	entity.setCapabilities(Arrays.asList(Capability.STORE_SERVER, Capability.QR_SERVER, Capability.STORE_CLIENT));
    	entity.setPortDefault(5010);
    	entity.setType(DicomEntityType.NORMAL);
    	final DicomEntity entityCreated = client.updateEntity(entity);
		System.out.println("Created entity = "+entityCreated);
    }
    
    public static void deleteEntity(final Integer id) throws CentralizedConfigException {
    	final DicomEntityRestClient client = new DicomEntityRestClient(URL);
    	// Only the id is set, so every other field of the entity passed to deleteEntity keeps its
    	// default.
    	DicomEntity entity = new DicomEntity();
    	entity.setId(id);
    	client.deleteEntity(entity);
    }
    
    public static void enableDicomEntity(final Integer id, final boolean enable) throws CentralizedConfigException {
    	final DicomEntityRestClient client = new DicomEntityRestClient(URL);
    	// Carries only the id and the requested enabled flag.
    	DicomEntity entity = new DicomEntity();
    	entity.setId(id);
    	entity.setEnabled(enable);
    	client.enableDicomEntity(entity);
    	System.out.println("Dicom Entity " + id + " enabled");
    }
    
    public static void changeLogLevelDE(final String aeTitle, final String newLogLevel) throws CentralizedConfigException {
    	final DicomEntityRestClient client = new DicomEntityRestClient(URL);
    	// Addresses the entity by AE title, not by id, and sends the new level as the plain string
    	// given.
    	client.changeLogLevelClient(aeTitle, newLogLevel);
    	System.out.println("Dicom Entity " + aeTitle + ": log level changed to " + newLogLevel);
    }
}
