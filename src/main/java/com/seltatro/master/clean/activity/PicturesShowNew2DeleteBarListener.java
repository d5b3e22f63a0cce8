/*
 * Delete-bar listener for PicturesShowNew2Activity that guards against an empty selectedList
 * before opening the delete confirmation through showDeleteDialog.
 */
package com.seltatro.master.clean.activity;

import android.view.View;
import android.widget.Toast;

import com.seltatro.master.clean.CollectionUtils;

final class PicturesShowNew2DeleteBarListener implements View.OnClickListener {
    final PicturesShowNew2Activity activity;

    PicturesShowNew2DeleteBarListener(PicturesShowNew2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With nothing selected, a long toast explains why and no deletion is started.
        if (CollectionUtils.isEmpty(activity.selectedList)) {
            // Uses the activity's noCheckedText with LENGTH_LONG, where
            // PictureListDeleteBarListener shows its toast short.
            Toast.makeText(activity, activity.noCheckedText, Toast.LENGTH_LONG).show();
        } else {
            // The activity's own selectedList is passed, not a copy taken here.
            PicturesShowNew2Activity.showDeleteDialog(activity, activity.selectedList);
        }
    }
}
