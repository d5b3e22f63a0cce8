/*
 * Handles one photo's check box in a similar-group grid: it stores the box's new state on the
 * PhotoEntry and passes it up to the SimilarGroupAdapter held by the grid adapter. A new instance
 * is made on each bind, so it always points at the photo now shown in that cell.
 */
package com.seltatro.master.clean;

import android.view.View;

final class SimilarGroupCheckListener implements View.OnClickListener {
    final SimilarGroupGridAdapter gridAdapter;
    final ItemHolder holder;
    final PhotoEntry photo;

    SimilarGroupCheckListener(SimilarGroupGridAdapter gridAdapter, ItemHolder holder, PhotoEntry photo) {
        this.gridAdapter = gridAdapter;
        this.holder = holder;
        this.photo = photo;
    }

    @Override
    public final void onClick(View view) {
        // Reads the box after the click has toggled it, so this is the new state.
        boolean isChecked = this.holder.checkBox.isChecked();
        this.photo.setChecked(isChecked);
        // The listener is optional; the photo's state is updated either way.
        if (this.gridAdapter.listener != null) {
            this.gridAdapter.listener.onChecked(isChecked, this.photo);
        }
    }
}
