/*
 * Dialog whose layout comes entirely from a DialogBuilder: it takes the context at construction,
 * then the content view and window size in onCreate.
 */
package com.seltatro.master.clean;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义大小的对话框: no title, the builder's content view at the builder's width and height.
 */
public final class CustomSizeDialog extends Dialog {

    private final DialogBuilder builder;

    public CustomSizeDialog(DialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
    }

    public CustomSizeDialog(DialogBuilder builder, int themeRes) {
        super(builder.context, themeRes);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(builder.contentView);
        Window window = getWindow();
        if (window != null) {
            // A transparent background lets the content view's own shape show without the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            // Width and height may be pixel sizes or LayoutParams constants such as MATCH_PARENT.
            params.width = builder.width;
            params.height = builder.height;
            window.setAttributes(params);
        }
    }
}
