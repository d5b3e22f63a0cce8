/*
 * Toggles the main screen's start-side navigation drawer on each click, opening it when closed and
 * closing it when open.
 */
package com.seltatro.master.clean.activity;

import android.view.Gravity;
import android.view.View;

final class MainDrawerToggleListener implements View.OnClickListener {
    final MainActivity activity;

    MainDrawerToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Gravity.START follows layout direction, so in right-to-left layouts this is the
        // right-hand drawer.
        if (!activity.drawerLayout.isDrawerOpen(Gravity.START)) {
            activity.drawerLayout.openDrawer(Gravity.START);
        } else {
            activity.drawerLayout.closeDrawer(Gravity.START);
        }
    }
}
