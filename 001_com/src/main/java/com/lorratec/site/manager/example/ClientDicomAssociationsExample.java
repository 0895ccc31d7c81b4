/*
 * Runs two association queries against a fixed local HTTPS endpoint and prints each result's count
 * and entries. Each query builds its own client from the shared URL constant and passes six
 * positional filters, most of them null. A SiteManagerConnectionException from either query ends
 * main, so the second query runs only if the first one succeeds.
 */
package com.lorratec.site.manager.example;

import com.lorratec.site.manager.client.SiteManagerDicomAssociationsRestClient;
import com.lorratec.site.manager.exception.SiteManagerConnectionException;
import com.lorratec.site.manager.model.DicomAssociation;

import java.util.List;

public final class ClientDicomAssociationsExample {
	private static final String URL = "https://localhost:10000/site/api";

	private ClientDicomAssociationsExample() {
		
	}
	
    public static void main(final String[] args) throws SiteManagerConnectionException {
        ClientDicomAssociationsExample.queryDicomAssociations();
        ClientDicomAssociationsExample.queryDicomAssociations2();
    }


    private static void queryDicomAssociations() throws SiteManagerConnectionException {
        final SiteManagerDicomAssociationsRestClient client = new SiteManagerDicomAssociationsRestClient(ClientDicomAssociationsExample.URL);
		// Passes a date-time string ending in a dash and 5000 in the fourth position, and leaves
		// the other four filters null.
		final List<DicomAssociation> associations = client.queryAssociations("20180116134000-", null, null, 5000, null,null);
		System.out.println("\n\n--------------------------------------\nquery associations >= 20180116134000: "+associations.size()+" answers");
		for (DicomAssociation ewlItem : associations) {
			System.out.println(ewlItem);
		}
    }
    
    private static void queryDicomAssociations2() throws SiteManagerConnectionException {
        final SiteManagerDicomAssociationsRestClient client = new SiteManagerDicomAssociationsRestClient(ClientDicomAssociationsExample.URL);
		// Unlike the first query, this passes a date-only string and 3 in the sixth position.
		final List<DicomAssociation> associations = client.queryAssociations("20180116", null, null, null, null, 3);
		System.out.println("\n\n--------------------------------------\nquery associations >= 20180116134000, port 5000: "+associations.size()+" answers");
		for (final DicomAssociation ewlItem : associations) {
			System.out.println(ewlItem);
		}
    }
}
