/*
 * Backs a list of similar photos in which each row is a square image with a check box. getView
 * reuses rows through a tagged holder and loads each photo by its path. On every bind it attaches
 * fresh click handlers for the check box and the image.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.seltatro.master.clean.v.SquareImageView;

import java.util.ArrayList;

public final class SimilarPicAdapter extends BaseAdapter {

    ArrayList<PhotoEntry> items;
    Activity activity;
    SelectionListener listener;
    String title = "";

    /**
     * A null list becomes empty; the list is kept by reference, and this method does not redraw
     * rows.
     */
    public final void setItems(ArrayList<PhotoEntry> list) {
        if (list != null) {
            items = list;
        } else {
            items = new ArrayList<>();
        }
    }

    public SimilarPicAdapter(Activity activity, ArrayList<PhotoEntry> list, String title) {
        this.activity = activity;
        setItems(list);
        // title keeps its default unless a non-empty one is given.
        if (!StringUtils.isEmpty(title)) {
            this.title = title;
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    private PhotoEntry getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ItemHolder holder;
        // New rows get an ItemHolder tied to this adapter, stored as the view's tag so the row can
        // be reused.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_similar_pic_detail, null);
            holder = new ItemHolder(this, (byte) 0);
            holder.image = view.findViewById(R.id.item_sim_pic_detail_ivpic);
            holder.checkBox = view.findViewById(R.id.item_sim_pic_detail_checkbox);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        PhotoEntry item = getItemAt(position);
        if (item != null) {
            String path = item.getPath();
            // A row with an empty path gets no image; a recycled row's old picture is cleared.
            if (!StringUtils.isEmpty(path)) {
                GlideRequestBuilder.with(activity).load(path).into(holder.image);
            } else {
                Glide.clear(holder.image);
            }
            // The check state comes from the item on each bind, so a recycled row never keeps an
            // old check.
            holder.checkBox.setChecked(item.isChecked());
            // Check clicks get the holder and the item; image clicks get only the position, so
            // that handler works by index into the current list.
            holder.checkBox.setOnClickListener(new SimilarCheckListener(this, holder, item));
            holder.image.setOnClickListener(new SimilarPicPhotoClickListener(this, position));
        }
        return view;
    }

    public final void setListener(SelectionListener listener) {
        this.listener = listener;
    }

}
