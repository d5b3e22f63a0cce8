/*
 * Cancel click handler for FloatingPermissionManager's dialog. It only dismisses owner.dialog
 * through DialogHelper and takes no other action.
 */
package com.seltatro.master.clean;

import android.view.View;

final class PermissionDialogCancelClickListener implements View.OnClickListener {
    final FloatingPermissionManager owner;

    // 构造函数
    PermissionDialogCancelClickListener(FloatingPermissionManager manager) {
        owner = manager;
    }

    // 点击事件处理方法
    @Override
    public final void onClick(View view) {
        DialogHelper.dismissDialog(owner.dialog);
    }
}
