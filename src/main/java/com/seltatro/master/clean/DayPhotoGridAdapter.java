/*
 * Grid adapter for one day's photos: getView binds each CleanItem's image through
 * GlideRequestBuilder, sets its checked state and attaches per-position listeners. A photo tap
 * goes to DayPhotoClickListener, which opens the full list at that position. A check tap goes to
 * DayPhotoCheckListener, which updates the item and calls listener. The fields are package-visible
 * because those listener classes read them directly.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.seltatro.master.clean.v.SquareImageView;

import java.util.ArrayList;

/**
 * Adapter over the caller's list, kept by reference rather than copied, so changes to that list
 * show up after notifyDataSetChanged.
 */
public final class DayPhotoGridAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Identifies which day this grid shows; it is passed on unchanged when a photo is opened.
     */
    int groupIndex;
    String title;
    ArrayList<CleanItem> items;

    public DayPhotoGridAdapter(Activity activity, String title, int groupIndex, ArrayList<CleanItem> items) {
        this.activity = activity;
        this.title = title;
        this.groupIndex = groupIndex;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (items != null) {
            this.items = items;
        }else {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    private CleanItem getItemAt(int position) {
        return items.get(position);
    }

    /**
     * The id is the position, so ids change whenever items are inserted or removed.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        DayPhotoHolder holder = null;
        // Recycled rows reuse their holder, so findViewById runs only once per inflated row.
        if (convertView == null) {
            // Inflating with a null parent ignores the root's XML layout params, so the grid
            // supplies its own.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_pic_show_detail, null);
            holder = new DayPhotoHolder(this, (byte) 0);
            holder.image = convertView.findViewById(R.id.item_pic_show_detail_sivicon);
            holder.checkBox = convertView.findViewById(R.id.item_pic_show_detail_checkbox);
            convertView.setTag(holder);
        }else {
            holder = (DayPhotoHolder) convertView.getTag();
        }
        final CleanItem item = getItemAt(position);
        // A null entry skips binding, so the row keeps its previous image, check state and
        // listeners.
        if (item != null) {
            final String name = item.getName();
            // getName() is the value passed to load; an empty one skips loading.
            if (!StringUtils.isEmpty(name)) {
                GlideRequestBuilder.with(activity).load(name).into(holder.image);
            }
            final boolean selected = item.isSelected();
            // setChecked does not fire the click listener, so setting it before the listeners are
            // reattached triggers no callback.
            holder.checkBox.setChecked(selected);
            // Listeners are set again on every bind because a recycled row still holds the
            // previous position and item.
            holder.image.setOnClickListener(new DayPhotoClickListener(this, position));
            //checkbox监听事件
            holder.checkBox.setOnClickListener(new DayPhotoCheckListener(this, holder, item));
        }
        return convertView;
    }

    /**
     * Null until setListener is called; the check handler tests it before each call.
     */
    SelectionListener listener;

    public final void setListener(SelectionListener listener) {
        this.listener = listener;
    }
}
