package com.seltatro.master.clean;

/**
 * Told when the network connection comes or goes.
 */
interface ToggleListener {
    void onToggled(boolean connected);
}
