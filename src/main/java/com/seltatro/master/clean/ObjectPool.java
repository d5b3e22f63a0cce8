/*
 * Reuses Poolable objects: acquire takes one from a queue or creates one, and release keeps it
 * only while fewer than 20 are held.
 */
package com.seltatro.master.clean;

import java.util.Queue;

/** A simple factory that pools and reuses created objects. */
abstract class ObjectPool<T extends Poolable> {
  private static final int MAX_SIZE = 20;

  private final Queue<T> pool = ImageLoadUtil.createQueue(MAX_SIZE);

  protected abstract T newInstance();

  protected final T acquire() {
    T result = pool.poll();
    if (result == null) {
      result = newInstance();
    }
    return result;
  }

  public final void release(T object) {
    if (pool.size() < MAX_SIZE) {
      pool.offer(object);
    }
  }
}
