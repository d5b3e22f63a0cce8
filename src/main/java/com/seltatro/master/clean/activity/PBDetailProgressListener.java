package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.SizeListener;

// 视频目录扫描进度
final class PBDetailProgressListener implements SizeListener {

    final PBDetailActivity activity;

    PBDetailProgressListener(PBDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call adds a partial size to the running total rather than replacing it.
     */
    @Override
    public final void updateTotal(long total) {
        activity.totalBytes += total;
        activity.showBytes(activity.totalBytes);
    }
}
