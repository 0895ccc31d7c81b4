/*
 * Keeps URN naming and URL policies in the shared Store's maps; each add method gives a policy the
 * next store id and a self link, and an unknown id fails through Store.found.
 */
package stubs.urnserver;

import de.mivarex.resolvingdienste.urnadministration.policies.restapi.PoliciesResource;
import de.mivarex.resolvingdienste.urnadministration.policies.restapi.model.RESTUrlPolicy;
import de.mivarex.resolvingdienste.urnadministration.policies.restapi.model.RESTUrnNamingPolicy;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.Collection;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in part: the URN naming and URL policies of the URN administration API stand-in.
 */
public class PoliciesStandIn implements PoliciesResource {
    private final Store store;

    PoliciesStandIn(final Store store) {
        this.store = store;
    }

    RESTUrnNamingPolicy addUrnNamingPolicy(final String name) {
        final RESTUrnNamingPolicy policy = new RESTUrnNamingPolicy();
        policy.setId(store.nextId());
        policy.setSelf(store.link("policies", "urn-naming", "id", policy.getId()));
        policy.setName(name);
        store.namingPolicies.put(policy.getId(), policy);
        return policy;
    }

    RESTUrlPolicy addUrlPolicy(final String name) {
        final RESTUrlPolicy policy = new RESTUrlPolicy();
        policy.setId(store.nextId());
        policy.setSelf(store.link("policies", "url", "id", policy.getId()));
        policy.setName(name);
        store.urlPolicies.put(policy.getId(), policy);
        return policy;
    }

    @Override
    public Collection<RESTUrnNamingPolicy> getUrnNamingPolicies() {
        final List<RESTUrnNamingPolicy> all = new ArrayList<>(store.namingPolicies.values());
        return new Collection<>(all, all.size());
    }

    @Override
    public RESTUrnNamingPolicy getUrnNamingPolicyById(final String id) {
        return Store.found(store.namingPolicies.get(id), "URN naming policy " + id);
    }

    @Override
    public Collection<RESTUrlPolicy> getUrlPolicies() {
        final List<RESTUrlPolicy> all = new ArrayList<>(store.urlPolicies.values());
        return new Collection<>(all, all.size());
    }

    @Override
    public RESTUrlPolicy getUrlPolicyById(final String id) {
        return Store.found(store.urlPolicies.get(id), "URL policy " + id);
    }
}
