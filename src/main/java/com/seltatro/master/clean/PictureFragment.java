/*
 * Shows one CleanItem's picture in a pinch-zoom view, with a check box for its selection.
 * newInstance stores the item as a serializable argument, and onCreate reads it back into data.
 * onCreateView loads the image, using the item's name as the path, and sets the check box from the
 * item. Check box clicks go to a listener that holds this fragment.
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

public final class PictureFragment extends Fragment {
    public static final String ARG_ITEM = new String(new byte[]{112, 95, 98, 101, 97, 110});
    private PinchImageView imageView;
    /**
     * Starts as an empty item for a fragment made without arguments. It becomes null when
     * arguments exist but hold no item, and then no view is bound.
     */
    CleanItem data = new CleanItem();
    SelectionListener listener;
    CheckBox checkBox;

    public static PictureFragment newInstance(CleanItem item) {
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = (CleanItem) getArguments().getSerializable(ARG_ITEM);
            if (data == null) {

            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pictures, container, false);
        checkBox = root.findViewById(R.id.fragment_pic_checkbox);
        imageView = root.findViewById(R.id.fragment_pic_iv);
        if (data != null) {
            String path = data.getName();
            // No image load is started for an empty name.
            if (!StringUtils.isEmpty(path)) {
                GlideRequestBuilder.with(this).load(path).into(imageView);
            }
            checkBox.setChecked(data.isSelected());
            checkBox.setOnClickListener(new PictureFragmentCheckListener(this));
        }
        return root;
    }

    public final void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

}
