package com.lorratec.rsql.dictionary;

/**
 * Map a QueryField to a custom field
 *
 */
public class QueryFieldMapper<T> {
    private QueryField rsqlField;

    private T customField;

    /**
     * Instantiate the query field mapper
     * @param customField The custom field
     */
    public QueryFieldMapper(QueryField rsqlField, T customField) {
        //Validate
        if (rsqlField == null || customField == null) {
            // Both parts are required because equals and hashCode call customField without a null
            // check.
            throw new IllegalArgumentException ("The rsqlField and the customField cannot be null.");
        }
        //Initialize
        this.rsqlField = rsqlField;
        this.customField = customField;
    }

    /**
     * Retrieve the field's RSQL version
     * @return The RSQL field
     */
    public QueryField getRsqlField() {
        return rsqlField;
    }

    /**
     * Retrieve the custom field
     * @return The custom field
     */
    public T getCustomField() {
        return customField;
    }

    @Override
    public boolean equals (Object obj) {
        if (this == obj) {
            return true;
        }
        else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        QueryFieldMapper<?> other = (QueryFieldMapper<?>) obj;

        // Enum constants are singletons, so == is enough for rsqlField; customField needs equals.
        return this.rsqlField == other.rsqlField && this.customField.equals(other.customField);
    }

    @Override
    public int hashCode() {
        int result = rsqlField.hashCode();
        // Uses the usual 31-based combination over the same two fields that equals compares, which
        // keeps the two methods consistent.
        result = 31 * result + customField.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("QueryFieldMapper{").append("rsqlField=").append(rsqlField)
                .append(", customField=").append(customField)
                .append('}').toString();
    }
}
