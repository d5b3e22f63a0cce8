package com.seltatro.master.clean;

/**
 * Told when an app manager row is checked or unchecked.
 */
public interface ResultListener {

    void onResult(boolean checked, String packageName);
}
