/*
 * Contract for persisted objects exposing an identifier of serializable key type K.
 */
package com.lorratec.model.core.persistence;

import java.io.Serializable;

public interface PersistenceEntity<K extends Serializable> {

	public K getId();

}
