package de.mivarex.resolvingdienste.urnadministration.admin.restapi.model;

/**
 * Response body for one system admin account. Only AdminResource names it; none of its members is used yet.
 */
public class RESTAdminRepresentation {
}
