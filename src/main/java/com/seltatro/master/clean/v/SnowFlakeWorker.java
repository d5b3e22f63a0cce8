/*
 * Drives the snowfall from a worker thread: each step spawns, moves and asks for a redraw, in that
 * order. The released flag is checked before every step, so releasing the view stops the loop once
 * the current step ends.
 */
package com.seltatro.master.clean.v;

/**
 * Animates MySnowFlakeView off the main thread until the view is released: each 30 ms step may
 * add a flake, moves every flake down and asks for a redraw.
 */
final class SnowFlakeWorker implements Runnable {
    final MySnowFlakeView view;

    SnowFlakeWorker(MySnowFlakeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            while (!view.released.get()) {
                MySnowFlakeView.spawnFlake(view);
                MySnowFlakeView.moveFlakes(view);
                // postInvalidate queues the redraw for the UI thread; this loop never runs there.
                view.postInvalidate();
                Thread.sleep(30);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
