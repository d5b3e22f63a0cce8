/*
 * Opens PicturesActivity when a photo is tapped, passing the tapped position along with the
 * activity, items and title read from the SimilarPicAdapter when the click happens.
 */
package com.seltatro.master.clean;

import android.view.View;

import com.seltatro.master.clean.activity.PicturesActivity;

final class SimilarPicPhotoClickListener implements View.OnClickListener {

    final SimilarPicAdapter adapter;
    final int position;

    SimilarPicPhotoClickListener(SimilarPicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PicturesActivity.start(adapter.activity, position, adapter.items, adapter.title);
    }

}
