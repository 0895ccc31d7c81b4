/*
 * Checks CC1MessageBodyReaderWriter end to end, with one CC1Example server per class on a free
 * loopback port. The messages are built and parsed only with the generated protobuf classes, so
 * CC1_JavabufTranslator runs only inside the server. One test sends a CC4 as bare bytes and a CC7
 * wrapped in Any, and checks the computed replies. The other checks the refusals: 415 for a type
 * with no message, and 500 for an Any of the wrong type.
 */
package jaxrs.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.protobuf.Any;

import java.net.http.HttpResponse;

import jaxrs.example.CC1_proto.gString;
import jaxrs.example.CC1_proto.org_jboss_resteasy_example___CC4;
import jaxrs.example.CC1_proto.org_jboss_resteasy_example___CC5;
import jaxrs.example.CC1_proto.org_jboss_resteasy_example___CC7;

import org.jboss.resteasy.plugins.server.undertow.UndertowJaxrsServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CC1MessageBodyReaderWriterTest {

   private static int port;
   private static UndertowJaxrsServer server;

   @BeforeAll
   static void start() throws Exception {
      port = CC1Example.freePort();
      server = CC1Example.start(port);
   }

   @AfterAll
   static void stop() {
      server.stop();
   }

   @Test
   void readsAndWritesBareAndAnyWrappedBodies() throws Exception {
      org_jboss_resteasy_example___CC4 cc4 = org_jboss_resteasy_example___CC4.newBuilder().setS("abc")
            .setCc5(org_jboss_resteasy_example___CC5.newBuilder().setK(41)).build();
      // The resource turns ("abc", 41) into ("ABC", 42), which the assertions below check.
      HttpResponse<byte[]> bare = CC1Example.post(port, "cc4", cc4.toByteArray(), false);
      assertEquals(200, bare.statusCode());
      org_jboss_resteasy_example___CC4 reply = org_jboss_resteasy_example___CC4.parseFrom(bare.body());
      assertEquals("ABC", reply.getS());
      assertEquals(42, reply.getCc5().getK());

      org_jboss_resteasy_example___CC7 cc7 = org_jboss_resteasy_example___CC7.newBuilder().setM("hi").setN(21).build();
      // Sent with the header set, so the reply is expected as an Any holding CC7 ("hi!", 42).
      HttpResponse<byte[]> wrapped = CC1Example.post(port, "cc7", Any.pack(cc7).toByteArray(), true);
      assertEquals(200, wrapped.statusCode());
      Any any = Any.parseFrom(wrapped.body());
      org_jboss_resteasy_example___CC7 wrappedReply = any.unpack(org_jboss_resteasy_example___CC7.class);
      assertEquals("hi!", wrappedReply.getM());
      assertEquals(42, wrappedReply.getN());
   }

   @Test
   void refusesTypesItDoesNotTranslate() throws Exception {
      // no javabuf message for UUID: the reader declines it and no other reader takes the media type
      byte[] body = gString.newBuilder().setValue("3f2504e0-4f89-11d3-9a0c-0305e82c3301").build().toByteArray();
      assertEquals(415, CC1Example.post(port, "uuid", body, false).statusCode());
      // an Any whose type URL names another message than the parameter's fails in unpack
      Any cc4 = Any.pack(org_jboss_resteasy_example___CC4.newBuilder().setS("abc").build());
      // The failure is expected as 500, a server error, rather than a client error status.
      assertEquals(500, CC1Example.post(port, "cc7", cc4.toByteArray(), true).statusCode());
   }
}
