package com.lorratec.model.core.resources;

import java.io.Serializable;
import java.util.Objects;

/**
 * A stored resource: its type and its id in the repository. Subclasses convert themselves to and
 * from a ResourceEntity (stream plus meta data).
 */
public abstract class Resource implements Serializable {

	private static final long serialVersionUID = 3049215843154740829L;

	protected ResourceType type;

	protected String resourceId;

	public ResourceType getType() {
		return type;
	}

	public String getResourceId() {
		return resourceId;
	}

	public abstract void fillResourceEntity(ResourceEntity resourceEntity) throws InvalidContentTypeException, InvalidContentException;

	public abstract void fromResourceEntity(ResourceEntity entity) throws InvalidContentTypeException, InvalidContentException;

	/**
	 * Compares the type only: the id is given by the repository and says nothing of the content.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		return type == ((Resource) o).type;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(type);
	}
}
