/*
 * Holds a Rule as a keyed XML configuration property of type WDG_RULE, built from either a String
 * or a Rule. The rule name serves as the key and as the property-name suffix, and "jaxb/rules.xsd"
 * is the schema reported to the base.
 */
package com.lorratec.watchdog.rules;

import com.lorratec.config.exception.PropertyException;
import com.lorratec.config.model.PropertyType;
import com.lorratec.config.model.XMLKeyValueProperty;

public class KeyRuleProperty extends XMLKeyValueProperty<Rule> {

    private static final String RULE_XSD_SCHEMA = "jaxb/rules.xsd";

    public KeyRuleProperty(String rule) throws PropertyException {
        super(rule);
    }

    public KeyRuleProperty(Rule rule) {
        super(rule);
    }

    @Override
    public String getKey(){
        // The key is the rule name. Unlike the monitoring property, this requires a value to be
        // set.
        return value.getName();
    }

    @Override
    public PropertyType getPropertyType() {
        return PropertyType.WDG_RULE;
    }

    @Override
    public String getPropertyName() {
        // For a rule named "r1", this gives the type's property name followed by ".r1".
        return getPropertyType().getPropertyName() + "." + value.getName();
    }

    @Override
    public String getXMLSchema() {
        return RULE_XSD_SCHEMA;
    }

    @Override
    public Class getValueClass() {
        return Rule.class;
    }
}
