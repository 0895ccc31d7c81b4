/*
 * Converts Java values into quoted, typed RDF literal strings through Jena NodeValue, and parses
 * such strings back into Java values. Temporal values go through a Calendar and XSDDateTime so
 * their lexical form is expressed in UTC. The int-based helpers build java.time values and
 * delegate to getXSDTypedLiteral. getValueFromXSDTypedLiteral reverses the date, time and dateTime
 * cases into java.time types. One stateless instance is shared through getInstance.
 */
package com.lorratec.semantics.jena;

import com.lorratec.semantics.RdfTypeMap;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.jena.datatypes.RDFDatatype;
import org.apache.jena.datatypes.TypeMapper;
import org.apache.jena.datatypes.xsd.XSDDatatype;
import org.apache.jena.datatypes.xsd.XSDDateTime;
import org.apache.jena.datatypes.xsd.impl.XSDDateType;
import org.apache.jena.datatypes.xsd.impl.XSDTimeType;
import org.apache.jena.graph.Node;
import org.apache.jena.rdf.model.impl.LiteralImpl;
import org.apache.jena.sparql.expr.NodeValue;
import org.apache.jena.sparql.sse.SSE;

public final class JenaRdfTypeMapSingleton implements RdfTypeMap
{
    /**
     * Created eagerly, and the constructor is private, so this is the only instance.
     */
    private static final RdfTypeMap INSTANCE = new JenaRdfTypeMapSingleton();

    private JenaRdfTypeMapSingleton()
    {

    }

    public static RdfTypeMap getInstance()
    {
        return INSTANCE;
    }

    private String getTypedLiteral(String lexicalForm, RDFDatatype dataType)
    {
        // Builds the node from the lexical form and datatype, then renders it in the quoted form
        // that SSE.parseNode reads back in getValueFromXSDTypedLiteral.
        NodeValue node = NodeValue.makeNode(lexicalForm, dataType);
        return node.asQuotedString();
    }

    private String getXSDDateTimeUTCLiteral(Calendar value, XSDDatatype xsdDatatype)
    {
        XSDDateTime xsdDateTimeValue = new XSDDateTime(value);
        // Narrows the value to the requested datatype before its lexical form is taken, so a date
        // or time is not written as a full dateTime.
        xsdDateTimeValue.narrowType(xsdDatatype);
        // Time types print only the time fields, and Z is appended to mark them as UTC; every
        // other type uses the full toString form.
        String xsdValueLexicalForm = xsdDatatype instanceof XSDTimeType
                                     ? xsdDateTimeValue.timeLexicalForm() + "Z"
                                     : xsdDateTimeValue.toString();
        return getTypedLiteral(xsdValueLexicalForm, xsdDatatype);
    }

    @Override
    public String getXSDTypedLiteral(Object value)
    {
        String xsdTypedLiteral;

        // Calendar, ZonedDateTime, OffsetDateTime and Instant keep their own instant. The Local
        // types carry no zone and are placed in the system default zone, except LocalDate, which
        // is written at UTC midnight so that its day is kept.
        if (value instanceof Calendar)
        {
            xsdTypedLiteral = getXSDDateTimeUTCLiteral((Calendar)value, XSDDatatype.XSDdateTime);
        }
        else if (value instanceof ZonedDateTime)
        {
            ZonedDateTime zonedDateTime = (ZonedDateTime)value;
            xsdTypedLiteral = getXSDDateTimeUTCLiteral(GregorianCalendar.from(zonedDateTime),
                    XSDDatatype.XSDdateTime);
        }
        else if (value instanceof OffsetDateTime)
        {
            OffsetDateTime offsetDateTime = (OffsetDateTime)value;
            xsdTypedLiteral = getXSDDateTimeUTCLiteral(GregorianCalendar.from(offsetDateTime.toZonedDateTime()),
                    XSDDatatype.XSDdateTime);
        }
        else if (value instanceof Instant)
        {
            Instant instant = (Instant)value;
            xsdTypedLiteral = getXSDDateTimeUTCLiteral(GregorianCalendar.from(instant.atZone(ZoneOffset.UTC)),
                    XSDDatatype.XSDdateTime);
        }
        else if (value instanceof LocalDateTime)
        {
            LocalDateTime localDateTime = (LocalDateTime)value;
            // Example: a 10:00 wall-clock value with a +02:00 default zone becomes the instant
            // 08:00 UTC and is written as such.
            xsdTypedLiteral = getXSDDateTimeUTCLiteral(GregorianCalendar.from(localDateTime.atZone(ZoneId.systemDefault())),
                    XSDDatatype.XSDdateTime);
        }
        else if (value instanceof LocalDate)
        {
            LocalDate localDate = (LocalDate)value;
            // Example: in a +02:00 zone, local midnight would be 22:00 UTC on the previous day and
            // the wrong day would be written; midnight UTC keeps the day.
            xsdTypedLiteral = getXSDDateTimeUTCLiteral(GregorianCalendar.from(localDate.atStartOfDay(ZoneOffset.UTC)),
                    XSDDatatype.XSDdate);
        }
        else if (value instanceof LocalTime)
        {
            LocalTime localTime = (LocalTime)value;
            // ZonedDateTime needs a date, so the time is anchored on a fixed date in the system
            // zone and only its time fields are written. The offset used is the zone's offset on
            // that fixed date. Example: 10:30 in a +01:00 zone is written as 09:30Z.
            xsdTypedLiteral = getXSDDateTimeUTCLiteral(GregorianCalendar.from(ZonedDateTime.of(1999,
                            1,
                            1,
                            localTime.getHour(),
                            localTime.getMinute(),
                            localTime.getSecond(),
                            localTime.getNano(),
                            ZoneId.systemDefault())),
                    XSDDatatype.XSDtime);
        }
        else
        {
            // For any other type, TypeMapper chooses the datatype from the value's class, and
            // toString supplies the lexical form. A null value reaches this branch, because
            // instanceof is false for null, and throws NullPointerException.
            xsdTypedLiteral = getTypedLiteral(value.toString(), TypeMapper.getInstance().getTypeByValue(value));
        }
        return xsdTypedLiteral;
    }

    @Override
    public String getXSDDateTimeUTCLiteral(int localYear,
            int localMonth,
            int localDayOfMonth,
            int localHour,
            int localMinute,
            int localSecond,
            int localNanoOfSecond)
    {
        // The fields are read as wall-clock time in the system default zone, not UTC.
        // LocalDateTime.of throws DateTimeException for any field out of range.
        return getXSDTypedLiteral(LocalDateTime.of(localYear,
                localMonth,
                localDayOfMonth,
                localHour,
                localMinute,
                localSecond,
                localNanoOfSecond));
    }

    @Override
    public String getXSDDateUTCLiteral(int localYear,
            int localMonth,
            int localDayOfMonth)
    {
        // Although the fields are called local, the date is written at UTC midnight by the
        // LocalDate branch above.
        return getXSDTypedLiteral(LocalDate.of(localYear,
                localMonth,
                localDayOfMonth));
    }

    @Override
    public String getXSDTimeUTCLiteral(int localHour,
            int localMinute,
            int localSecond,
            int localNanoOfSecond)
    {
        // The fields are interpreted in the system default zone and shifted to UTC by the
        // LocalTime branch.
        return getXSDTypedLiteral(LocalTime.of(localHour,
                localMinute,
                localSecond,
                localNanoOfSecond));
    }

    @Override
    public Object getValueFromXSDTypedLiteral(String xsdTypedLiteral)
    {
        // Expects the quoted form produced by getTypedLiteral. A LiteralImpl with no model is
        // built only to let Jena convert the lexical form into a Java value.
        Node node = SSE.parseNode(xsdTypedLiteral);
        LiteralImpl literal = new LiteralImpl(node, null);
        Object literalValue = literal.getValue();

        if (literalValue instanceof XSDDateTime)
        {
            XSDDateTime xsdDateTime = (XSDDateTime)literalValue;
            XSDDatatype xsdDatatype = xsdDateTime.getNarrowedDatatype();
            Calendar calendar = xsdDateTime.asCalendar();
            // Dates come back as LocalDate read in UTC, the zone of their lexical form. Times come
            // back as LocalTime in the system default zone, mirroring the write. DateTimes come
            // back as ZonedDateTime in UTC. Other values are returned as Jena gives them.
            if (xsdDatatype instanceof XSDDateType)
            {
                // A date written at UTC midnight is read back at UTC, so the same day returns in
                // every default zone.
                literalValue = calendar.toInstant().atZone(ZoneOffset.UTC).toLocalDate();
            }
            else if (xsdDatatype instanceof XSDTimeType)
            {
                // Example: 09:30Z read with a +01:00 default zone returns 10:30, the time
                // originally passed in.
                literalValue = calendar.toInstant().atZone(ZoneId.systemDefault()).toLocalTime();
            }
            else
            {
                // The original zone of the value is not kept; the result is always in UTC.
                literalValue = calendar.toInstant().atZone(ZoneOffset.UTC);
            }
        }
        return literalValue;
    }
}
