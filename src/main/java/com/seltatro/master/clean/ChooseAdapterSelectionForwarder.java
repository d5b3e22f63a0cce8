/*
 * Bridges a grid's selection events to the chooser adapter's current resultListener, which is
 * looked up at each event rather than captured.
 */
package com.seltatro.master.clean;

/** Forwards results to the owner's listener when one is set. */
final class ChooseAdapterSelectionForwarder implements SelectionListener {
    final ChooseAdapter owner;

    ChooseAdapterSelectionForwarder(ChooseAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelectionChanged(boolean checked, Object payload) {
        // With no listener set, the event is dropped without notice.
        if (owner.resultListener != null) {
            owner.resultListener.onSelectionChanged(checked, payload);
        }
    }
}
