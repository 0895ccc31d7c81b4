/*
 * Starts the sample host on a random port. Checks that the hello resource answers only under the
 * /sample-app prefix.
 */
package com.sample.app.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sample.app.SampleApp;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

class JaxrsApplicationTest {

   @Test
   void servesResourcesUnderSampleApp() throws Exception {
      // Port 0 makes Spring Boot pick a free port. Try-with-resources closes the context and with
      // it the server, even when an assertion fails.
      try (ConfigurableApplicationContext context = SampleApp.start("--server.port=0")) {
         // local.server.port holds the port the server actually bound, not the 0 that was passed
         // in.
         String base = "http://127.0.0.1:" + context.getEnvironment().getProperty("local.server.port");
         HttpClient client = HttpClient.newHttpClient();
         HttpResponse<String> hello = client.send(HttpRequest.newBuilder(URI.create(base + "/sample-app/hello")).build(),
               HttpResponse.BodyHandlers.ofString());
         assertEquals(200, hello.statusCode());
         assertEquals("hello", hello.body());
         // The same resource path without the application prefix must not be served.
         HttpResponse<String> outside = client.send(HttpRequest.newBuilder(URI.create(base + "/hello")).build(),
               HttpResponse.BodyHandlers.ofString());
         assertEquals(404, outside.statusCode());
      }
   }
}
