package com.lorratec.core.xml;

import java.io.File;
import java.io.Reader;
import java.io.StringWriter;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.transform.stream.StreamSource;

/**
 * JAXB helpers: contexts, (un)marshalling, and conversions between XML dates and java.time.
 * The date conversions give null for null.
 */
public final class JaxbUtils {

    private JaxbUtils() {
        // Complete static class
    }

    /**
     * Creates the context of a JAXB class. Meant for static initialisers, so a failure is thrown
     * unchecked.
     *
     * @param clazz the root class
     * @return the context
     */
    public static JAXBContext initJaxbContext(Class<?> clazz) {
        try {
            return JAXBContext.newInstance(clazz);
        } catch (JAXBException e) {
            throw new IllegalStateException("Cannot create the JAXB context of " + clazz.getName(), e);
        }
    }

    public static Object unmarshal(JAXBContext context, Reader reader) throws JAXBException {
        return context.createUnmarshaller().unmarshal(reader);
    }

    public static String marshall(JAXBContext context, Object object) throws JAXBException {
        StringWriter writer = new StringWriter();
        context.createMarshaller().marshal(object, writer);
        return writer.toString();
    }

    /**
     * Reads an XML file into an object of the given class.
     *
     * @param clazz the class of the document
     * @param filePath the path of the file
     * @return the object read
     * @throws JAXBException if the file cannot be read or does not match the class
     */
    public static <T> T unmarshall(Class<T> clazz, String filePath) throws JAXBException {
        return JAXBContext.newInstance(clazz).createUnmarshaller()
                .unmarshal(new StreamSource(new File(filePath)), clazz).getValue();
    }

    /**
     * Keeps the wall-clock time written in the XML value.
     */
    public static LocalDateTime convertToLocalDateTime(XMLGregorianCalendar calendar) {
        if (calendar == null) {
            return null;
        }
        return calendar.toGregorianCalendar().toZonedDateTime().toLocalDateTime();
    }

    public static LocalDate convertToLocalDate(XMLGregorianCalendar calendar) {
        if (calendar == null) {
            return null;
        }
        return LocalDate.of(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    public static XMLGregorianCalendar convertToXmlGregorianCalendar(LocalDate date) {
        if (date == null) {
            return null;
        }
        return getDatatypeFactory().newXMLGregorianCalendarDate(date.getYear(), date.getMonthValue(),
                date.getDayOfMonth(), DatatypeConstants.FIELD_UNDEFINED);
    }

    public static XMLGregorianCalendar convertToXmlGregorianCalendar(LocalDateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        return getDatatypeFactory().newXMLGregorianCalendar(dateTime.getYear(), dateTime.getMonthValue(),
                dateTime.getDayOfMonth(), dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond(),
                dateTime.getNano() / 1_000_000, DatatypeConstants.FIELD_UNDEFINED);
    }

    private static DatatypeFactory getDatatypeFactory() {
        try {
            return DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }
}
