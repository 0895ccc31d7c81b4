package com.lorratec.core.crypto.certs;

/**
 * Certificate management common definitions.
 */
public final class CertsCommon {
	// salt used for certificate challenges
	public static final String CERT_CHALLENGE_SALT = "CHANGE_ME_CHALLENGE_SALT";

	public static final String DEFAULT_SSL_PROTOCOL = "TLSv1.2";
	public static final int DEFAULT_CERT_VALIDITY = 5475;
	public static final int DEFAULT_KEY_SIZE = 2048;

	public static final String CESAME_CONSTANT = "CHANGE_ME_CONSTANT_PASSWORD";
	public static final String KEYS_CESAME = "CHANGE_ME_KEYS_PASSWORD";
	public static final String CA_KS_CESAME = "CHANGE_ME_CA_KEYSTORE_PASSWORD";
	public static final String CA_KEY_CESAME = "CHANGE_ME_CA_KEY_PASSWORD";
	public static final String TM_TRUSTSTORE_CESAME = "CHANGE_ME_TRUSTSTORE_PASSWORD";
	public static final String CA_KEY_NAME = "lorratec entities ca";

	/**
	 * Accepted values of PROP_SSL_CERT_VERSION. The chosen value decides which syntax
	 * PROP_SSL_CERT_SAN is read with.
	 */
	public static final String CERT_VERSION_1 = "v1";
	public static final String CERT_VERSION_3 = "v3";

	/**
	 * Certificate version (v1 = no SAN attribute; v3 = SAN)
	 * <br> Value: {@value}
	 */
	public static final String PROP_SSL_CERT_VERSION 	= "tm.ssl.cert.version";

	/**
	 * Certificate's SAN property in comma separated list.
	 * <br> - v1 syntax:<value>[,<value>]
	 * <br> - v3 syntax: <i>type</i>=<value>[,<i>type</i>=<value>]
	 *                <br> - <i>type</i>={@code DNS} or {@code IP}
	 */
	public static final String PROP_SSL_CERT_SAN 		= "tm.ssl.cert.san";

	/** Pipe (|) separated list of protocols like "TLSv1.2|TLSv1.1". */
	public static final String PROP_SSL_PROTOCOLS 		= "tm.ssl.protocols";

	/**
	 * True/False flag.
	 * <br>Determine is SSL is enabled or not at server.
	 */
	public static final String PROP_SSL_ENABLED 		= "tm.ssl.enabled";

	/**
	 * Holds constants only, so instances are never created.
	 */
	private CertsCommon() {

	}
}
