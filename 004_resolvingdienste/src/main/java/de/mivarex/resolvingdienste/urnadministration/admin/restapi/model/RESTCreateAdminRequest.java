package de.mivarex.resolvingdienste.urnadministration.admin.restapi.model;

/**
 * Request body for creating a system admin account. Only AdminResource names it; none of its members is used yet.
 */
public class RESTCreateAdminRequest {
}
