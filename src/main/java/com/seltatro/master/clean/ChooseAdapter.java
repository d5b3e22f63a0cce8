/*
 * List adapter for the photo chooser: each row shows one PhotoAlbum's name above a grid backed by
 * a fresh PhotoChooserAdapter over that album's photos. The forwarder reads resultListener when
 * each event arrives, not when the row is built, so setCheckListener may be called after rows
 * exist and still receives every later check.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;


import java.util.ArrayList;
import java.util.List;

/**
 * The chooser's album list: each row is an album's day and a grid of its photos. A photo's check
 * reaches resultListener through ChooseAdapterSelectionForwarder.
 */
public final class ChooseAdapter extends BaseAdapter {

    private final Activity activity;
    private List<PhotoAlbum> albums;
    /**
     * Package-visible so the forwarder can read it at each event; while null, events are dropped.
     */
    SelectionListener resultListener;

    public ChooseAdapter(Activity activity, List<PhotoAlbum> albums) {
        this.activity = activity;
        this.albums = albums;
    }

    public void setCheckListener(SelectionListener listener) {
        this.resultListener = listener;
    }

    /**
     * Replaces the list without notifying; call notifyDataSetChanged afterwards to redraw.
     */
    public void setAlbums(List<PhotoAlbum> albums) {
        this.albums = albums;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so no row is ever requested from it.
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_photo_group, parent, false);
            holder = new GridHolder(this, (byte) 0);
            holder.titleView = convertView.findViewById(R.id.item_photo_group_title);
            holder.gridView = convertView.findViewById(R.id.item_photo_group_grid);
            convertView.setTag(holder);
        } else {
            holder = (GridHolder) convertView.getTag();
        }
        PhotoAlbum album = albums.get(position);
        holder.titleView.setText(album.getName());
        // The cast needs album.getPhotos() to be an ArrayList at runtime; a new grid adapter,
        // given the row position, is built on every bind, recycled rows included.
        PhotoChooserAdapter adapter = new PhotoChooserAdapter(activity, (ArrayList<CleanItem>) album.getPhotos(), position);
        adapter.setListener(new ChooseAdapterSelectionForwarder(this));
        holder.gridView.setAdapter(adapter);
        return convertView;
    }
}
