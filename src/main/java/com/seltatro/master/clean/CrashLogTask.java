/*
 * Runnable that saves one throwable through CrashHandler.saveCrashLog, printing any failure during
 * saving rather than rethrowing it.
 */
package com.seltatro.master.clean;

final class CrashLogTask implements Runnable {

    final CrashHandler owner;
    final Throwable error;

    CrashLogTask(CrashHandler owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        try {
            CrashHandler.saveCrashLog(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
