package com.lorratec.core.xml;

/**
 * Converts an object of type S into an object of type T.
 *
 * @param <T> the result type
 * @param <S> the source type
 */
public interface Converter<T, S> {

    T convert(S param);
}
