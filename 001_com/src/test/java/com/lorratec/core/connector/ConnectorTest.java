/*
 * Registers two connector prototypes with a manager, builds a pool from one semicolon-separated
 * configuration string, and checks both how the pool picks a live connector and how the REST
 * connector fills its URL templates. Each entry has the form TYPE:parameters, and type names match
 * regardless of case. A backslash escapes a separator inside the parameters. The manager creates a
 * separate instance of the registered class for each entry, so the prototype itself is never
 * configured.
 */
package com.lorratec.core.connector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConnectorTest {

    /** A folder data source: alive when its folder exists. */
    static class DirConnector extends Connector {
        @Override
        public String getType() {
            return ConnectorUtils.CONNECTOR_TYPE_DIR;
        }

        @Override
        public boolean isAlive() {
            // A DIR connector is alive only when its parameter string names an existing directory,
            // which lets the pool skip the first DIR entry.
            return new File(getParameters()).isDirectory();
        }
    }

    /** A REST data source described by its CRUD URL templates. */
    static class RestConnector extends Connector {
        private GenericRestDataSource dataSource;

        @Override
        public String getType() {
            return ConnectorUtils.CONNECTOR_TYPE_TM_REST;
        }

        /**
         * super.init runs first so that getParameters is set. The same string is then handed to a
         * fresh data source, which parses the CRUD templates.
         */
        @Override
        public void init(String parameters) {
            super.init(parameters);
            dataSource = new GenericRestDataSource();
            dataSource.init(parameters);
        }

        @Override
        public boolean isAlive() {
            return true;
        }
    }

    @TempDir
    Path dir;

    @Test
    void poolPicksTheFirstAliveDataSourceAndRestTemplatesAreFilled() throws Exception {
        ConnectorManager<Connector> manager = new ConnectorManager<>();
        DirConnector dirPrototype = new DirConnector();
        manager.registerConnector(dirPrototype);
        manager.registerConnector(new RestConnector());
        // Registering the same prototype a second time is refused.
        assertThrows(IllegalArgumentException.class, () -> manager.registerConnector(dirPrototype));

        ConnectorPool<Connector> pool = new ConnectorPool<>(manager);
        // Three entries: a missing folder, the temp folder, and a REST spec whose comma-separated
        // fields are create, read, update (left empty) and delete. The escaped comma stays literal
        // inside the create URL.
        pool.addConnectors("DIR:" + dir.resolve("missing") + ";dir:" + dir + ";REST:POST http://localhost/doc\\,new,GET http://localhost/doc/${id},,DELETE http://localhost/doc/${id}");
        assertEquals(3, pool.getAllConnectors().size());
        // FirstAvailableStrategy skips the missing folder and returns the temp folder. An
        // unregistered type gives null from getConnector but throws from addConnector.
        assertEquals(dir.toString(), pool.getConnector("DIR", new FirstAvailableStrategy<>()).getParameters());
        assertNull(pool.getConnector("FTP", new FirstAvailableStrategy<>()));
        assertThrows(ConnectorException.class, () -> pool.addConnector("FTP:somewhere"));

        RestConnector rest = (RestConnector) pool.getConnector("rest", new FirstAvailableStrategy<>());
        // fillContext stores 42 under the id key, so the ${id} placeholder resolves to it. An
        // empty context cannot resolve the placeholder and raises DataSourceException.
        Map<String, Object> context = GenericRestDataSource.fillContext(new HashMap<>(), "document id", "id", "42", true);
        assertEquals("http://localhost/doc/42", rest.dataSource.getReadRestUrl(context));
        assertEquals(RestMethod.GET, rest.dataSource.getReadRestMethod());
        assertEquals("http://localhost/doc,new", rest.dataSource.getCreateRestUrl(context));
        assertEquals(RestMethod.DELETE, rest.dataSource.getDeleteRestMethod());
        assertNull(rest.dataSource.getUpdateRestUrl(context));
        assertThrows(DataSourceException.class, () -> rest.dataSource.getReadRestUrl(new HashMap<>()));

        // The escaped semicolon ends up inside the parameters, and the result is a new
        // DirConnector, while the registered prototype keeps null parameters.
        Connector escaped = manager.getConnector("DIR:a\\;b");
        assertEquals("a;b", escaped.getParameters());
        assertSame(DirConnector.class, escaped.getClass());
        assertNull(dirPrototype.getParameters());
    }
}
