// Stand-in for the central server: runs the JDK's keytool to make self-signed keystores.
package com.lorratec.stubs.central;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Keytool {

    private Keytool() {
    }

    /**
     * Makes (or adds to) the keystore a key pair with a self-signed certificate.
     *
     * @param san keytool SAN extension value, e.g. "dns:host,ip:127.0.0.1", or null
     */
    static void selfSigned(File keystore, String storeType, String password, String alias, String dname, String san)
            throws IOException {
        List<String> args = new ArrayList<>(Arrays.asList("-genkeypair", "-alias", alias, "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "365", "-dname", dname));
        if (san != null && !san.isEmpty()) {
            args.addAll(Arrays.asList("-ext", "SAN=" + san));
        }
        args.addAll(Arrays.asList("-storetype", storeType));
        run(keystore, password, args);
    }

    /** Adds the certificate of the key entry alias as a trusted entry, so the file serves as trust store. */
    static void trustOwnCertificate(File keystore, String password, String alias) throws IOException {
        File cert = File.createTempFile("central", ".crt");
        try {
            run(keystore, password, Arrays.asList("-exportcert", "-alias", alias, "-file", cert.getPath()));
            run(keystore, password, Arrays.asList("-importcert", "-noprompt", "-alias", alias + "-ca",
                    "-file", cert.getPath(), "-storetype", "PKCS12"));
        } finally {
            cert.delete();
        }
    }

    private static void run(File keystore, String password, List<String> args) throws IOException {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(args);
        command.addAll(Arrays.asList("-keystore", keystore.getPath(), "-storepass", password, "-keypass",
                password));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("keytool interrupted", e);
        }
    }
}
