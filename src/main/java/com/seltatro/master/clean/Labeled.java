/*
 * Lets an object report a text label through one getter.
 */
package com.seltatro.master.clean;

public interface Labeled {
    String getLabel();
}
