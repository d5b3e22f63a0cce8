/*
 * View holder for a grid cell. The second constructor ignores its adapter and byte, so both
 * constructors make an empty holder.
 */
package com.seltatro.master.clean;

import android.widget.CheckBox;

import com.seltatro.master.clean.v.SquareImageView;

/**
 * One cell of a photo grid: the photo and its check box.
 */
final class ItemHolder {

    SquareImageView image;
    CheckBox checkBox;

    ItemHolder() {
    }

    ItemHolder(SimilarPicAdapter adapter, byte unused) {
        this();
    }
}
