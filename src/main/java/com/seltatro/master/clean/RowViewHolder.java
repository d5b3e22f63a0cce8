/*
 * Caches one row's square image view and checkbox for its owning adapter.
 */
package com.seltatro.master.clean;

import android.widget.CheckBox;

import com.seltatro.master.clean.v.SquareImageView;

final class RowViewHolder {

    SquareImageView image;
    CheckBox checkBox;

    final PhotoChooserAdapter owner;

    private RowViewHolder(PhotoChooserAdapter wrapper) {
        super();
        owner = wrapper;
    }

    /**
     * The byte argument is ignored; it only exposes the private constructor.
     */
    RowViewHolder(PhotoChooserAdapter wrapper, byte unused) {
        this(wrapper);
    }

}
