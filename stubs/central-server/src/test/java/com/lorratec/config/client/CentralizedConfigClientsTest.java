package com.lorratec.config.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.config.exception.CentralizedConfigException;
import com.lorratec.config.model.Property;
import com.lorratec.config.model.PropertyStatus;
import com.lorratec.config.model.PropertyType;
import com.lorratec.core.EntityIdentity;
import com.lorratec.core.Version;
import com.lorratec.stubs.central.CentralServerFixture;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CentralizedConfigClientsTest {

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
    void propertiesAreCreatedReadUpdatedListedAndDeleted() throws Exception {
        EntityIdentity entity = EntityIdentity.valueOf("site1:TMS:server1");
        CentralizedConfigRestClient client = new CentralizedConfigRestClient(server.url("/config/api"), entity,
                Version.valueOf("2.1.0"), Version.valueOf("211.4.0"));
        client.createProperty(new Property("timeout", "30", "2.0.0", null, "site1", PropertyType.INT, "d", "10", null,
                PropertyStatus.ACTIVE));
        client.createProperty(new Property("title", "Hello", "2.0.0", null, "site1:TMS", PropertyType.STR, "d", null,
                null, PropertyStatus.ACTIVE));
        client.createProperty(new Property("other", "x", "2.0.0", null, "site2", PropertyType.STR, "d", null, null,
                PropertyStatus.ACTIVE));
        CentralizedConfigException duplicate = assertThrows(CentralizedConfigException.class,
                () -> client.createProperty(new Property("timeout", "1", "2.0.0", null, "site1", PropertyType.INT,
                        "d", null, null, PropertyStatus.ACTIVE)));
        assertTrue(duplicate.getMessage().contains("409"), duplicate.getMessage());

        Property timeout = client.getProperty("timeout");
        assertEquals("30", timeout.getValue());
        assertNull(client.getProperty("other"));
        assertEquals(List.of("timeout", "title"), names(client.getProperties()));
        assertEquals(List.of("timeout", "title"), names(new CentralizedConfigRestClient(server.url("/config/api"),
                entity, Version.valueOf("2.1.0"), null).getProperties()));
        assertEquals(List.of("title"), names(client.getPropertiesByType(PropertyType.STR)));

        timeout.setValue("45");
        client.updateProperty(timeout);
        assertEquals("45", client.getProperty("timeout").getValue());

        client.deleteProperty(timeout.getId());
        assertNull(client.getProperty("timeout"));
        CentralizedConfigException missing = assertThrows(CentralizedConfigException.class,
                () -> client.deleteProperty(timeout.getId()));
        assertTrue(missing.getMessage().contains("404"), missing.getMessage());
    }

    @Test
    void dictionaryIsListedAndInstantiatedForAnEntity() throws Exception {
        new CentralizedConfigRestClient(server.url("/config/api")).createProperty(new Property("dict.port", "104",
                "1.0.0", null, "site3:TMS", PropertyType.INT, "port", "104", null, PropertyStatus.REFERENCE));
        CentralizedConfigDictionaryRestClient dictionary = new CentralizedConfigDictionaryRestClient(
                server.url("/config/api"));

        assertEquals(List.of("dict.port"), names(dictionary.getReferenceProperties()));
        List<Property> instantiated = dictionary.getInstantiatedProperties(EntityIdentity.valueOf("site3:TMS:s1"),
                Version.valueOf("3.0.0"));
        assertEquals(1, instantiated.size());
        assertEquals(EntityIdentity.valueOf("site3:TMS:s1"), instantiated.get(0).getScope());
        assertTrue(dictionary.getInstantiatedProperties(EntityIdentity.valueOf("site4:TMS:s1"),
                Version.valueOf("3.0.0")).isEmpty());
    }

    private static List<String> names(List<Property> properties) {
        return properties.stream().map(Property::getName).sorted().collect(Collectors.toList());
    }
}
