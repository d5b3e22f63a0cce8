/*
 * Binds ExtendedFileItem entries into grid cells of an image loaded by the item's name and a check
 * box. One OnClickListener, the adapter itself, serves every box and finds its item through the
 * box's tag; image taps go through SimilarPicDetailPhotoClickListener, which reads items and title
 * from here to open PicturesNewActivity.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;

/**
 * A grid of media-store photos with check boxes; a tap on a photo pages the list from it.
 */
public final class SimilarPicDetailAdapter extends BaseAdapter implements View.OnClickListener {

    final Activity activity;
    /**
     * Package-private and not final, so the photo click listener reads whatever list is current at
     * tap time; setItems keeps it non-null.
     */
    ArrayList<ExtendedFileItem> items;
    final String title;
    private SelectionListener listener;

    public SimilarPicDetailAdapter(Activity activity, ArrayList<ExtendedFileItem> items, String title) {
        this.activity = activity;
        this.title = title;
        // Goes through setItems so a null list becomes an empty one here too.
        setItems(items);
    }

    public void setItems(ArrayList<ExtendedFileItem> items) {
        this.items = items != null ? items : new ArrayList<ExtendedFileItem>();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemHolder holder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_pic_show_detail, parent, false);
            holder = new ItemHolder();
            holder.image = view.findViewById(R.id.item_pic_show_detail_sivicon);
            holder.checkBox = view.findViewById(R.id.item_pic_show_detail_checkbox);
            // Caching the holder lets a recycled cell skip the view lookups.
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        ExtendedFileItem item = items.get(position);
        GlideRequestBuilder.with(activity).load(item.getName()).into(holder.image);
        holder.checkBox.setChecked(item.isSelected());
        // Rewritten on every bind because onClick finds the item through this tag, so a recycled
        // box must point at the item it now shows.
        holder.checkBox.setTag(item);
        holder.checkBox.setOnClickListener(this);
        holder.image.setOnClickListener(new SimilarPicDetailPhotoClickListener(this, position));
        return view;
    }

    /**
     * A check box was clicked: its item takes the box's new state and the listener is told.
     */
    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        ExtendedFileItem item = (ExtendedFileItem) checkBox.getTag();
        // isChecked already holds the toggled value when the click listener runs, so the item gets
        // the state the user just chose.
        item.setSelected(checkBox.isChecked());
        if (listener != null) {
            listener.onSelectionChanged(checkBox.isChecked(), item);
        }
    }
}
