/*
 * Binds whitelisted apps into rows and, on each bind, gives the row's remove button a
 * WhitelistRemoveClickListener holding that row's AppInfo. The ItemRemoveCallback sits in the
 * package-private listener field for that click listener to use.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Whitelist rows: icon, name and a remove button that hands the row's app to the remove callback.
 */
public final class WhitelistAdapter extends BaseAdapter {

    private final Context context;
    private List<AppInfo> apps;
    /**
     * Null until setRemoveCallback runs.
     */
    ItemRemoveCallback listener;

    public WhitelistAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        // setData also turns null into an empty list, so getCount returns 0 rather than throwing.
        setData(apps);
    }

    public final void setData(List<AppInfo> apps) {
        this.apps = apps != null ? apps : new ArrayList<AppInfo>();
        notifyDataSetChanged();
    }

    public final void setRemoveCallback(ItemRemoveCallback listener) {
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return apps.size();
    }

    @Override
    public final Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // No holder is kept, so every bind looks up the three child views again.
            view = LayoutInflater.from(context).inflate(R.layout.item_whitelist, parent, false);
        }
        AppInfo app = apps.get(position);
        ((ImageView) view.findViewById(R.id.item_whitelist_icon)).setImageBitmap(app.getIcon());
        ((TextView) view.findViewById(R.id.item_whitelist_name)).setText(app.getName());
        // A new listener per bind keeps a recycled row's button tied to the app it now shows.
        view.findViewById(R.id.item_whitelist_remove).setOnClickListener(new WhitelistRemoveClickListener(this, app));
        return view;
    }
}
