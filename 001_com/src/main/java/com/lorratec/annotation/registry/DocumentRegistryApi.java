/*
 * Finds the document URI that holds a given annotation URI from an RSQL query, and registers
 * semantic documents; both go through the Jena TDB document DAO.
 */
package com.lorratec.annotation.registry;

import com.lorratec.annotation.dao.DocumentDao;
import com.lorratec.annotation.dao.jena.DaoFactory;
import com.lorratec.model.core.annotation.semantics.SemanticDocument;
import com.lorratec.registry.services.exception.RegistryException;
import com.lorratec.rsql.RsqlQueryUtils;
import com.lorratec.rsql.dictionary.QueryField;

import cz.jirutka.rsql.parser.ast.ComparisonNode;

import java.net.URI;

public class DocumentRegistryApi {

    private static final DocumentRegistryApi INSTANCE = new DocumentRegistryApi();

    private DocumentRegistryApi() {

        super();
    }

    public static DocumentRegistryApi getInstance() {

        return INSTANCE;
    }

    public URI getDocument(String query) throws RegistryException {

        // The query must parse to a single comparison; a root that combines clauses with and/or
        // fails this cast with ClassCastException.
        ComparisonNode rootNode = (ComparisonNode) RsqlQueryUtils.getRootNode(query);

        URI result = null;
        DocumentDao documentDao = DaoFactory.getInstance().getJenaTdbDocumentDao();

        // Any selector other than the annotation URI leaves the result null, and only the first
        // argument is used.
        if (rootNode.getSelector().equals(QueryField.ANNOTATION_URI.getRsqlId())) {

            result = documentDao.getDocumentUriFromAnnotationUri(URI.create(rootNode.getArguments().get(0)));
        }

        return result;
    }

    public void register(SemanticDocument semanticDocument) throws RegistryException {

        DocumentDao documentDao = DaoFactory.getInstance().getJenaTdbDocumentDao();
        documentDao.registerDocument(semanticDocument);
    }
}
