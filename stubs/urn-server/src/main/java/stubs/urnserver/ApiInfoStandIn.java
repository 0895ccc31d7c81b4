package stubs.urnserver;

import de.mivarex.resolvingdienste.urnadministration.restapi.ApiInfoResource;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.ApiInfo;

/**
 * Stand-in part: the API root of the URN administration API stand-in, linking to its resources.
 */
public class ApiInfoStandIn implements ApiInfoResource {
    static final String VERSION = "stand-in 1.0";
    private final Store store;

    ApiInfoStandIn(final Store store) {
        this.store = store;
    }

    @Override
    public ApiInfo getInfo() {
        final ApiInfo info = new ApiInfo();
        info.setSelf(store.base);
        info.setVersion(VERSION);
        info.setAdmins(store.link("admins"));
        info.setNamespaces(store.link("namespaces"));
        info.setOrganisations(store.link("organisations"));
        info.setValidationPolicies(store.link("policies", "urn-naming"));
        info.setUrlPolicies(store.link("policies", "url"));
        info.setUrns(store.link("urns"));
        return info;
    }
}
