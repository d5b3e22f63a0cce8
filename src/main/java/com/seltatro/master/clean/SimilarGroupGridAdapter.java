/*
 * Binds the photos of one PhotoFolder into grid cells, each an image loaded by path and a check
 * box. Every bind attaches fresh listeners: the box's goes through SimilarGroupCheckListener to
 * the outer SimilarGroupAdapter, and the image's opens the viewer at this position and group.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The grid of one similar group. groupIndex is the group's position in the list; the viewer hands
 * it back with the edited group.
 */
final class SimilarGroupGridAdapter extends BaseAdapter {

    final Activity activity;
    final int groupIndex;
    final PhotoFolder pics;
    /**
     * The outer list adapter, which SimilarGroupCheckListener reads to pass check changes up.
     */
    final SimilarGroupAdapter listener;

    SimilarGroupGridAdapter(Activity activity, int groupIndex, PhotoFolder pics, SimilarGroupAdapter listener) {
        this.activity = activity;
        this.groupIndex = groupIndex;
        this.pics = pics;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pics.getPhotos().size();
    }

    @Override
    public Object getItem(int position) {
        return pics.getPhotos().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemHolder holder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_similar_pic_detail, parent, false);
            holder = new ItemHolder();
            holder.image = view.findViewById(R.id.item_sim_pic_detail_ivpic);
            holder.checkBox = view.findViewById(R.id.item_sim_pic_detail_checkbox);
            // The holder is kept in the tag so a recycled cell skips the view lookups.
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        PhotoEntry photo = pics.getPhotos().get(position);
        GlideRequestBuilder.with(activity).load(photo.getPath()).into(holder.image);
        // The box is set from the photo's stored state, because a recycled cell still shows the
        // box of the photo it held before.
        holder.checkBox.setChecked(photo.isChecked());
        // Replaced on every bind so a click updates this photo and not the one the recycled cell
        // showed before.
        holder.checkBox.setOnClickListener(new SimilarGroupCheckListener(this, holder, photo));
        holder.image.setOnClickListener(new SimilarGroupPhotoClickListener(this, position));
        return view;
    }
}
