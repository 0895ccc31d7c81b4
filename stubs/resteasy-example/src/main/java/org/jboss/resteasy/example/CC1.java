// Stand-in for the outside example class org.jboss.resteasy.example.CC1 (no registry serves it):
// only its nested type InnerClass is used.
package org.jboss.resteasy.example;

public class CC1 {

   public static class InnerClass {
      private int i;
      private String s;

      public InnerClass(int i, String s) {
         this.i = i;
         this.s = s;
      }

      public int getI() {
         return i;
      }

      public String getS() {
         return s;
      }
   }
}
