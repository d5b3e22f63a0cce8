/*
 * Relays selection changes to the adapter's callback, read at each event so a callback set later
 * is still reached; with none set, the event is dropped.
 */
package com.seltatro.master.clean;

final class ForwardingCallback implements SelectionListener {
    final PhotoGridAdapter owner;

    ForwardingCallback(PhotoGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelectionChanged(final boolean selected, final Object item) {
        if (owner.callback != null) {
            owner.callback.onSelectionChanged(selected, item);
        }
    }
}
