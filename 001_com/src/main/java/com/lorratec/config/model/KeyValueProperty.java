/*
 * Base for typed configuration properties that keep both the typed value and its string form.
 * Subclasses supply the key, property type, property name and value class. Identity rests on type,
 * name and key, never on the value. So two properties that differ only in value are equal, which
 * the manager uses to tell an update from a rename.
 */
package com.lorratec.config.model;

public abstract class KeyValueProperty<T> {

    protected T value;

    protected String valueAsString;

    public KeyValueProperty(final String valueAsString) {
        this.valueAsString = valueAsString;
    }

    public KeyValueProperty(final T value) {
        this.value = value;
    }

    public abstract String getKey();

    public T getValue() {
        return this.value;
    }

    public abstract PropertyType getPropertyType();

    public abstract String getPropertyName();

    public abstract Class getValueClass();

    public String getValueAsString() {
        return this.valueAsString;
    }

    /**
     * The property name is compared ignoring case, while the key is compared exactly.
     */
    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (object == null || getClass() != object.getClass()) {
            return false;
        } else {
            final KeyValueProperty<?> that = (KeyValueProperty<?>) object;
            if (this.getPropertyType() != that.getPropertyType()) {
                return false;
            } else if (!this.getPropertyName().equalsIgnoreCase(that.getPropertyName())) {
                return false;
            } else {
                return this.getKey().equals(that.getKey());
            }
        }
    }

    /**
     * Uses only type and key, which equal objects always share, so the hash stays consistent even
     * though names are compared ignoring case.
     */
    @Override
    public int hashCode() {
        int result = this.getPropertyType().hashCode();
        result = 31 * result + this.getKey().hashCode();
        return result;
    }

}
