package com.lorratec.core;

import java.io.Serializable;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class contains the information needed to identify an entity by its legacy name
 */
public class EntityLegacyName implements Serializable {
    private static final long serialVersionUID = 7248278977609922577L;

    public static final String SEPARATOR = ".";

    private String entityName;
    private String siteName;
    private String siteCountry;

    /**
     * Constructor
     * @param entityName The name / id of the entity
     * @param siteName the name of the site where it is used
     * @param siteCountry the country id
     */
    public EntityLegacyName(String entityName, String siteName, String siteCountry){
        // No checks are made here; equals and hashCode require all three fields to be non-null and
        // throw NullPointerException otherwise.
        this.entityName = entityName;
        this.siteName = siteName;
        this.siteCountry = siteCountry;
    }

    /**
     * Method to get the entity name attribute value
     * @return the entity name attribute value
     */
    public String getEntityName() {
        return entityName;
    }

    /**
     * Method to set the entity name attribute value
     * @param entityName the new attribute value
     */
    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    /**
     * Method to get the site name attribute value
     * @return the site name attribute value
     */
    public String getSiteName() {
        return siteName;
    }

    /**
     * Method to set the site name attribute value
     * @param siteName the new attribute value
     */
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    /**
     * Method to get the site country attribute value
     * @return the site country attribute value
     */
    public String getSiteCountry() {
        return siteCountry;
    }

    /**
     * Method to set the site country attribute value
     * @param siteCountry the new attribute value
     */
    public void setSiteCountry(String siteCountry) {
        this.siteCountry = siteCountry;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EntityLegacyName that = (EntityLegacyName) o;

        // Comparison is case-sensitive on every field.
        if (!entityName.equals(that.entityName)) return false;
        if (!siteName.equals(that.siteName)) return false;
        return siteCountry.equals(that.siteCountry);
    }

    /**
     * Static method to create an entity legacy name from a string.
     * The string shall be formatted as follows <entityName.siteName.siteCountry>
     * @param s the string to parse and extract the name
     * @return the entity legacy name object
     * @throws ParseException if the provided string is not properly formatted
     */
    public static EntityLegacyName fromString(String s) throws ParseException {
        if( s == null || s.isEmpty()) {
            throw new ParseException("Entity name is null or empty", 0);
        }
        // The greedy entity group takes all it can, so the last usable dots split the parts. For
        // example, "a.b.abc.xy" gives entity "a.b", site "abc" and country "xy". The site needs at
        // least three characters and the country at least two.
        Pattern pattern = Pattern.compile("(.+)\\.(.{3,})\\.(.{2,})");
        Matcher matcher = pattern.matcher(s);
        if (!matcher.find()) {
            throw new ParseException("Entity name '" + s + "' is badly formatted", 0);
        }

        // At this state, the name fits the format requirement
        return new EntityLegacyName(matcher.group(1), matcher.group(2), matcher.group(3));
    }

    @Override
    public int hashCode() {
        int result = entityName.hashCode();
        result = 31 * result + siteName.hashCode();
        result = 31 * result + siteCountry.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Produces the form fromString expects. The parts come back unchanged as long as site and
        // country contain no dots and meet the minimum lengths.
        return entityName + "." + siteName + "." + siteCountry;
    }
}
