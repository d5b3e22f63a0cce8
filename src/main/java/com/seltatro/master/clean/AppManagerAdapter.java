/*
 * Backs a list view of installed apps, one row per AppRecord, showing icon, label, first-install
 * date, formatted size and a check box bound to the record's selected flag. Rows are inflated once
 * and reused through a view holder kept in the view tag. Each bind attaches a fresh click listener
 * carrying the adapter, holder, record and package name. updateApps swaps the list and redraws,
 * and a null list becomes an empty one.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over AppRecord rows, each showing an icon, label, install date, size and a selection
 * check box.
 */
public final class AppManagerAdapter extends BaseAdapter {

    private Context context;
    private Drawable defaultIcon;
    private List<AppRecord> apps;
    private boolean showIcons = true;
    AppManagerCheckListener listener;

    public AppManagerAdapter(Context context, List<AppRecord> apps) {
        super();
        this.context = context;
        setApps(apps);
        // The launcher drawable is the fallback used whenever a record has no icon bitmap.
        defaultIcon = context.getResources().getDrawable(R.drawable.ic_launcher);
    }

    private void setApps(List<AppRecord> apps) {
        if (apps != null) {
            // The caller's list is kept by reference, so later changes to it show up after the
            // next notifyDataSetChanged.
            this.apps = apps;
        } else {
            this.apps = new ArrayList<AppRecord>();
        }
    }

    public final void updateApps(List<AppRecord> apps) {
        setApps(apps);
        notifyDataSetChanged();
    }

    public final void setListener(AppManagerCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return this.apps.size();
    }

    @Override
    public final Object getItem(int position) {
        return getAppAt(position);
    }

    private AppRecord getAppAt(int position) {
        return apps.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they do not stay tied to an app across updateApps.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View viewToUse = convertView;
        AppManagerViewHolder holder = null;

        if (viewToUse == null) {
            // Inflating with a null parent leaves the row's root layout params from the XML
            // unapplied.
            viewToUse = LayoutInflater.from(context).inflate(R.layout.item_app_manager, null);

            holder = new AppManagerViewHolder((byte) 0);
            holder.imageView = (ImageView) viewToUse.findViewById(R.id.item_app_manager_ivicon);
            holder.nameView = (TextView) viewToUse.findViewById(R.id.item_app_manager_name);
            holder.dateView = (TextView) viewToUse.findViewById(R.id.item_app_manager_date);
            holder.sizeView = (TextView) viewToUse.findViewById(R.id.item_app_manager_size);
            holder.checkBox = (CheckBox) viewToUse.findViewById(R.id.item_app_manager_checkbox);
            viewToUse.setTag(holder);

        } else {
            holder = (AppManagerViewHolder) viewToUse.getTag();
        }

        AppRecord entry = getAppAt(position);

        if (entry != null) {
            String keyId = entry.getPackageName();
            // Icons are bound only while showIcons is true. A null bitmap falls back to
            // defaultIcon.
            if (showIcons) {
                holder.imageView.setImageBitmap(entry.getIcon());
                Bitmap bitmap = entry.getIcon();
                if (bitmap == null) {
                    holder.imageView.setImageDrawable(defaultIcon);
                } else {
                    holder.imageView.setImageBitmap(bitmap);
                }
            }
            holder.nameView.setText(entry.getLabel());
            // getFirstInstallTime holds epoch milliseconds, which the shared date format turns
            // into the displayed install date.
            holder.dateView.setText(DateFormats.getDateFormat().format(entry.getFirstInstallTime()));
            long size = entry.getSize();
            holder.sizeView.setText(SizeFormatter.format(size));
            holder.checkBox.setChecked(entry.isSelected());

            // A new listener is attached on every bind, so a click on a recycled row acts on the
            // record the row now shows, not one it showed earlier.
            holder.checkBox.setOnClickListener(new AppManagerCheckClickListener(this, holder,
                    entry, keyId));
        }

        return viewToUse;
    }

    /**
     * Only enabling icons triggers a redraw. Disabling takes effect as rows are rebound.
     */
    public final void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        if (this.showIcons) {
            notifyDataSetChanged();
        }
    }

}
