/*
 * Backs the vault's photo grid by binding one PrivatePhotoBean per cell and caching its decrypted
 * bytes on the bean, so later binds reuse them. Decryption goes through the PrivatePhotoManager
 * made in the constructor, and only while scrollIdle is true. Check changes go to relay, a
 * ForwardingCallback made with this adapter. callback is package-visible and set separately with
 * setCallback. setData swaps the list without notifying, so the caller must call
 * notifyDataSetChanged for the grid to change.
 */
package com.seltatro.master.clean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.seltatro.master.clean.activity.PriPDetailActivity;
import com.seltatro.master.clean.activity.PriPhotoActivity;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;
import com.seltatro.master.clean.v.SquareImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the vault's photos. A photo without its bytes (one just hidden) is decrypted when its
 * cell is first shown while the grid is not scrolling. The check box reports to the callback; a
 * tap on the picture opens the detail pager at that position.
 */
public final class PhotoGridAdapter extends BaseAdapter {

    private final PriPhotoActivity activity;
    private List<PrivatePhotoBean> photos;
    SelectionListener callback;
    private final SelectionListener relay = new ForwardingCallback(this);
    /**
     * Starts true, so the first screen of cells decrypts before any scroll state has been
     * reported.
     */
    private boolean scrollIdle = true;
    private final PrivatePhotoStore decryptor;

    public PhotoGridAdapter(PriPhotoActivity activity, ArrayList<PrivatePhotoBean> photos) {
        this.activity = activity;
        this.photos = photos;
        this.decryptor = new PrivatePhotoManager(activity);
    }

    public void setCallback(SelectionListener callback) {
        this.callback = callback;
    }

    public void setData(List<PrivatePhotoBean> photos) {
        this.photos = photos;
    }

    public void setScrollIdle(boolean scrollIdle) {
        this.scrollIdle = scrollIdle;
    }

    @Override
    public int getCount() {
        // A null list counts as no cells, so getItem and getView are never asked for a position.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a photo when setData reorders the
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; both listeners and the check state are replaced below.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_pri_photo, parent, false);
        }
        SquareImageView image = convertView.findViewById(R.id.item_pri_photo_iv);
        CheckBox checkBox = convertView.findViewById(R.id.item_pri_photo_checkbox);
        final PrivatePhotoBean photo = photos.get(position);
        byte[] data = photo.getData();
        // While scrolling, an undecrypted photo is left without an image until a later bind with
        // scrollIdle true. Whatever toBytes returns is stored, so a result that isEmpty still
        // reports is retried on the next idle bind.
        if (PhotoFileScanner.isEmpty(data) && scrollIdle) {
            data = decryptor.toBytes(photo);
            photo.setData(data);
        }
        if (!PhotoFileScanner.isEmpty(data)) {
            GlideRequestBuilder.with(activity).load(data).into(image);
        }
        // The old listener is cleared before setChecked so that restoring a recycled cell's state
        // does not report a change for the photo that cell showed before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(photo.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The bean is updated before relay is told, so anything reading the bean from the
                // relay already sees the new state.
                photo.setChecked(checked);
                relay.onSelectionChanged(checked, photo);
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index into the current list is passed, captured when this cell was
                // bound.
                PriPDetailActivity.launch(activity, position);
            }
        });
        return convertView;
    }
}
