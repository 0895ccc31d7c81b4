// Stand-in for the outside example class org.jboss.resteasy.example.CC4 (no registry serves it).
package org.jboss.resteasy.example;

public class CC4 {
   private String s;
   private CC5 cc5;

   public CC4(String s, CC5 cc5) {
      this.s = s;
      this.cc5 = cc5;
   }

   public String getS() {
      return s;
   }

   public CC5 getCc5() {
      return cc5;
   }
}
