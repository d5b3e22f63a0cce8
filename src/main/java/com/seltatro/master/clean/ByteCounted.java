/*
 * Lets an object report how many bytes it takes up.
 */
package com.seltatro.master.clean;

public interface ByteCounted {

    int getByteCount();

}
