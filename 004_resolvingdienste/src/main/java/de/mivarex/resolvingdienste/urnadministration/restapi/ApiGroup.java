package de.mivarex.resolvingdienste.urnadministration.restapi;

/**
 * Names of the REST API groups of the URN Administration:
 * <ul>
 * <li>System Admin API</li>
 * <li>Namespace Owner API</li>
 * <li>Public API</li>
 * <li>Partner API</li>
 * </ul>
 */
public final class ApiGroup {
	/**
	 * These strings are used as ResourceGroup names, so changing one renames that group in the
	 * generated documentation.
	 */
	public static final String SYSTEM_ADMIN_API = "System Admin API";
	public static final String NAMESPACE_OWNER_API = "Namespace Owner API";
	public static final String PUBLIC_API = "Public API";
	public static final String PARTNER_API = "Partner API";

	/**
	 * Holds constants only; even reflective instantiation fails.
	 */
	private ApiGroup() {
		throw new AssertionError("No instances allowed");
	}
}
