/*
 * Converts an RSQL tree of AND and comparison nodes into a flat list of TMS search criteria. The
 * AND visit concatenates the lists of its children. Each comparison looks up its selector in the
 * dictionary to get an integer criterion type, rewrites date values into the TMS calendar text
 * when the dictionary marks that type as a date, and builds one criterion according to its
 * operator. Problems are appended to a shared error buffer instead of thrown, so the caller runs
 * the visit and then checks isThereAnError. The buffer is never cleared, so one instance serves
 * one query.
 */
package com.lorratec.tms.http.rsql;

import com.lorratec.rsql.parser.RecursiveQueryVisitor;

import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.lorratec.tms.http.core.utils.DateUtils;

import lorratec.db.TmRequestCriteria;
import lorratec.db.util_2;

/**
 * Turns a RSQL query made of AND and comparisons into TMS search criteria. The selector is mapped
 * to the criterion ID by the dictionary, dates are written in the TMS format. The errors are
 * recorded (see isThereAnError and getError), not thrown.
 */
public class TmRequestQueryVisitor extends RecursiveQueryVisitor<List<TmRequestCriteria>> {

    private static final DateTimeFormatter DICOM_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter DICOM_DATE_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final TmsQueryFieldsDictionary dictionary;
    private final StringBuilder error = new StringBuilder();

    public TmRequestQueryVisitor(final TmsQueryFieldsDictionary dictionary) {
        this.dictionary = dictionary;
    }

    public boolean isThereAnError() {
        return error.length() > 0;
    }

    public String getError() {
        return error.toString();
    }

    /**
     * Messages are separated by "; ", e.g. two unknown fields give "Unknown field [a]; Unknown
     * field [b]".
     */
    private void addError(final String message) {
        if (error.length() > 0) {
            error.append("; ");
        }
        error.append(message);
    }

    @Override
    public List<TmRequestCriteria> visit(final AndNode andNode) {
        final List<TmRequestCriteria> criteria = new ArrayList<>();
        for (final Node node : andNode.getChildren()) {
            final List<TmRequestCriteria> childCriteria = dispatchVisit(node);
            // A child whose visit yields null adds nothing to the list.
            if (childCriteria != null) {
                criteria.addAll(childCriteria);
            }
        }
        return criteria;
    }

    @Override
    public List<TmRequestCriteria> visit(final OrNode orNode) {
        // The TMS search ANDs its criteria: a query with OR is split before (RsqlTmUtils.splitOrQuery)
        addError("OR operator not supported here [" + orNode + "]");
        // An empty list lets the surrounding AND carry on; the query fails only through the
        // recorded error.
        return new ArrayList<>();
    }

    @Override
    public List<TmRequestCriteria> visit(final ComparisonNode node) {
        final List<TmRequestCriteria> criteria = new ArrayList<>();
        final Integer type = dictionary.getCustomField(node.getSelector());
        if (type == null) {
            addError("Unknown field [" + node.getSelector() + "]");
            // The comparison is dropped but the visit goes on, so every unknown selector in the
            // query is reported.
            return criteria;
        }
        final List<String> values = new ArrayList<>();
        for (final String argument : node.getArguments()) {
            // Each argument is converted on its own; an invalid date is kept as given, and an
            // error is recorded for it.
            values.add(dictionary.isDateTimeField(type) ? toTmDate(node.getSelector(), argument) : argument);
        }
        final String operator = node.getOperator().getSymbol();
        if ("=btw=".equals(operator)) {
            if (values.size() != 2) {
                addError("Between needs two values for the field [" + node.getSelector() + "]");
            } else {
                // The boolean argument is false, and the two converted values are passed in the
                // order they were written.
                criteria.add(new TmRequestCriteria(type, false, operator, values.get(0), values.get(1)));
            }
        } else if ("=in=".equals(operator) || "=out=".equals(operator)) {
            // All values go into one comma-joined text, e.g. =in=(1,2) gives "1,2". The boolean
            // argument is true only for =out=.
            criteria.add(new TmRequestCriteria(type, "=out=".equals(operator), operator, String.join(",", values), null));
        } else if (values.size() == 1) {
            // The boolean argument is true only for !=.
            criteria.add(new TmRequestCriteria(type, "!=".equals(operator), operator, values.get(0), null));
        } else {
            // Reached when a single-value operator gets more than one argument.
            addError("Operator " + operator + " takes one value for the field [" + node.getSelector() + "]");
        }
        return criteria;
    }

    /**
     * @return the date (yyyyMMdd, yyyy-MM-dd) or date-time (yyyyMMddHHmmss, yyyy-MM-ddTHH:mm:ss)
     *         in the TMS format, or the value as given when it is no date (an error is recorded)
     */
    private String toTmDate(final String selector, final String value) {
        LocalDateTime dateTime = null;
        // Both date-time patterns are tried; a failed parse leaves dateTime as it was.
        for (final DateTimeFormatter format : new DateTimeFormatter[] {DICOM_DATE_TIME, DateTimeFormatter.ISO_LOCAL_DATE_TIME}) {
            try {
                dateTime = LocalDateTime.parse(value, format);
            } catch (final DateTimeParseException e) {
                // try the next format
            }
        }
        // The date-only patterns are tried for every value. A match starts at midnight, so a
        // yyyyMMdd value becomes the start of that day.
        for (final DateTimeFormatter format : new DateTimeFormatter[] {DICOM_DATE, DateTimeFormatter.ISO_LOCAL_DATE}) {
            try {
                dateTime = LocalDate.parse(value, format).atStartOfDay();
            } catch (final DateTimeParseException e) {
                // try the next format
            }
        }
        if (dateTime == null) {
            addError("Invalid date [" + value + "] for the field [" + selector + "]");
            return value;
        }
        // The Calendar is built in the system default time zone before
        // util_2.getStringFromCalendar writes the text, with 0 as its second argument.
        final Calendar calendar = DateUtils.localDateTimeToCalendar(dateTime);
        return util_2.getStringFromCalendar(calendar, 0);
    }
}
