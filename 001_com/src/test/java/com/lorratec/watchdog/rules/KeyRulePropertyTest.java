/*
 * Tests that a watchdog rule property reads a rule from XML into the Rule object tree, takes its
 * key and property name from the rule name, and writes XML that reads back into an equal property.
 * The fixture holds two conditional actions. The first is triggered by grouped events with a
 * string and a regex condition and with quantity and time limits; it starts an emergency and
 * deletes events. The second is triggered by an entity that has had no event for a while and whose
 * ping is in error; it stops the emergency and updates the entity status. Elements missing from
 * the XML read back as null.
 */
package com.lorratec.watchdog.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorratec.config.exception.PropertyException;
import com.lorratec.config.model.PropertyType;

import org.junit.jupiter.api.Test;

class KeyRulePropertyTest {

    /**
     * The unit attributes min, day and h read back as UnitTimeRestriction constants, and an empty
     * element such as deleteEvents still yields a non-null object.
     */
    private static final String RULE = "<rule><priority>2</priority><name>disk</name><description>Disk watch</description>"
            + "<conditionalAction><triggers><event><groupingKey>disk</groupingKey><conditions>"
            + "<condition name=\"eventCode\" type=\"string\">DiskSpace</condition>"
            + "<condition name=\"freeSpace\" type=\"regex\" ref=\"maxSpace\">[0-9]{1,2}</condition></conditions>"
            + "<quantityConditions><more_than>3</more_than></quantityConditions>"
            + "<timeConditions><maximum unit=\"min\">15</maximum></timeConditions></event></triggers>"
            + "<actions><startEmergency><emergencyName>DiskFull</emergencyName>"
            + "<timeBeforeAutoCleanUp unit=\"day\">1</timeBeforeAutoCleanUp><text>Disk almost full</text></startEmergency>"
            + "<deleteEvents/></actions></conditionalAction>"
            + "<conditionalAction><triggers><entity><timeWithoutEvent condition=\"more_than\" unit=\"h\">2</timeWithoutEvent>"
            + "<ping status=\"error\"/></entity></triggers>"
            + "<actions><stopEmergency><emergencyName>DiskFull</emergencyName><text>Silent</text><emergencyId>d1</emergencyId>"
            + "</stopEmergency><updateEntity><status>UNREACHABLE</status></updateEntity></actions></conditionalAction></rule>";

    @Test
    void ruleIsReadFromItsXmlAndWrittenBack() throws Exception {
        KeyRuleProperty property = new KeyRuleProperty(RULE);
        Rule rule = property.getValue();
        assertEquals("disk", property.getKey());
        assertEquals(PropertyType.WDG_RULE, property.getPropertyType());
        assertEquals("watchdog.rule.disk", property.getPropertyName());
        assertEquals(2, rule.getPriority());

        // Each trigger here holds one kind only: the first holds an event, so its entity is null.
        Triggers.Event event = rule.getConditionalAction().get(0).getTriggers().getEvent();
        assertNull(rule.getConditionalAction().get(0).getTriggers().getEntity());
        assertEquals("disk", event.getGroupingKey());
        // Index 1 is the regex condition; its ref attribute and its text content come back as ref
        // and value.
        Triggers.Event.Conditions.Condition condition = event.getConditions().getCondition().get(1);
        assertEquals("freeSpace", condition.getName());
        assertEquals("regex", condition.getType());
        assertEquals("maxSpace", condition.getRef());
        assertEquals("[0-9]{1,2}", condition.getValue());
        // The more_than element maps to getMoreThan, and the absent less_than reads as null rather
        // than zero.
        assertEquals(3, event.getQuantityConditions().getMoreThan());
        assertNull(event.getQuantityConditions().getLessThan());
        assertEquals(UnitTimeRestriction.MIN, event.getTimeConditions().getMaximum().getUnit());
        Actions actions = rule.getConditionalAction().get(0).getActions();
        // unit="day" maps to DAY, while the first action has no stopEmergency.
        assertEquals(UnitTimeRestriction.DAY, actions.getStartEmergency().getTimeBeforeAutoCleanUp().getUnit());
        assertNotNull(actions.getDeleteEvents());
        assertNull(actions.getStopEmergency());

        // The second action's trigger is an entity: timeWithoutEvent holds value 2 with unit h,
        // and ping has status error.
        Triggers.Entity entity = rule.getConditionalAction().get(1).getTriggers().getEntity();
        assertEquals(2, entity.getTimeWithoutEvent().getValue());
        assertEquals(UnitTimeRestriction.H, entity.getTimeWithoutEvent().getUnit());
        assertEquals("error", entity.getPing().getStatus());
        assertEquals("d1", rule.getConditionalAction().get(1).getActions().getStopEmergency().getEmergencyId());
        assertNull(rule.getConditionalAction().get(1).getActions().getDeleteEvents());

        // The XML written from the rule is valid again and equal under its key.
        KeyRuleProperty written = new KeyRuleProperty(rule);
        KeyRuleProperty reread = new KeyRuleProperty(written.getValueAsString());
        assertEquals(written, reread);
        // The nested updateEntity status survives the write and the second parse.
        assertEquals("UNREACHABLE", reread.getValue().getConditionalAction().get(1).getActions().getUpdateEntity().getStatus());
    }

    @Test
    void xmlAgainstTheSchemaIsRefused() {
        // A missing rule name, a unit outside the allowed set (week) and an unclosed document each
        // make the constructor throw.
        assertThrows(PropertyException.class, () -> new KeyRuleProperty(RULE.replace("<name>disk</name>", "")));
        assertThrows(PropertyException.class, () -> new KeyRuleProperty(RULE.replace("unit=\"day\"", "unit=\"week\"")));
        assertThrows(PropertyException.class, () -> new KeyRuleProperty("<rule><priority>1</priority>"));
    }
}
