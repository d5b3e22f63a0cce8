/*
 * Callback through which booster rows report signed size changes to whoever owns the total.
 */
package com.seltatro.master.clean;

/**
 * Told how much the booster total changes when a row is checked (positive) or unchecked.
 */
public interface BoosterSelectionListener {

    void updateTotal(long delta);
}
