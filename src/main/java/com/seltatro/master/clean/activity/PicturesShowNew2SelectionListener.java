/*
 * Forwards a selection change to PicturesShowNew2Activity.updateSelection only when the object is
 * a CleanItem; the instanceof test alone already rejects null, so null and other types are
 * ignored.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.CleanItem;
import com.seltatro.master.clean.SelectionListener;

final class PicturesShowNew2SelectionListener implements SelectionListener {

    private final PicturesShowNew2Activity activity;

    PicturesShowNew2SelectionListener(PicturesShowNew2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged(boolean selected, Object object) {
        if (object != null && object instanceof CleanItem) {
            PicturesShowNew2Activity.updateSelection(activity, selected, (CleanItem) object);
        }
    }
}
