/*
 * Bound service that keeps the overlay window's shared state in static fields. onCreate caches the
 * window manager, the application context and three permission prompt texts, and
 * ServiceBinder.showFloatingView then reads them. Because the fields are static, any class in the
 * package can reach the current view and animators. showFloatingView does nothing until onCreate
 * has set appContext. onDestroy stops the animations and removes the window.
 */
package com.seltatro.master.clean.overlay;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.seltatro.master.clean.R;
import com.seltatro.master.clean.AnimationStopper;

public  class FloatingWindowService extends Service {
    static WindowManager windowManager;
    static View floatingView;
    static Context appContext;
    static ValueAnimator fadeAnimator;
    static AnimatorSet animatorSet;
    static String usageText;
    static String accessibilityText;
    static String notificationText;
    private ServiceBinder binder = new ServiceBinder();

    public FloatingWindowService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Resources resources = getResources();
        usageText = resources.getString(R.string.open_useage_per);
        accessibilityText = resources.getString(R.string.open_accessib_per);
        notificationText = resources.getString(R.string.open_notification_per);
        appContext = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Removes the view only while it is shown, so repeated calls, or a call before any view
     * exists, do nothing.
     */
    static void removeFloatingView(){
        if(windowManager!=null
                && floatingView!=null
                && floatingView.isShown()){
            windowManager.removeView(floatingView);
        }
    }

    @Override
    public void onDestroy() {
        // Any exception while stopping or removing is printed and swallowed, so super.onDestroy
        // still runs.
        try {
            if(fadeAnimator!=null&&fadeAnimator.isRunning()){
                fadeAnimator.end();
            }
            AnimationStopper.endAnimatorSet(animatorSet);
            removeFloatingView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

}
