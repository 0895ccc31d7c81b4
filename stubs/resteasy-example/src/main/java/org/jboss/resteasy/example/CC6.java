// Stand-in for the outside example class org.jboss.resteasy.example.CC6 (no registry serves it).
package org.jboss.resteasy.example;

public class CC6 {
   private int i;
   private boolean b;

   public CC6(int i, boolean b) {
      this.i = i;
      this.b = b;
   }

   public int getI() {
      return i;
   }

   public boolean isB() {
      return b;
   }
}
