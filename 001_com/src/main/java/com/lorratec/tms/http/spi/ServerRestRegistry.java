package com.lorratec.tms.http.spi;

/**
 * This interface declares no members of its own. It only narrows RestRegistry to a server-side
 * type, the one TmsHttpApplication deploys.
 */
public interface ServerRestRegistry extends RestRegistry {
}
