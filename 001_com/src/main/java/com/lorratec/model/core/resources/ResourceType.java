/*
 * Enumerates the kinds of stored resource, each with an id and the content types it can be served
 * as, and checks a caller's list of content types against them. getMatchingContentType and
 * isContentTypeAllowed share one matching loop. Each non-empty caller entry is turned into a
 * pattern by PatternUtils.convertSimplifiedRegex, and every supported type is tested against that
 * pattern, with the caller's order tried first. getTypeById maps an id back to its constant.
 */
package com.lorratec.model.core.resources;

import com.lorratec.core.string.PatternUtils;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public enum ResourceType {

    DICOM_TMS("dicom_tms", new String[]{"application/json"}),

    ANNOTATION("annotation", new String[]{"application/xml"}),

    DOCUMENT("document", new String[]{"application/xml"});

    private String id;

    /**
     * Order matters here: the first entry is the default, and it wins when several entries match.
     */
    private String[] contentTypes;

    ResourceType(String id, String[] contentTypes) {
        this.id = id;
        this.contentTypes = contentTypes;
    }

    public String getId() {
        return id;
    }

    public List<String> getContentTypes() {
        return Arrays.asList(contentTypes);
    }

    public String getMatchingContentType(List<String> contentTypes) throws InvalidContentTypeException {
        // Guards the default pick below, since an empty array has no first element to return.
        if (this.contentTypes.length == 0) {
            throw new IllegalArgumentException("No supported content types defined");
        }
        if (contentTypes == null || contentTypes.isEmpty()) {
            return this.contentTypes[0];
        } else {
            // Caller order decides the result: for a list ["", X], the empty entry is skipped and
            // X is tried next against each supported type.
            for (String contentType : contentTypes) {
                if (StringUtils.isNotEmpty(contentType)) {
                    for (String ct : this.contentTypes) {
                        if (ct.matches(PatternUtils.convertSimplifiedRegex(contentType))) {
                            return ct;
                        }
                    }
                }
            }

            throw new InvalidContentTypeException("No matching supported content type for th resource type=[" + this + "]");
        }
    }


    public boolean isContentTypeAllowed(List<String> contentTypes) {
        // A null or empty list allows anything, but a list holding only empty strings gives false
        // here, where getMatchingContentType throws.
        if (contentTypes == null || contentTypes.isEmpty()) {
            return true;
        } else {
            for (String contentType : contentTypes) {
                if (StringUtils.isNotEmpty(contentType)) {
                    for (String ct : this.contentTypes) {
                        if (ct.matches(PatternUtils.convertSimplifiedRegex(contentType))) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    public static ResourceType getTypeById(String id) {
        for (ResourceType type : ResourceType.values()) {
            // The match ignores case, and a null id matches no constant and ends in the
            // IllegalArgumentException.
            if (type.id.equalsIgnoreCase(id)) {
                return type;
            }
        }

        throw new IllegalArgumentException("The provided id [" + id + "] doesn't match any available ResourceType.");
    }

}
