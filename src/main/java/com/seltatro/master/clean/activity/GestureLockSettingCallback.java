/*
 * Reacts to gesture events on the lock-pattern setup screen. The first drawing becomes the answer
 * shown for confirmation. A second drawing either confirms it or, on a mismatch, restarts the
 * prompt. A confirmed pattern is encrypted and saved, and then the activity's mode decides the
 * result code. Each reset goes through the activity's postReset.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;

import com.seltatro.gesture.GestureCallback;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.CryptoUtil;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.applock.AppLockService;

import java.util.List;

final class GestureLockSettingCallback implements GestureCallback {
    final GestureLockSettingActivity activity;

    GestureLockSettingCallback(GestureLockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReset() {
        activity.hintView.setText(activity.hintText);
        GestureLockSettingActivity.postReset(activity);
    }

    @Override
    public final void onPatternSet(List<Integer> pattern) {
        activity.hintView.setText(activity.confirmText);
        // The first drawing is kept as the answer that the confirming drawing is checked against.
        activity.displayView.setAnswer(pattern);
        GestureLockSettingActivity.postReset(activity);
    }

    @Override
    public final void onPatternResult(boolean pass, List<Integer> pattern) {
        if (pass) {
            activity.hintView.setText(activity.doneText);
            if (!CollectionUtils.isEmpty(pattern)) {
                // The list's toString form is what gets encrypted. For example, points 1, 2, 3
                // become "[1, 2, 3]". An empty or missing pattern saves nothing, but the result is
                // still returned.
                String patternStr = pattern.toString();
                String encrypted = CryptoUtil.encrypt(patternStr, AppConfig.CRYPTO_KEY);
                SecurePrefs.putString(AppConfig.PATTERN_KEY, encrypted);
            }

            // Mode 2 returns result 3 and does not start the lock service. Every other mode starts
            // AppLockService first and returns 1.
            if (activity.mode == 2) {
                GestureLockSettingActivity.returnResult(activity, 3);
            } else {
                Intent appLock = new Intent(activity, AppLockService.class);
                activity.startService(appLock);
                GestureLockSettingActivity.returnResult(activity, 1);
            }
        } else {
            // A mismatch shows the differing-gesture hint and resets for another attempt.
            activity.hintView.setText(activity.twoGestureDiffText);
            GestureLockSettingActivity.postReset(activity);
        }
    }
}
