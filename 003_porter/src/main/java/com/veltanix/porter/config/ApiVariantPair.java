/*
 * Mutable bean pairing an api name with a variant name, filled through its setters.
 */
package com.veltanix.porter.config;

public class ApiVariantPair {
    String api;
    String variant;

    public String getApi() {
        return api;
    }

    public String getVariant() {
        return variant;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }
}
