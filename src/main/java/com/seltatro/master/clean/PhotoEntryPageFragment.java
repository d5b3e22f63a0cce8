/*
 * Fragment page that shows one PhotoEntry in a PinchImageView through GlideRequestBuilder, with a
 * check box that reports clicks to a SelectionListener. The entry is read from the arguments in
 * onCreate, so it must be stored there under ARG_PHOTO before the fragment is created. Without it,
 * the view loads no image and the box gets no click handler. The callback is set from outside and
 * may be null, in which case a click only toggles the box.
 */
package com.seltatro.master.clean;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.seltatro.master.clean.v.PinchImageView;

/**
 * One photo of a similar group with its check box.
 */
public final class PhotoEntryPageFragment extends Fragment implements View.OnClickListener {

    /**
     * The PhotoEntry travels in the arguments under this key.
     */
    public static final String ARG_PHOTO = "photo_entry";
    /**
     * ENTRY_KEY is the same string as ARG_PHOTO, so either key reaches the entry.
     */
    public static final String ENTRY_KEY = ARG_PHOTO;

    private PhotoEntry photo;
    private CheckBox checkBox;
    private SelectionListener callback;

    public final void setCallback(SelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            photo = (PhotoEntry) getArguments().getSerializable(ARG_PHOTO);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pictures, container, false);
        checkBox = root.findViewById(R.id.fragment_pic_checkbox);
        PinchImageView imageView = root.findViewById(R.id.fragment_pic_iv);
        if (photo != null) {
            GlideRequestBuilder.with(this).load(photo.getPath()).into(imageView);
            // The box starts from the entry's flag. onClick never writes the new state back to
            // photo; it goes only to the callback.
            checkBox.setChecked(photo.isSelected());
            checkBox.setOnClickListener(this);
        }
        return root;
    }

    /**
     * The box has already toggled, so its state is the new one.
     */
    @Override
    public final void onClick(View v) {
        if (callback != null) {
            callback.onSelectionChanged(checkBox.isChecked(), photo);
        }
    }
}
