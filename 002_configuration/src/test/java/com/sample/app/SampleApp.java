package com.sample.app;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;

import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.stereotype.Component;

/**
 * Example host: Spring Boot with RESTEasy's starter on 127.0.0.1 (port 8080, or --server.port=N). It picks up
 * JaxrsApplication, so HelloResource is served at /sample-app/hello.
 */
@SpringBootApplication
public class SampleApp {

   @Component
   @Path("hello")
   public static class HelloResource {
      @GET
      public String hello() {
         return "hello";
      }
   }

   public static ConfigurableApplicationContext start(String... args) {
      SpringApplication app = new SpringApplication(SampleApp.class);
      app.setDefaultProperties(Map.of("server.address", "127.0.0.1"));
      return app.run(args);
   }

   public static void main(String[] args) {
      start(args);
   }
}
