/*
 * Converts JAX-RS request and response entities to and from protobuf messages for a gRPC bridge,
 * leaving each object-to-message mapping to CC1_JavabufTranslator. Reading either unpacks an Any
 * envelope, when the request carries a grpc-return-response header, or parses a bare message whose
 * generated class getMessage picks from the Java type. Writing first turns outbound SSE events
 * into SseEvent objects, then picks its output form from the servlet response's
 * grpc-return-response header and the kind of its output stream.
 */
package jaxrs.example;

import com.google.protobuf.Any;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;

import jakarta.annotation.Priority;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.ext.MessageBodyReader;
import jakarta.ws.rs.ext.MessageBodyWriter;
import jakarta.ws.rs.ext.Provider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.jboss.resteasy.core.ResteasyContext;
import org.jboss.resteasy.example.CC1;
import org.jboss.resteasy.example.CC2;
import org.jboss.resteasy.example.CC3;
import org.jboss.resteasy.example.CC4;
import org.jboss.resteasy.example.CC5;
import org.jboss.resteasy.example.CC6;
import org.jboss.resteasy.example.CC7;
import dev.resteasy.grpc.bridge.runtime.servlet.AsyncMockServletOutputStream;
import dev.resteasy.grpc.bridge.runtime.sse.SseEvent;
import org.jboss.resteasy.plugins.providers.sse.OutboundSseEventImpl;

/**
 * Chosen only for media types that carry the grpc-jaxrs=true parameter, so ordinary JSON or XML
 * traffic never reaches this provider.
 */
@Provider
@Consumes({"application/grpc-jaxrs;grpc-jaxrs=true"})
@Produces({"*/*;grpc-jaxrs=true"})
@Priority(Integer.MIN_VALUE)
public class CC1MessageBodyReaderWriter implements MessageBodyReader<Object>, MessageBodyWriter<Object> {

   @Override
   public boolean isReadable(Class type, Type genericType, Annotation[] annotations, MediaType mediaType) {
      // Whether a type can be read is left entirely to the translator's own list of types.
      return CC1_JavabufTranslator.handlesFromJavabuf(type);
   }

   @Override
   public Object readFrom(Class type, Type genericType, Annotation[] annotations, MediaType mediaType,
         MultivaluedMap httpHeaders, InputStream entityStream) throws IOException, WebApplicationException {
      try {
         // Only the header's presence counts; its value is never read.
         if (httpHeaders.getFirst("grpc-return-response") != null) {
            Any any = Any.parseFrom(CodedInputStream.newInstance(entityStream));
            // The target class comes from the translator, and Any.unpack fails if the packed type
            // URL does not match that class.
            Message m = any.unpack(CC1_JavabufTranslator.translateToJavabufClass(type));
            return CC1_JavabufTranslator.translateFromJavabuf(m);
         } else {
            // With no header, the body is a bare message with no type URL, so its class must come
            // from the declared Java type.
            GeneratedMessageV3 message = getMessage(type, entityStream);
            return CC1_JavabufTranslator.translateFromJavabuf(message);
         }
      } catch (Exception e) {
         // Every failure, including the IOException for an unknown class, is rethrown as an
         // unchecked RuntimeException rather than as IOException or WebApplicationException.
         throw new RuntimeException(e);
      }
   }

   @Override
   public boolean isWriteable(Class type, Type genericType, Annotation[] annotations, MediaType mediaType) {
      return CC1_JavabufTranslator.handlesToJavabuf(type);
   }

   @Override
   public void writeTo(Object t, Class type, Type genericType, Annotation[] annotations, MediaType mediaType,
         MultivaluedMap httpHeaders, OutputStream entityStream) throws IOException, WebApplicationException {
      if (t instanceof OutboundSseEventImpl) {
         // The translator then receives an SseEvent whose data is already packed, not the RESTEasy
         // event object.
         t = convertSseEvent((OutboundSseEventImpl) t);
      }
      Message message = CC1_JavabufTranslator.translateToJavabuf(t);
      // This lookup can return null, for example outside a servlet request; a null response falls
      // through to the plain write at the end.
      HttpServletResponse servletResponse = (HttpServletResponse) ResteasyContext
            .getContextData(HttpServletResponse.class);
      if (servletResponse != null && servletResponse.getHeader("grpc-return-response") != null) {
         CodedOutputStream cos = CodedOutputStream.newInstance(entityStream);
         // Packing adds a type URL, which the Any branch of readFrom needs in order to unpack the
         // message.
         Any.pack(message).writeTo(cos); // what about header?
         cos.flush();
         // After the envelope has been flushed to entityStream, release() with no argument is
         // called on the async mock stream.
         if (servletResponse.getOutputStream() instanceof AsyncMockServletOutputStream) {
            AsyncMockServletOutputStream amsos = (AsyncMockServletOutputStream) servletResponse.getOutputStream();
            amsos.release();
         }
      } else {
         // For an async mock stream, the whole message is buffered in memory and the bytes go to
         // release(baos) rather than to entityStream.
         if (servletResponse != null && servletResponse.getOutputStream() instanceof AsyncMockServletOutputStream) {
            AsyncMockServletOutputStream amsos = (AsyncMockServletOutputStream) servletResponse.getOutputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            message.writeTo(baos);
            amsos.release(baos);
         } else {
            // The plain path writes the bare message bytes with no envelope.
            message.writeTo(entityStream);
            entityStream.flush();
         }
      }
   }

   // Maps a Java type to the generated protobuf class used to parse the stream; boxed and
   // primitive forms share one class, so int.class and Integer.class both parse as gInteger, while
   // String has only its boxed form.
   private static GeneratedMessageV3 getMessage(Class<?> clazz, InputStream is) throws IOException {
      GeneratedMessageV3 message;

      if (Short.class.equals(clazz) || short.class.equals(clazz)) {
         message = CC1_proto.gShort.parseFrom(is);
      } else if (Double.class.equals(clazz) || double.class.equals(clazz)) {
         message = CC1_proto.gDouble.parseFrom(is);
      } else if (Boolean.class.equals(clazz) || boolean.class.equals(clazz)) {
         message = CC1_proto.gBoolean.parseFrom(is);
      } else if (String.class.equals(clazz)) {
         message = CC1_proto.gString.parseFrom(is);
      } else if (Long.class.equals(clazz) || long.class.equals(clazz)) {
         message = CC1_proto.gLong.parseFrom(is);
      } else if (Byte.class.equals(clazz) || byte.class.equals(clazz)) {
         message = CC1_proto.gByte.parseFrom(is);
      } else if (Character.class.equals(clazz) || char.class.equals(clazz)) {
         message = CC1_proto.gCharacter.parseFrom(is);
      } else if (Float.class.equals(clazz) || float.class.equals(clazz)) {
         message = CC1_proto.gFloat.parseFrom(is);
      } else if (Integer.class.equals(clazz) || int.class.equals(clazz)) {
         message = CC1_proto.gInteger.parseFrom(is);
      } else if (CC5.class.equals(clazz)) {
         message = CC1_proto.org_jboss_resteasy_example___CC5.parseFrom(is);
      } else if (CC1.InnerClass.class.equals(clazz)) {
         message = CC1_proto.org_jboss_resteasy_example_CC1_INNER_InnerClass.parseFrom(is);
      } else if (CC4.class.equals(clazz)) {
         message = CC1_proto.org_jboss_resteasy_example___CC4.parseFrom(is);
      } else if (CC2.class.equals(clazz)) {
         message = CC1_proto.org_jboss_resteasy_example___CC2.parseFrom(is);
      } else if (SseEvent.class.equals(clazz)) {
         message = CC1_proto.org_jboss_resteasy_grpc_sse_runtime___SseEvent.parseFrom(is);
      } else if (CC3.class.equals(clazz)) {
         message = CC1_proto.org_jboss_resteasy_example___CC3.parseFrom(is);
      } else if (CC6.class.equals(clazz)) {
         message = CC1_proto.org_jboss_resteasy_example___CC6.parseFrom(is);
      } else if (CC7.class.equals(clazz)) {
         message = CC1_proto.org_jboss_resteasy_example___CC7.parseFrom(is);
      } else {
         // Any type with no branch here fails, which readFrom then wraps in a RuntimeException.
         throw new IOException("unrecognized class: " + clazz);
      }
      return message;
   }

   // Copies the comment, id, name and reconnect delay unchanged; only the data needs conversion.
   private static SseEvent convertSseEvent(OutboundSseEventImpl osei) throws IOException {
      SseEvent sseEvent = new SseEvent();
      sseEvent.setComment(osei.getComment());
      sseEvent.setData(convertData(osei));
      sseEvent.setId(osei.getId());
      sseEvent.setName(osei.getName());
      sseEvent.setReconnectDelay(osei.getReconnectDelay());
      return sseEvent;
   }

   private static Any convertData(OutboundSseEventImpl osei) throws IOException {
      // The data must be a type the translator handles, and packing it in Any lets one SseEvent
      // field hold any message type.
      Message message = CC1_JavabufTranslator.translateToJavabuf(osei.getData());
      return Any.pack(message);
   }
}
