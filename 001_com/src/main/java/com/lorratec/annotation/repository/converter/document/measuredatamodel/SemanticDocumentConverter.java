/*
 * Wraps a list of semantic annotations in a SemanticDocument and attaches a SemanticTemplate
 * picked from the template name. Only the two recognised names set a template id, a template title
 * and a document title. Any other name leaves them unset, but the URIs are still built and the
 * template is still attached.
 */
package com.lorratec.annotation.repository.converter.document.measuredatamodel;

import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticDocument;
import com.lorratec.model.core.annotation.semantics.SemanticTemplate;

import java.util.List;

public class SemanticDocumentConverter {

    private static final SemanticDocumentConverter INSTANCE = new SemanticDocumentConverter();

    private SemanticDocumentConverter() {
        // Do nothing
    }

    public static SemanticDocumentConverter getInstance(){
        return INSTANCE;
    }

    public SemanticDocument convert (List<SemanticAnnotation> annotations, String annotationTemplateName)
    {
        SemanticDocument semanticDocument = new SemanticDocument();
        semanticDocument.setSemanticAnnotations(annotations);

        SemanticTemplate semanticTemplate = new SemanticTemplate();

        // The value -1 marks an unrecognised name, and because the switch has no default branch,
        // nothing is set for it.
        int semiaCase = -1;
        // Matching ignores case, so "SEMIA.Lung" selects case 0.
        if ("semia.lung".equalsIgnoreCase(annotationTemplateName)) {
            semiaCase = 0;
        }
        else if ("semia.breast".equalsIgnoreCase(annotationTemplateName)) {
            semiaCase = 1;
        }

        switch (semiaCase) {
            case 0:
                semanticTemplate.setId("2.25.139053467886714553519464445282578614368");
                semanticTemplate.setTitle("SEMIA lung form");
                semanticDocument.setTitle("SEMIA lung report");
                break;
            case 1:
                semanticTemplate.setId("2.25.32029968087118101017277979777249373549");
                semanticTemplate.setTitle("SEMIA breast form");
                semanticDocument.setTitle("SEMIA breast report");
                break;
        }

        // The URIs are built only after the switch has set the id and titles.
        semanticTemplate.buildUri();
        semanticDocument.buildUri();
        semanticDocument.setSemanticTemplate(semanticTemplate);

        return semanticDocument;
    }
}
