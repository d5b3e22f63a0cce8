package com.seltatro.master.clean;

/** Forwards results to the owner's listener when one is set. */
final class ListenerAdapter implements SelectionListener {
    final ChooseAdapter owner;

    ListenerAdapter(ChooseAdapter wrapper) {
        this.owner = wrapper;
    }

    @Override
    public final void onSelectionChanged(boolean b, Object payload) {
        if (owner.resultListener != null) {
            owner.resultListener.onSelectionChanged(b, payload);
        }
    }
}
