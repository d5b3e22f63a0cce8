package com.seltatro.master.clean;

/**
 * Callback that inherits {@link LoadCallback} and also receives a
 * {@link SyncWhitelistTask}.
 */
interface AdCallback extends LoadCallback {
    void dispatch(SyncWhitelistTask task);
}
