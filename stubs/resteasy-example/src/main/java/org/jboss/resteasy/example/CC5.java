// Stand-in for the outside example class org.jboss.resteasy.example.CC5 (no registry serves it).
package org.jboss.resteasy.example;

public class CC5 {
   private int k;

   public CC5(int k) {
      this.k = k;
   }

   public int getK() {
      return k;
   }
}
