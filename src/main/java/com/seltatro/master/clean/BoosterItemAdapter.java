/*
 * Backs a list of AppRecord rows, each with a checkbox, by inflating item_phone_booster rows and
 * reusing them through a view holder stored in the row's tag. Checkbox clicks go to one of two
 * listener classes chosen by Android version, each built with this adapter. The adapter's listener
 * field is set through setListener.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class BoosterItemAdapter extends BaseAdapter {

    /**
     * A null list becomes an empty one, so getCount works. A non-null list is kept as given, not
     * copied, so outside changes to it show on the next refresh.
     */
    public BoosterItemAdapter(Context context, List<AppRecord> apps) {
        this.context = context;
        if (apps != null) {
            items = apps;
        } else {
            items = new ArrayList<>();
        }
    }

    private Context context;
    private List<AppRecord> items;

    @Override
    public final int getCount() {
        return this.items.size();
    }

    private AppRecord itemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public final Object getItem(int position) {

        return itemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parentView) {
        AppItemViewHolder appItemViewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_phone_booster, null);
            appItemViewHolder = new AppItemViewHolder(this);
            appItemViewHolder.iconView = (ImageView) view.findViewById(R.id.item_phone_booster_icon);
            appItemViewHolder.titleView = (TextView) view.findViewById(R.id.item_phone_booster_name);
            appItemViewHolder.sizeView = (TextView) view.findViewById(R.id.item_phone_booster_size);
            appItemViewHolder.checkBox = (CheckBox) view.findViewById(R.id.item_phone_booster_checkbox);
            view.setTag(appItemViewHolder);
        } else {
            // A recycled row carries the holder set as its tag above, so the child views are not
            // looked up again.
            appItemViewHolder = (AppItemViewHolder) view.getTag();
        }
        AppRecord item = itemAt(position);
        Bitmap rowIcon;
        // A null item leaves a recycled row showing whatever it last displayed.
        if (item != null) {
            String label = item.getLabel();
            appItemViewHolder.titleView.setText(label);
            appItemViewHolder.checkBox.setChecked(item.isSelected());
            rowIcon = item.getIcon();
            // A null icon keeps the previous bitmap of a recycled row.
            if (rowIcon != null) {
                appItemViewHolder.iconView.setImageBitmap(rowIcon);
            }
            // Below Android O the app size is shown and passed to the click listener. On O and
            // later the size view is hidden and the listener gets no size.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                long size = item.getSize();
                appItemViewHolder.sizeView.setText(SizeFormatter.format(size));
                appItemViewHolder.checkBox.setOnClickListener(new BoosterSizeCheckListener(this, appItemViewHolder, item, size));
            } else {
                ViewUtils.hide(appItemViewHolder.sizeView);
                appItemViewHolder.checkBox.setOnClickListener(new BoosterCountCheckListener(this, appItemViewHolder, item));
            }
        }
        return view;
    }

    /**
     * Stays null until setListener is called.
     */
    BoosterSelectionListener listener;

    public final void setListener(BoosterSelectionListener listener) {
        this.listener = listener;
    }
}
