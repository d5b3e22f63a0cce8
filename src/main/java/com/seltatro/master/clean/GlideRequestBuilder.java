/*
 * Static facade over Glide.with. Each overload forwards its argument unchanged, so the overload
 * Java picks at compile time decides which lifecycle Glide binds the request to.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Starts image loads for the screens. Each with(...) hands on to Glide, so the request follows the
 * lifecycle of the fragment or activity it is given (a plain context follows the application).
 */
public final class GlideRequestBuilder {

    /**
     * No instances are made; only the static methods are used.
     */
    private GlideRequestBuilder() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(android.app.Fragment fragment) {
        return Glide.with(fragment);
    }

    /**
     * Takes the support-library fragment, while the overload above takes the platform fragment.
     */
    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
