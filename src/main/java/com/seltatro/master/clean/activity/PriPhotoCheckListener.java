/*
 * Selection callback for PriPhotoActivity that narrows the changed data to PrivatePhotoBean and
 * forwards the checked state to the static updateSelection. Unlike the picture listeners, it sets
 * no flag on the bean itself.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.SelectionListener;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

final class PriPhotoCheckListener implements SelectionListener {
    final PriPhotoActivity activity;

    PriPhotoCheckListener(PriPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged(boolean checked, Object data) {
        // Results whose data is not a PrivatePhotoBean, null included, are dropped without
        // reaching the activity.
        if (data == null || !(data instanceof PrivatePhotoBean)) return;
        PrivatePhotoBean photo = (PrivatePhotoBean) data;
        PriPhotoActivity.updateSelection(activity, checked, photo);
    }
}
