/*
 * Opens PictureListActivity with the adapter's activity, title, group index and live item list,
 * plus the tapped position.
 */
package com.seltatro.master.clean;

import android.view.View;

import com.seltatro.master.clean.activity.PictureListActivity;

/**
 * A photo tap in a day grid pages that day from the tapped photo; the day's index goes along and
 * comes back with the edited list.
 */
final class DayPhotoClickListener implements View.OnClickListener {
    final DayPhotoGridAdapter adapter;
    final int position;

    DayPhotoClickListener(DayPhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The fields are read at tap time, so the list passed is the adapter's current one.
        PictureListActivity.launch(adapter.activity, adapter.title, adapter.groupIndex, position, adapter.items);
    }
}
