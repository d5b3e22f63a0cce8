/*
 * Shows and hides the permission prompt overlay. showFloatingView replaces any current view with a
 * freshly inflated layout and sets the prompt text for the requested type. It adds the view as a
 * non-focusable, full-width window 130 dp tall at the bottom left, then posts FingerAnimationTask.
 * Everything runs through FloatingWindowService's static fields, so that service's onCreate must
 * have run first.
 */
package com.seltatro.master.clean.overlay;

import android.os.Binder;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatro.master.clean.R;
import com.seltatro.master.clean.DensityUtils;
import com.seltatro.master.clean.ScreenUtils;

public final class ServiceBinder extends Binder {

    public static void showFloatingView(int type) {
        // Without the application context set in onCreate, the call does nothing.
        if(FloatingWindowService.appContext !=null) {
            // The previous view is removed first because the static field is overwritten next and
            // the old reference would be lost.
            FloatingWindowService.removeFloatingView();
            FloatingWindowService.floatingView = LayoutInflater.from(FloatingWindowService.appContext)
                            .inflate(R.layout.floating_window_new, null);
            ImageView ivClose = FloatingWindowService.floatingView.findViewById(R.id.floating_win_ivclose);
            ivClose.setOnClickListener(new CloseClickListener());
            TextView textView = FloatingWindowService.floatingView.findViewById(R.id.floating_win_tvopen);
            String tipText = "";
            // Type 1 shows the usage text, 2 the notification text and 3 the accessibility text;
            // any other value leaves the text empty.
            if(type==1){
                tipText = FloatingWindowService.usageText;
            }else if(type==2){
                tipText = FloatingWindowService.notificationText;
            }else if(type==3){
                tipText = FloatingWindowService.accessibilityText;
            }
            textView.setText(tipText);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // From API 26 the overlay window type is used, and older versions use the phone window
            // type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;

            }
            // The window is not focusable, so key input keeps going to the window beneath.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            int width = ScreenUtils.getWidth(FloatingWindowService.appContext);
            // Falls back to the display metrics when the first gives 0 or less.
            if(width<=0){
                width = ScreenUtils.getScreenWidth(FloatingWindowService.appContext);
            }
            params.width = width ;
            params.height = DensityUtils.dpToPx(FloatingWindowService.appContext,130.0F);

            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            FloatingWindowService.windowManager.addView(FloatingWindowService.floatingView, params);
            ImageView ivSwitch = FloatingWindowService.floatingView.findViewById(R.id.floating_win_ivswitch);
            ImageView ivFinger = FloatingWindowService.floatingView.findViewById(R.id.floating_win_ivfinger);
            ConstraintLayout conAnim = FloatingWindowService.floatingView.findViewById(R.id.floating_win_conanim);
            ImageView ivPoint = FloatingWindowService.floatingView.findViewById(R.id.floating_win_ivpoint);
            ImageView ivBg = FloatingWindowService.floatingView.findViewById(R.id.floating_win_ivbg);
            // Posting runs the task later on the view's message queue rather than now, so the
            // background width it reads comes from the added window.
            ivSwitch.post(new FingerAnimationTask(ivBg,ivSwitch,ivFinger,ivPoint,conAnim));
        }
    }



    public static void hideFloatingView() {
        FloatingWindowService.removeFloatingView();
    }
}
