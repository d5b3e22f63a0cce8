/*
 * Implements all four drawer callbacks with empty bodies, so slide, open, close and state-change
 * events reach it and are ignored.
 */
package com.seltatro.master.clean.activity;

import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class MainDrawerListener implements DrawerLayout.DrawerListener {
    final MainActivity activity;

    MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerOpened(@NonNull View drawerView) {
    }

    @Override
    public final void onDrawerClosed(@NonNull View drawerView) {
    }

    @Override
    public final void onDrawerStateChanged(int newState) {

    }
}
