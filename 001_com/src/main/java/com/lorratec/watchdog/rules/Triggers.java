package com.lorratec.watchdog.rules;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for triggers complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="triggers">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice>
 *           &lt;element ref="{}event"/>
 *           &lt;element ref="{}entity"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "triggers", propOrder = {
        "event",
        "entity"
})
public class Triggers {

    // The schema makes event and entity a choice, so a valid document holds exactly one of them.
    // This class does not enforce that: an object built in Java may have both or neither set.
    // Callers tell the kind of trigger apart by which getter returns non-null.
    protected Event event;
    // An entity trigger holds a required timeWithoutEvent and an optional ping; it has none of the
    // conditions that an event trigger carries.
    protected Entity entity;

    /**
     * Gets the value of the event property.
     *
     * @return
     *     possible object is
     *     {@link Event }
     *
     */
    public Event getEvent() {
        // Returns null for an entity trigger read from valid input.
        return event;
    }

    /**
     * Sets the value of the event property.
     *
     * @param value
     *     allowed object is
     *     {@link Event }
     *
     */
    public void setEvent(Event value) {
        // Setting the event does not clear the entity; keeping just one of them set is the
        // caller's job.
        this.event = value;
    }

    /**
     * Gets the value of the entity property.
     *
     * @return
     *     possible object is
     *     {@link Entity }
     *
     */
    public Entity getEntity() {
        // Returns null for an event trigger read from valid input.
        return entity;
    }

    /**
     * Sets the value of the entity property.
     *
     * @param value
     *     allowed object is
     *     {@link Entity }
     *
     */
    public void setEntity(Entity value) {
        // Setting the entity does not clear the event; keeping just one of them set is the
        // caller's job.
        this.entity = value;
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
     *         &lt;element ref="{}timeWithoutEvent"/>
     *         &lt;element name="ping" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="status" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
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
            "timeWithoutEvent",
            "ping"
    })
    public static class Entity {

        // The schema requires timeWithoutEvent, but without schema validation a missing element
        // leaves null. Code that skips the null check relies on validated input.
        @XmlElement(required = true)
        protected TimeWithoutEvent timeWithoutEvent;
        // ping is optional. Null means no ping element at all, which differs from a ping element
        // whose status is empty.
        protected Ping ping;

        /**
         * Gets the value of the timeWithoutEvent property.
         *
         * @return
         *     possible object is
         *     {@link TimeWithoutEvent }
         *
         */
        public TimeWithoutEvent getTimeWithoutEvent() {
            return timeWithoutEvent;
        }

        /**
         * Sets the value of the timeWithoutEvent property.
         *
         * @param value
         *     allowed object is
         *     {@link TimeWithoutEvent }
         *
         */
        public void setTimeWithoutEvent(TimeWithoutEvent value) {
            this.timeWithoutEvent = value;
        }

        /**
         * Gets the value of the ping property.
         *
         * @return
         *     possible object is
         *     {@link Ping }
         *
         */
        public Ping getPing() {
            return ping;
        }

        /**
         * Sets the value of the ping property.
         *
         * @param value
         *     allowed object is
         *     {@link Ping }
         *
         */
        public void setPing(Ping value) {
            this.ping = value;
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
         *       &lt;attribute name="status" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         *
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Ping {

            /**
             * status is a required attribute kept as free text; no set of allowed values is
             * checked here.
             */
            @XmlAttribute(name = "status", required = true)
            protected String status;

            /**
             * Gets the value of the status property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getStatus() {
                return status;
            }

            /**
             * Sets the value of the status property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setStatus(String value) {
                this.status = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         *
         * <p>The following schema fragment specifies the expected content contained within this class.
         *
         * <pre>
         * &lt;complexType>
         *   &lt;simpleContent>
         *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
         *       &lt;attribute name="unit" use="required" type="{}unitTimeRestriction" />
         *       &lt;attribute name="condition" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/extension>
         *   &lt;/simpleContent>
         * &lt;/complexType>
         * </pre>
         *
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "value"
        })
        public static class TimeWithoutEvent {

            // The element text is bound to an int even though the schema names a string base, so
            // only integer text fits. A timeWithoutEvent element with unit="min" and text 15 gives
            // value 15 and unit MIN. As a primitive, value is never null.
            @XmlValue
            protected int value;
            // condition is a required attribute kept as free text; this class gives it no meaning
            // and does no check on it.
            @XmlAttribute(name = "condition", required = true)
            protected String condition;
            // unit sets the scale of value, and the two must be read together: 15 with MIN and 15
            // with H differ by a factor of 60.
            @XmlAttribute(name = "unit", required = true)
            protected UnitTimeRestriction unit;

            /**
             * Gets the value of the value property.
             *
             */
            public int getValue() {
                return value;
            }

            /**
             * Sets the value of the value property.
             *
             */
            public void setValue(int value) {
                this.value = value;
            }

            /**
             * Gets the value of the condition property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getCondition() {
                return condition;
            }

            /**
             * Sets the value of the condition property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setCondition(String value) {
                this.condition = value;
            }

            /**
             * Gets the value of the unit property.
             *
             * @return
             *     possible object is
             *     {@link UnitTimeRestriction }
             *
             */
            public UnitTimeRestriction getUnit() {
                return unit;
            }

            /**
             * Sets the value of the unit property.
             *
             * @param value
             *     allowed object is
             *     {@link UnitTimeRestriction }
             *
             */
            public void setUnit(UnitTimeRestriction value) {
                this.unit = value;
            }

        }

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
     *         &lt;element name="groupingKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="conditions" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="condition" maxOccurs="unbounded" minOccurs="0">
     *                     &lt;complexType>
     *                       &lt;simpleContent>
     *                         &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *                           &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                           &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                           &lt;attribute name="ref" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                         &lt;/extension>
     *                       &lt;/simpleContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="quantityConditions" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="more_than" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
     *                   &lt;element name="less_than" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="timeConditions" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="minimum" minOccurs="0">
     *                     &lt;complexType>
     *                       &lt;simpleContent>
     *                         &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *                           &lt;attribute name="unit" use="required" type="{}unitTimeRestriction" />
     *                         &lt;/extension>
     *                       &lt;/simpleContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                   &lt;element name="maximum" minOccurs="0">
     *                     &lt;complexType>
     *                       &lt;simpleContent>
     *                         &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *                           &lt;attribute name="unit" use="required" type="{}unitTimeRestriction" />
     *                         &lt;/extension>
     *                       &lt;/simpleContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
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
            "groupingKey",
            "conditions",
            "quantityConditions",
            "timeConditions"
    })
    public static class Event {

        // Every part of an event trigger is optional, so an <event/> with no children unmarshals
        // with all four fields null. groupingKey is plain text; absence gives null.
        protected String groupingKey;
        // conditions wraps a list of condition entries. A conditions element that is present but
        // empty still gives a non-null Conditions whose getter returns an empty list.
        protected Conditions conditions;
        // Holds the optional more_than and less_than bounds; null when the quantityConditions
        // element is absent.
        protected QuantityConditions quantityConditions;
        // Holds the optional minimum and maximum durations, each with its own unit; null when the
        // timeConditions element is absent.
        protected TimeConditions timeConditions;

        /**
         * Gets the value of the groupingKey property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getGroupingKey() {
            return groupingKey;
        }

        /**
         * Sets the value of the groupingKey property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setGroupingKey(String value) {
            this.groupingKey = value;
        }

        /**
         * Gets the value of the conditions property.
         *
         * @return
         *     possible object is
         *     {@link Conditions }
         *
         */
        public Conditions getConditions() {
            return conditions;
        }

        /**
         * Sets the value of the conditions property.
         *
         * @param value
         *     allowed object is
         *     {@link Conditions }
         *
         */
        public void setConditions(Conditions value) {
            this.conditions = value;
        }

        /**
         * Gets the value of the quantityConditions property.
         *
         * @return
         *     possible object is
         *     {@link QuantityConditions }
         *
         */
        public QuantityConditions getQuantityConditions() {
            return quantityConditions;
        }

        /**
         * Sets the value of the quantityConditions property.
         *
         * @param value
         *     allowed object is
         *     {@link QuantityConditions }
         *
         */
        public void setQuantityConditions(QuantityConditions value) {
            this.quantityConditions = value;
        }

        /**
         * Gets the value of the timeConditions property.
         *
         * @return
         *     possible object is
         *     {@link TimeConditions }
         *
         */
        public TimeConditions getTimeConditions() {
            return timeConditions;
        }

        /**
         * Sets the value of the timeConditions property.
         *
         * @param value
         *     allowed object is
         *     {@link TimeConditions }
         *
         */
        public void setTimeConditions(TimeConditions value) {
            this.timeConditions = value;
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
         *         &lt;element name="condition" maxOccurs="unbounded" minOccurs="0">
         *           &lt;complexType>
         *             &lt;simpleContent>
         *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
         *                 &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *                 &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *                 &lt;attribute name="ref" type="{http://www.w3.org/2001/XMLSchema}string" />
         *               &lt;/extension>
         *             &lt;/simpleContent>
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
                "condition"
        })
        public static class Conditions {

            // With field binding, this stays null when no condition element was read. Always read
            // it through getCondition, which replaces null with an empty list.
            protected List<Condition> condition;

            /**
             * Gets the value of the condition property.
             *
             * <p>This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the condition property.
             *
             * <p>For example, to add a new item, do as follows:
             * <pre>
             *    getCondition().add(newItem);
             * </pre>
             *
             *
             * <p>Objects of the following type(s) are allowed in the list
             * {@link Condition }
             *
             *
             */
            public List<Condition> getCondition() {
                // Lazy creation means getCondition never returns null. The list returned is the
                // live backing list, so additions and removals change this object, and there is no
                // setter to replace it.
                if (condition == null) {
                    condition = new ArrayList<>();
                }
                return this.condition;
            }


            /**
             * <p>Java class for anonymous complex type.
             *
             * <p>The following schema fragment specifies the expected content contained within this class.
             *
             * <pre>
             * &lt;complexType>
             *   &lt;simpleContent>
             *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
             *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
             *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
             *       &lt;attribute name="ref" type="{http://www.w3.org/2001/XMLSchema}string" />
             *     &lt;/extension>
             *   &lt;/simpleContent>
             * &lt;/complexType>
             * </pre>
             *
             *
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                    "value"
            })
            public static class Condition {

                // The element's text is kept as a String. This class does no trimming and no
                // conversion based on the type attribute.
                @XmlValue
                protected String value;
                // name and type are required attributes, though JAXB alone does not reject their
                // absence.
                @XmlAttribute(name = "name", required = true)
                protected String name;
                @XmlAttribute(name = "type", required = true)
                protected String type;
                // ref is optional and null when the attribute is absent.
                @XmlAttribute(name = "ref")
                protected String ref;

                /**
                 * Gets the value of the value property.
                 *
                 * @return
                 *     possible object is
                 *     {@link String }
                 *
                 */
                public String getValue() {
                    return value;
                }

                /**
                 * Sets the value of the value property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *
                 */
                public void setValue(String value) {
                    this.value = value;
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
                 * Gets the value of the type property.
                 *
                 * @return
                 *     possible object is
                 *     {@link String }
                 *
                 */
                public String getType() {
                    return type;
                }

                /**
                 * Sets the value of the type property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *
                 */
                public void setType(String value) {
                    this.type = value;
                }

                /**
                 * Gets the value of the ref property.
                 *
                 * @return
                 *     possible object is
                 *     {@link String }
                 *
                 */
                public String getRef() {
                    return ref;
                }

                /**
                 * Sets the value of the ref property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *
                 */
                public void setRef(String value) {
                    this.ref = value;
                }

            }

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
         *         &lt;element name="more_than" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
         *         &lt;element name="less_than" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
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
                "moreThan",
                "lessThan"
        })
        public static class QuantityConditions {

            // The XML names use underscores (more_than, less_than), while propOrder lists the Java
            // field names. Renaming a field means updating propOrder; the XML name stays fixed by
            // this annotation.
            @XmlElement(name = "more_than")
            protected Integer moreThan;
            // Both bounds are Integer rather than int, so an absent element gives null instead of
            // 0. Either bound may be set without the other, and nothing here checks that more_than
            // is below less_than.
            @XmlElement(name = "less_than")
            protected Integer lessThan;

            /**
             * Gets the value of the moreThan property.
             *
             * @return
             *     possible object is
             *     {@link Integer }
             *
             */
            public Integer getMoreThan() {
                return moreThan;
            }

            /**
             * Sets the value of the moreThan property.
             *
             * @param value
             *     allowed object is
             *     {@link Integer }
             *
             */
            public void setMoreThan(Integer value) {
                this.moreThan = value;
            }

            /**
             * Gets the value of the lessThan property.
             *
             * @return
             *     possible object is
             *     {@link Integer }
             *
             */
            public Integer getLessThan() {
                return lessThan;
            }

            /**
             * Sets the value of the lessThan property.
             *
             * @param value
             *     allowed object is
             *     {@link Integer }
             *
             */
            public void setLessThan(Integer value) {
                this.lessThan = value;
            }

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
         *         &lt;element name="minimum" minOccurs="0">
         *           &lt;complexType>
         *             &lt;simpleContent>
         *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
         *                 &lt;attribute name="unit" use="required" type="{}unitTimeRestriction" />
         *               &lt;/extension>
         *             &lt;/simpleContent>
         *           &lt;/complexType>
         *         &lt;/element>
         *         &lt;element name="maximum" minOccurs="0">
         *           &lt;complexType>
         *             &lt;simpleContent>
         *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
         *                 &lt;attribute name="unit" use="required" type="{}unitTimeRestriction" />
         *               &lt;/extension>
         *             &lt;/simpleContent>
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
                "minimum",
                "maximum"
        })
        public static class TimeConditions {

            // minimum and maximum are optional and independent, so either may be null. Their units
            // are set separately: 30 with SEC and 1 with MIN stand for 30 and 60 seconds. Nothing
            // here checks that minimum does not exceed maximum.
            protected Minimum minimum;
            protected Maximum maximum;

            /**
             * Gets the value of the minimum property.
             *
             * @return
             *     possible object is
             *     {@link Minimum }
             *
             */
            public Minimum getMinimum() {
                return minimum;
            }

            /**
             * Sets the value of the minimum property.
             *
             * @param value
             *     allowed object is
             *     {@link Minimum }
             *
             */
            public void setMinimum(Minimum value) {
                this.minimum = value;
            }

            /**
             * Gets the value of the maximum property.
             *
             * @return
             *     possible object is
             *     {@link Maximum }
             *
             */
            public Maximum getMaximum() {
                return maximum;
            }

            /**
             * Sets the value of the maximum property.
             *
             * @param value
             *     allowed object is
             *     {@link Maximum }
             *
             */
            public void setMaximum(Maximum value) {
                this.maximum = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             *
             * <p>The following schema fragment specifies the expected content contained within this class.
             *
             * <pre>
             * &lt;complexType>
             *   &lt;simpleContent>
             *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
             *       &lt;attribute name="unit" use="required" type="{}unitTimeRestriction" />
             *     &lt;/extension>
             *   &lt;/simpleContent>
             * &lt;/complexType>
             * </pre>
             *
             *
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                    "value"
            })
            public static class Maximum {

                // The element text is bound to a primitive int, read together with unit. <maximum
                // unit="h">2</maximum> gives value 2 and unit H.
                @XmlValue
                protected int value;
                @XmlAttribute(name = "unit", required = true)
                protected UnitTimeRestriction unit;

                /**
                 * Gets the value of the value property.
                 *
                 */
                public int getValue() {
                    return value;
                }

                /**
                 * Sets the value of the value property.
                 *
                 */
                public void setValue(int value) {
                    this.value = value;
                }

                /**
                 * Gets the value of the unit property.
                 *
                 * @return
                 *     possible object is
                 *     {@link UnitTimeRestriction }
                 *
                 */
                public UnitTimeRestriction getUnit() {
                    return unit;
                }

                /**
                 * Sets the value of the unit property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link UnitTimeRestriction }
                 *
                 */
                public void setUnit(UnitTimeRestriction value) {
                    this.unit = value;
                }

            }


            /**
             * <p>Java class for anonymous complex type.
             *
             * <p>The following schema fragment specifies the expected content contained within this class.
             *
             * <pre>
             * &lt;complexType>
             *   &lt;simpleContent>
             *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
             *       &lt;attribute name="unit" use="required" type="{}unitTimeRestriction" />
             *     &lt;/extension>
             *   &lt;/simpleContent>
             * &lt;/complexType>
             * </pre>
             *
             *
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                    "value"
            })
            public static class Minimum {

                // Minimum has the same shape as Maximum but is its own class, because the schema
                // declares each as a separate anonymous type. value is a primitive int, so it is
                // never null.
                @XmlValue
                protected int value;
                @XmlAttribute(name = "unit", required = true)
                protected UnitTimeRestriction unit;

                /**
                 * Gets the value of the value property.
                 *
                 */
                public int getValue() {
                    return value;
                }

                /**
                 * Sets the value of the value property.
                 *
                 */
                public void setValue(int value) {
                    this.value = value;
                }

                /**
                 * Gets the value of the unit property.
                 *
                 * @return
                 *     possible object is
                 *     {@link UnitTimeRestriction }
                 *
                 */
                public UnitTimeRestriction getUnit() {
                    return unit;
                }

                /**
                 * Sets the value of the unit property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link UnitTimeRestriction }
                 *
                 */
                public void setUnit(UnitTimeRestriction value) {
                    this.unit = value;
                }

            }

        }

    }

}
