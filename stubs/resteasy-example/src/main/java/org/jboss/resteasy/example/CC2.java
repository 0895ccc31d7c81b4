// Stand-in for the outside example class org.jboss.resteasy.example.CC2 (no registry serves it).
package org.jboss.resteasy.example;

public class CC2 {
   private String s;

   public CC2(String s) {
      this.s = s;
   }

   public String getS() {
      return s;
   }
}
