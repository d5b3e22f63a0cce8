/*
 * Null-safe helpers for showing, hiding and scrolling views.
 */
package com.seltatro.master.clean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 视图显示/隐藏工具, null-safe
 */
public final class ViewUtils {

    public static void hide(View view) {
        if (view != null) {
            // GONE also gives up the view's layout space, unlike INVISIBLE.
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolls a text that is too long for one line.
     */
    public static void startMarquee(TextView textView) {
        if (textView != null) {
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 repeats the marquee without end.
            textView.setMarqueeRepeatLimit(-1);
            // A marquee only scrolls while the view is selected.
            textView.setSelected(true);
        }
    }

    private ViewUtils() {
    }
}
