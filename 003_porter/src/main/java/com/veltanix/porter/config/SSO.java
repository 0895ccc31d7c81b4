/*
 * Mutable bean holding the single sign-on URL, client and secret, each starting as text naming the
 * missing setting until its setter runs.
 */
package com.veltanix.porter.config;

public class SSO {

    String url = "no sso.url provided";
    String secret = "no sso.secret provided";
    String client = "no sso.client provided";

    public String getUrl() {
        return url;
    }

    public String getSecret() {
        return secret;
    }

    public String getClient() {
        return client;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setClient(String client) {
        this.client = client;
    }
}
