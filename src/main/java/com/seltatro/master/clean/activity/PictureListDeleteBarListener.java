/*
 * Delete-bar listener for PictureListActivity that checks the activity's chosen list before
 * offering deletion. An empty list shows noCheckedText as a short toast; otherwise
 * showDeleteDialog receives chosen itself.
 */
package com.seltatro.master.clean.activity;

import android.view.View;
import android.widget.Toast;

import com.seltatro.master.clean.CollectionUtils;

// 监听“删除”按钮的单击事件
final class PictureListDeleteBarListener implements View.OnClickListener {

    final PictureListActivity activity;

    PictureListDeleteBarListener(PictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A null or empty selection shows a toast and returns nothing.
        if (CollectionUtils.isEmpty(activity.chosen)) {
            Toast.makeText(activity, activity.noCheckedText,
                    Toast.LENGTH_SHORT).show();
        } else {
            // chosen is passed by reference, so the dialog works on the live selection.
            PictureListActivity.showDeleteDialog(activity, activity.chosen);
        }
    }

}
