/*
 * Feeds an ExpandableListView with cache directories as groups and their file entries as children.
 * Each row shows a name, a formatted size, an optional icon and a checkbox. Rows reuse inflated
 * views through holders stored as view tags. Each bind attaches a fresh click listener to the
 * row's checkbox. Those listeners copy the new checked state to the model and report size changes
 * through the adapter's OnSizeChangeListener. applyGroupSelection pushes a group's state down to
 * its children.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class GarbageExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Package-private so the click listeners can read it; ChildClickListener skips reporting while
     * it is null.
     */
    OnSizeChangeListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept, not copied, so changes to it show after notifyDataSetChanged;
     * null becomes an empty list.
     */
    private List<CacheDirectory> groups;

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    // Applies the group's checked state to all of its children and refreshes the list.
    static void applyGroupSelection(GarbageExpandableAdapter adapter, CacheDirectory group) {
        List<CacheFileEntry> children = group.getChildren();
        if (!CollectionUtils.isEmpty(children)) {
            boolean checked = group.isChecked();
            for (CacheFileEntry child : children) {
                child.setChecked(checked);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public GarbageExpandableAdapter(Context context, List<CacheDirectory> groups) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        if (groups != null) {
            this.groups = groups;
        } else {
            this.groups = new ArrayList<>();
        }
    }

    public final void setListener(OnSizeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Returns 0 for a position past the end or a group with a null child list, so such a group
        // shows no child rows.
        if (!CollectionUtils.isEmpty(groups) && groupPosition < groups.size()) {
            List<CacheFileEntry> children = this.groups.get(groupPosition).getChildren();
            return children != null ? children.size() : 0;
        }
        return 0;
    }

    private CacheDirectory getGroupItem(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    private CacheFileEntry getChildItem(int groupPosition, int childPosition) {
        // Assumes the group's child list is non-null; getChildrenCount returning 0 for null lists
        // keeps the list view from asking.
        return this.groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Ids are positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the holder saves the findViewById lookups for later
            // rebinds of this view.
            convertView = this.inflater.inflate(R.layout.item_scan_comp_second, null);
            holder = new GroupViewHolder((byte) 0);
            holder.iconView = (ImageView) convertView.findViewById(R.id.second_ivicon);
            holder.titleView = (TextView) convertView.findViewById(R.id.second_tvgarbagename);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.second_ivarrow);
            holder.sizeView = (TextView) convertView.findViewById(R.id.second_tvsize);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.second_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        CacheDirectory group = getGroupItem(groupPosition);
        if (group != null) {
            String name = group.getName();
            // The checkbox is published in CleanExpandableAdapter's shared viewCache under the
            // group name, so a later group with the same name replaces the entry.
            CleanExpandableAdapter.viewCache.put(name, holder.checkBox);
            long size = group.getSize();
            holder.titleView.setText(name);
            holder.sizeView.setText(SizeFormatter.format(size));
            holder.checkBox.setChecked(group.isChecked());

            byte[] icon = group.getIcon();
            if (icon != null && icon.length > 0) {
                loadIcon(icon, holder.iconView);
            }

            if (group.hasChildren()) {
                holder.arrowView.setVisibility(View.VISIBLE);
                // The arrow points up when expanded and down when collapsed, and is hidden for
                // groups without children.
                if (isExpanded) {
                    GlideRequestBuilder.with(this.context).load(R.drawable.up_arrow).into(holder.arrowView);
                } else {
                    GlideRequestBuilder.with(this.context).load(R.drawable.down_arrow).into(holder.arrowView);
                }
            } else {
                holder.arrowView.setVisibility(View.GONE);
            }

            // A new listener on every bind ties a recycled checkbox to the group shown now, not
            // the one it showed before.
            holder.checkBox.setOnClickListener(new GroupClickListener(this, holder, name, size, group));
        }
        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_scan_comp_third_new2, null);
            holder = new ChildViewHolder((byte) 0);
            holder.titleView = (TextView) convertView.findViewById(R.id.third_tvgarbagename);
            holder.sizeView = (TextView) convertView.findViewById(R.id.third_tvsize);
            holder.iconView = (ImageView) convertView.findViewById(R.id.third_ivicon);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.third_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        CacheFileEntry child = getChildItem(groupPosition, childPosition);
        if (child != null) {
            // The path serves as the title, and the row is bound only when the path is non-empty.
            String name = child.getPath();
            long size = child.getSize();
            if (!StringUtils.isEmpty(name)) {
                holder.titleView.setText(name);
                holder.sizeView.setText(SizeFormatter.format(size));
                holder.checkBox.setChecked(child.isChecked());
                byte[] icon = child.getIcon();
                if (icon != null && icon.length > 0) {
                    loadIcon(icon, holder.iconView);
                }
                holder.checkBox.setOnClickListener(new ChildClickListener(this, holder, name, size, child));
            }
        }
        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; changes go through their checkboxes.
        return false;
    }

    private void loadIcon(byte[] icon, ImageView iconView) {
        if (icon != null && icon.length > 0) {
            // Decodes the raw bytes as a bitmap, center-cropped into the view, through
            // GlideRequestBuilder.
            GlideRequestBuilder.with(this.context).load(icon).asBitmap().centerCrop().into(iconView);
        }
    }
}
