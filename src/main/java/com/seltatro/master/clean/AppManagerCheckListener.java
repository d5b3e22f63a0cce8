/*
 * Callback the app manager rows use to report each check-box change.
 */
package com.seltatro.master.clean;

/**
 * Told when an app manager row is checked or unchecked.
 */
public interface AppManagerCheckListener {

    void onAppChecked(boolean checked, String packageName);
}
