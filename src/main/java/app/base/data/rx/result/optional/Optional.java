/*
 * Wraps a possibly-null value so it can travel as a non-null stream item: ofNullable maps null to
 * one shared empty instance, get throws when empty, and equality and hashing follow the held
 * value.
 */
package app.base.data.rx.result.optional;

import java.util.NoSuchElementException;

/**
 * A value that may be absent, carried through RxJava streams (which don't allow null items).
 */
public final class Optional<T> {

    /**
     * One shared empty instance, which empty() casts to any T; the cast is sound because it holds
     * no value.
     */
    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? empty() : new Optional<>(value);
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Optional)) {
            return false;
        }
        Object other = ((Optional<?>) obj).value;
        // Two empty instances compare equal; otherwise the held value's own equals decides.
        return value == null ? other == null : value.equals(other);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
