/*
 * Keeps the fragment's pendingSet of package names in step with the check boxes of the
 * add-to-whitelist list, then asks the fragment to refresh the confirm state. The set filled here
 * is the one WhitelistConfirmListener later returns as the result.
 */
package com.seltatro.master.clean;

/**
 * 选择状态监听器
 */
final class WhitelistSelectionListener implements OnItemCheckListener {

    WhitelistSelectionListener(WhitelistFragment fragment) {
        this.owner = fragment;
    }

    /**
     * The owner's pendingSet is edited in place, so the fragment and the confirm listener see
     * every change.
     */
    final WhitelistFragment owner;

    @Override
    public void onItemChecked(boolean isChecked, Object item) {
        // Items that are not AppInfo, null included, are ignored.
        if (item == null || !(item instanceof AppInfo)) {
            return;
        }
        
        AppInfo appInfo = (AppInfo) item;
        // The package name is the key kept in pendingSet.
        String packageName = appInfo.getPackageName();
        
        if (isChecked) {
            // Checking a package already present, or unchecking one that is absent, leaves the set
            // as it is.
            if (!owner.pendingSet.contains(packageName)) {
                owner.pendingSet.add(packageName);
            }
        } else {
            if (owner.pendingSet.contains(packageName)) {
                owner.pendingSet.remove(packageName);
            }
        }
        
        // Runs after every event, even when the set did not change, passing the same set instance.
        WhitelistFragment.updateConfirmState(owner, owner.pendingSet);
    }
}
