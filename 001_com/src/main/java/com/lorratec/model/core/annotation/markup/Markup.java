/*
 * Pairs an optional text markup with an optional shape markup and compares them by value. Either
 * part may be null, and equals and hashCode treat two null parts as equal.
 */
package com.lorratec.model.core.annotation.markup;

import java.io.Serializable;

public class Markup implements Serializable {

    private static final long serialVersionUID = 6382278881282808624L;

    protected TextMarkup textMarkup;

    protected ShapeMarkup shapeMarkup;

    public TextMarkup getTextMarkup() {
        return textMarkup;
    }

    public void setTextMarkup(TextMarkup textMarkup) {
        this.textMarkup = textMarkup;
    }

    public ShapeMarkup getShapeMarkup() {
        return shapeMarkup;
    }

    public void setShapeMarkup(ShapeMarkup shapeMarkup) {
        this.shapeMarkup = shapeMarkup;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check keeps equals symmetric, so a subclass of Markup never equals a
        // plain Markup.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        Markup markup = (Markup) o;

        if (textMarkup != null ? !textMarkup.equals(markup.textMarkup) : markup.textMarkup != null) {
            return false;
        }
        return shapeMarkup != null ? shapeMarkup.equals(markup.shapeMarkup) : markup.shapeMarkup == null;

    }

    @Override
    public int hashCode() {
        // Combines both parts with the factor 31, counting a null part as 0, so the hash stays
        // consistent with equals.
        int result = (textMarkup != null ? textMarkup.hashCode() : 0);
        result = (31 * result) + (shapeMarkup != null ? shapeMarkup.hashCode() : 0);
        return result;
    }

}
