package com.lorratec.core;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class EntityIdentity implements Serializable, Comparable<EntityIdentity> {
    private static final long serialVersionUID = -7077205075047103947L;

    /**
     * The separator between the elements of the identity string,
     * formatted as siteName[:entityType[:entityName[@entityGroup]]]
     */
    public static final String ELEMENT_SEPARATOR = ":";
    public static final String GROUP_PREFIX = "@";
    /**
     * Capture groups read by the parser: 2 site, 4 type, 7 name, 9 group. The lazy quantifiers
     * split at the first separator, so "s:tms:a:b@g@h" gives site "s", type "tms", name "a:b" and
     * group "g@h". Without a colon the whole string is the site name, even if it holds "@". The
     * pattern is used with matches(), so the whole string must be consumed.
     */
    public static final String FORMAT = "("+
            "(.+?)"+ // site name
            "(" +ELEMENT_SEPARATOR +"(.*?)" +
            "("+ ELEMENT_SEPARATOR +
            "((.*?)?" +
            "("+ GROUP_PREFIX +
            "(.*?))?)" +
            ")?)?)?";
    private static final Pattern PATTERN = Pattern.compile(FORMAT);

    public static final String PROPERTY_TEMPLATE_SITE = "${site}";

    public static final String PROPERTY_TEMPLATE_ENTITY = "${entity}";

    private String siteName;
    private EntityType entityType;
    private String entityName;
    private String entityGroup;

     public EntityIdentity() {
    }

    public EntityIdentity(String siteName, String entityType, String entityName) {
        // Only empty strings become null here, while the string constructor also drops blank ones.
        // A non-null type name that matches no EntityType becomes UNKNOWN with a logged warning
        // rather than failing.
        this.siteName = (siteName != null && !siteName.isEmpty()) ? siteName : null;
        if(entityType != null) {
            this.entityType = EntityType.fromName(entityType);
        }
        this.entityName = (entityName != null && !entityName.isEmpty()) ? entityName : null;
    }

    public  EntityIdentity(String siteName, String entityType, String entityName, String entityGroup) {
        this(siteName, entityType, entityName);
        this.entityGroup = StringUtils.isNotBlank(entityGroup) ? entityGroup : null;
    }

    /**
     * A null string leaves every element null. Blank parsed elements are stored as null so the
     * is...Defined checks treat them as absent.
     */
    public EntityIdentity(String siteTypeName) {
        if(siteTypeName != null) {
            Matcher matcher = PATTERN.matcher(siteTypeName);
            // check if the source path matches the right format
            if (!matcher.matches()) {
                throw new IllegalArgumentException("The provided string [" + siteTypeName + "] doesn't match the format <siteName>[:<entityType>[:<entityName>]]!");
            }

            // Extract the siteName
            siteName = matcher.group(2);
            siteName = StringUtils.isNotBlank(siteName) ? siteName : null;

            // Then entity type
            String entityTypeStr = matcher.group(4);
            if (StringUtils.isNotBlank(entityTypeStr)) {
                entityType = EntityType.fromName(entityTypeStr);
            }

            // Finally an eventual entity name and entity group
            entityName = matcher.group(7);
            entityName = StringUtils.isNotBlank(entityName) ? entityName : null;

            entityGroup = matcher.group(9);
            entityGroup = StringUtils.isNotBlank(entityGroup) ? entityGroup : null;
        }
    }

    /**
     * A null source gives an identity with every element null. The fields are immutable strings or
     * an enum constant, so the copy shares nothing mutable.
     */
    public EntityIdentity(EntityIdentity entityIdentity) {
        if(entityIdentity != null) {
            this.siteName = entityIdentity.siteName;
            this.entityType = entityIdentity.entityType;
            this.entityName = entityIdentity.entityName;
            this.entityGroup = entityIdentity.entityGroup;
        }
    }

    public static EntityIdentity valueOf(String str){
         return new EntityIdentity(str);
    }

    /**
     * Check the scope relation between this {@link EntityIdentity} and another {@link EntityIdentity}.
     * The scopes are organised as follows for "siteName:entityType:entityName@entityGroup": <br>
     * siteName <br>
     * &nbsp;siteName:entityType <br>
     * &nbsp;&nbsp;siteName:entityType:entityName@entityGroup <br>
     * &nbsp;&nbsp;&nbsp;siteName:entityType:entityName <br>
     * &nbsp;&nbsp;&nbsp;siteName:entityType:@entityGroup <br>
     *
     * @param other The scope to check
     * @return True if the other identity is more specific and all the elements available in both are equal,
     *         or if both are equally specific and equal; False otherwise
     */
    public boolean isInScope(EntityIdentity other){
        if(other == null) {
            return false;
        }
        // Positive when other is more specific. For example, this "siteA:tms" (specificity 2)
        // against "siteA:tms:n1" (4) gives 2, so only the shared site and type must match.
        int compare = compareTo(other);
        // If the other instance is more specific than this instance, only the available elements must be equal.
        // If both instances are equally specific, they must be equal.
        return (compare > 0 && this.equalsOnlyAvailable(other)) || (compare == 0 &&  this.equals(other));
    }

    /**
     * Compares only the elements defined on both sides, ignoring case. An element that is missing
     * or holds a template placeholder on either side never causes a mismatch. The entity type is
     * compared by enum identity.
     */
    public boolean equalsOnlyAvailable(EntityIdentity other){
        if(other == null) {
            return false;
        }

        // Check siteName first
        // skip the comparison if one of the siteName is null or anonymized (sample:client.clinic.X.entity)
        if(this.isSiteNameDefined() && other.isSiteNameDefined() &&
                !this.siteName.equalsIgnoreCase(PROPERTY_TEMPLATE_ENTITY) && !other.siteName.equalsIgnoreCase(PROPERTY_TEMPLATE_ENTITY)) {
            if(!this.siteName.equalsIgnoreCase(other.siteName)){
                return false;
            }
        }

        // skip the comparison only if one of the entityType is null
        if(this.isEntityTypeDefined() && other.isEntityTypeDefined()) {
            if (this.entityType != other.entityType) {
                return false;
            }
        }

        // Check the entityName
        // skip the comparison if one of the entityName is null or anonymized (sample:client.X.@finance)
        // All defined characteristic must be equals (anonymized is equal to all but not equals to NULL/not defined)
        if(this.isEntityNameDefined() && !this.entityName.equalsIgnoreCase(PROPERTY_TEMPLATE_ENTITY) && other.isEntityNameDefined() && !other.entityName.equalsIgnoreCase(PROPERTY_TEMPLATE_ENTITY)) {
            if (!this.entityName.equalsIgnoreCase(other.entityName)) {
                return false;
            }
        }

        // Finally check the entityGroup
        return !this.isEntityGroupDefined() || !other.isEntityGroupDefined() || other.entityGroup.equalsIgnoreCase(this.entityGroup);

    }

    @Override
    public int hashCode() {
        int hash = 97;
        hash = 31 * hash + (this.isSiteNameDefined() ? 31 * caseInsensitiveHash(this.siteName) : 0);
        hash = 31 * hash + (this.entityType != null ? 31 * this.entityType.hashCode() : 0);
        hash = 31 * hash + (this.isEntityNameDefined() ? 31 * caseInsensitiveHash(this.entityName) : 0);
        hash = 31 * hash + (this.isEntityGroupDefined() ? 31 * caseInsensitiveHash(this.entityGroup) : 0);
        return hash;
    }

    private static int caseInsensitiveHash(String value) {
        int h = 0;
        for (int cp : value.codePoints().toArray()) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
        }
        return h;
    }

    /**
     * The compareTo method compares the current EntityIdentity object with another
     * EntityIdentity object. The comparison is based on the specificity of the
     * EntityIdentity objects.
     *
     * The specificity of an EntityIdentity object is a measure of how specific
     * the EntityIdentity is in terms of its siteName, entityType, entityName, and
     * entityGroup. The more detailed the EntityIdentity is, the higher its
     * specificity.
     *
     * The result is the difference between the specificity of the other
     * EntityIdentity and the specificity of this one.
     *
     * @param other The other EntityIdentity object to be compared.
     * @return a positive integer if the other instance is more specific than this instance,
     *         a negative integer if this instance is more specific than the other instance,
     *         zero if both are equally specific.
     */
    @Override
    public int compareTo(EntityIdentity other) {
        // Specificity increases with the number of elements present in the EntityIdentity.
        return other.getSpecificity() - this.getSpecificity(); // Reverse order
    }

    /**
     * Each element must be defined on both sides or on neither, and defined values must match
     * ignoring case. A placeholder counts as undefined, so an identity whose site is ${site}
     * equals one with no site.
     */
    @Override
    public boolean equals(Object other) {
        // Check for null and compare run-time types
        if (!(other instanceof EntityIdentity)) {
            return false;
        }

        // Compare the data members and return accordingly
        if (this == other) {
            return true;
        }

        EntityIdentity otherIdent = (EntityIdentity)other;
        if(this.isSiteNameDefined() != otherIdent.isSiteNameDefined() ||
                (this.isSiteNameDefined() && !this.siteName.equalsIgnoreCase(otherIdent.siteName))){
            return false;
        }
        if(this.isEntityTypeDefined() != otherIdent.isEntityTypeDefined() ||
                (this.isEntityTypeDefined() && this.entityType != otherIdent.entityType)){
            return false;
        }
        if(this.isEntityNameDefined() != otherIdent.isEntityNameDefined() ||
                (this.isEntityNameDefined() && !this.entityName.equalsIgnoreCase(otherIdent.entityName))){
            return false;
        }
        return this.isEntityGroupDefined() == otherIdent.isEntityGroupDefined()
                && (!this.isEntityGroupDefined() || this.entityGroup.equalsIgnoreCase(otherIdent.entityGroup));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        if(StringUtils.isNotEmpty(siteName)){
            sb.append(siteName);

            if(this.isEntityTypeDefined()){
                sb.append(ELEMENT_SEPARATOR);
                sb.append(entityType.toString());

                if(StringUtils.isNotEmpty(entityName) || StringUtils.isNotEmpty(entityGroup)) {
                    sb.append(ELEMENT_SEPARATOR);

                    if(StringUtils.isNotEmpty(entityName)) {
                        sb.append(entityName);
                    }
                    if(StringUtils.isNotEmpty(entityGroup)) {
                        sb.append(GROUP_PREFIX).append(entityGroup);
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Only the empty string becomes null; a blank name is kept and counts as defined.
     */
    public void setSiteName(String siteName) {
        if(siteName != null && siteName.isEmpty()) {
            this.siteName = null;
        }
        else {
            this.siteName = siteName;
        }
    }

    public String getSiteName() {
        return siteName;
    }

    /**
     * Returns null for a missing or placeholder site.
     */
    public String getSiteScope() {
        return isSiteNameDefined() ? getSiteName() : null;
    }

    /**
     * The ${site} placeholder, matched ignoring case, counts as not defined.
     */
    public boolean isSiteNameDefined(){
        return StringUtils.isNotEmpty(siteName) && !PROPERTY_TEMPLATE_SITE.equalsIgnoreCase(siteName);
    }

    public boolean isSiteNameAnonymized() {
        return StringUtils.isNotEmpty(siteName) && PROPERTY_TEMPLATE_SITE.equalsIgnoreCase(siteName);
    }

    public void anonymizeSiteName() {
        this.siteName = PROPERTY_TEMPLATE_SITE;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    /**
     * Uses the lowercase type name, e.g. "siteA:tms". Returns null unless a real site and a type
     * are set.
     */
    public String getEntityTypeScope() {
        return isSiteNameDefined() && isEntityTypeDefined() ? (siteName +":"+entityType.getName()) : null;
    }

    public boolean isEntityTypeDefined() {
        return entityType != null;
    }

    public void setEntityName(String entityName) {
        if(entityName != null && entityName.isEmpty()) {
            this.entityName = null;
        }
        else {
            this.entityName = entityName;
        }
    }

    public String getEntityName() {
        return entityName;
    }

    public String getEntityNameScope() {
        return isSiteNameDefined() && isEntityTypeDefined() && isEntityNameDefined() ? (siteName +":"+entityType.getName() +":"+entityName) : null;
    }

    public boolean isEntityNameDefined() {
        return StringUtils.isNotEmpty(entityName) && !PROPERTY_TEMPLATE_ENTITY.equalsIgnoreCase(entityName);
    }

    public boolean isEntityNameAnonymized() {
        return StringUtils.isNotEmpty(entityName) && PROPERTY_TEMPLATE_ENTITY.equalsIgnoreCase(entityName);
    }

    public void anonymizeEntityName() {
        this.entityName = PROPERTY_TEMPLATE_ENTITY;
    }

    /**
     * Stored as given; an empty group still counts as undefined because isEntityGroupDefined
     * checks for emptiness.
     */
    public void setEntityGroup(String entityGroup) {
        this.entityGroup = entityGroup;
    }

    public String getEntityGroup() {
        return entityGroup;
    }

    public String getEntityGroupScope() {
        // For example "siteA:tms:@grp"; the entity name is left out.
        return isSiteNameDefined() && isEntityTypeDefined() && isEntityGroupDefined() ? (siteName +":"+entityType.getName() +":"+GROUP_PREFIX+entityGroup) : null;
    }

    public boolean isEntityGroupDefined(){
        return StringUtils.isNotEmpty(entityGroup);
    }

    /**
     * Levels: 0 no real site, 1 site only, 2 site and type, 3 plus group, 4 plus name, 5 plus
     * both. Elements after a missing one are ignored, so a name without a type still scores 1.
     */
    private int getSpecificity() {
        if(!this.isSiteNameDefined())
            return 0;
        if(!this.isEntityTypeDefined())
            return 1;
        if(this.isEntityNameDefined() && this.isEntityGroupDefined())
            return 5;
        if(this.isEntityNameDefined())
            return 4;
        if(this.isEntityGroupDefined())
            return 3;
        return 2;
    }
}
