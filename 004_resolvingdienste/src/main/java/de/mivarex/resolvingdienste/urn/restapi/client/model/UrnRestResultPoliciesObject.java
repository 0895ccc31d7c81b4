/*
 * Result of a policies call, adding lists of URN naming policies and URL policies and a count to
 * the base status fields. toString shows at most 20 elements of each list.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import de.mivarex.resolvingdienste.urnadministration.policies.restapi.model.RESTUrlPolicy;
import de.mivarex.resolvingdienste.urnadministration.policies.restapi.model.RESTUrnNamingPolicy;

import java.util.List;

public class UrnRestResultPoliciesObject extends UrnRestResultObject {
	/**
	 * These two fields are package-private, so classes in this package can read or write them
	 * without the setters.
	 */
	List<RESTUrnNamingPolicy> allUrnNamingPolicies;
	List<RESTUrlPolicy> allUrlPolicies;
	/**
	 * Stored apart from the list sizes; nothing here keeps it equal to either one.
	 */
	private long count;

	public List<RESTUrnNamingPolicy> getAllUrnNamingPolicies() {
		return allUrnNamingPolicies;
	}
	public void setAllUrnNamingPolicies(List<RESTUrnNamingPolicy> allUrnNamingPolicies) {
		this.allUrnNamingPolicies = allUrnNamingPolicies;
	}
	public List<RESTUrlPolicy> getAllUrlPolicies() {
		return allUrlPolicies;
	}
	public void setAllUrlPolicies(List<RESTUrlPolicy> polItems) {
		this.allUrlPolicies = polItems;
	}

	public long getCount() {
		return count;
	}
	public void setCount(long count) {
		this.count = count;
	}
	@Override
	public String toString() {
		final int maxLen = 20;
		return "UrnRestResultPoliciesObject ["
				+ (allUrnNamingPolicies != null ? "allUrnNamingPolicies="
						+ allUrnNamingPolicies.subList(0, Math.min(allUrnNamingPolicies.size(), maxLen)) + ", " : "")
				+ (allUrlPolicies != null
						? "allUrlPolicies=" + allUrlPolicies.subList(0, Math.min(allUrlPolicies.size(), maxLen)) + ", "
						: "")
				+ "count=" + count + ", " + (super.toString() != null ? "toString()=" + super.toString() : "") + "]";
	}
	
}
