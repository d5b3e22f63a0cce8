package com.seltatro.master.clean.applock;

import com.seltatro.master.clean.AppInfo2;

public interface LockChangeListener {
    void onLockChanged(AppInfo2 appInfo);
}
