/*
 * Reads the "features" string list through the config client's cached property access and treats
 * each listed name, lowercased, as an enabled feature; isFeatureEnabled checks a name against that
 * list.
 */
package com.lorratec.config;

import com.lorratec.config.client.PropertyPersistentCachedRest;
import com.lorratec.config.exception.PropertyException;
import com.lorratec.config.model.Feature;

import java.util.ArrayList;
import java.util.List;

public interface CommonConfig {

    String PROP_FEATURE_LIST = "features";

    PropertyPersistentCachedRest getConfigClient();

    default List<Feature> getFeatures() throws PropertyException {
        List<Feature> features = new ArrayList<>();
        // Without a client the list stays empty, so every feature counts as disabled; matching is
        // exact, so a name containing capitals never matches.
        if (getConfigClient() != null) {
            getConfigClient().getCachedRest().getStringList(PROP_FEATURE_LIST)
                    .forEach(feature -> features.add(new Feature(feature.toLowerCase(), true)));
        }
        return features;
    }


    default boolean isFeatureEnabled(String featureName) throws PropertyException {
        return getFeatures().stream()
                .map(Feature::getName)
                .anyMatch(featureName::equals);
    }
}
