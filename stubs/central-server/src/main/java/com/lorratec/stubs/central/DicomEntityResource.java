// Stand-in for the central server: the site-manager DICOM entity API, kept in memory.
package com.lorratec.stubs.central;

import com.lorratec.config.model.DicomEntity;
import com.lorratec.core.types.FieldDefinition;
import com.lorratec.core.utils.CsvUtils;
import com.lorratec.site.manager.client.DicomEntityRestApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.ws.rs.NotFoundException;

import org.slf4j.event.Level;

/**
 * DICOM entities by id; an entity sent without id gets the next one.
 */
public class DicomEntityResource implements DicomEntityRestApi {

    private final Map<Integer, DicomEntity> entities = new ConcurrentSkipListMap<>();

    private final AtomicInteger nextId = new AtomicInteger(1);

    @Override
    public List<DicomEntity> getDicomEntities() {
        return new ArrayList<>(entities.values());
    }

    /**
     * The header, then one line per entity; like the other lists, the query and sort are left aside.
     * The limit, if any, is a JSON number.
     */
    @Override
    public String getDicomEntitiesCsv(String queryJson, String sortJson, String limitJson, FieldDefinition csvDef) {
        return Stream.concat(Stream.of(CsvUtils.createTableHeader(DicomEntity.class, csvDef)),
                entities.values().stream().limit(limitJson == null ? Long.MAX_VALUE : Long.parseLong(limitJson.trim()))
                        .map(entity -> CsvUtils.objectToString(entity, csvDef)))
                .collect(Collectors.joining("\n"));
    }

    @Override
    public DicomEntity getDicomEntity(Integer id) {
        return entities.get(id);
    }

    @Override
    public synchronized DicomEntity updateEntity(DicomEntity entity) {
        if (entity.getId() == null) {
            entity.setId(nextId.getAndIncrement());
        }
        entities.put(entity.getId(), entity);
        return entity;
    }

    @Override
    public synchronized DicomEntity createIfNeeded(DicomEntity entity) {
        // Matches only an equal AE title list. An existing match is returned unchanged, and the
        // fields sent are not applied to it.
        return entities.values().stream()
                .filter(e -> e.getAeTitles() != null && e.getAeTitles().equals(entity.getAeTitles()))
                .findFirst().orElseGet(() -> updateEntity(entity));
    }

    @Override
    public void deleteEntity(DicomEntity entity) {
        if (entities.remove(entity.getId()) == null) {
            throw new NotFoundException("No dicom entity with id " + entity.getId());
        }
    }

    @Override
    public DicomEntity enableDicomEntity(DicomEntity dicomEntity) {
        // Only the enabled flag is copied onto the stored entity; the other fields sent are
        // dropped.
        DicomEntity stored = stored(dicomEntity.getId());
        stored.setEnabled(dicomEntity.isEnabled());
        return stored;
    }

    @Override
    public DicomEntity changeLogLevelClient(String aetitle, String logLevelName) {
        DicomEntity stored = entities.values().stream()
                .filter(e -> e.getAeTitles() != null && e.getAeTitles().contains(aetitle)).findFirst()
                .orElseThrow(() -> new NotFoundException("No dicom entity with AE title " + aetitle));
        // Only the first entity listing that AE title is changed. An unknown level name makes
        // Level.valueOf throw IllegalArgumentException.
        stored.setLogLevel(Level.valueOf(logLevelName.toUpperCase()));
        return stored;
    }

    private DicomEntity stored(Integer id) {
        DicomEntity stored = id == null ? null : entities.get(id);
        if (stored == null) {
            throw new NotFoundException("No dicom entity with id " + id);
        }
        return stored;
    }
}
