/*
 * Call isAssetUri before toAssetPath, because the second only cuts a fixed-length prefix.
 */
package com.seltatro.master.clean;

import android.net.Uri;

/**
 * Tells asset uris (file:///android_asset/...) apart and gives their path inside the assets.
 */
final class AssetUriParser {
    private static final String ASSET_PATH_SEGMENT = "android_asset";
    private static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();

    private AssetUriParser() {
    }

    static boolean isAssetUri(Uri uri) {
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && ASSET_PATH_SEGMENT.equals(uri.getPathSegments().get(0));
    }

    static String toAssetPath(Uri uri) {
        return uri.toString().substring(ASSET_PREFIX_LENGTH);
    }
}
