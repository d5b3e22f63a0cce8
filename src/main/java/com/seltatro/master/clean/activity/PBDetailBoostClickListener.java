/*
 * Boost button of the phone-boost detail screen. It collects the selected AppRecords and has
 * ProcessCleaner kill them. It then saves the shown total as the released amount and starts the
 * count-down thread and the list exit animation.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.ProcessCleaner;

import java.util.ArrayList;
import java.util.List;

final class PBDetailBoostClickListener implements View.OnClickListener {
    final PBDetailActivity activity;

    PBDetailBoostClickListener(PBDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The checked rows; a selection with no entries returns early, so the cleaner never runs.
        List<AppRecord> selectedProcesses = new ArrayList<>();
        // A null apps list is treated the same as an empty one.
        if (activity.apps != null) {
            for (AppRecord app : activity.apps) {
                if (app.isSelected()) {
                    selectedProcesses.add(app);
                }
            }
        }
        if (CollectionUtils.isEmpty(selectedProcesses)) {
            // 进程列表为空时不做处理
            return;
        }

        // Any exception skips the remaining calls and posts message 2 instead.
        try {
            // 创建进程清理器对象，并调用其清理方法，传入父Activity和选中的进程列表
            ProcessCleaner cleaner = new ProcessCleaner();
            // The cleaner receives only the selected records, in list order.
            cleaner.killApps(activity, selectedProcesses);
            // The total at the click is the amount released, shown once the count-down ends.
            activity.totalSize = activity.displayedTotal;

            // 调用外部Activity的方法
            PBDetailActivity.startCountdownThread(activity);
            PBDetailActivity.animateListExit(activity, selectedProcesses);

        } catch (Exception e) {
            e.printStackTrace();
            // 清理过程出错，发送错误信息
            activity.handler.sendEmptyMessage(2);
        }
    }
}
