package com.lorratec.core.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * This class defines a list which maintains a limited number 
 * of elements
 */
public class LimitedSizeFifo<E> extends ArrayList<E> {

    private static final long serialVersionUID = -6251823188550991709L;

    /**
     * A value below 1 means no limit is enforced.
     */
    private final int maxSize;

    /** 
     * Creates a new list. A non-positive size means that there is no 
     * limit to enforce on the size of the list.
     */
    public LimitedSizeFifo() {
        this(-1);
    }
    
    /** 
     * Creates a new list with a target maximum size.  Surplus
     * items will be discarded.  This list will not necessarily 
     * be full.
     */
    public LimitedSizeFifo(final int size) {
        this.maxSize = size;
    }

    /** 
     * Creates a new list with a given data list. A non-positive size means that there is no 
     * limit to enforce on the size of the list.
     */
    public LimitedSizeFifo(final Collection<? extends E> c) {
        this(c, -1);
    }
    
    /** 
     * Creates a new list with a given data list and a target maximum size.
     * Surplus items will be discarded.  This list will not necessarily 
     * be full.
     */
    public LimitedSizeFifo(final Collection<? extends E> c, final int size) {
        // The initial contents are neither trimmed nor deduplicated; that only happens on the next
        // add.
        super(c);
        this.maxSize = size;
    }

    /** Remove duplicate entries from the list.
     */
    private void removeDuplicate() {
        // LinkedHashSet keeps the first occurrence, so a re-added element stays at the front and
        // its older copy is dropped. Equality follows the elements' equals and hashCode.
        final Collection<E> set = new LinkedHashSet<E>(this);
        this.clear();
        this.addAll(set);
    }

    /** 
     * Trims the end of the List and resets the size to 
     * match the maximum.
     */
    private void adjustSize() {
        if (maxSize < 1) {
            return;
        }
        if (this.size() > maxSize) {
            // Drops entries from the tail, which are the oldest ones.
            this.removeRange(maxSize, this.size());
        }
    }

    /**
     * Adds a new element to the beginning of the list
     */
    @Override
    public boolean add(final E e) {
        // Newest first. Deduplication runs before trimming, so re-adding an element already
        // present takes no extra room and evicts nothing.
        super.add(0, e);
        removeDuplicate();
        adjustSize();
        return true;
    }

    /**
     * Return the list as a comma separated string
     */
    @Override
    public String toString() {
        // Plain comma-joined values with no brackets or spaces. An empty list gives "".
        final Iterator<E> it = iterator();
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            final E e = it.next();
            sb.append(e);
            if (it.hasNext()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
