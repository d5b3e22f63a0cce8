package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.ProcessCleaner;

final class PBDetailActionClickListener implements View.OnClickListener {
    final PBDetailActivity activity;

    PBDetailActionClickListener(PBDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A selection with no entries returns early, so the cleaner never runs.
        if (CollectionUtils.isEmpty(activity.selectedProcesses)) {
            // 进程列表为空时不做处理
            return;
        }

        // Any exception skips the remaining calls and posts message 2 instead.
        try {
            // 创建进程清理器对象，并调用其清理方法，传入父Activity和选中的进程列表
            ProcessCleaner cleaner = new ProcessCleaner();
            cleaner.clean(activity, activity.selectedProcesses);

            // 调用外部Activity的方法
            PBDetailActivity.access$1800(activity);
            PBDetailActivity.access$2400(activity, activity.selectedProcesses);

        } catch (Exception e) {
            e.printStackTrace();
            // 清理过程出错，发送错误信息
            activity.handler.sendEmptyMessage(2);
        }
    }
}
