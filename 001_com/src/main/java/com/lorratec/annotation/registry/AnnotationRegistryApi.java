/*
 * Resolves an RSQL query string into a list of annotation URIs, and passes annotation registration
 * on to the Jena TDB annotation DAO. A query is parsed into a node tree and walked by a visitor
 * built with a fixed list of allowed fields. The single field and value the visitor yields choose
 * which DAO lookup runs. Registration calls go straight to the same DAO, which is fetched from
 * DaoFactory on every call rather than held in a field.
 */
package com.lorratec.annotation.registry;

import com.lorratec.annotation.dao.AnnotationDao;
import com.lorratec.annotation.dao.jena.DaoFactory;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.registry.services.AnnotationRegistryService;
import com.lorratec.registry.services.exception.RegistryException;
import com.lorratec.rsql.AnnotationFieldValueQuery;
import com.lorratec.rsql.AnnotationRegistryQueryVisitor;
import com.lorratec.rsql.RsqlQueryUtils;
import com.lorratec.rsql.dictionary.QueryField;

import cz.jirutka.rsql.parser.ast.Node;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnnotationRegistryApi implements AnnotationRegistryService {

    public static final String NQUADS_RDF_SYNTAX_KEY = "N-Quads";
    public static final String NQUADS_MEDIA_TYPE = "application/n-quads";

    /**
     * Created during static initialisation before the static block fills LEGAL_FIELD_LIST, so the
     * constructor must not read that list.
     */
    private static final AnnotationRegistryApi INSTANCE = new AnnotationRegistryApi();

    /**
     * Read-only after the static block; the same list is handed to every visitor built in
     * getAnnotations.
     */
    private static final List<QueryField> LEGAL_FIELD_LIST;

    static {

        List<QueryField> legalFieldList = new ArrayList<>();
        legalFieldList.add(QueryField.STUDY_IUID);
        legalFieldList.add(QueryField.SERIES_ID_TM);
        legalFieldList.add(QueryField.SERIES_IUID);
        legalFieldList.add(QueryField.PATIENT_URI);
        legalFieldList.add(QueryField.IMAGE_SOP_IUID);
        legalFieldList.add(QueryField.ANNOTATION_EXCLUDE_DELETED);

        LEGAL_FIELD_LIST = Collections.unmodifiableList(legalFieldList);
    }

    private AnnotationRegistryApi() {
        super();
    }

    public static AnnotationRegistryApi getInstance() {

        return INSTANCE;
    }

    @Override
    public List<URI> getAnnotations(String query) throws RegistryException {

        Node rootNode = RsqlQueryUtils.getRootNode(query);

        AnnotationRegistryQueryVisitor annotationRegistryQueryVisitor = new AnnotationRegistryQueryVisitor(LEGAL_FIELD_LIST);

        // The visitor reduces the whole tree to one field, one value and an exclude-deleted flag,
        // and only that one field selects the lookup below.
        AnnotationFieldValueQuery annotationFieldValueQuery = rootNode.accept(annotationRegistryQueryVisitor);

        List<URI> result = null;

        AnnotationDao annotationDao = DaoFactory.getInstance().getJenaTdbAnnotationDao();

        // Fields with no case here, ANNOTATION_EXCLUDE_DELETED among them, reach default, and the
        // method then returns null rather than an empty list.
        switch (annotationFieldValueQuery.getField()) {
            case STUDY_IUID:
                result = annotationDao.getAnnotationUriListFromStudyInstanceUid(annotationFieldValueQuery.getValue(), annotationFieldValueQuery.isExcludeDeleted());
                break;
            case SERIES_ID_TM:
                result = annotationDao.getAnnotationUriListFromSeriesInternalId(annotationFieldValueQuery.getValue(), annotationFieldValueQuery.isExcludeDeleted());
                break;
            case SERIES_IUID:
                result = annotationDao.getAnnotationUriListFromSeriesInstanceUid(annotationFieldValueQuery.getValue(), annotationFieldValueQuery.isExcludeDeleted());
                break;
            case PATIENT_URI:
                // Patient queries are the only ones whose value is turned into a URI; URI.create
                // throws IllegalArgumentException when the value is not a valid URI.
                result = annotationDao.getAnnotationUriListFromPatientUri(URI.create(annotationFieldValueQuery.getValue()), annotationFieldValueQuery.isExcludeDeleted());
                break;
            case IMAGE_SOP_IUID:
                result = annotationDao.getAnnotationUriListFromImageSopInstanceUid(annotationFieldValueQuery.getValue(), annotationFieldValueQuery.isExcludeDeleted());
                break;
            default:
                break;
        }

        return result;
    }

    public void registerAnnotation(SemanticAnnotation semanticAnnotation) throws RegistryException {

        AnnotationDao annotationDao = DaoFactory.getInstance().getJenaTdbAnnotationDao();
        annotationDao.registerAnnotation(semanticAnnotation);
    }

    public void registerAnnotationList(List<SemanticAnnotation> semanticAnnotationList) throws RegistryException {

        AnnotationDao annotationDao = DaoFactory.getInstance().getJenaTdbAnnotationDao();
        annotationDao.registerAnnotationList(semanticAnnotationList);
    }

}
