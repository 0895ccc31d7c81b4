/*
 * Starts an Undertow RESTEasy server for the example and drives it with the JDK HTTP client. main
 * posts a CC4 as bare protobuf bytes and a CC7 wrapped in Any, and translates both answers back
 * with CC1_JavabufTranslator. The start, freePort and post helpers are static so that
 * CC1MessageBodyReaderWriterTest can use the same server setup. When a request carries the
 * grpc-return-response header, ReturnResponseFilter sets that header on the servlet response
 * before the resource runs.
 */
package jaxrs.example;

import com.google.protobuf.Any;

import jakarta.servlet.http.HttpServletResponse;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerRequestFilter;
import jakarta.ws.rs.core.Application;
import jakarta.ws.rs.core.Context;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Set;
import java.util.UUID;

import org.jboss.resteasy.example.CC4;
import org.jboss.resteasy.example.CC5;
import org.jboss.resteasy.example.CC7;
import org.jboss.resteasy.plugins.server.undertow.UndertowJaxrsServer;

/**
 * Example: CC1MessageBodyReaderWriter in a RESTEasy server on 127.0.0.1, with a resource that takes and
 * returns the example types; a client sends one bare and one Any-wrapped protobuf body.
 */
public class CC1Example {

   /**
    * post sends this exact string as Content-Type, and the resource consumes and produces it.
    */
   public static final String GRPC_JAXRS = "application/grpc-jaxrs;grpc-jaxrs=true";

   @Path("/")
   @Consumes(GRPC_JAXRS)
   @Produces(GRPC_JAXRS)
   public static class CC1Resource {
      @POST
      @Path("cc4")
      public CC4 cc4(CC4 cc4) {
         // Upper-cases s and adds 1 to k, so ("abc", 41) comes back as ("ABC", 42). A request
         // without a CC5 fails with NullPointerException here.
         return new CC4(cc4.getS().toUpperCase(), new CC5(cc4.getCc5().getK() + 1));
      }

      @POST
      @Path("cc7")
      public CC7 cc7(CC7 cc7) {
         // Appends "!" and doubles n, so ("hi", 21) comes back as ("hi!", 42).
         return new CC7(cc7.getM() + "!", cc7.getN() * 2);
      }

      @POST
      @Path("uuid")
      public String uuid(UUID uuid) {
         return uuid.toString();
      }
   }

   // Does what the gRPC bridge does for a call that returns Any: marks the servlet response.
   public static class ReturnResponseFilter implements ContainerRequestFilter {
      @Context
      HttpServletResponse response;

      @Override
      public void filter(ContainerRequestContext request) {
         // Only the presence of the header is checked, and the response header is always set to
         // "true" whatever value was sent.
         if (request.getHeaderString("grpc-return-response") != null) {
            response.setHeader("grpc-return-response", "true");
         }
      }
   }

   public static class CC1Application extends Application {
      @Override
      public Set<Class<?>> getClasses() {
         return Set.of(CC1MessageBodyReaderWriter.class, CC1Resource.class, ReturnResponseFilter.class);
      }
   }

   public static UndertowJaxrsServer start(int port) {
      UndertowJaxrsServer server = new UndertowJaxrsServer().setHostname("127.0.0.1").setPort(port).start();
      return server.deploy(CC1Application.class, "/");
   }

   public static int freePort() throws Exception {
      // The socket only finds a free number and is closed before the server binds it.
      try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
         return socket.getLocalPort();
      }
   }

   // Posts a protobuf body; anyWrapped sends the grpc-return-response header.
   public static HttpResponse<byte[]> post(int port, String path, byte[] body, boolean anyWrapped) throws Exception {
      HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/" + path))
            .header("Content-Type", GRPC_JAXRS).POST(HttpRequest.BodyPublishers.ofByteArray(body));
      if (anyWrapped) {
         request.header("grpc-return-response", "true");
      }
      // HTTP/1.1 stops the JDK client from sending the HTTP/2 upgrade request it tries by default
      // on plain http. A new client is built for each call.
      HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
      return client.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
   }

   public static void main(String[] args) throws Exception {
      // An optional first argument fixes the port. Otherwise a free one is taken.
      int port = args.length > 0 ? Integer.parseInt(args[0]) : freePort();
      UndertowJaxrsServer server = start(port);
      try {
         // The bare answer is the CC4 message's bytes, so it is parsed with that message's own
         // parseFrom.
         HttpResponse<byte[]> bare = post(port, "cc4",
               CC1_JavabufTranslator.translateToJavabuf(new CC4("abc", new CC5(41))).toByteArray(), false);
         CC4 cc4 = (CC4) CC1_JavabufTranslator
               .translateFromJavabuf(CC1_proto.org_jboss_resteasy_example___CC4.parseFrom(bare.body()));
         System.out.println("bare CC4 -> " + bare.statusCode() + " s=" + cc4.getS() + " cc5.k=" + cc4.getCc5().getK());

         // The wrapped answer is expected as an Any, which is unpacked to the CC7 message before
         // translating.
         HttpResponse<byte[]> wrapped = post(port, "cc7",
               Any.pack(CC1_JavabufTranslator.translateToJavabuf(new CC7("hi", 21))).toByteArray(), true);
         CC7 cc7 = (CC7) CC1_JavabufTranslator.translateFromJavabuf(
               Any.parseFrom(wrapped.body()).unpack(CC1_proto.org_jboss_resteasy_example___CC7.class));
         System.out.println("Any CC7 -> " + wrapped.statusCode() + " m=" + cc7.getM() + " n=" + cc7.getN());
      } finally {
         // Stopping in finally frees the port even when a call or a parse throws.
         server.stop();
      }
   }
}
