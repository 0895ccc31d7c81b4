package stubs.urnserver;

import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTCreateNamespaceRequest;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTAddress;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTCreateContactRequest;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTCreateOrganisationRequest;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTOrganisationRepresentation;
import de.mivarex.resolvingdienste.urnadministration.restapi.marshaller.Base64;
import de.mivarex.resolvingdienste.urnadministration.restapi.marshaller.UriBase64ParamConverter;

import io.undertow.Undertow;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;

import org.jboss.resteasy.plugins.server.undertow.UndertowJaxrsServer;

/**
 * Stand-in for the URN administration REST API server, which cannot be had here: it serves the
 * project's own urnadministration resource interfaces in memory over HTTPS on 127.0.0.1 only.
 * At start it makes a self-signed certificate for localhost/127.0.0.1 with keytool and writes it
 * as PEM under the two names the client trusts (certs/*.pem below a directory that the client puts
 * on its classpath), then loads a small data set: two policies, one organisation (login "library")
 * with a contact, and three namespaces it owns.
 * <p>
 * Usage: {@code UrnStandInServer [port (8443)] [certificate directory (target/urn-server-certs)]}
 */
public final class UrnStandInServer {
    /** The classpath resources the client's JaxClientFactory reads its trusted certificates from. */
    public static final String[] TRUSTED_CERTIFICATES = {"api-nbn-resolving-org-prod.pem", "sandbox-nbn-resolving-org-prod.pem"};
    public static final String LOGIN = "library";

    private final UndertowJaxrsServer server = new UndertowJaxrsServer();
    private final Store store;
    private final AtomicInteger unavailable = new AtomicInteger();

    private UrnStandInServer(final Store store) {
        this.store = store;
    }

    public static void main(final String[] args) throws Exception {
        final int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        final Path certificates = Path.of(args.length > 1 ? args[1] : "target/urn-server-certs");
        final UrnStandInServer server = start(port, certificates);
        System.out.println("URN administration stand-in at " + server.endpoint() + " (login " + LOGIN
            + "); put " + certificates.toAbsolutePath() + " on the client's classpath");
    }

    public static UrnStandInServer start(final int port, final Path certificateDirectory) throws Exception {
        final SSLContext tls = selfSignedTls(certificateDirectory);
        final UrnStandInServer standIn = new UrnStandInServer(new Store(URI.create("https://127.0.0.1:" + port + "/")));
        standIn.server.start(Undertow.builder().addHttpsListener(port, "127.0.0.1", tls));
        standIn.server.deploy(standIn.new Api(), "/");
        standIn.loadDataSet();
        return standIn;
    }

    /** The endpoint to give the client, ending with "/". */
    public URI endpoint() {
        return store.base;
    }

    /** The next requests, as many as given, are answered 503 as by a server under maintenance. */
    public void answerUnavailable(final int requests) {
        unavailable.set(requests);
    }

    public void stop() {
        server.stop();
    }

    private static SSLContext selfSignedTls(final Path certificateDirectory) throws Exception {
        final Path keyStoreFile = Files.createTempDirectory("urn-server").resolve("server.p12");
        final String password = UUID.randomUUID().toString();
        final Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
            "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
            "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
            "-keystore", keyStoreFile.toString(), "-storepass", password)
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool could not make the certificate");
        }
        final KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStoreFile)) {
            keyStore.load(in, password.toCharArray());
        }
        Files.delete(keyStoreFile);
        Files.delete(keyStoreFile.getParent());

        final String pem = "-----BEGIN CERTIFICATE-----\n"
            + java.util.Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(keyStore.getCertificate("server").getEncoded())
            + "\n-----END CERTIFICATE-----\n";
        final Path certs = Files.createDirectories(certificateDirectory.resolve("certs"));
        for (final String name : TRUSTED_CERTIFICATES) {
            Files.writeString(certs.resolve(name), pem, StandardCharsets.US_ASCII);
        }

        final KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password.toCharArray());
        final SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        return tls;
    }

    private void loadDataSet() {
        final PoliciesStandIn policies = new PoliciesStandIn(store);
        final URI namingPolicy = policies.addUrnNamingPolicy("URN with namespace prefix").getSelf();
        final URI urlPolicy = policies.addUrlPolicy("HTTP and HTTPS URLs").getSelf();

        final RESTAddress address = new RESTAddress();
        address.setStreet("Main Street 1");
        address.setPostcode("12345");
        address.setCity("Example City");
        final RESTCreateOrganisationRequest organisationRequest = new RESTCreateOrganisationRequest();
        organisationRequest.setLogin(LOGIN);
        organisationRequest.setName("Example Library");
        organisationRequest.setEmail("library@example.org");
        organisationRequest.setAddress(address);
        final OrganisationStandIn organisations = new OrganisationStandIn(store);
        final RESTOrganisationRepresentation organisation =
            (RESTOrganisationRepresentation) organisations.createOrganisation(null, organisationRequest).getEntity();

        final RESTCreateContactRequest contact = new RESTCreateContactRequest();
        contact.setSurname("Doe");
        contact.setForename("Jane");
        contact.setEmail("jane.doe@example.org");
        contact.setPhone("+49 123 4567");
        organisations.createContactForOrganisationId(organisation.getId(), null, contact);

        final NamespaceStandIn namespaces = new NamespaceStandIn(store);
        for (int n = 1; n <= 3; n++) {
            final RESTCreateNamespaceRequest namespace = new RESTCreateNamespaceRequest();
            namespace.setName(namespaces.suggestNamespace(null).getSuggestedName());
            namespace.setOwner(organisation.getSelf());
            namespace.setUrnNamingPolicy(namingPolicy);
            namespace.setUrlPolicy(urlPolicy);
            namespaces.createNamespace(null, namespace);
        }
    }

    /** The stand-in's resources and providers, sharing one store. */
    private final class Api extends Application {
        @Override
        public Set<Object> getSingletons() {
            return Set.of(new ApiInfoStandIn(store), new NamespaceStandIn(store), new OrganisationStandIn(store),
                new PoliciesStandIn(store), new UrnStandIn(store), new UrlStandIn(store), new Base64Params(),
                new Maintenance());
        }
    }

    /** Reads path parameters marked {@link Base64} with the API's own converter. */
    public static final class Base64Params implements ParamConverterProvider {
        @Override
        @SuppressWarnings("unchecked")
        public <T> ParamConverter<T> getConverter(final Class<T> rawType, final Type genericType,
                                                  final Annotation[] annotations) {
            final boolean marked = Arrays.stream(annotations).anyMatch(a -> a instanceof Base64);
            return rawType == URI.class && marked ? (ParamConverter<T>) new UriBase64ParamConverter() : null;
        }
    }

    /** Answers 503 while requests are left of those set by answerUnavailable. */
    @PreMatching
    public final class Maintenance implements ContainerRequestFilter {
        @Override
        public void filter(final ContainerRequestContext request) {
            if (unavailable.getAndUpdate(left -> Math.max(0, left - 1)) > 0) {
                request.abortWith(Response.status(Response.Status.SERVICE_UNAVAILABLE).build());
            }
        }
    }
}
