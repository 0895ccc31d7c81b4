/*
 * Plain bean of three text fields with getters and setters. No field is checked, so any of them
 * may be null.
 */
package de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model;

/**
 * Postal address of an organisation; the filter keys address.street, address.postcode and
 * address.city name its fields.
 */
public class RESTAddress {
    private String street;
    private String postcode;
    private String city;

    public String getStreet() {
        return street;
    }

    public void setStreet(final String street) {
        this.street = street;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(final String postcode) {
        this.postcode = postcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        // A null field prints as "null". With only the city "Bonn" set, the result is "RESTAddress
        // [street=null, postcode=null, city=Bonn]".
        return String.format("RESTAddress [street=%s, postcode=%s, city=%s]", street, postcode, city);
    }
}
