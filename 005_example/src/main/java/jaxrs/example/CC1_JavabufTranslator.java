/*
 * Converts between the example's Java values (boxed primitives, String, CC1.InnerClass, CC2 to CC7
 * and SseEvent) and their generated protobuf messages, and answers which classes it can handle. A
 * static map filled once at class load gives the message class for a Java class.
 * translateToJavabuf and translateFromJavabuf do the value conversion in instanceof chains, and
 * these must cover the same classes as the map. A nested CC5 inside a CC4 goes through the same
 * methods recursively. Java nulls become empty strings or unset fields, since proto3 has no null.
 */
package jaxrs.example;

import com.google.protobuf.Message;

import jakarta.ws.rs.sse.OutboundSseEvent;

import java.util.HashMap;
import java.util.Map;

import jaxrs.example.CC1_proto.gBoolean;
import jaxrs.example.CC1_proto.gByte;
import jaxrs.example.CC1_proto.gCharacter;
import jaxrs.example.CC1_proto.gDouble;
import jaxrs.example.CC1_proto.gFloat;
import jaxrs.example.CC1_proto.gInteger;
import jaxrs.example.CC1_proto.gLong;
import jaxrs.example.CC1_proto.gShort;
import jaxrs.example.CC1_proto.gString;
import jaxrs.example.CC1_proto.org_jboss_resteasy_example_CC1_INNER_InnerClass;
import jaxrs.example.CC1_proto.org_jboss_resteasy_example___CC2;
import jaxrs.example.CC1_proto.org_jboss_resteasy_example___CC3;
import jaxrs.example.CC1_proto.org_jboss_resteasy_example___CC4;
import jaxrs.example.CC1_proto.org_jboss_resteasy_example___CC5;
import jaxrs.example.CC1_proto.org_jboss_resteasy_example___CC6;
import jaxrs.example.CC1_proto.org_jboss_resteasy_example___CC7;
import jaxrs.example.CC1_proto.org_jboss_resteasy_grpc_sse_runtime___SseEvent;

import org.jboss.resteasy.example.CC1;
import org.jboss.resteasy.example.CC2;
import org.jboss.resteasy.example.CC3;
import org.jboss.resteasy.example.CC4;
import org.jboss.resteasy.example.CC5;
import org.jboss.resteasy.example.CC6;
import org.jboss.resteasy.example.CC7;

import dev.resteasy.grpc.bridge.runtime.sse.SseEvent;

/**
 * Maps the example Java types to their javabuf messages in CC1_proto and back. Boxed and primitive
 * forms share one message type.
 */
public class CC1_JavabufTranslator {

   /**
    * The keys include primitive class objects such as int.class, so a method's declared parameter
    * type can be looked up directly. The map is only written in the static block, which the JVM
    * completes before any other thread can use the class.
    */
   private static final Map<Class<?>, Class<? extends Message>> JAVABUF_CLASSES = new HashMap<>();

   static {
      put(gShort.class, Short.class, short.class);
      put(gDouble.class, Double.class, double.class);
      put(gBoolean.class, Boolean.class, boolean.class);
      put(gString.class, String.class);
      put(gLong.class, Long.class, long.class);
      put(gByte.class, Byte.class, byte.class);
      put(gCharacter.class, Character.class, char.class);
      put(gFloat.class, Float.class, float.class);
      put(gInteger.class, Integer.class, int.class);
      put(org_jboss_resteasy_example_CC1_INNER_InnerClass.class, CC1.InnerClass.class);
      put(org_jboss_resteasy_example___CC2.class, CC2.class);
      put(org_jboss_resteasy_example___CC3.class, CC3.class);
      put(org_jboss_resteasy_example___CC4.class, CC4.class);
      put(org_jboss_resteasy_example___CC5.class, CC5.class);
      put(org_jboss_resteasy_example___CC6.class, CC6.class);
      put(org_jboss_resteasy_example___CC7.class, CC7.class);
      put(org_jboss_resteasy_grpc_sse_runtime___SseEvent.class, SseEvent.class);
   }

   /**
    * Every class given is mapped to the same message class. No class is passed twice in the static
    * block, so no entry is overwritten.
    */
   private static void put(Class<? extends Message> javabufClass, Class<?>... classes) {
      for (Class<?> clazz : classes) {
         JAVABUF_CLASSES.put(clazz, javabufClass);
      }
   }

   /**
    * This is an exact key lookup: Integer.class and int.class give true, while UUID.class or a
    * subclass of CC2 gives false.
    */
   public static boolean handlesFromJavabuf(Class<?> clazz) {
      return JAVABUF_CLASSES.containsKey(clazz);
   }

   // An outbound SSE event is turned into an SseEvent by the writer before it is translated.
   public static boolean handlesToJavabuf(Class<?> clazz) {
      // OutboundSseEvent types pass here although they are no map key, so translateToJavabufClass
      // on such a class throws. Only SseEvent itself is mapped.
      return JAVABUF_CLASSES.containsKey(clazz) || OutboundSseEvent.class.isAssignableFrom(clazz);
   }

   /**
    * Throws IllegalArgumentException rather than returning null, so callers learn at once about a
    * class that has no message.
    */
   public static Class<? extends Message> translateToJavabufClass(Class<?> clazz) {
      Class<? extends Message> javabufClass = JAVABUF_CLASSES.get(clazz);
      if (javabufClass == null) {
         throw new IllegalArgumentException("unrecognized class: " + clazz);
      }
      return javabufClass;
   }

   public static Message translateToJavabuf(Object o) {
      if (o instanceof Short v) {
         return gShort.newBuilder().setValue(v).build();
      } else if (o instanceof Double v) {
         return gDouble.newBuilder().setValue(v).build();
      } else if (o instanceof Boolean v) {
         return gBoolean.newBuilder().setValue(v).build();
      } else if (o instanceof String v) {
         return gString.newBuilder().setValue(v).build();
      } else if (o instanceof Long v) {
         return gLong.newBuilder().setValue(v).build();
      } else if (o instanceof Byte v) {
         return gByte.newBuilder().setValue(v).build();
      } else if (o instanceof Character v) {
         // A char travels as a one-character string. translateFromJavabuf takes the first
         // character back.
         return gCharacter.newBuilder().setValue(String.valueOf(v)).build();
      } else if (o instanceof Float v) {
         return gFloat.newBuilder().setValue(v).build();
      } else if (o instanceof Integer v) {
         return gInteger.newBuilder().setValue(v).build();
      } else if (o instanceof CC1.InnerClass v) {
         // The str calls turn a null string field into "", because the proto3 setters reject null.
         return org_jboss_resteasy_example_CC1_INNER_InnerClass.newBuilder().setI(v.getI()).setS(str(v.getS())).build();
      } else if (o instanceof CC2 v) {
         return org_jboss_resteasy_example___CC2.newBuilder().setS(str(v.getS())).build();
      } else if (o instanceof CC3 v) {
         return org_jboss_resteasy_example___CC3.newBuilder().setS(str(v.getS())).build();
      } else if (o instanceof CC4 v) {
         org_jboss_resteasy_example___CC4.Builder builder = org_jboss_resteasy_example___CC4.newBuilder().setS(str(v.getS()));
         // cc5 is set only when present, so hasCc5 on the receiving side tells a null CC5 from a
         // default one.
         if (v.getCc5() != null) {
            builder.setCc5((org_jboss_resteasy_example___CC5) translateToJavabuf(v.getCc5()));
         }
         return builder.build();
      } else if (o instanceof CC5 v) {
         return org_jboss_resteasy_example___CC5.newBuilder().setK(v.getK()).build();
      } else if (o instanceof CC6 v) {
         return org_jboss_resteasy_example___CC6.newBuilder().setI(v.getI()).setB(v.isB()).build();
      } else if (o instanceof CC7 v) {
         return org_jboss_resteasy_example___CC7.newBuilder().setM(str(v.getM())).setN(v.getN()).build();
      } else if (o instanceof SseEvent v) {
         org_jboss_resteasy_grpc_sse_runtime___SseEvent.Builder builder = org_jboss_resteasy_grpc_sse_runtime___SseEvent
               .newBuilder().setComment(str(v.getComment())).setId(str(v.getId())).setName(str(v.getName()))
               .setReconnectDelay(v.getReconnectDelay());
         // data is left unset when it is null, and translateFromJavabuf uses hasData to keep that
         // distinction.
         if (v.getData() != null) {
            builder.setData(v.getData());
         }
         return builder.build();
      }
      // Reached for null as well as for any unmapped type. For null the message reads
      // "unrecognized class: null".
      throw new IllegalArgumentException("unrecognized class: " + (o == null ? null : o.getClass()));
   }

   public static Object translateFromJavabuf(Message message) {
      if (message instanceof gShort m) {
         // The wire value is wider than a short and is narrowed by the cast, so 40000 would come
         // back as -25536.
         return (short) m.getValue();
      } else if (message instanceof gDouble m) {
         return m.getValue();
      } else if (message instanceof gBoolean m) {
         return m.getValue();
      } else if (message instanceof gString m) {
         return m.getValue();
      } else if (message instanceof gLong m) {
         return m.getValue();
      } else if (message instanceof gByte m) {
         // The same narrowing applies to bytes: 200 would come back as -56.
         return (byte) m.getValue();
      } else if (message instanceof gCharacter m) {
         // An unset value is the empty string, and charAt(0) on it throws
         // StringIndexOutOfBoundsException.
         return m.getValue().charAt(0);
      } else if (message instanceof gFloat m) {
         return m.getValue();
      } else if (message instanceof gInteger m) {
         return m.getValue();
      } else if (message instanceof org_jboss_resteasy_example_CC1_INNER_InnerClass m) {
         // Strings come back as "" where the Java side had null, so null does not survive a round
         // trip.
         return new CC1.InnerClass(m.getI(), m.getS());
      } else if (message instanceof org_jboss_resteasy_example___CC2 m) {
         return new CC2(m.getS());
      } else if (message instanceof org_jboss_resteasy_example___CC3 m) {
         return new CC3(m.getS());
      } else if (message instanceof org_jboss_resteasy_example___CC4 m) {
         // A missing cc5 becomes null again. A present one is translated recursively and cast,
         // since that branch returns a CC5.
         return new CC4(m.getS(), m.hasCc5() ? (CC5) translateFromJavabuf(m.getCc5()) : null);
      } else if (message instanceof org_jboss_resteasy_example___CC5 m) {
         return new CC5(m.getK());
      } else if (message instanceof org_jboss_resteasy_example___CC6 m) {
         return new CC6(m.getI(), m.getB());
      } else if (message instanceof org_jboss_resteasy_example___CC7 m) {
         return new CC7(m.getM(), m.getN());
      } else if (message instanceof org_jboss_resteasy_grpc_sse_runtime___SseEvent m) {
         // The comment, id and name come back as "" if they were null when sent, while data stays
         // null when it was never set.
         SseEvent sseEvent = new SseEvent();
         sseEvent.setComment(m.getComment());
         sseEvent.setId(m.getId());
         sseEvent.setName(m.getName());
         sseEvent.setReconnectDelay(m.getReconnectDelay());
         if (m.hasData()) {
            sseEvent.setData(m.getData());
         }
         return sseEvent;
      }
      throw new IllegalArgumentException("unrecognized message: " + (message == null ? null : message.getClass()));
   }

   // proto3 strings have no null
   private static String str(String s) {
      return s == null ? "" : s;
   }
}
