/*
 * Holds the settings for one database connection and serialises them as a tagged block so a reader
 * can find them in a stream. getConnectionString assembles a query URL from url, databaseName,
 * user and password and caches it on first call, so those parts must be set before that call.
 * writeObject brackets six fields between start and end tags, and readObject reads them back in
 * the same order.
 */
package lorratec.db;

import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

public class DatabaseConnectionProperties implements Serializable {
    private final static long serialVersionUID = 123456L;
    /**
     * Prefixed with "s" and "e" to form the start and end tags; changing it stops earlier streams
     * from being read.
     */
    private final static String serialTagName = "DatasbaseConnectionProperties";
    private String url;

    private String user = null;

    private String password = null;

    private String driver;

    private String connectionString = null;

    private String databaseName;

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getConnectionString() {
        // Null parts are concatenated as the text "null"; the setters do not reset this cached
        // value.
        if (connectionString == null) {
            connectionString = url + databaseName + "?user=" + user + "&password=" + password + "&jdbcCompliantTruncation=false"
                    + "&" + "autoReconnect=true";
        }
        return connectionString;
    }

    private void readObject(ObjectInputStream ois) throws Exception {
        String serialTag;
        // If the end tag comes before all six fields, the EndTAGException is caught and the unread
        // fields stay null.
        try {
            // search for the tag with exception catching...
            TMSerialiser.seek(ois, "s" + serialTagName);
            serialTag = "e" + serialTagName;
            // The read order must match the write order in writeObject exactly.
            connectionString = (String) TMSerialiser.getNextObject(ois, serialTag);
            databaseName = (String) TMSerialiser.getNextObject(ois, serialTag);
            driver = (String) TMSerialiser.getNextObject(ois, serialTag);
            password = (String) TMSerialiser.getNextObject(ois, serialTag);
            url = (String) TMSerialiser.getNextObject(ois, serialTag);
            user = (String) TMSerialiser.getNextObject(ois, serialTag);
            // Skips anything left before the end tag so the stream is positioned after this block.
            TMSerialiser.seek(ois, serialTag);
        } catch (EOFException | OptionalDataException eof) {
            // Reaching the end of the stream or primitive data means the start tag was never
            // found.
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (TMSerialiser.EndTAGException e) {
            // Yes we have found our end tag, all the data are read ...
        }
    }

    private void writeObject(ObjectOutputStream oos) throws Exception {
        oos.writeObject(new TMSerialiser.TAG("s" + serialTagName));
        oos.writeObject(connectionString);
        oos.writeObject(databaseName);
        oos.writeObject(driver);
        oos.writeObject(password);
        oos.writeObject(url);
        oos.writeObject(user);
        oos.writeObject(new TMSerialiser.TAG("e" + serialTagName));
    }

}
