/*
 * Callback fired by a row's click handler after it flips an AppRecord's locked flag.
 */
package com.seltatro.master.clean.applock;

import com.seltatro.master.clean.AppRecord;

public interface LockChangeListener {
    void onLockChanged(AppRecord appInfo);
}
