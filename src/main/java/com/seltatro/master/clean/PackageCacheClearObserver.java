/*
 * Binder callback object that PackageCacheCleaner hands to freeStorageAndNotify. The system calls
 * onRemoveCompleted when clearing ends, and nothing here reacts to it.
 */
package com.seltatro.master.clean;

import android.content.pm.IPackageDataObserver;
import android.os.RemoteException;

final class PackageCacheClearObserver extends IPackageDataObserver.Stub {

    PackageCacheClearObserver() {}

    /**
     * The outcome is ignored, so success and failure are handled alike.
     */
    @Override
    public final void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
    }
}
