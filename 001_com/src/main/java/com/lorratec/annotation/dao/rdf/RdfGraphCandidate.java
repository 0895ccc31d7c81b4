/*
 * Lets anything that may enter a graph report whether it is fit to.
 */
package com.lorratec.annotation.dao.rdf;

public interface RdfGraphCandidate {

    boolean isValid();
}
