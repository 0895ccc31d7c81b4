// Stand-in for the central server: reads LocalDateTime query parameters (ISO text, as the clients send them).
package com.lorratec.stubs.central;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.LocalDateTime;

import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;

public class LocalDateTimeParamConverter implements ParamConverterProvider {

    @Override
    @SuppressWarnings("unchecked")
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        if (rawType != LocalDateTime.class) {
            return null;
        }
        return (ParamConverter<T>) new ParamConverter<LocalDateTime>() {
            @Override
            public LocalDateTime fromString(String value) {
                return value == null ? null : LocalDateTime.parse(value);
            }

            @Override
            public String toString(LocalDateTime value) {
                return value.toString();
            }
        };
    }
}
