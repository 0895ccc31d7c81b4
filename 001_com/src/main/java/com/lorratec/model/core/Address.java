/*
 * Value object for a postal address whose equals and hashCode use the same four text fields, so
 * addresses with equal street, postal code, city and country can stand in for each other as map
 * keys or set members.
 */
package com.lorratec.model.core;

import java.io.Serializable;
import java.util.Objects;

/**
 * Postal address of a person.
 */
public class Address implements Serializable {

    /**
     * A fixed serial version lets serialized addresses still be read as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -4019208424771839457L;

    private String street;
    private String postalCode;
    private String city;
    private String country;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof here, not a class check, lets a subclass instance equal an Address with
        // the same fields; a null field matches only null.
        if (!(o instanceof Address)) return false;
        Address address = (Address) o;
        return Objects.equals(street, address.street) && Objects.equals(postalCode, address.postalCode)
                && Objects.equals(city, address.city) && Objects.equals(country, address.country);
    }

    @Override
    public int hashCode() {
        return Objects.hash(street, postalCode, city, country);
    }
}
