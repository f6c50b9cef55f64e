// Stand-in for the host program's Optional (only the empty value is used here).
package com.ur.util;

public final class Optional<T> {

    private static final Optional<?> EMPTY = new Optional<>();

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }
}
