/*
 * Shows one picture in a zoomable view, with a checkbox for selecting it. newInstance stores the
 * picture in the arguments bundle and onCreate reads it back. onCreateView loads the image by path
 * through the Glide request builder, sets the checkbox from the picture's selected flag, and
 * attaches a click listener. That listener reports changes to whatever SelectionListener was given
 * through setListener.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.seltatro.master.clean.v.PinchImageView;

/**
 * 单张图片预览页(可勾选)
 */
public final class FileItemPageFragment extends Fragment {

    /**
     * The picture is stored under this key. newInstance and onCreate must both use it.
     */
    public static final String ARGUMENT_KEY = new String(new byte[]{103,80,99,105,112});

    /**
     * This default applies only when there are no arguments. A bundle without the key still sets
     * picture to null.
     */
    ExtendedFileItem picture = new ExtendedFileItem();

    private PinchImageView imageView;

    /**
     * checkBox and listener are package-visible so that FileItemPageCheckListener can read them on
     * each click.
     */
    CheckBox checkBox;

    SelectionListener listener;

    /**
     * Init current fragment.
     * @param picture 图片对象
     */
    public static FileItemPageFragment newInstance(ExtendedFileItem picture) {

        // Arguments let the picture come back when the system recreates the fragment.
        FileItemPageFragment fragment = new FileItemPageFragment();
        Bundle args = new Bundle();

        args.putSerializable(ARGUMENT_KEY, picture);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();

        if(args != null) {

            // The cast expects what newInstance stored. A bundle that lacks the key gives null
            // here, and onCreateView then treats the page as having no picture.
            this.picture = (ExtendedFileItem) args.getSerializable(ARGUMENT_KEY);

            if(this.picture == null) {
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pictures, container, false);

        checkBox  = view.findViewById(R.id.fragment_pic_checkbox);
        imageView = view.findViewById(R.id.fragment_pic_iv);

        // With no picture, the checkbox keeps its layout default and gets no listener. An empty
        // path skips only the image load.
        if(picture != null) {

            // The picture's name serves as the path handed to Glide.
            String uri = picture.getName();

            if(!StringUtils.isEmpty(uri)) {

                GlideRequestBuilder.with(this).load(uri).into(imageView);
            }

            // The checkbox starts from the stored selection. The click listener itself does not
            // update the picture's flag; it only passes the new state to the SelectionListener.
            checkBox.setChecked(picture.isSelected());
            checkBox.setOnClickListener(new FileItemPageCheckListener(this));
        }

        return view;
    }

    /**
     * Set listener.
     */
    public final void setListener(SelectionListener listener) {
        // May be called before or after the view exists, because the click listener reads this
        // field on every click.
        this.listener = listener;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }
}
