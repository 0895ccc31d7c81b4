// Stand-in for the outside example class org.jboss.resteasy.example.CC7 (no registry serves it).
package org.jboss.resteasy.example;

public class CC7 {
   private String m;
   private long n;

   public CC7(String m, long n) {
      this.m = m;
      this.n = n;
   }

   public String getM() {
      return m;
   }

   public long getN() {
      return n;
   }
}
