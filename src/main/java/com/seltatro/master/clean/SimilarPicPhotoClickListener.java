package com.seltatro.master.clean;

import android.view.View;

import com.seltatro.master.clean.activity.PicturesActivity;

final class SimilarPicPhotoClickListener implements View.OnClickListener {

    final SimilarPicAdapter group;
    final int position;

    SimilarPicPhotoClickListener(SimilarPicAdapter pager, int position) {
        this.group = pager;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PicturesActivity.start(group.activity, position, group.items, group.keyword);
    }

}
