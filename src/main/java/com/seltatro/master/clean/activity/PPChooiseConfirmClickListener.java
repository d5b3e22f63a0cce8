/*
 * Next button of the photo chooser. When paths are selected, it shows the encrypt dialog and
 * starts the background encrypt work on the same list.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.CollectionUtils;

// “下一步”点击监听器
final class PPChooiseConfirmClickListener implements View.OnClickListener {

    /**
     * Its selectedPaths is read for both calls, so both see the same list object.
     */
    final PPChooiseActivity activity;

    PPChooiseConfirmClickListener(PPChooiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // With nothing selected the click does nothing.
        if (!CollectionUtils.isEmpty(activity.selectedPaths)) {
            // showEncryptDialog runs before startEncryptThread, and both get the same selection.
            PPChooiseActivity.showEncryptDialog(activity, activity.selectedPaths);
            PPChooiseActivity.startEncryptThread(activity, activity.selectedPaths);
        }
    }
}
