// Stand-in for the outside example class org.jboss.resteasy.example.CC3 (no registry serves it).
package org.jboss.resteasy.example;

public class CC3 {
   private String s;

   public CC3(String s) {
      this.s = s;
   }

   public String getS() {
      return s;
   }
}
