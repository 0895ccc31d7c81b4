package com.lorratec.core.manifest;

import com.jcabi.manifests.Manifests;
import com.lorratec.core.Version;
import com.lorratec.log.factory.LoggerFactory;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

/**
 * Manifest utilities
 */
public class ManifestUtils {
	/**
	 * Global version attribute
	 */
	public static final String TM_GLOBAL_VERSION    = "Lorratec-Global-Version";

	/**
	 * Entity version attribute <code>String Lorratec-Entity-Version= {@value}</code></Br>
	 * Concrete Entity version should be added in every JAR manifest file
	 */
	public static final String TM_ENTITY_VERSION    = "Lorratec-Entity-Version";

	/**
	 * Entity description attribute.
	 * Lorratec-Entity-Description= {@value}
	 */
	public static final String TM_ENTITY_DESCRIPTION    = "Lorratec-Entity-Description";

	/** Entity type <br> {@code Lorratec-Entity-Type}= {@value} */
	public static final String TM_ENTITY_TYPE 		= "Lorratec-Entity-Type";

	/** Build number attribute
	 * <br> {@code Lorratec-Build-Number}= {@value}
	 * */
	public static final String BUILD_NUMBER    		= "Lorratec-Build-Number";

	/**
	 * Static helpers only; never instantiated.
	 */
	private ManifestUtils() {
	}

	/**
	 * Reads a manifest property and returns the default value if not existing
	 * @param propertyName
	 * @param defaultValue
	 * @return the property value or the default value
	 */
	public static String getPropertyFromManifest(String propertyName, String defaultValue) {
		String value;

		try {
			// Any exception from the manifest read, including a missing attribute, yields
			// defaultValue.
			value = Manifests.read(propertyName);
		} catch (Exception e) {
			value = defaultValue;
		}

		return value;
	}

	/**
	 * Returns the current global version
	 * @return global version, 1.0.0 if missing or invalid
	 */
	public static final Version getGlobalVersionFromManifest() {
		Version version;
		try {
			// Falls back to 1.0.0 both when the attribute is absent and when its value does not
			// parse.
			version = Version.valueOf(getPropertyFromManifest(TM_GLOBAL_VERSION, "1.0.0"));
		} catch (Exception e) {
			version = Version.valueOf("1.0.0");
		}

		return version;
	}

	/**
	 * Returns the current version of an entity
	 * @return entity version
	 */
	public static final Version getVersionFromManifest() {

		// A system property named like the attribute overrides the manifest here. Unlike the
		// global version, a parse failure from Version.valueOf is not caught.
		Version version = Version.valueOf(getServiceAttribute(TM_ENTITY_VERSION, TM_ENTITY_VERSION, "1.0.0", LoggerFactory.getInstance().getDefaultLogger()));

		return version;
	}

	/**
	 * Gets an entity attribute using this parsing order
	 * - System.getProperty(propertyAttributeName)
	 * - Manifests.read(manifestAttributeName)
	 * - defaultValue
	 * @param manifestAttributeName
	 * @param propertyAttributeName
	 * @param defaultValue
	 * @param logger
	 * @return the attribute value
	 */
	public static String getServiceAttribute(String manifestAttributeName, String propertyAttributeName, String defaultValue, Logger logger) {
		// These lookups run only for the debug message and do not affect the returned value.
		if (logger.isDebugEnabled()) {
			String manifestAtt = getPropertyFromManifest(manifestAttributeName, null);
			logger.debug("StandaloneService.getServiceAttribute: \n\tSystem.getProperty("+propertyAttributeName+")=["+(propertyAttributeName==null?null:System.getProperty(propertyAttributeName))+"]" +
					"\n\tManifests.read("+manifestAttributeName+")=["+manifestAtt+"]" +
					"\n\tdefaultValue=["+defaultValue+"]");
		}
		// A null property name skips the system property. An empty property value counts as absent
		// and falls through to the manifest.
		String attribute = propertyAttributeName==null?null:System.getProperty(propertyAttributeName);
		if (StringUtils.isEmpty(attribute)) {
			attribute = getPropertyFromManifest(manifestAttributeName, null);
			// Only null triggers the default, so an empty manifest value is returned as is.
			if (attribute == null) {
				logger.warn("Attribute {} not defined, using default: {}", manifestAttributeName, defaultValue);
				attribute = defaultValue;
			}
		}
		return attribute;
	}
}
