package com.lorratec.site.manager.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.config.exception.CentralizedConfigConnectionException;
import com.lorratec.config.exception.CentralizedConfigEntityDoesntExistException;
import com.lorratec.config.model.DicomEntity;
import com.lorratec.config.model.Entity;
import com.lorratec.config.model.EntityGroup;
import com.lorratec.config.model.EntityVersioning;
import com.lorratec.core.EntityType;
import com.lorratec.core.types.FieldDefinition;
import com.lorratec.site.manager.exception.SiteManagerConnectionException;
import com.lorratec.site.manager.model.DicomAssociation;
import com.lorratec.stubs.central.CentralServerFixture;

import java.io.File;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.event.Level;

class SiteManagerClientsTest {

    private static CentralServerFixture server;

    @BeforeAll
    static void start() throws Exception {
        server = new CentralServerFixture();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void entitiesAreStoredQueriedUpdatedCachedAndDeleted(@TempDir Path folder) throws Exception {
        EntityRestClient client = new EntityRestClient(server.url("/site/api"));
        assertTrue(client.ping());
        client.updateEntity(new Entity("siteA:TMS:srv1", "Server 1", "host1", LocalDateTime.now(), "UP"));
        client.updateEntity(new Entity("siteB:REPOSITORY:repo1", "Repo 1", "host2", LocalDateTime.now(), "UP"));

        assertEquals("host1", client.getEntity("siteA:TMS:srv1").getHostname());
        assertEquals(List.of("siteA:TMS:srv1"), ids(client.getEntitiesByType(EntityType.TMS)));
        assertEquals(List.of("siteB:REPOSITORY:repo1"), ids(client.getEntitiesByPartOfId("repo")));
        assertEquals(List.of("siteA", "siteB"), client.getEntitySites());
        assertEquals(3, client.getEntityScopes("siteA:TMS:srv1").size());
        assertFalse(client.getEntityTypes().isEmpty());

        EntityCachedRest cached = new EntityCachedRest(client);
        new EntityPersistentCachedRest(cached, folder.toString());
        Entity update = new Entity("siteA:TMS:srv1", null, "host9", LocalDateTime.of(2024, 5, 1, 10, 0), "DOWN");
        update.setVersion("2.0.0");
        cached.updateEntity(update);
        assertEquals("DOWN", cached.getEntity("SITEA:TMS:SRV1").getStatus());
        assertEquals(LocalDateTime.of(2024, 5, 1, 10, 0), client.getEntity("siteA:TMS:srv1").getDateLastActivity());
        assertTrue(new File(folder.toFile(), "localEntities.ccp").isFile());
        assertThrows(CentralizedConfigEntityDoesntExistException.class,
                () -> client.updateEntity("siteC:TMS:none", "1.0.0", "UP", LocalDateTime.now(), "x86", "linux", "h"));

        client.deleteEntity("siteB:REPOSITORY:repo1");
        assertNull(client.getEntity("siteB:REPOSITORY:repo1"));
    }

    @Test
    void dicomEntitiesAreCreatedEnabledRelevelledCachedAndDeleted(@TempDir Path folder) throws Exception {
        DicomEntityRestClient client = new DicomEntityRestClient(server.url("/api"));
        DicomEntity gate = new DicomEntity();
        gate.setAeTitles(List.of("GATE1"));
        gate.setDescription("Dicom Gate");
        DicomEntity created = client.updateEntity(gate);
        assertEquals(created.getId(), client.createIfNeeded(gate).getId());

        DicomEntity enable = new DicomEntity();
        enable.setId(created.getId());
        enable.setEnabled(true);
        client.enableDicomEntity(enable);
        client.changeLogLevelClient("GATE1", "debug");
        DicomEntity read = client.getDicomEntity(created.getId());
        assertTrue(read.isEnabled());
        assertEquals(Level.DEBUG, read.getLogLevel());

        DicomEntityCachedRest cached = new DicomEntityCachedRest(client);
        new DicomEntityPersistentCachedRest(cached, folder.toString());
        assertTrue(cached.refreshCache());
        assertEquals("Dicom Gate", cached.getCache().get(0).getDescription());
        assertTrue(new File(folder.toFile(), "localDicomEntities.ccp").isFile());

        client.deleteEntity(read);
        assertTrue(client.getDicomEntities().isEmpty());
        assertThrows(CentralizedConfigConnectionException.class, () -> client.deleteEntity(read));
    }

    @Test
    void dicomEntitiesAreExportedAsCsv() throws Exception {
        DicomEntityRestClient client = new DicomEntityRestClient(server.url("/api"));
        DicomEntity gate = new DicomEntity();
        gate.setDescription("Gate 1");
        gate.setEnabled(true);
        gate = client.updateEntity(gate);
        DicomEntity archive = new DicomEntity();
        archive.setDescription("Archive");
        archive = client.updateEntity(archive);

        assertEquals("description, enabled\n\"Gate 1\", true\n\"Archive\", false", client.getDicomEntriesCsv(null, null,
                null, new FieldDefinition(List.of("description", "enabled"))));
        client.deleteEntity(gate);
        client.deleteEntity(archive);
    }

    @Test
    void groupsVersioningAndAssociations() throws Exception {
        new EntityRestClient(server.url("/site/api")).updateEntity(new Entity("siteA:TMP:g1", "G1", "h", null, "UP"));
        EntityGroupRestClient groups = new EntityGroupRestClient(server.url("/config/api"));
        EntityGroup group = new EntityGroup();
        group.setName("radiology");
        group = groups.updateEntityGroup(group);
        groups.addEntities(List.of(new Entity("siteA:TMP:g1")), group.getId());
        assertEquals(group, new EntityRestClient(server.url("/site/api")).getEntity("siteA:TMP:g1").getEntityGroup());
        assertEquals(1, groups.getEntityGroups().size());
        groups.deleteEntityGroup(group.getId());
        Integer deleted = group.getId();
        assertThrows(CentralizedConfigConnectionException.class, () -> groups.getEntityGroup(deleted));

        EntityVersioningRestClient versioning = new EntityVersioningRestClient(server.url("/config/api"));
        versioning.createEntityVersioning(List.of(versioning("TMS", "2.0.0", 1), versioning("TMS", "2.1.0", 2)));
        assertEquals(2, versioning.getEntitiesVersioning().size());
        assertEquals("2.1.0", versioning.getEntityVersioning("TMS").getEntityVersion());
        assertNull(versioning.getEntityVersioning("TMS", "3.0.0"));

        SiteManagerDicomAssociationsRestClient associations = new SiteManagerDicomAssociationsRestClient(
                server.url("/site/api"));
        assertEquals(3, associations.updateListOfEntities(List.of(association(2018, 1, 16, 13, 0, 104),
                association(2018, 1, 16, 14, 0, 5000), association(2018, 1, 17, 9, 0, 5000))));
        assertEquals(2, associations.queryAssociations("20180116134000-", null, null, null, null, null).size());
        assertEquals(1, associations.queryAssociations("20180116134000-", null, null, 5000, "STORE", 1).size());
        assertEquals(2, associations.queryAssociations("20180116", null, null, null, null, 3).size());
        assertThrows(SiteManagerConnectionException.class,
                () -> associations.queryAssociations("2018-01-16", null, null, null, null, null));
    }

    private static EntityVersioning versioning(String type, String version, int day) {
        EntityVersioning row = new EntityVersioning();
        row.setEntityType(type);
        row.setEntityVersion(version);
        row.setDate(LocalDateTime.of(2024, 1, day, 0, 0));
        return row;
    }

    private static DicomAssociation association(int y, int m, int d, int h, int min, int port) {
        DicomAssociation association = new DicomAssociation();
        association.setDate(LocalDateTime.of(y, m, d, h, min));
        association.setPort(port);
        association.setServiceType("STORE");
        return association;
    }

    private static List<String> ids(List<Entity> entities) {
        return entities.stream().map(Entity::getEntityId).sorted().collect(Collectors.toList());
    }
}
