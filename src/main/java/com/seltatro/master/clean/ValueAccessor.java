/*
 * Contract for reading and writing a single double value.
 */
package com.seltatro.master.clean;

public abstract interface ValueAccessor {
    public abstract double getValue();

    public abstract double setValue(double value);
}
