/*
 * Marker subtype of RestRegistry that declares no members of its own.
 */
package com.lorratec.epr.spi;

import com.lorratec.tms.http.spi.RestRegistry;

public interface ClientRestRegistry extends RestRegistry {
}
