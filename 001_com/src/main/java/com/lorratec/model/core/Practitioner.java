/*
 * A Person that also keeps the name's prefix, copied once from the name passed to the constructor.
 */
package com.lorratec.model.core;

public class Practitioner extends Person {

    private static final long serialVersionUID = 2995923163400798831L;

    protected String prefix;

    public Practitioner() {
    }

    public Practitioner(PersonName name) {
        super(name);
        this.prefix = name.getPrefix();
    }
}
