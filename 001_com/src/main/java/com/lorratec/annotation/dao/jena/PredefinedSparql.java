/*
 * Holds a fixed set of SPARQL SELECT texts over the annotation graph. Each text is built once,
 * when the enum loads, from namespace, property and concept constants. Each one is paired with its
 * result variable names in projection order and with zero or more placeholders. Callers pick a
 * constant, read getVariables for the column names, and call merge to fill each "$i" marker with
 * values formatted by the matching QueryPlaceholder. Constants without placeholders come back from
 * merge unchanged. The undeleted queries use MINUS to drop an annotation when it has any
 * TM_DELETED triple, whatever that triple's value.
 */
package com.lorratec.annotation.dao.jena;

import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppNamespace;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum PredefinedSparql implements QueryTemplate {
    /**
     * Returns up to 100 triples; with no ORDER BY, the store decides which 100 come back.
     */
    ALL_DATA_LIMIT_100(
        "PREFIX : <" + AppNamespace.LORRATEC.getUri() + ">\n" +
                "PREFIX rdf: <" + AppNamespace.RDF.getUri() + ">\n" +
                "PREFIX rdfs: <" + AppNamespace.RDFS.getUri() + ">\n" +
                "PREFIX xsd: <" + AppNamespace.XSD.getUri() + ">\n" +
                "PREFIX skos: <" + AppNamespace.SKOS.getUri() + ">\n" +
                "\n" +
                "\n" +
                "SELECT ?subject ?predicate ?object {\n" +
                "    ?subject ?predicate ?object\n" +
                "}\n" +
                "LIMIT 100",
            Arrays.asList("subject", "predicate", "object")),
    
    /**
     * One sorted row per distinct object of the RDF_TYPE predicate.
     */
    ALL_TYPES(
        "SELECT DISTINCT ?type {\n" +
                "    ?subject <" + AppPropertyName.RDF_TYPE + "> ?type .\n" +
                "}\n" +
                "ORDER BY ?type",
            Collections.singletonList("type")),
    
    /**
     * Every predicate in use, once each, sorted.
     */
    ALL_PROPERTIES(
        "SELECT DISTINCT ?property {\n" +
                "    ?subject ?property ?object .\n" +
                "}\n" +
                "ORDER BY ?property",
            Collections.singletonList("property")),
    
    /**
     * Ranks predicates by how many triples use them; LIMIT 10 cuts ties at tenth place
     * arbitrarily.
     */
    PROPERTY_USE_TOP_10(
        "SELECT ?property (COUNT(*) AS ?frequency) {\n" +
                "    ?subject ?property ?object .\n" +
                "}\n" +
                "GROUP BY ?property\n" +
                "ORDER BY DESC(?frequency)\n" +
                "LIMIT 10",
            Arrays.asList("property", "frequency")),
    
    /**
     * COUNT counts matching rows, so this equals the undeleted count plus the deleted count
     * whenever no annotation has more than one TM_DELETED triple.
     */
    COUNT_ANNOTATIONS_ALL(
        "SELECT (COUNT(?annotation) AS ?annotationsCount) {\n" +
                "    ?annotation <" + AppPropertyName.RDF_TYPE + "> <" + AppConcept.ANNOTATION + "> .\n" +
                "}",
            Collections.singletonList("annotationsCount")),
    
    /**
     * MINUS drops an annotation that has a TM_DELETED triple with any value, including one that
     * reads as false.
     */
    COUNT_ANNOTATIONS_UNDELETED(
        "SELECT (COUNT(?undeletedAnnotation) AS ?undeletedAnnotationsCount) {\n" +
                "    {\n" +
                "        ?undeletedAnnotation <" + AppPropertyName.RDF_TYPE + "> <" + AppConcept.ANNOTATION + "> .\n" +
                "    } MINUS {\n" +
                "        ?undeletedAnnotation <" + AppPropertyName.TM_DELETED + "> ?deleted .\n" +
                "    }\n" +
                "}",
            Collections.singletonList("undeletedAnnotationsCount")),
    
    /**
     * The ';' keeps the same subject, so both triples must hold on one annotation; an annotation
     * with two TM_DELETED values yields two rows and is counted twice.
     */
    COUNT_ANNOTATIONS_DELETED(
        "SELECT (COUNT(?deletedAnnotation) AS ?deletedAnnotationsCount) {\n" +
                "    ?deletedAnnotation <" + AppPropertyName.RDF_TYPE + "> <" + AppConcept.ANNOTATION + "> ;\n" +
                "        <" + AppPropertyName.TM_DELETED + "> ?deleted .\n" +
                "}",
            Collections.singletonList("deletedAnnotationsCount")),
    
    /**
     * The user triples join after MINUS, so an annotation with no TM_MODIFIED_BY user, or whose
     * user has no login name, falls out of every group; an annotation with several modifiers
     * counts once for each.
     */
    COUNT_UNDELETED_ANNOTATIONS_BY_USER(
        "SELECT ?loginName (COUNT(?annotation) AS ?undeletedAnnotationsCount) {\n" +
                "    {\n" +
                "        ?annotation <" + AppPropertyName.RDF_TYPE + "> <" + AppConcept.ANNOTATION + "> .\n" +
                "    } MINUS {\n" +
                "        ?annotation <" + AppPropertyName.TM_DELETED + "> ?deleted .\n" +
                "    }\n" +
                "    ?annotation <" + AppPropertyName.TM_MODIFIED_BY + "> ?user .\n" +
                "    ?user <" + AppPropertyName.TM_LOGIN_NAME + "> ?loginName .\n" +
                "}\n" +
                "GROUP BY ?loginName ORDER BY ?loginName",
            Arrays.asList("loginName", "undeletedAnnotationsCount")),
    
    /**
     * The path goes from a measure through TM_IS_MEASURE_OF and then TM_IS_CALCULATION_OF to its
     * annotation, and MINUS drops rows whose annotation is deleted. Each row counts, so one
     * annotation reached by two measures of one type adds two.
     */
    COUNT_UNDELETED_MEASURES_BY_TYPE(
        "SELECT ?measureType (COUNT(?annotation) AS ?undeletedAnnotationsCount) {\n" +
                "    {\n" +
                "        ?measure <" + AppPropertyName.TM_IS_MEASURE_OF + ">/<" + AppPropertyName.TM_IS_CALCULATION_OF + "> ?annotation ;\n" +
                "            <" + AppPropertyName.RDF_TYPE + "> ?measureType .\n" +
                "    } MINUS {\n" +
                "        ?annotation <" + AppPropertyName.TM_DELETED + "> ?deleted .\n" +
                "    }\n" +
                "}\n" +
                "GROUP BY ?measureType ORDER BY ?measureType",
            Arrays.asList("measureType", "undeletedAnnotationsCount")),
    
    /**
     * $0 becomes one quoted string literal per wanted series UID, each on its own line, and only
     * identical literal terms match. Each annotation needs TM_UPDATED, and a TM_MODIFIED_BY user
     * that has a login name. Images without a SOP UID still appear, with that column unbound.
     * REPLACE shortens the timestamp text to year-month-day, a space, then hour:minute:second,
     * dropping three fraction digits and the trailing Z. Text not in that exact shape is returned
     * unchanged. Newest updates come first.
     */
    ANNOTATION_UNDELETED_BY_SERIES_INSTANCE_UID(
        "SELECT DISTINCT ?undeletedAnnotation ?seriesInstanceUid ?imageSopInstanceUid (REPLACE(STR(?updated), \"^([0-9]{4})-([0-9]{2})-([0-9]{2})T([0-9]{2}):([0-9]{2}):([0-9]{2}).([0-9]{3}Z)$\", \"$1-$2-$3 $4:$5:$6\") AS ?lastModified) ?lastModifiedBy {\n" +
                "\n" +
                "    VALUES ?seriesInstanceUid {\n" +
                "$0\n" +
                "    }\n" +
                "\n" +
                "    ?series <" + AppPropertyName.TM_INSTANCE_UID + "> ?seriesInstanceUid .\n" +
                "    {\n" +
                "        ?image <" + AppPropertyName.TM_IS_IMAGE_OF + "> ?series .\n" +
                "        OPTIONAL {\n" +
                "            ?image <" + AppPropertyName.TM_SOP_INSTANCE_UID + "> ?imageSopInstanceUid .\n" +
                "        }\n" +
                "        ?undeletedAnnotation <" + AppPropertyName.TM_HAS_TARGET + "> ?image ;\n" +
                "            <" + AppPropertyName.TM_UPDATED + "> ?updated ;\n" +
                "            <" + AppPropertyName.TM_MODIFIED_BY + "> ?user .\n" +
                "            ?user <" + AppPropertyName.TM_LOGIN_NAME + "> ?lastModifiedBy .\n" +
                "    } MINUS {\n" +
                "        ?undeletedAnnotation <" + AppPropertyName.TM_DELETED + "> ?deleted .\n" +
                "    }\n" +
                "}\n" +
                "ORDER BY DESC(?updated)",
            Arrays.asList("undeletedAnnotation", "seriesInstanceUid", "imageSopInstanceUid", "lastModified", "lastModifiedBy"),
            Collections.singletonList(new QueryPlaceholder("        \"", "\"\n        \"", "\""))),
    
    /**
     * Same shape as the series UID query but keyed on TM_INTERNAL_ID; IDs go in as quoted literals
     * and match only identical literal terms.
     */
    ANNOTATION_UNDELETED_BY_SERIES_INTERNAL_ID(
        "SELECT DISTINCT ?undeletedAnnotation ?seriesInternalId ?imageSopInstanceUid (REPLACE(STR(?updated), \"^([0-9]{4})-([0-9]{2})-([0-9]{2})T([0-9]{2}):([0-9]{2}):([0-9]{2}).([0-9]{3}Z)$\", \"$1-$2-$3 $4:$5:$6\") AS ?lastModified) ?lastModifiedBy {\n" +
                "\n" +
                "    VALUES ?seriesInternalId {\n" +
                "$0\n" +
                "    }\n" +
                "\n" +
                "    ?series <" + AppPropertyName.TM_INTERNAL_ID + "> ?seriesInternalId .\n" +
                "    {\n" +
                "        ?image <" + AppPropertyName.TM_IS_IMAGE_OF + "> ?series .\n" +
                "        OPTIONAL {\n" +
                "            ?image <" + AppPropertyName.TM_SOP_INSTANCE_UID + "> ?imageSopInstanceUid .\n" +
                "        }\n" +
                "        ?undeletedAnnotation <" + AppPropertyName.TM_HAS_TARGET + "> ?image ;\n" +
                "            <" + AppPropertyName.TM_UPDATED + "> ?updated ;\n" +
                "            <" + AppPropertyName.TM_MODIFIED_BY + "> ?user .\n" +
                "            ?user <" + AppPropertyName.TM_LOGIN_NAME + "> ?lastModifiedBy .\n" +
                "    } MINUS {\n" +
                "        ?undeletedAnnotation <" + AppPropertyName.TM_DELETED + "> ?deleted .\n" +
                "    }\n" +
                "}\n" +
                "ORDER BY DESC(?updated)",
            Arrays.asList("undeletedAnnotation", "seriesInternalId", "imageSopInstanceUid", "lastModified", "lastModifiedBy"),
            Collections.singletonList(new QueryPlaceholder("        \"", "\"\n        \"", "\""))),
    
    /**
     * Walks from study to series to image to annotation. Both the series UID and the image UID are
     * OPTIONAL, so a series or image missing one still yields its annotations, with that column
     * unbound.
     */
    ANNOTATION_UNDELETED_BY_STUDY_INSTANCE_UID(
        "SELECT DISTINCT ?undeletedAnnotation ?studyInstanceUid ?seriesInstanceUid ?imageSopInstanceUid (REPLACE(STR(?updated), \"^([0-9]{4})-([0-9]{2})-([0-9]{2})T([0-9]{2}):([0-9]{2}):([0-9]{2}).([0-9]{3}Z)$\", \"$1-$2-$3 $4:$5:$6\") AS ?lastModified) ?lastModifiedBy {\n" +
                "\n" +
                "    VALUES ?studyInstanceUid {\n" +
                "$0\n" +
                "    }\n" +
                "\n" +
                "    ?study <" + AppPropertyName.TM_INSTANCE_UID + "> ?studyInstanceUid .\n" +
                "    {\n" +
                "        ?series <" + AppPropertyName.TM_IS_SERIES_OF + "> ?study .\n" +
                "        OPTIONAL {\n" +
                "            ?series <" + AppPropertyName.TM_INSTANCE_UID + "> ?seriesInstanceUid .\n" +
                "        }\n" +
                "        ?image <" + AppPropertyName.TM_IS_IMAGE_OF + "> ?series .\n" +
                "        OPTIONAL {\n" +
                "            ?image <" + AppPropertyName.TM_SOP_INSTANCE_UID + "> ?imageSopInstanceUid .\n" +
                "        }\n" +
                "        ?undeletedAnnotation <" + AppPropertyName.TM_HAS_TARGET + "> ?image ;\n" +
                "            <" + AppPropertyName.TM_UPDATED + "> ?updated ;\n" +
                "            <" + AppPropertyName.TM_MODIFIED_BY + "> ?user .\n" +
                "            ?user <" + AppPropertyName.TM_LOGIN_NAME + "> ?lastModifiedBy .\n" +
                "    } MINUS {\n" +
                "        ?undeletedAnnotation <" + AppPropertyName.TM_DELETED + "> ?deleted .\n" +
                "    }\n" +
                "}\n" +
                "ORDER BY DESC(?updated)",
            Arrays.asList("undeletedAnnotation", "studyInstanceUid", "seriesInstanceUid", "imageSopInstanceUid", "lastModified", "lastModifiedBy"),
            Collections.singletonList(new QueryPlaceholder("        \"", "\"\n        \"", "\""))),
    
    /**
     * Values are annotation IRIs in angle brackets. The two-step path reaches the serialized data
     * through TM_REPOSITORY_RESOURCE. No deleted filter applies, so deleted annotations are
     * returned too. Several resources or data values give one row per distinct pair.
     */
    ANNOTATION_SERIALIZED_DATA(
        "SELECT DISTINCT ?annotation ?serializedData {\n" +
                "\n" +
                "    VALUES ?annotation {\n" +
                "$0\n" +
                "    }\n" +
                "    ?annotation <" + AppPropertyName.TM_REPOSITORY_RESOURCE + ">/<" + AppPropertyName.TM_SERIALIZED_DATA + "> ?serializedData .\n" +
                "}",
            Arrays.asList("annotation", "serializedData"),
            Collections.singletonList(new QueryPlaceholder("        <", ">\n        <", ">"))),
    
    /**
     * Binds ?series directly to the given IRIs; the TM_INTERNAL_ID triple only requires the series
     * to carry some internal ID, and that ID is not selected.
     */
    ANNOTATION_BY_SERIES_URI(
        "SELECT DISTINCT ?undeletedAnnotation ?series ?imageSopInstanceUid (REPLACE(STR(?updated), \"^([0-9]{4})-([0-9]{2})-([0-9]{2})T([0-9]{2}):([0-9]{2}):([0-9]{2}).([0-9]{3}Z)$\", \"$1-$2-$3 $4:$5:$6\") AS ?lastModified) ?lastModifiedBy {\n" +
                "\n" +
                "    VALUES ?series {\n" +
                "$0\n" +
                "    }\n" +
                "\n" +
                "    ?series <" + AppPropertyName.TM_INTERNAL_ID + "> ?seriesInternalId .\n" +
                "    {\n" +
                "        ?image <" + AppPropertyName.TM_IS_IMAGE_OF + "> ?series .\n" +
                "        OPTIONAL {\n" +
                "            ?image <" + AppPropertyName.TM_SOP_INSTANCE_UID + "> ?imageSopInstanceUid .\n" +
                "        }\n" +
                "        ?undeletedAnnotation <" + AppPropertyName.TM_HAS_TARGET + "> ?image ;\n" +
                "            <" + AppPropertyName.TM_UPDATED + "> ?updated ;\n" +
                "            <" + AppPropertyName.TM_MODIFIED_BY + "> ?user .\n" +
                "            ?user <" + AppPropertyName.TM_LOGIN_NAME + "> ?lastModifiedBy .\n" +
                "    } MINUS {\n" +
                "        ?undeletedAnnotation <" + AppPropertyName.TM_DELETED + "> ?deleted .\n" +
                "    }\n" +
                "}\n" +
                "ORDER BY DESC(?updated)",
            Arrays.asList("undeletedAnnotation", "series", "imageSopInstanceUid", "lastModified", "lastModifiedBy"),
            Collections.singletonList(new QueryPlaceholder("        <", ">\n        <", ">")));
    
    
    /**
     * Query text, with markers "$0", "$1", … left in place until merge fills them.
     */
    private String content;
    /**
     * Result column names without the leading '?', in the same order as the SELECT clause.
     */
    private List<String> variables;
    /**
     * Entry i formats the values for marker "$i"; the size of this list decides how many markers
     * merge replaces.
     */
    private List<QueryPlaceholder> placeholders;
    
    PredefinedSparql(final String content, final List<String> variables, final List<QueryPlaceholder> placeholders) {
        this.content = content;
        this.variables = variables;
        this.placeholders = placeholders;
    }
    
    /**
     * Used by queries without markers; the empty list makes merge return the text as is.
     */
    PredefinedSparql(final String content, final List<String> variables) {
        this(content, variables, new ArrayList<>());
    }
    
    
    public String getContent() {
        return content;
    }
    
    public List<String> getVariables() {
        return variables;
    }
    
    /**
     * Needs one values list per placeholder, at the same index; fewer lists throw
     * ArrayIndexOutOfBoundsException, and extra lists are ignored. String.replace swaps every
     * occurrence as plain text, not as a regex. Adding a second placeholder to a template that
     * uses REPLACE would also rewrite its "$1" group reference. Example:
     * ANNOTATION_SERIALIZED_DATA with the list [x, y] replaces $0 with '        <x>\n        <y>'.
     */
    @Override
    public String merge(final List<String>... valuesLists) {
        String merged = content;
        
        // Going from the highest index down stops "$1" from matching the start of "$10".
        for (int i = placeholders.size() - 1; i >= 0; --i) {
            merged = merged.replace("$" + i, placeholders.get(i).format(valuesLists[i]));
        }
        
        return merged;
    }
    
    /**
     * Gives each placeholder exactly one value, so values[i] fills "$i". For example,
     * merge("1.2.3") on ANNOTATION_UNDELETED_BY_SERIES_INSTANCE_UID yields the single VALUES line
     * '        "1.2.3"'.
     */
    @Override
    public String merge(final String... values) {
        final List<List<String>> valuesLists = new ArrayList<>();
        for (final String value : values) {
            valuesLists.add(Arrays.asList(value));
        }
        // Java cannot create a generic array of lists except as a raw array, so this conversion is
        // unchecked.
        final List<String>[] valuesListsArray = valuesLists.toArray(new List[valuesLists.size()]);
        return merge(valuesListsArray);
    }
    
    /**
     * Returns the raw text with any "$i" markers still in it.
     */
    @Override
    public String toString() {
        return content;
    }
    
}
