package com.seltatro.master.clean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.HashSet;

/**
 * 无界面的 Fragment, 把宿主的 onStart / onStop / onDestroy 转给 Lifecycle,
 * 低内存时通知回调.
 */
public final class RequestManagerFragment extends Fragment {

    /** 生命周期维护 */
    private final LifecycleDispatcher lifecycle;

    private final Marker fragmentMarker = new FragmentMarkerImpl(this, (byte) 0);
    private final HashSet<RequestManagerFragment> childFragments = new HashSet<>();
    private RequestManagerFragment parentFragment;

    /** 请求回调(管理器) */
    private RequestManagerCallback callback;

    public RequestManagerFragment() {
        // The framework recreates the fragment through this constructor. Each instance gets a
        // fresh Lifecycle.
        this(new LifecycleDispatcher());
    }

    @SuppressLint("ValidFragment")
    private RequestManagerFragment(LifecycleDispatcher lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Set request management callback.
     */
    public final void setCallback(RequestManagerCallback requestManagerCallback) {
        this.callback = requestManagerCallback;
    }

    final LifecycleDispatcher getLifecycleDispatcher() {
        return lifecycle;
    }

    public final RequestManagerCallback getCallback() {
        return callback;
    }

    /**
     * 获取Marker
     * @return 当前 Marker
     */
    public final Marker getFragmentMarker() {
        return fragmentMarker;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The retriever's fragment for this activity acts as parent. When that is this fragment,
        // it is not added as its own child.
        parentFragment = RequestManagerRetriever.getInstance().getRequestManagerFragment(getActivity().getSupportFragmentManager());

        if(parentFragment != this) {
            parentFragment.childFragments.add(this);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // The null check covers a detach without an attach. Clearing the field drops the parent
        // reference.
        if(parentFragment != null) {

            parentFragment.childFragments.remove(this);
            parentFragment = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        lifecycle.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        lifecycle.onStop();
    }

    /** fragment被销毁 */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        lifecycle.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();

        // Low memory goes only to the callback, never to Lifecycle, and is ignored when no
        // callback is set.
        if(callback != null) {
            callback.onLowMemory();
        }
    }
}
