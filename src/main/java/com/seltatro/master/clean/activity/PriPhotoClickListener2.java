package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PriPhotoClickListener2 implements View.OnClickListener {
    final PriPhotoActivity activity;
    final int mode;

    PriPhotoClickListener2(PriPhotoActivity activity, int i) {
        this.activity = activity;
        this.mode = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogHelper.dismissDialog(this.activity.dialog);
        // handlePhotos runs first for every mode.
        PriPhotoActivity.handlePhotos(this.activity, this.activity.selectedPhotos, this.mode, this.activity.selectedCount);
        // Mode 1 restores and mode 2 deletes the selected photos; any other mode stops after
        // handlePhotos.
        if (this.mode == 1) {
            PriPhotoActivity.showRestoring(this.activity);
            PriPhotoActivity.restorePhotos(this.activity, this.activity.selectedPhotos);
        } else if (this.mode == 2) {
            PriPhotoActivity.showDeleting(this.activity);
            PriPhotoActivity.deletePhotos(this.activity, this.activity.selectedPhotos);
        }
    }
}
