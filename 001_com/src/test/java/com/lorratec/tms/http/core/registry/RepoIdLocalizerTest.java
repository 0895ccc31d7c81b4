/*
 * Checks that the repository id cache names a remote server only for a document whose container
 * TMS differs from the application's own name. The test sets that name, fills the shared cache
 * with one local and one foreign document, and then looks both ids up.
 */
package com.lorratec.tms.http.core.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import lorratec.db.DocMM;
import lorratec.db.El2D;
import lorratec.generic.thisLorratecApplication;

class RepoIdLocalizerTest {

    /**
     * Builds a document whose single element carries the id with "_1" appended and the given
     * container TMS, so doc("FAR", "OTHER.ihe.net") holds an element with id FAR_1.
     */
    private static DocMM doc(String id, String containerTms) {
        Map<String, String> fields = new HashMap<>();
        fields.put("id", id + "_1");
        fields.put("containerTms", containerTms);
        return new DocMM(id, Collections.singletonList(new El2D(fields)));
    }

    @Test
    void onlyTheDocumentsOfAnotherTmsAreRemote() {
        // the name the server is given at start (MainTest, host), not a "lorratecName" setting
        thisLorratecApplication.setLorratecName("TMP.ihe.net");
        // OWN sits on this application's own TMS and FAR on another one.
        RepoIdLocalizer.getInstance().addToCache(Arrays.asList(doc("OWN", "TMP.ihe.net"), doc("FAR", "OTHER.ihe.net")));
        assertNull(RepoIdLocalizer.getInstance().getRemoteServer("OWN"));
        assertEquals("OTHER.ihe.net", RepoIdLocalizer.getInstance().getRemoteServer("FAR"));
    }
}
