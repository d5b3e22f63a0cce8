/*
 * Shows one row per PhotoFolder group, each a title and a MyGridView whose SimilarGroupGridAdapter
 * is rebuilt on every bind. A check box change in any grid comes back through onChecked and goes
 * on to the SelectionListener, if one is set.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltatro.master.clean.v.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of similar groups, each a day title over a grid of its photos with check boxes.
 */
public final class SimilarGroupAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Never null: the constructor and setData both swap a null list for an empty one, so getCount
     * returns 0 instead of throwing.
     */
    private List<PhotoFolder> groups;
    private SelectionListener selectionListener;

    public SimilarGroupAdapter(Activity activity, List<PhotoFolder> groups) {
        this.activity = activity;
        this.groups = groups != null ? groups : new ArrayList<PhotoFolder>();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setData(List<PhotoFolder> groups) {
        this.groups = groups != null ? groups : new ArrayList<PhotoFolder>();
        // Makes the list rebind its rows, which builds new grid adapters over the new groups.
        notifyDataSetChanged();
    }

    /**
     * A photo's check box changed in one of the grids.
     */
    void onChecked(boolean checked, PhotoEntry photo) {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(checked, photo);
        }
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Only the row view is recycled; its title and grid adapter are set again below for
            // every position, so a reused row never shows another group's photos.
            view = LayoutInflater.from(activity).inflate(R.layout.item_photo_group, parent, false);
        }
        PhotoFolder folder = groups.get(position);
        ((TextView) view.findViewById(R.id.item_photo_group_title)).setText(folder.getPath());
        ((MyGridView) view.findViewById(R.id.item_photo_group_grid)).setAdapter(new SimilarGroupGridAdapter(activity, position, folder, this));
        return view;
    }
}
