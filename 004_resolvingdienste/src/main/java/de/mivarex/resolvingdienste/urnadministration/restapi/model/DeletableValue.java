package de.mivarex.resolvingdienste.urnadministration.restapi.model;

import com.webcohesion.enunciate.metadata.Ignore;

/**
 * Simple class to allow seperation between non-present and reset values. 
 * A {@code null} value means that deletion was requested.
 */
@Ignore
public final class DeletableValue<T> {

	/**
	 * A null value stands for a requested deletion; a field that was never sent is shown by having
	 * no DeletableValue at all.
	 */
	private final T value;

	private DeletableValue(final T value) {
		this.value = value;
	}

	/**
	 * Null is allowed here and yields a value that requests deletion.
	 */
	public static <V> DeletableValue<V> of(final V value) {
		return new DeletableValue<>(value);
	}

	public boolean deletionRequested() {
		return value == null;
	}

	public T get() {
		return value;
	}

	@Override
	public String toString() {
		return "DeletableValue [value=" + value + "]";
	}
}
