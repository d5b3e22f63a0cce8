/*
 * Binds a list of AppInfo to check box rows, reusing each row's views through an
 * AppAdapterViewHolder kept in the row's tag. The list is held, not copied. Every bind sets the
 * row's text, check state and a fresh AppItemCheckListener from the current item.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * App rows with icon, name and a check box; checked means selected. The listener hears each change.
 */
public final class AppAdapter extends BaseAdapter {

    private Context context;
    private List<AppInfo> items;
    private boolean imageEnabled = true;
    /**
     * Package visible with no getter; it stays null until setListener is called.
     */
    OnItemCheckListener listener;

    public AppAdapter(Context context, List<AppInfo> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getItem never meet null.
        this.items = list == null ? new ArrayList<AppInfo>() : list;
    }

    public final void setItems(List<AppInfo> list) {
        this.items = list == null ? new ArrayList<AppInfo>() : list;
        notifyDataSetChanged();
    }

    public final void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Only enabling triggers a refresh, as in NotificationAdapter.
     */
    public final void setImageEnabled(boolean enabled) {
        this.imageEnabled = enabled;
        if (imageEnabled) {
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions serve as ids, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        AppAdapterViewHolder holder;
        if (view == null) {
            // Inflating against the parent without attaching gives the row the list's layout
            // params.
            view = LayoutInflater.from(context).inflate(R.layout.item_noti_setting, parent, false);
            holder = new AppAdapterViewHolder(this);
            holder.icon = view.findViewById(R.id.item_noti_setting_ivicon);
            holder.title = view.findViewById(R.id.item_noti_setting_tvname);
            holder.checkBox = view.findViewById(R.id.item_noti_setting_checkbox);
            view.setTag(holder);
        } else {
            holder = (AppAdapterViewHolder) view.getTag();
        }
        AppInfo info = items.get(position);
        Bitmap icon = info.getIcon();
        if (icon != null && imageEnabled) {
            holder.icon.setImageBitmap(icon);
        }
        holder.title.setText(info.getName());
        // Set on every bind because a recycled row still shows the previous item's state.
        holder.checkBox.setChecked(info.isSelected());
        // A new listener per bind ties the click to this item, replacing the one a recycled row
        // had.
        holder.checkBox.setOnClickListener(new AppItemCheckListener(this, holder, info));
        return view;
    }
}
