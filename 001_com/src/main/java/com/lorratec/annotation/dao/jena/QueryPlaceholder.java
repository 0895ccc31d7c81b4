/*
 * Turns one or more values into a text fragment for a query marker: it escapes each value, joins
 * them with the delimiter, and wraps the result in the prefix and suffix. The last character of
 * the prefix picks the escaping. A double quote selects string-literal escaping, '<' selects
 * percent-encoding for IRIs, and anything else leaves values as given.
 */
package com.lorratec.annotation.dao.jena;

import java.util.Collection;
import java.util.stream.Collectors;

public class QueryPlaceholder {
    
    private final String prefix;
    private final String joinDelimiter;
    private final String suffix;
    
    
    /**
     * A null part falls back to an empty prefix or suffix, or to a single-space delimiter.
     */
    public QueryPlaceholder(String prefix, String joinDelimiter, String suffix) {
        this.prefix = prefix != null ? prefix : "";
        this.joinDelimiter = joinDelimiter != null ? joinDelimiter : " ";
        this.suffix = suffix != null ? suffix : "";
    }
    
    
    /**
     * An empty collection yields just the prefix plus the suffix, such as one empty literal. The
     * delimiter itself is never escaped.
     */
    public String format(Collection<String> valuesList) {
        return this.prefix + valuesList.stream().map(this::escape).collect(Collectors.joining(joinDelimiter)) + this.suffix;
    }
    
    public String format(String value) {
        return this.prefix + escape(value) + this.suffix;
    }
    
    private String escape(String value) {
        if (value == null) {
            return null;
        }
        final boolean literal = prefix.endsWith("\"");
        final boolean iri = prefix.endsWith("<");
        if (!literal && !iri) {
            return value;
        }
        final StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            if (literal) {
                switch (c) {
                    case '\\': builder.append("\\\\"); break;
                    case '"': builder.append("\\\""); break;
                    case '\'': builder.append("\\'"); break;
                    case '\n': builder.append("\\n"); break;
                    case '\r': builder.append("\\r"); break;
                    case '\t': builder.append("\\t"); break;
                    case '\b': builder.append("\\b"); break;
                    case '\f': builder.append("\\f"); break;
                    default: builder.append(c);
                }
            } else if (c <= 0x20 || "<>\"{}|^`\\".indexOf(c) >= 0) {
                // Writes the character code as hex after '%', so a space becomes %20 and '<'
                // becomes %3C.
                builder.append(String.format("%%%02X", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
    
}
