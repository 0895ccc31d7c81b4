package com.lorratec.core;

import com.lorratec.core.manifest.ManifestUtils;

/**
 * Describes the local entity. Only getEntityIdentity must be implemented; both version getters
 * fall back to values read from the manifest through ManifestUtils unless overridden.
 */
public interface ConfigurationInformation {
    /**
     * Method to retrieve the local entity version. By default the version is
     * read from the manifest; implementations may override it.
     * @return the local entity version (for instance 2.64.06)
     */
    default Version getVersion(){
        // Use manifest
        return ManifestUtils.getVersionFromManifest();
    }

    /**
     * Method to get the local entity identifiers. This method shall be implemented
     * by the different software components.
     * @return the local entity identifiers
     */
    EntityIdentity getEntityIdentity();

    /**
     * Method to retrieve the global version of the local entity. By default the
     * global version is read from the manifest; implementations may override it.
     * @return the local entity globalVersion (for instance 211.4)
     */
    default Version getGlobalVersion(){
        // Use manifest
        return ManifestUtils.getGlobalVersionFromManifest();
    }
}
