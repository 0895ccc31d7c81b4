/*
 * Holds one page of an organisation's contacts next to the fields inherited from
 * UrnRestResultObject. The page is left null until a caller sets it.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTContactRepresentation;

/**
 * Contact-specific result holder: the contacts of one organisation.
 */
public class UrnRestResultContactObject extends UrnRestResultObject {
	/**
	 * No value until the setter is called; toString skips it while it is null.
	 */
	private ResultPage<RESTContactRepresentation> contactsRresultPage;

	public ResultPage<RESTContactRepresentation> getContactsRresultPage() {
		return contactsRresultPage;
	}

	public void setContactsRresultPage(ResultPage<RESTContactRepresentation> contactsRresultPage) {
		this.contactsRresultPage = contactsRresultPage;
	}

	@Override
	public String toString() {
		// A null page is left out entirely rather than printed as "null". The parent's toString is
		// appended as the last part.
		return "UrnRestResultContactObject ["
				+ (contactsRresultPage != null ? "contactsRresultPage=" + contactsRresultPage + ", " : "")
				+ "toString()=" + super.toString() + "]";
	}

}
