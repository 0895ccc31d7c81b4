package com.lorratec.model.core.annotation.semantics;

import com.lorratec.model.core.annotation.calculation.Calculation;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;

import java.net.URI;
import java.util.UUID;

/**
 * Calculation that carries a URI of its own. Each conversion from a plain Calculation gets a new
 * random URI.
 */
public class SemanticCalculation extends Calculation implements SemanticResource {
    private static final long serialVersionUID = 4920178455563121617L;

    private URI uri;

    /**
     * The uri stays null until buildUri or setUri is called.
     */
    public SemanticCalculation() {
        super();
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public SemanticCalculation(Calculation calculation) {
        super(calculation);
        buildUri();
    }

    @Override
    public void buildUri() {
        uri = InstanceBaseUriSingleton.getInstance()
                      .resolve(AppConcept.CALCULATION.getUriLocalPart() + "/" + UUID.randomUUID());
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * A null measure gives null. A measure that is not yet semantic is wrapped with a new random
     * URI on each call.
     */
    public SemanticMeasure getSemanticMeasure() {
        if (measure == null) {
            return null;
        }
        if (measure instanceof SemanticMeasure) {
            return (SemanticMeasure) measure;
        }
        return new SemanticMeasure(measure);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SemanticCalculation that = (SemanticCalculation) o;

        return uri != null ? uri.equals(that.uri) : that.uri == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }
}
