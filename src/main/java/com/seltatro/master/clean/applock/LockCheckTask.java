/*
 * Periodic TimerTask that polls the foreground package through the service's detector and decides
 * when to show the lock screen. It reads and writes the static AppLockService fields lastPackage
 * and relockPending, plus the service's atomic screenOff and pauseRecorded flags, so it shares all
 * of this state with the service. Whenever a new foreground package replaces lastPackage, the
 * preference flag of the previous package is set to false. Exceptions are logged and reported as a
 * stats event, and an OutOfMemoryError also stops the service.
 */
package com.seltatro.master.clean.applock;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.StatsEventFactory;
import com.seltatro.master.clean.StringUtils;

import java.util.TimerTask;

final class LockCheckTask extends TimerTask {

    LockCheckTask(final AppLockService service) {
        super();
        this.service = service;
    }

    final AppLockService service;

    @Override
    public final void run() {
        String packageName;
        try {
            if (service.screenOff.get()) {
                // Only the first tick after the screen goes off records the foreground package;
                // pauseRecorded makes later screen-off ticks do nothing.
                if (!service.pauseRecorded.get()) {
                    service.pauseRecorded.set(true);
                    packageName = service.detector.getForegroundPackage(service);
                    // An empty package, the ignored package, or a repeat of lastPackage leaves
                    // lastPackage unchanged.
                    if (!StringUtils.isEmpty(packageName) && !AppLockService.ignoredPackage.equals(packageName) && !packageName.equals(AppLockService.lastPackage)) {
                        if (!StringUtils.isEmpty(AppLockService.lastPackage)) {
                            SecurePrefs.putBoolean(AppLockService.lastPackage, false, new String[0]);
                        }

                        AppLockService.lastPackage = packageName;
                    }
                }
            } else {
                // With the screen back on, pauseRecorded is cleared so the next screen-off is
                // recorded again.
                if (service.pauseRecorded.get()) {
                    service.pauseRecorded.set(false);
                }

                packageName = service.detector.getForegroundPackage(service);
                if (!StringUtils.isEmpty(packageName) && !AppLockService.ignoredPackage.equals(packageName)) {
                    if (!packageName.equals(AppLockService.lastPackage)) {
                        if (!StringUtils.isEmpty(AppLockService.lastPackage)) {
                            SecurePrefs.putBoolean(AppLockService.lastPackage, false, new String[0]);
                        }

                        AppLockService.lastPackage = packageName;
                    }

                    if (AppLockService.isAppLocked(packageName)) {
                        // relockPending forces the lock screen once without asking isLockRequired.
                        // The package's flag is cleared first, and the pending state is reset
                        // afterwards so only one tick acts on it.
                        if (AppLockService.relockPending) {
                            SecurePrefs.putBoolean(packageName, false, new String[0]);
                            AppLockService.showLockScreen(service, packageName);
                            AppLockService.relockPending = false;
                        } else if (service.detector.isLockRequired(service, packageName)) {
                            AppLockService.showLockScreen(service, packageName);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            StatsEventFactory.createEvent(service).put(AppConfig.KEY_ERROR).putValue(exception.toString()).send();
        } catch (OutOfMemoryError error) {
            StatsEventFactory.createEvent(service).put(AppConfig.KEY_OUT_OF_MEMORY).send();
            AppLockService.stopSelfSafely(service);
        }

    }
}
