package com.lorratec.rsql.dictionary;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A dictionary of QueryField
 *
 */
public class QueryFieldsDictionary<T> {
    /**
     * Keeps registration order and holds at most one mapper per QueryField. getAllRsqlFields
     * returns them in that order.
     */
    protected final List<QueryFieldMapper<T>> fields;

    /**
     * Instantiate a dictionary
     */
    public QueryFieldsDictionary() {
        fields = new ArrayList<>();
    }

    /**
     * Add a query field mapper to the dictionary
     * @param rsqlField The rsql field
     * @param customField The custom field
     */
    public final void addQueryFieldMapper(QueryField rsqlField, T customField) {
        //Validate
        if (rsqlField == null && customField == null) {
            //Ignore null mapper
            return;
        }

        //Validate for duplicates
        for(QueryFieldMapper mapper : fields) {
            // A single null argument passes the check above and makes the QueryFieldMapper
            // constructor throw. Duplicates are judged by QueryField alone, so one customField may
            // back several QueryFields.
            if (mapper.getRsqlField() == rsqlField) {
                //Field already registered
                throw new IllegalArgumentException("The provided field mapper [" + mapper.getRsqlField() + "] is already registered");
            }
        }

        //Add
        QueryFieldMapper<T> fieldMapper = new QueryFieldMapper<>(rsqlField, customField);
        fields.add(fieldMapper);
    }

    /**
     * Verify if a RSQL field is allowed
     * @param rsqlField The field to verify
     * @return true = the field is allowed, false = the field is not allowed
     */
    public boolean isRsqlFieldAllowed(String rsqlField) {
        boolean result = false;

        if(rsqlField != null) {
            //Search for the rsql field
            QueryFieldMapper<T> fieldMapper = getQueryFieldMapper(rsqlField);
            // False both for unknown ids and for known QueryFields that were never registered
            // here.
            result = (fieldMapper != null);
        }
        return result;
    }

    /**
     * Validate the rsql field and if valid, convert it to the custom field
     * @return null when the field is not allowed or not existing, otherwise the custom field
     */
    public T getCustomField(String rsqlField) {
        T customField = null;

        if (rsqlField != null) {
            //Search for the rsql field
            QueryFieldMapper<T> fieldMapper = getQueryFieldMapper(rsqlField);
            if (fieldMapper != null) {
                customField = fieldMapper.getCustomField();
            }
        }
        return customField;
    }

    /**
     * Get the QueryFieldMapper
     * @param rsqlField The field to retrieve
     * @return The QueryFieldMapper or null if no mapper is associated to the provided rsqlField
     */
    protected QueryFieldMapper<T> getQueryFieldMapper(String rsqlField) {
        QueryFieldMapper<T> fieldMapper = null;

        if (rsqlField != null) {
            //Search for the rsql field
            QueryField rsqlQueryField = null;
            try {
                // The lookup ignores case. An unknown or empty id throws, and the catch below
                // turns that into a null result.
                rsqlQueryField = QueryField.getFieldByRsqlId(rsqlField);
                for (QueryFieldMapper<T> mapper : fields) {
                    if (mapper.getRsqlField() == rsqlQueryField) {
                        //Found
                        fieldMapper = mapper;
                        break;
                    }
                }
            } catch (IllegalArgumentException e) {
                //Field not found, do nothing
            }
        }
        return fieldMapper;
    }

    /**
     * Get all the query fields
     */
    public List<QueryField> getAllRsqlFields() {
        // Returns a fresh ArrayList on each call, so changing it leaves the dictionary untouched.
        return fields.stream().map(QueryFieldMapper::getRsqlField).collect(Collectors.toCollection(ArrayList::new));
    }
}
