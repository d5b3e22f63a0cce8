package com.seltatro.master.clean;

import android.view.View;

import com.seltatro.master.clean.activity.PicturesNewActivity;

/**
 * Opens PicturesNewActivity at the tapped position, with the adapter's items and title read when
 * the click happens rather than when the listener was made.
 */
final class SimilarPicDetailPhotoClickListener implements View.OnClickListener {

    final SimilarPicDetailAdapter owner;
    final int position;

    SimilarPicDetailPhotoClickListener(SimilarPicDetailAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PicturesNewActivity.start(owner.activity, position, owner.items, owner.title);
    }

}
