/*
 * Keeps a map from keys such as CLIENT_DEBUG to the client or port IDs that should log at that
 * level, mirrored in the dynamic-log.xml file that logback watches. init and every level change
 * read the file into a fresh map and store it as the shared cache. A change then moves the ID to
 * its new level, rewrites the file through a temporary copy and reloads logback. The getters read
 * only the cache, so until init or a change has filled it every ID reports INFO.
 */
package com.lorratec.log.dynamic;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.core.Context;
import ch.qos.logback.core.joran.spi.JoranException;
import ch.qos.logback.core.joran.util.ConfigurationWatchListUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.slf4j.LoggerFactory;
import org.slf4j.event.Level;

/**
 * The port clients logback configuration file is read. For each line with a port or a client log level the port or client ID list is stored in the in-memory {@link #cachedFileContent} map.
 * <p>
 * The information in the configuration file can be modified in two ways:
 * <ul>
 * <li>using the {@link #changeClientLogLevel(String, Level)} and {@link #changePortLogLevel(String, Level)} methods</li>
 * <li>manually (the modification will be visible ONLY after the logback configuration is reloaded)</li>
 * </ul>
 *
 * When the {@link #changeClientLogLevel(String, Level)}/{@link #changePortLogLevel(String, Level)} methods are used, the configuration file is first read, loaded into the the in-memory map, modified, the configuration file is overwritten and the logback configuration is reloaded from the file.
 */
public final class DynamicLoggerManagement {
    public static final String CLIENT = "client";
    public static final String PORT = "port";

    /**
     * Compared with the bare file name, not the path, of each file in logback's watch list, so the
     * file is found only when logback's configuration has loaded it.
     */
    private static final String DYN_LOG_FILE_NAME = "dynamic-log.xml";

    // never modify cachedFileContent content from external classes
    private static Map<String, PortClientLogLevels> cachedFileContent = new HashMap<>();

    private DynamicLoggerManagement() {
        // private constructor no other instances are creatable
    }

    /**
     * Casts the SLF4J factory to a logback Context, so logback must be the bound implementation.
     * Returns the first watched file named DYN_LOG_FILE_NAME, or null when none is watched.
     */
    private static File getDynLogConfigFileName() {
        final Context context = (Context) (LoggerFactory.getILoggerFactory());
        final List<File> files = ConfigurationWatchListUtil.getConfigurationWatchList(context).getCopyOfFileWatchList();
        return files.stream().filter(file -> DynamicLoggerManagement.DYN_LOG_FILE_NAME.equals(file.getName())).findFirst().orElse(null);
    }

    /**
     * Builds a fresh map from every line containing "<property" in any letter case, then stores it
     * as the cache. A null file returns an empty map and leaves the cache as it was. When two
     * lines give the same key, the later line replaces the earlier one.
     */
    private static Map<String, PortClientLogLevels> readConfigFileContent(final File logFile) {
        final Map<String, PortClientLogLevels> fileContent = new HashMap<>();
        if (logFile == null) {
            return fileContent;
        }

        try (final Scanner scanner = new Scanner(logFile)) {
            while (scanner.hasNext()) {
                final String line = scanner.nextLine();
                if (!(line.toLowerCase().contains("<property"))) {
                    continue;  // comment or empty line
                }

                try {
                    final PortClientLogLevels item = PortClientLogLevels.initFromXmlLine(line);
                    fileContent.put(item.getKey(), item);
                } catch (final IllegalArgumentException e) {
                    com.lorratec.log.factory.LoggerFactory.getInstance().getDefaultLogger().warn(
                        "Reading dynamic log file: skipping line impossible to parse [{}]: {}", line, e.toString());
                }
            }
        } catch (final IOException e) {
            // On a read error, the lines parsed so far are kept and the keys still missing are
            // filled in below.
            com.lorratec.log.factory.LoggerFactory.getInstance().getDefaultLogger().warn("Impossible to read dynamic log file ==> resetting log levels", e);
        }

        // Ensures all eight keys, two types by four levels, exist so that changeLogLevelContent
        // always finds an entry to add to. INFO has no key because an ID listed nowhere already
        // resolves to INFO.
        for (final PortClientLogLevels.TYPE type : new PortClientLogLevels.TYPE[] { PortClientLogLevels.TYPE.CLIENT, PortClientLogLevels.TYPE.PORT }) {
            for (final Level level : new Level[] { Level.ERROR, Level.WARN, Level.DEBUG, Level.TRACE }) {
                final String key = PortClientLogLevels.createKey(type, level);
                if (!fileContent.containsKey(key)) {
                    // adding a dummy/fake PortClientLogLevels with no contents
                    fileContent.put(key, new PortClientLogLevels(type, level));
                }
            }
        }

        // changeLogLevel then edits this same map object, so the cache shows a new level as soon
        // as it is edited, before the file is written.
        cachedFileContent = fileContent;
        return fileContent;
    }

    /**
     * Writes the whole file to a sibling with a .new suffix and only then moves it over the
     * original, so the original is replaced only after a complete write. A write error is logged
     * and rethrown, and the original file is left untouched.
     */
    private static void writeConfigFile(final File logFile, final Map<String, PortClientLogLevels> content) throws IOException {
        // write to a .new file
        final File newLogFile = new File(logFile.getParent(), logFile.getName() + ".new");

        try (BufferedWriter writer = new BufferedWriter(new FileWriter(newLogFile))) {
            writer.write("<!-- THIS FILE IS AUTOMATICALLY GENERATED AND MODIFIED. DON'T CHANGE IT MANUALLY !!  -->");
            writer.newLine();
            writer.write("<included>");
            writer.newLine();
            writer.newLine();

            writeLine(writer, PortClientLogLevels.TYPE.CLIENT, Level.ERROR, content);
            writeLine(writer, PortClientLogLevels.TYPE.CLIENT, Level.WARN, content);
            writeLine(writer, PortClientLogLevels.TYPE.CLIENT, Level.DEBUG, content);
            writeLine(writer, PortClientLogLevels.TYPE.CLIENT, Level.TRACE, content);
            writeLine(writer, PortClientLogLevels.TYPE.PORT, Level.ERROR, content);
            writeLine(writer, PortClientLogLevels.TYPE.PORT, Level.WARN, content);
            writeLine(writer, PortClientLogLevels.TYPE.PORT, Level.DEBUG, content);
            writeLine(writer, PortClientLogLevels.TYPE.PORT, Level.TRACE, content);

            writer.newLine();
            writer.write("</included>");
            writer.newLine();
            writer.flush();
            writer.close();

        } catch (final IOException e) {
            com.lorratec.log.factory.LoggerFactory.getInstance().getDefaultLogger().error("Impossible to write dynamic log file ==> imposible to set log levels", e);
            throw e;
        }

        // overwrite the original configuration file with the .new file
        Files.move(newLogFile.toPath(), Paths.get(logFile.getParent(), logFile.getName()), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Writes one explanatory comment and one property line. A missing entry is replaced by an
     * empty one, so all eight properties always appear. The property name, for example PORT_WARN,
     * matches createKey and the form that initFromXmlLine parses back.
     */
    private static void writeLine(final BufferedWriter writer, final PortClientLogLevels.TYPE type, final Level logLevel, final Map<String, PortClientLogLevels> content) throws IOException {
        PortClientLogLevels item = content.get(PortClientLogLevels.createKey(type, logLevel));
        if (item == null) {
            item = new PortClientLogLevels(type, logLevel);
        }

        writer.write("\t<!-- comma separated list of " + type.toString().toLowerCase() + "s with log level = " + logLevel + ". Don't set an empty list !! Use value = \"/\" instead -->");
        writer.newLine();

        writer.write("\t<property name=\"" + type + "_" + logLevel + "\" value=\"" + item.getSerializedValues() + "\"/>");
        writer.newLine();
        writer.newLine();
    }

    /**
     * Calls reset on the logger context before running Joran on the first file in the watch list,
     * so the configuration is rebuilt from scratch rather than merged onto the old one. A Joran
     * error is only logged.
     */
    private static void reloadLogbackConfiguration() {
        final LoggerContext loggerContext = (LoggerContext) (LoggerFactory.getILoggerFactory());
        final List<File> files = ConfigurationWatchListUtil.getConfigurationWatchList(loggerContext).getCopyOfFileWatchList();
        try {

            final JoranConfigurator configurator = new JoranConfigurator();
            configurator.setContext(loggerContext);
            loggerContext.reset();
            configurator.doConfigure(files.get(0));
        } catch (final JoranException e) {
            com.lorratec.log.factory.LoggerFactory.getInstance().getDefaultLogger().warn("Impossible to reload Logback configuration ==> impossible to change log levels", e);
        }
    }

    public static void changeClientLogLevel(final String clientId, final Level newLogLevel) {
        changeLogLevel(PortClientLogLevels.TYPE.CLIENT, clientId, newLogLevel);
    }

    public static void changePortLogLevel(final String portId, final Level newLogLevel) {
        changeLogLevel(PortClientLogLevels.TYPE.PORT, portId, newLogLevel);
    }

    /**
     * A null level is ignored. The file is re-read on every change, so manual edits made since the
     * last read are kept. The ID is then moved, the file rewritten and the cache set.
     */
    private static void changeLogLevel(final PortClientLogLevels.TYPE type, final String id, final Level newLogLevel) {
        if (newLogLevel == null) {
            return;
        }

        try {
            final File logFile = DynamicLoggerManagement.getDynLogConfigFileName();
            if (logFile == null) {
                throw new IOException("Dynamic log file " + DYN_LOG_FILE_NAME + " is not watched by logback");
            }
            final Map<String, PortClientLogLevels> fileContent = DynamicLoggerManagement.readConfigFileContent(logFile);
            DynamicLoggerManagement.changeLogLevelContent(type, id, newLogLevel, fileContent);
            DynamicLoggerManagement.writeConfigFile(logFile, fileContent);
            cachedFileContent = fileContent;
        } catch (final IOException e) {
            com.lorratec.log.factory.LoggerFactory.getInstance().getDefaultLogger().warn("Impossible to write dynamic log file ==> impossible to change log level", e);
        }

        // Runs even when reading or writing failed, so logback reloads from whatever the file now
        // holds.
        reloadLogbackConfiguration();
    }

    /**
     * Fills the cache at startup. If the file is not watched, the cache stays empty and every
     * lookup returns INFO. Any exception is logged, not thrown.
     */
    public static void init() {
        try {
            // first read (and store into "cache" the configuration file)
            final File logFile = DynamicLoggerManagement.getDynLogConfigFileName();
            DynamicLoggerManagement.readConfigFileContent(logFile);
        } catch (final Exception e) {
            com.lorratec.log.factory.LoggerFactory.getInstance().getDefaultLogger().warn("Impossible to each dynamic log file ==> impossible to get the log levels", e);
        }
    }

    /**
     * Removes the ID from all four entries of the given type, then adds it to the entry with the
     * requested level, so an ID sits at no more than one level per type. For example, moving
     * client c1 from WARN to DEBUG drops it from CLIENT_WARN and adds it to CLIENT_DEBUG. Asking
     * for INFO matches no entry, so c1 is only removed and then resolves to INFO.
     */
    private static void changeLogLevelContent(final PortClientLogLevels.TYPE type, final String clientId, final Level newLogLevel, final Map<String, PortClientLogLevels> fileContent) {
        // removing client id from all lines with same port/client flag
        for (final PortClientLogLevels item : fileContent.values()) {
            if (type == item.getType()) {
                item.removeValue(clientId);
            }
        }

        // adding client id to the specific port/client with the requested log level
        for (final PortClientLogLevels item : fileContent.values()) {
            if (type == item.getType() && newLogLevel == item.getLevel()) {
                item.addValue(clientId);
            }
        }
    }

    /**
     * Starts at INFO and checks the cached ERROR, WARN, DEBUG and TRACE entries in that order,
     * each match overriding the last, so an ID listed under both WARN and TRACE resolves to TRACE.
     * Manual file edits show only after the next init or change.
     */
    public static Level getLogLevelOfPort(final String portId) {
        Level result = Level.INFO;
        result = updateLogLevelOfPortOrClient(result, PortClientLogLevels.TYPE.PORT, Level.ERROR, portId);
        result = updateLogLevelOfPortOrClient(result, PortClientLogLevels.TYPE.PORT, Level.WARN, portId);
        result = updateLogLevelOfPortOrClient(result, PortClientLogLevels.TYPE.PORT, Level.DEBUG, portId);
        result = updateLogLevelOfPortOrClient(result, PortClientLogLevels.TYPE.PORT, Level.TRACE, portId);
        return result;
    }

    /**
     * Same lookup as getLogLevelOfPort, run over the CLIENT entries.
     */
    public static Level getLogLevelOfClient(final String clientId) {
        Level result = Level.INFO;
        result = updateLogLevelOfPortOrClient(result, PortClientLogLevels.TYPE.CLIENT, Level.ERROR, clientId);
        result = updateLogLevelOfPortOrClient(result, PortClientLogLevels.TYPE.CLIENT, Level.WARN, clientId);
        result = updateLogLevelOfPortOrClient(result, PortClientLogLevels.TYPE.CLIENT, Level.DEBUG, clientId);
        result = updateLogLevelOfPortOrClient(result, PortClientLogLevels.TYPE.CLIENT, Level.TRACE, clientId);
        return result;
    }

    /**
     * Returns level when the cached entry for this type and level lists the ID; otherwise returns
     * the result passed in, which also covers a missing entry.
     */
    private static Level updateLogLevelOfPortOrClient(final Level result, final PortClientLogLevels.TYPE type, final Level level, final String id) {
        final PortClientLogLevels items = cachedFileContent.get(PortClientLogLevels.createKey(type, level));
        if (items != null && items.getValues().contains(id)) {
            return level;
        }

        return result;
    }

}
