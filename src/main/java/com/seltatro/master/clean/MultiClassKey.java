/*
 * A pair of classes used as a map key, compared and hashed by both classes in order. set lets one
 * instance be reused for lookups; changing an instance while it is stored in a hash map leaves it
 * under its old hash.
 */
package com.seltatro.master.clean;

public final class MultiClassKey {

    private Class<?> first;
    private Class<?> second;

    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> first, Class<?> second) {
        set(first, second);
    }

    public final void set(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final String toString() {
        return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;

        // Both classes must be set first: a key built with the empty constructor throws
        // NullPointerException here and in hashCode.
        return first.equals(that.first) && second.equals(that.second);
    }

    @Override
    public final int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        return result;
    }
}
