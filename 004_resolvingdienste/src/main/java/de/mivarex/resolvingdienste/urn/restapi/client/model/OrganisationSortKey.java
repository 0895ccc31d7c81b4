package de.mivarex.resolvingdienste.urn.restapi.client.model;

/**
 * For use in search by organisation API - allows sort parameters
 *
 * @category Model_Class
 */
public enum OrganisationSortKey {
  /**
   * Fields organisations can be sorted by.
   */
  ID,
  NAME,
  CREATION_DATE,
  LAST_MODIFIED;

}
