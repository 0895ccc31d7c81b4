/*
 * Holds a serializable presentation snapshot made of a layout string, a viewport string and a
 * focus Point, and compares snapshots by value. equals and hashCode both use exactly these three
 * fields, and each field may be null, so two states with the same values behave as the same key in
 * maps and sets.
 */
package com.lorratec.model.core.annotation;

import com.lorratec.model.core.Point;

import java.io.Serializable;

public class PresentationState implements Serializable {

    private static final long serialVersionUID = -1236120336175698020L;

    private String layout;

    private String viewport;

    private Point focusPoint;

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getViewport() {
        return this.viewport;
    }

    public void setViewport(String viewport) {
        this.viewport = viewport;
    }

    public Point getFocusPoint() {
        return focusPoint;
    }

    public void setFocusPoint(Point focusPoint) {
        this.focusPoint = focusPoint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check, rather than instanceof, means a subclass instance never equals a
        // plain PresentationState, even when all fields match.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        PresentationState that = (PresentationState) o;

        if (layout != null ? !layout.equals(that.layout) : that.layout != null) {
            return false;
        }
        if (viewport != null ? !viewport.equals(that.viewport) : that.viewport != null) {
            return false;
        }
        return focusPoint != null ? focusPoint.equals(that.focusPoint) : that.focusPoint == null;

    }

    @Override
    public int hashCode() {
        // Null fields count as 0. For example, if only layout is set and its hash is h, the result
        // is 31*(31*h+0)+0 = 961h.
        int result = (layout != null ? layout.hashCode() : 0);
        result = (31 * result) + (viewport != null ? viewport.hashCode() : 0);
        result = (31 * result) + (focusPoint != null ? focusPoint.hashCode() : 0);
        return result;
    }

}
