package com.seltatro.master.clean;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 扫描任务线程工厂
 */
final class ScanThreadFactory implements ThreadFactory {

    /**
     * The counter starts at 1, so the first thread's name ends in 1 and the next in 2.
     */
    private final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, new StringBuilder(new String(new byte[]{83,99,97,110,110,105,110,103,35}))
                .append(counter.getAndIncrement()).toString());
    }
}
