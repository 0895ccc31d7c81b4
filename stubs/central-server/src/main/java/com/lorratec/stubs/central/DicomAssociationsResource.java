// Stand-in for the central server: the site-manager DICOM associations API, kept in memory.
package com.lorratec.stubs.central;

import com.lorratec.site.manager.client.SiteManagerDicomAssociationsRestApi;
import com.lorratec.site.manager.model.DicomAssociation;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.ws.rs.BadRequestException;

/**
 * Recorded associations. The period is a DICOM range "from-to", "from-" or "-to" of dates
 * yyyyMMdd[HHmmss]; a single date without "-" stands for that day (or second).
 */
public class DicomAssociationsResource implements SiteManagerDicomAssociationsRestApi {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final List<DicomAssociation> associations = new CopyOnWriteArrayList<>();

    private final AtomicInteger nextId = new AtomicInteger(1);

    @Override
    public DicomAssociation updateEntity(DicomAssociation dicomAssociation) {
        if (dicomAssociation.getId() == null) {
            dicomAssociation.setId(nextId.getAndIncrement());
        } else {
            // An id that is not yet stored is simply added as sent, with no not-found error.
            associations.removeIf(a -> a.getId().equals(dicomAssociation.getId()));
        }
        associations.add(dicomAssociation);
        return dicomAssociation;
    }

    @Override
    public int updateListOfEntities(List<DicomAssociation> dicomAssociations) {
        dicomAssociations.forEach(this::updateEntity);
        return dicomAssociations.size();
    }

    @Override
    public List<DicomAssociation> queryAssociations(String period, String dicomGate, String aeTitle, Integer port,
                                                    String serviceType, Integer limit) {
        Stream<DicomAssociation> result = associations.stream()
                .filter(a -> dicomGate == null || dicomGate.equalsIgnoreCase(a.getDicomGate()))
                .filter(a -> aeTitle == null || aeTitle.equalsIgnoreCase(a.getAeTitle()))
                .filter(a -> port == null || port.equals(a.getPort()))
                .filter(a -> serviceType == null || serviceType.equalsIgnoreCase(a.getServiceType()));
        if (period != null && !period.isEmpty()) {
            int dash = period.indexOf('-');
            String from = dash < 0 ? period : period.substring(0, dash);
            String to = dash < 0 ? period : period.substring(dash + 1);
            LocalDateTime start = from.isEmpty() ? LocalDateTime.MIN : parse(from, "000000");
            LocalDateTime end = to.isEmpty() ? LocalDateTime.MAX : parse(to, "235959");
            // An association without a date is left out whenever any period is given.
            result = result.filter(a -> a.getDate() != null && !a.getDate().isBefore(start) && !a.getDate().isAfter(end));
        }
        if (limit != null) {
            result = result.limit(limit);
        }
        return result.collect(Collectors.toList());
    }

    private static LocalDateTime parse(String date, String defaultTime) {
        try {
            return LocalDateTime.parse(date.length() == 8 ? date + defaultTime : date, DATE_TIME);
        } catch (DateTimeParseException e) {
            throw new BadRequestException("Invalid period date " + date);
        }
    }
}
