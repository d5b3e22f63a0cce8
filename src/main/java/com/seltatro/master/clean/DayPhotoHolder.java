/*
 * Holds the image view and check box of one photo grid cell, together with the adapter that
 * created it.
 */
package com.seltatro.master.clean;

import android.widget.CheckBox;

import com.seltatro.master.clean.v.SquareImageView;

final class DayPhotoHolder {

    SquareImageView image;
    CheckBox checkBox;

    final DayPhotoGridAdapter owner;

    private DayPhotoHolder(DayPhotoGridAdapter host) {
        super();
        owner = host;
    }

    DayPhotoHolder(DayPhotoGridAdapter host, byte unused) {
        this(host);
    }
}
