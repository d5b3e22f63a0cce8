package com.seltatro.master.clean;

import java.util.Queue;

/**
 * A class for creating composite keys that can be recycled.
 */
final class PoolableKey<A> {
    private static final Queue<PoolableKey<?>> pool;

    static {
        pool = ImageLoadUtil.createQueue(0);
    }

    private int width;
    private int height;
    private A value;

    private PoolableKey() {
    }

    /**
     * @return a PoolableKey taken from the pool, or a new one if the pool is empty
     */
    static <A> PoolableKey<A> obtain(A value) {
        // The unchecked cast holds because keys differ only in their value type.
        PoolableKey<A> key = (PoolableKey<A>) pool.poll();
        if (key == null) {
            key = new PoolableKey<A>();
        }
        // Width and height are reset so a reused key keeps no earlier dimensions.
        key.value = value;
        key.width = 0;
        key.height = 0;
        return key;
    }

    /**
     * The key must not be used after this, since the next obtain may overwrite it.
     */
    public final void recycle() {
        pool.offer(this);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        if (o instanceof PoolableKey) {
            PoolableKey<A> other = (PoolableKey<A>) o;
            // value must be non-null; equals and hashCode both call it.
            if (width == other.width && height == other.height && value.equals(other.value)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // With width and height 0, the hash is 31 * 31 * 0 + value.hashCode(), i.e. just
        // value.hashCode().
        int result = height;
        result = 31 * result + width;
        result = 31 * result + value.hashCode();
        return result;
    }
}
