/*
 * Timer task that advances MyBubbleView by one frame per run. It uses postInvalidate because a
 * Timer runs its tasks off the UI thread.
 */
package com.seltatro.master.clean.v;

import java.util.TimerTask;

/**
 * One frame of MyBubbleView, run by its timer: unless paused, a bubble may spawn, all move, and
 * the view is redrawn.
 */
final class BubbleTask extends TimerTask {
    final MyBubbleView view;

    BubbleTask(MyBubbleView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // While paused, the task keeps being run but does nothing.
        if (!view.paused.get()) {
            MyBubbleView.spawnBubble(view);
            MyBubbleView.moveBubbles(view);
            view.postInvalidate();
        }
    }
}
