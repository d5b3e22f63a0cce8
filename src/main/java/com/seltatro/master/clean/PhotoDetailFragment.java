/*
 * Shows one private photo in a pinch-zoom view. newInstance stores the bean in the arguments, and
 * onCreate reads it back. If the bean holds no bytes, onCreateView reads them through the photo
 * store from the encrypted path, keeps them on the bean, then loads them with Glide.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltatro.master.clean.photo.model.PrivatePhotoBean;
import com.seltatro.master.clean.v.PinchImageView;

public final class PhotoDetailFragment extends Fragment {

    /**
     * The argument key shared by newInstance and onCreate.
     */
    private static final String BEAN_KEY = new String(new byte[]{'p', 'o', 'b', 'e'});
    private PrivatePhotoBean photoBean;
    private PinchImageView photoView;
    private PrivatePhotoStore decryptor;

    public static PhotoDetailFragment newInstance(PrivatePhotoBean photoBean) {
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN_KEY, photoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments photoBean stays null, and onCreateView returns the layout with an
            // empty image.
            photoBean = (PrivatePhotoBean) getArguments().getSerializable(BEAN_KEY);
            if (photoBean == null) {
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_pdblank, container, false);
        // Built here, where the fragment has its activity; a field initializer would get none.
        decryptor = new PrivatePhotoManager(getActivity());

        photoView = rootView.findViewById(R.id.fragment_priphoto_detail_iv);

        if (photoBean != null) {
            String photoPath = photoBean.getEncryptedPhotoPath();
            if (!StringUtils.isEmpty(photoPath)) {
                byte[] data = photoBean.getData();
                // Bytes are read only when the bean has none. They are stored back on the bean, so
                // a later view creation for the same bean reuses them.
                if (PhotoFileScanner.isEmpty(data)) {
                    data = decryptor.readBytes(photoPath);
                    photoBean.setData(data);
                }
                // If reading yields nothing, no load is started and the view stays blank.
                if (!PhotoFileScanner.isEmpty(data)) {
                    GlideRequestBuilder.with(this).load(data).into(photoView);
                }
            }
        }

        return rootView;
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
