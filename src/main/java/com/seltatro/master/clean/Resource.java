/*
 * Wraps a decoded value with its size and a way to recycle it.
 */
package com.seltatro.master.clean;

public interface Resource<Z> {

    Z get();

    int getSize();

    void recycle();

}
