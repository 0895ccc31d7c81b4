package com.lorratec.watchdog.rules;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface in the com.lorratec.watchdog.rules package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.lorratec.watchdog.rules
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Rule }
     */
    public Rule createRule() {
        // A context built from this package uses this registry. Each method returns a new instance
        // with fields at their defaults: null references, and 0 for int fields such as
        // Rule.priority.
        return new Rule();
    }

    /**
     * Create an instance of {@link Triggers }
     */
    public Triggers createTriggers() {
        return new Triggers();
    }

    /**
     * Create an instance of {@link Triggers.Entity }
     */
    public Triggers.Entity createTriggersEntity() {
        return new Triggers.Entity();
    }

    /**
     * Create an instance of {@link Triggers.Event }
     */
    public Triggers.Event createTriggersEvent() {
        return new Triggers.Event();
    }

    /**
     * Create an instance of {@link Triggers.Event.TimeConditions }
     */
    public Triggers.Event.TimeConditions createTriggersEventTimeConditions() {
        // Anonymous schema types are bound as static nested classes, and each method name follows
        // the nesting path; Triggers.Event.TimeConditions gives createTriggersEventTimeConditions.
        return new Triggers.Event.TimeConditions();
    }

    /**
     * Create an instance of {@link Triggers.Event.Conditions }
     */
    public Triggers.Event.Conditions createTriggersEventConditions() {
        return new Triggers.Event.Conditions();
    }

    /**
     * Create an instance of {@link StartEmergency }
     */
    public StartEmergency createStartEmergency() {
        return new StartEmergency();
    }

    /**
     * Create an instance of {@link Rule.ConditionalAction }
     */
    public Rule.ConditionalAction createRuleConditionalAction() {
        return new Rule.ConditionalAction();
    }

    /**
     * Create an instance of {@link UpdateEntity }
     */
    public UpdateEntity createUpdateEntity() {
        return new UpdateEntity();
    }

    /**
     * Create an instance of {@link Actions }
     */
    public Actions createActions() {
        return new Actions();
    }

    /**
     * Create an instance of {@link Empty }
     */
    public Empty createEmpty() {
        // Empty has no fields; an instance only marks that an element such as deleteEvents was
        // present.
        return new Empty();
    }

    /**
     * Create an instance of {@link StopEmergency }
     */
    public StopEmergency createStopEmergency() {
        return new StopEmergency();
    }

    /**
     * Create an instance of {@link Triggers.Entity.TimeWithoutEvent }
     */
    public Triggers.Entity.TimeWithoutEvent createTriggersEntityTimeWithoutEvent() {
        return new Triggers.Entity.TimeWithoutEvent();
    }

    /**
     * Create an instance of {@link Triggers.Entity.Ping }
     */
    public Triggers.Entity.Ping createTriggersEntityPing() {
        return new Triggers.Entity.Ping();
    }

    /**
     * Create an instance of {@link Triggers.Event.QuantityConditions }
     */
    public Triggers.Event.QuantityConditions createTriggersEventQuantityConditions() {
        return new Triggers.Event.QuantityConditions();
    }

    /**
     * Create an instance of {@link Triggers.Event.TimeConditions.Minimum }
     */
    public Triggers.Event.TimeConditions.Minimum createTriggersEventTimeConditionsMinimum() {
        return new Triggers.Event.TimeConditions.Minimum();
    }

    /**
     * Create an instance of {@link Triggers.Event.TimeConditions.Maximum }
     */
    public Triggers.Event.TimeConditions.Maximum createTriggersEventTimeConditionsMaximum() {
        return new Triggers.Event.TimeConditions.Maximum();
    }

    /**
     * Create an instance of {@link Triggers.Event.Conditions.Condition }
     */
    public Triggers.Event.Conditions.Condition createTriggersEventConditionsCondition() {
        return new Triggers.Event.Conditions.Condition();
    }

    /**
     * Create an instance of {@link StartEmergency.TimeBeforeAutoCleanUp }
     */
    public StartEmergency.TimeBeforeAutoCleanUp createStartEmergencyTimeBeforeAutoCleanUp() {
        // An instance created here has value 0 and a null unit until both are set, although the
        // schema requires unit.
        return new StartEmergency.TimeBeforeAutoCleanUp();
    }

}
