package com.lorratec.watchdog.rules;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="priority" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="conditionalAction" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}triggers"/>
 *                   &lt;element ref="{}actions"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "priority",
        "name",
        "description",
        "conditionalAction"
})
@XmlRootElement(name = "rule")
public class Rule {

    // priority is a primitive int, so a rule without a priority element reads as 0, which cannot
    // be told apart from an explicit 0. Rule binds the root element <rule>; the other rule types
    // reach XML only nested inside it.
    protected int priority;
    // required=true is not checked by plain JAXB unmarshalling, so a missing name leaves null.
    // KeyRuleProperty builds both its key and its property name from this field.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String description;
    // The schema requires at least one conditionalAction and allows any number of them; they are
    // kept in document order.
    @XmlElement(required = true)
    protected List<ConditionalAction> conditionalAction;

    /**
     * Gets the value of the priority property.
     *
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Sets the value of the priority property.
     *
     */
    public void setPriority(int value) {
        this.priority = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the conditionalAction property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conditionalAction property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getConditionalAction().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ConditionalAction }
     *
     *
     */
    public List<ConditionalAction> getConditionalAction() {
        // The list is created on first access, so this getter never returns null, even when no
        // conditionalAction element was read. The list returned is live: adding to it changes the
        // rule, and there is no setter to replace it.
        if (conditionalAction == null) {
            conditionalAction = new ArrayList<>();
        }
        return this.conditionalAction;
    }


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}triggers"/>
     *         &lt;element ref="{}actions"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "triggers",
            "actions"
    })
    public static class ConditionalAction {

        // Each entry pairs one triggers block with one actions block. The schema requires both,
        // but both are non-null only when the input was validated against it.
        @XmlElement(required = true)
        protected Triggers triggers;
        @XmlElement(required = true)
        protected Actions actions;

        /**
         * Gets the value of the triggers property.
         *
         * @return
         *     possible object is
         *     {@link Triggers }
         *
         */
        public Triggers getTriggers() {
            return triggers;
        }

        /**
         * Sets the value of the triggers property.
         *
         * @param value
         *     allowed object is
         *     {@link Triggers }
         *
         */
        public void setTriggers(Triggers value) {
            this.triggers = value;
        }

        /**
         * Gets the value of the actions property.
         *
         * @return
         *     possible object is
         *     {@link Actions }
         *
         */
        public Actions getActions() {
            return actions;
        }

        /**
         * Sets the value of the actions property.
         *
         * @param value
         *     allowed object is
         *     {@link Actions }
         *
         */
        public void setActions(Actions value) {
            this.actions = value;
        }

    }

}
