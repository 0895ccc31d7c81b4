/*
 * Models a person as a list of identifiers, a primary language, a name and an address, with fluent
 * setters. Identifiers are typed: addIdentifier creates the list on first use and refuses a second
 * PRIMARY entry that differs from the existing one. getPrimaryId, getSecondaryIds and getId scan
 * the list in insertion order to pick entries by type, or by type and issuer. equals and hashCode
 * cover all four fields, so the order of identifiers matters for equality.
 */
package com.lorratec.model.core;

import com.lorratec.model.core.enums.IdType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class Person implements Serializable {

    private static final long serialVersionUID = -2106921000003915154L;

    protected List<Identifier> identifiers;
    protected String primaryLanguage;
    protected PersonName name;
    protected Address address;

    public Person() {
    }

    /**
     * Copies field references only, so the identifiers list, name and address are shared with the
     * source, and addIdentifier on either object changes the other's list when that list was
     * non-null.
     */
    public Person(Person person) {
        this.identifiers = person.getIdentifiers();
        this.primaryLanguage = person.getPrimaryLanguage();
        this.name = person.getName();
        this.address = person.getAddress();
    }

    public Person(PersonName name) {
        this.name = name;
    }

    public List<Identifier> getIdentifiers() {
        return identifiers;
    }

    public String getIdentifiersAsString() {

        // Null or empty gives "None", and a single identifier gives its value alone without
        // issuer. Several give issuer:value pairs joined by commas, e.g. issuers A and B with
        // values 1 and 2 give "A:1,B:2".
        if (identifiers == null || identifiers.isEmpty()) {
            return "None";
        } else if (identifiers.size() == 1) {
            return identifiers.get(0).getValue();
        } else {
            List<String> idList = new ArrayList<>();

            for (Identifier id : identifiers) {
                idList.add(id.getIssuer() + ":" + id.getValue());
            }
            return idList.stream().collect(Collectors.joining(","));
        }
    }

    public void setIdentifiers(List<Identifier> identifiers) {
        this.identifiers = identifiers;
    }

    public Person addIdentifier(Identifier identifier) {

        if (identifier == null) {
            throw new IllegalArgumentException("Cannot add a null identifier");
        }

        if (identifiers == null) {
            identifiers = new ArrayList<>();
        }

        // A second PRIMARY is rejected only when it differs from the existing one; an equal
        // PRIMARY passes this check and is appended again, so the list can then hold it twice.
        if ((identifier.getType() == IdType.PRIMARY) && (getPrimaryId() != null)) {
            if (!identifier.equals(getPrimaryId())) {
                throw new IllegalArgumentException("Only one primary ID can be present");
            }
        }
        identifiers.add(identifier);
        return this;
    }

    /**
     * Returns the first PRIMARY entry in list order, or null when the list is null or holds no
     * PRIMARY entry.
     */
    public Identifier getPrimaryId() {

        if (identifiers == null) {
            return null;
        } else {
            for (Identifier id : identifiers) {
                if (id.getType() == IdType.PRIMARY) {
                    return id;
                }
            }
        }
        return null;
    }

    /**
     * Each call builds a new list, empty rather than null when there are no identifiers; entries
     * of any other type are left out.
     */
    public List<Identifier> getSecondaryIds() {
        List<Identifier> secondaries = new ArrayList<>();

        if (identifiers == null) {
            return secondaries;
        } else {
            for (Identifier id : identifiers) {
                if (id.getType() == IdType.SECONDARY) {
                    secondaries.add(id);
                }
            }
        }
        return secondaries;
    }

    /**
     * Will return the identifier matching the type and issuer given. Will return null if none are found.
     *
     * @param type   - Type of identifier desired
     * @param issuer - ID Issuer requested (must match exactly)
     * @return - Found identifier (can be null)
     */
    public Identifier getId(IdType type, String issuer) {
        if (identifiers == null) {
            return null;
        }
        for (Identifier id : identifiers) {
            // Objects.equals lets a null issuer match only identifiers whose issuer is also null.
            if (id.getType() == type && Objects.equals(id.getIssuer(), issuer)) {
                return id;
            }
        }
        return null;
    }

    public PersonName getName() {
        return name;
    }

    public Person setName(PersonName name) {
        this.name = name;
        return this;
    }

    public String getPrimaryLanguage() {
        return primaryLanguage;
    }

    public Person setPrimaryLanguage(String primaryLanguage) {
        this.primaryLanguage = primaryLanguage;
        return this;
    }

    public Address getAddress() {
        return address;
    }

    public Person setAddress(Address address) {
        this.address = address;
        return this;
    }

    @Override
    public String toString() {
        return "Person{" +
                "identifiers=" + identifiers +
                ", name='" + name + '\'' +
                ", primaryLanguage='" + primaryLanguage + '\'' +
                ", address='" + address + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Person)) return false;

        Person person = (Person) o;

        if (identifiers != null ? !identifiers.equals(person.identifiers) : person.identifiers != null) return false;
        if (primaryLanguage != null ? !primaryLanguage.equals(person.primaryLanguage) : person.primaryLanguage != null)
            return false;
        if (name != null ? !name.equals(person.name) : person.name != null) return false;
        return address != null ? address.equals(person.address) : person.address == null;

    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the multiplier 31 and 0 for each null
        // field, so persons that are equal hash alike.
        int result = identifiers != null ? identifiers.hashCode() : 0;
        result = 31 * result + (primaryLanguage != null ? primaryLanguage.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }
}
