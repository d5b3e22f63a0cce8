/*
 * Opens PicViewerActivity when a photo in a similar-group grid is tapped, passing the tapped
 * position, the group's index and its PhotoFolder taken from the grid adapter.
 */
package com.seltatro.master.clean;

import android.view.View;

import com.seltatro.master.clean.activity.PicViewerActivity;

final class SimilarGroupPhotoClickListener implements View.OnClickListener {

    final SimilarGroupGridAdapter adapter;
    /**
     * The photo's position inside its own group, not in the outer list.
     */
    final int position;

    SimilarGroupPhotoClickListener(SimilarGroupGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The group index and pics are read from the adapter at click time; only the position is
        // fixed at construction.
        PicViewerActivity.launch(adapter.activity, this.position, adapter.groupIndex, adapter.pics);
    }
}
