package com.lorratec.tms.http.rest;

import java.net.URI;
import java.util.Set;

/**
 * Comparison result object between local and remote URI sets.
 */
public class AnnotationRegistryComparison {
    /** The local server name */
    private String localServerName;

    /** The set of URIs which do not exist on local server */
    private Set<URI> missingUriOnLocalServer;
    
    /** The remote server name */
    private String remoteServerName;

    /** The set of URIs which do not exist on remote server */
    private Set<URI> missingUriOnRemoteServer;
    
    /**
     * Ctor.
     * 
     * @param localServerName         the local server name
     * @param missingUriOnLocalServer the set of URIs which do not exist on local server
     * @param remoteServerName        the remote server name
     * @param missingUriOnRemoteServer the set of URIs which do not exist on remote server
     */
    public AnnotationRegistryComparison(final String localServerName,
                                        final Set<URI> missingUriOnLocalServer, 
                                        final String remoteServerName,
                                        final Set<URI> missingUriOnRemoteServer) {
        // The sets are kept as passed and are not copied. AnnotationRest passes TreeSets, so each
        // set serializes in sorted URI order.
        this.localServerName = localServerName;
        this.missingUriOnLocalServer = missingUriOnLocalServer; 
        this.remoteServerName = remoteServerName; 
        this.missingUriOnRemoteServer = missingUriOnRemoteServer;
    }

    /**
     * Get the local server name.
     * 
     * @return the local server name
     */
    public String getLocalServerName() {
        return localServerName;
    }

    /**
     * Get the URI set which do not exist on local server.
     * 
     * @return the set of URIs which do not exist on local server
     */
    public Set<URI> getMissingUriOnLocalServer() {
        // This returns the held set itself, so changes made by a caller are visible here.
        return missingUriOnLocalServer;
    }

    /**
     * Get the remote server name.
     * 
     * @return the remote server name
     */
     public String getRemoteServerName() {
        return remoteServerName;
    }

    /**
     * Get the URI set which do not exist on remote server.
     * 
     * @return the set of URIs which do not exist on remote server
     */
    public Set<URI> getMissingUriOnRemoteServer() {
        // This also returns the held set; it holds URIs present locally but absent on the remote
        // server.
        return missingUriOnRemoteServer;
    }
}
