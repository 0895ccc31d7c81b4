package com.lorratec.config.client;

import com.lorratec.cache.CachedRest;
import com.lorratec.cache.PersistentCachedRest;
import com.lorratec.config.model.Property;

/**
 * {@link PersistentCachedRest} implementation to store and retrieve Property entities
 */
public class PropertyPersistentCachedRest extends PersistentCachedRest<Property> {
	
	/** Name of the 'properties' data file. */ 
    private static final String PROPERTIES_FILENAME_PREFIX = "localProperties";
	
	public PropertyPersistentCachedRest(CachedRest<Property> cachedRest, String folder) {
		super(cachedRest, folder);
	}

	@Override
	public String getPersistentFileName() {
		return PROPERTIES_FILENAME_PREFIX;
	}
	
	/**
	 * The cast assumes the wrapped cache given to the constructor is a PropertyCachedRest; any
	 * other CachedRest<Property> fails here with ClassCastException.
	 */
	@Override
	public PropertyCachedRest getCachedRest() {
		return (PropertyCachedRest) cachedRest;
	}
	
}
