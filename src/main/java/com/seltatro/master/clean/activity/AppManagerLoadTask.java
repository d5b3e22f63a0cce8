/*
 * Loads the installed-app map on a background thread and hands it to AppManagerActivity through
 * its handler as a what=1 message. The activity's progress bar is shown in onPreExecute and hidden
 * in onPostExecute, before the message is sent.
 */
package com.seltatro.master.clean.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import com.seltatro.master.clean.AppInfoUtils;

import java.util.Map;

// 加载应用列表的异步任务
final class AppManagerLoadTask extends AsyncTask<Context, Void, Map> {
    final AppManagerActivity activity;

    private AppManagerLoadTask(AppManagerActivity activity) {
        this.activity = activity;
    }

    AppManagerLoadTask(AppManagerActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final Map doInBackground(Context... contexts) {
        // A null map is returned when no context was passed. onPostExecute still forwards that
        // null to the handler as msg.obj.
        if (isCancelled() || contexts == null || contexts.length == 0) {
            return null;
        }
        Context context = contexts[0];
        return AppInfoUtils.getAppMap(context);
    }

    @Override
    protected final void onPostExecute(Map appInfoMap) {
        if (isCancelled()) {
            return;
        }
        // The bar is hidden before the message is queued, so it is gone by the time the handler
        // processes the map.
        activity.progressBar.setVisibility(View.GONE);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = appInfoMap;
        activity.handler.sendMessage(msg); // 通过外部Activity的handler传递消息
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
