/*
 * Resource holding a semantic document, typed DOCUMENT at construction; with no setter, the
 * document stays fixed once built.
 */
package com.lorratec.model.core.resources;

import com.lorratec.model.core.annotation.semantics.SemanticDocument;

public class DocumentResource extends Resource {

	private static final long serialVersionUID = -8479811142973221585L;

	private SemanticDocument semanticDocument;

	public DocumentResource(SemanticDocument semanticDocument) {
		super();
		this.semanticDocument = semanticDocument;
		this.type = ResourceType.DOCUMENT;
	}

	public SemanticDocument getSemanticDocument() {
		return semanticDocument;
	}

	@Override
	public void fillResourceEntity(ResourceEntity resourceEntity) throws InvalidContentTypeException, InvalidContentException {
		// Conversion to a ResourceEntity, like the reverse below, is unsupported and always
		// throws.
		throw new UnsupportedOperationException();

	}

	@Override
	public void fromResourceEntity(ResourceEntity entity) throws InvalidContentTypeException, InvalidContentException {
		throw new UnsupportedOperationException();

	}

}
