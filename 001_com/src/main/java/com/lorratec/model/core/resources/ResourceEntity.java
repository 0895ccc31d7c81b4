/*
 * Carries a resource's content stream, content type and string metadata, with the resource type
 * stored as one metadata entry under RESOURCE_TYPE_PARAM_NAME. Producers fill the stream and set
 * both types; ResourceFactory reads the type back to choose a Resource subclass.
 */
package com.lorratec.model.core.resources;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ResourceEntity {

	static final String RESOURCE_TYPE_PARAM_NAME = "Resource-type";

	private InputStream inputStream;
	private Map<String, String> metaDatas = new HashMap<>();

	private String contentType;

	public Map<String, String> getMetaDatas() {
		return metaDatas;
	}

	public void setMetaDatas(Map<String, String> metaDatas) {
		this.metaDatas.clear();
		// After clearing, entries are re-added one by one through addMetaData, so the new map
		// fully replaces the old content.
		for (String key : metaDatas.keySet()) {
			addMetaData(key, metaDatas.get(key));
		}
	}

	public void addMetaData(String key, String value) {
		// Keys are write-once: adding an existing key throws, including the resource-type key once
		// setResourceType has run.
		if (this.metaDatas.containsKey(key)) {
			throw new IllegalArgumentException("A meta data with the key=[" + key + "] is already present.");
		}

		this.metaDatas.put(key, value);
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		// Null and "" are rejected; whitespace-only text passes, since isEmpty does not trim.
		if (StringUtils.isEmpty(contentType)) {
			throw new IllegalArgumentException("The provided content type cannot be empty.");
		} else {
			this.contentType = contentType;
		}
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public void setResourceType(ResourceType type) {
		// Uses put directly, so it overwrites an earlier type without the duplicate check; a null
		// type is ignored.
		if (type != null) {
			this.metaDatas.put(RESOURCE_TYPE_PARAM_NAME, type.getId());
		}
	}

	public ResourceType getResourceType() {
		String typeId = this.metaDatas.get(RESOURCE_TYPE_PARAM_NAME);

		if (StringUtils.isEmpty(typeId)) {
			throw new IllegalArgumentException("No resource type found in the meta datas of this ResourceEntity");
		} else {
			return ResourceType.getTypeById(typeId);
		}
	}
}
