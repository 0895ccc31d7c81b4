/*
 * An immutable holder for one group of archived properties: the group size together with the name,
 * scope and version that group them. The fields follow the column order of the
 * getPropertiesToCleanup query on Property. equals and hashCode use all four fields, so two groups
 * with the same key but different counts are not equal.
 */
package com.lorratec.config.model;

import com.lorratec.core.EntityIdentity;
import com.lorratec.core.Version;

import java.util.Objects;

public class PropertyCleanupInfo {

    private long count;
    private String name;
    private EntityIdentity scope;
    private Version version;

    public PropertyCleanupInfo(long count, String name, EntityIdentity scope, Version version) {
        this.count = count;
        this.name = name;
        this.scope = scope;
        this.version = version;
    }

    public long getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public EntityIdentity getScope() {
        return scope;
    }

    public Version getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PropertyCleanupInfo that = (PropertyCleanupInfo) o;
        return count == that.count &&
            Objects.equals(name, that.name) &&
            Objects.equals(scope, that.scope) &&
            Objects.equals(version, that.version);
    }

    @Override
    public int hashCode() {

        return Objects.hash(count, name, scope, version);
    }

    @Override
    public String toString() {
        return "PropertyCleanupInfo{" +
            "count=" + count +
            ", name='" + name + '\'' +
            ", scope='" + scope + '\'' +
            ", version='" + version + '\'' +
            '}';
    }
}
