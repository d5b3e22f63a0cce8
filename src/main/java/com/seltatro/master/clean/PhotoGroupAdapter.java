/*
 * Outer list of the photos-by-day screen. Each PhotoAlbum row gets a fresh DayPhotoGridAdapter
 * built from the album's photos, the shared title, the row position and the current
 * selectionListener. setItems and setSelectionListener both notify, so visible rows rebuild their
 * grids with the new albums or listener.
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
 * Photos by day: each row is the day over a grid of its photos with check boxes.
 */
public final class PhotoGroupAdapter extends BaseAdapter {

    private final Activity activity;
    private final String title;
    private List<PhotoAlbum> albums;
    private SelectionListener selectionListener;

    public PhotoGroupAdapter(Activity activity, String title, List<PhotoAlbum> albums) {
        this.activity = activity;
        this.title = title;
        // Null becomes an empty list, so getCount and getItem never meet a null list.
        this.albums = albums != null ? albums : new ArrayList<PhotoAlbum>();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
        // Notifying matters here: a grid gets the listener only when it is built in getView, so
        // rows already on screen would otherwise keep the old one.
        notifyDataSetChanged();
    }

    public void setItems(List<PhotoAlbum> albums) {
        this.albums = albums != null ? albums : new ArrayList<PhotoAlbum>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The grid gets the row's position, which the day's pager hands back to find the day again.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_photo_group, parent, false);
        }
        PhotoAlbum album = albums.get(position);
        ((TextView) view.findViewById(R.id.item_photo_group_title)).setText(album.getName());
        // A new grid adapter on every bind, recycled rows included. The cast requires
        // album.getPhotos() to be an ArrayList at run time, else a ClassCastException is thrown
        // here.
        DayPhotoGridAdapter grid = new DayPhotoGridAdapter(activity, title, position, (ArrayList<CleanItem>) album.getPhotos());
        grid.setListener(selectionListener);
        ((MyGridView) view.findViewById(R.id.item_photo_group_grid)).setAdapter(grid);
        return view;
    }
}
