package com.lorratec.core.utils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility methods for dealing with jar files.
 */
public class JarUtils {
	/**
	 * Returned in place of a null or empty value, so callers never get either.
	 */
	protected static final String STR_UNDEFINED = "undefined";
	protected static final String ATTRIBUTE_BUILD_NUMBER = "Build-Number";

	private JarUtils() {
		// this is an utility class
	}

	/**
	 * Returns the version of the jar from which this class is loaded (operations from the classloader cached in memory).
	 * If for whatever reason the version cannot be detected will return 'undefined'. Will never return null.
	 *
	 * @param clazz any class from the jar from which the version should be detected.
	 * @return a not null, not empty string
	 */
	public static String getVersion(Class clazz) {
		// Read from the manifest of the jar that defined the package. It is null when that
		// attribute is absent.
		String version = clazz.getPackage().getImplementationVersion();
		if (StringUtils.isEmpty(version)) {
			version = STR_UNDEFINED;
		}
		return version;
	}

	/**
	 * Returns the version of the given jar (if manifest and Implementation-Version attributes are available).
	 * If for whatever reason the version cannot be detected will return 'undefined'. Will never return null.
	 *
	 * @param jarFile the jar from which the version should be extracted.
	 * @return a not null, not empty string
	 */
	public static String getVersion(File jarFile) {

		String version = STR_UNDEFINED;

		// Try-with-resources closes the jar. An I/O failure leaves "undefined".
		try (JarFile jar = new JarFile(jarFile)) {

			Manifest mf = jar.getManifest();
			if (mf != null) {
				version = mf.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
			}
		} catch (IOException ignored) {

		}
		if (StringUtils.isEmpty(version)) {
			version = STR_UNDEFINED;
		}
		return version;
	}

	/**
	 * Returns the build number of the given jar (if manifest and Build-Number attributes are available).
	 * If for whatever reason the version cannot be detected will return 'undefined'. Will never return null.
	 *
	 * @param jarFile the jar from which the version should be extracted.
	 * @return a not null, not empty string
	 */
	public static String getBuildNumber(File jarFile) {

		// Starts empty, so a missing attribute and an I/O failure both end as "undefined".
		String buildNumber = StringUtils.EMPTY;
		try (JarFile jar = new JarFile(jarFile)) {

			Manifest mf = jar.getManifest();

			Attributes attributes = mf == null ? null : mf.getMainAttributes();

			// Only the Build-Number entry of the main manifest section is read.
			if (attributes != null) {
				buildNumber = attributes.getValue(ATTRIBUTE_BUILD_NUMBER);
			}
		} catch (IOException ignored) {

		}
		if (StringUtils.isEmpty(buildNumber)) {
			buildNumber = STR_UNDEFINED;
		}
		return buildNumber;
	}

	/**
	 * Returns the build number of the jar from which this class is loaded (if manifest and Build-Number attributes are available).
	 * If for whatever reason the version cannot be detected will return 'undefined'. Will never return null.
	 *
	 * @param clazz any class from the jar from which the build number should be detected.
	 * @return a not null, not empty string
	 */
	public static String getBuildNumber(Class clazz) {

		// Points at the jar or directory the class was loaded from. Anything that cannot be opened
		// as a jar ends as "undefined".
		URL location = clazz.getProtectionDomain().getCodeSource().getLocation();
		File jarFile;
		try {
			jarFile = new File(location.toURI());
		} catch (URISyntaxException | IllegalArgumentException e) {
			jarFile = new File(location.getPath());
		}

		return getBuildNumber(jarFile);
	}
}
