package de.mivarex.resolvingdienste.urn.restapi.client.model;

/**
 * For use in search by namespaces API - allows sort parameters
 *
 * @category Model_Class
 */
public enum NamespaceSortKey {
  /**
   * Fields namespaces can be sorted by.
   */
  NAME,
  CREATION_DATE,
  LAST_MODIFIED;

}
