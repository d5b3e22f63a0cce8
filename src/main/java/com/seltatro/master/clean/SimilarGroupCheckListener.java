package com.seltatro.master.clean;

import android.view.View;

final class SimilarGroupCheckListener implements View.OnClickListener {
    final SimilarGroupGridAdapter item;
    final ItemHolder holder;
    final PhotoEntry photo;

    SimilarGroupCheckListener(SimilarGroupGridAdapter item2, ItemHolder baseHolder, PhotoEntry photo) {
        this.item = item2;
        this.holder = baseHolder;
        this.photo = photo;
    }

    @Override
    public final void onClick(View view) {
        // Reads the box after the click has toggled it, so this is the new state.
        boolean isChecked = this.holder.checkBox.isChecked();
        this.photo.setChecked(isChecked);
        // The listener is optional; the photo's state is updated either way.
        if (this.item.listener != null) {
            this.item.listener.onChecked(isChecked, this.photo);
        }
    }
}
