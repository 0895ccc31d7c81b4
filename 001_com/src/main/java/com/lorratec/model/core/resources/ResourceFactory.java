/*
 * Builds a Resource from a ResourceEntity according to its resource type. Only DICOM_TMS is
 * handled, producing a LinkedTmsDcmResource filled from the entity's JSON; the method returns a
 * resource or throws, never null.
 */
package com.lorratec.model.core.resources;

import com.lorratec.model.core.resources.exception.InvalidResourceEntityException;

public final class ResourceFactory {

	private ResourceFactory() {
	}

	public static Resource createResource(ResourceEntity resourceEntity) throws InvalidResourceEntityException {
		Resource resource = null;

		if (resourceEntity != null) {

			if (resourceEntity.getResourceType() == ResourceType.DICOM_TMS) {
				resource = new LinkedTmsDcmResource();

				try {
					resource.fromResourceEntity(resourceEntity);
				} catch (InvalidContentTypeException | InvalidContentException e) {
					// Content failures are rethrown unchecked as IllegalArgumentException, while
					// an unsupported type stays a checked InvalidResourceEntityException.
					throw new IllegalArgumentException("A problem occurs during construction of the Resource from the ResourceEntity", e);
				}
			} else {
				throw new InvalidResourceEntityException("The resource type [" + resourceEntity.getResourceType() + "] is not supported.");
			}
		} else {
			throw new IllegalArgumentException("The provided ResourceEntity cannot be null.");
		}

		return resource;
	}

}
