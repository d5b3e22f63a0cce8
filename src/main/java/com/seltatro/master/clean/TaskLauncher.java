package com.seltatro.master.clean;

import android.content.Context;

/**
 * 任务调度入口
 */
public final class TaskLauncher {

    // 当前任务对象
    private AdTask currentTask;

    /**
     * 提交任务
     * @param context 上下文
     * @param task    任务
     */
    public static void submit(Context context, String task) {

        // A null context or empty task is dropped silently. Otherwise the work runs on the shared
        // executor, not on the calling thread.
        if(context == null || StringUtils.isEmpty(task)) {
            return;
        }

        unnamed.AppConstants.EXECUTOR.execute(new SubmitTask(context, task));
    }

    /**
     * 开始调度任务, 开关值为 1 时不执行
     * @param context 上下文
     * @param adUnitId 要加载的广告位
     * @param providerUnitId    传给 AdProvider 的参数
     * @param cooldownKey 传给 load 的冷却计时键 (AdGate)
     */
    public final void start(Context context, String adUnitId, String providerUnitId, String cooldownKey) {

        if(context == null || StringUtils.isEmpty(adUnitId)) {
            return;
        }

        // Prefs must be initialised before the switch is read. A stored value of 1 means nothing
        // is loaded.
        Prefs.init(context);
        boolean isOn = Prefs.getInt(unnamed.AppConstants.SW_KEY) == 1;

        if(!isOn) {

            // cancel and pause act only on the provider made by the latest start.
            currentTask = new AdProvider(context, providerUnitId);
            currentTask.load(adUnitId, cooldownKey);
        }
    }

    /**
     * 撤销任务
     */
    public final void cancel() {

        if(currentTask != null) {
            currentTask.release();
        }
    }

    /**
     * 暂停任务
     */
    public final void pause() {

        if(currentTask != null) {
            currentTask.destroy();
        }
    }
}
