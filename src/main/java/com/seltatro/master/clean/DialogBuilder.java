/*
 * Collects a content view inflated from a layout, a pixel width and height, button texts and click
 * listeners, then hands itself to CustomSizeDialog when build is called. setLayout must run before
 * setButtonClick, setButtonText, setMessage or getView, since each of those reads the inflated
 * contentView.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class DialogBuilder {

    Context context;

    View contentView;
    /**
     * -1 means no theme. Nothing in this class changes the field, so build takes the one-argument
     * CustomSizeDialog constructor.
     */
    private int themeRes = -1;

    /**
     * Both sizes stay 0 until set; the default setters store 200dp and 320dp converted to pixels
     * for the given context.
     */
    int height;
    int width;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public final DialogBuilder setLayout(int layoutId) {
        // Each call replaces the previous content view, so texts and listeners set on the old one
        // are lost.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }


    public final DialogBuilder setHeight(final int height) {
        this.height = height;
        return this;
    }

    public final DialogBuilder setWidth(final int width) {
        this.width = width;
        return this;
    }

    public final DialogBuilder setDefaultHeight() {
        this.height = DensityUtils.dpToPx(context, 200f);
        return this;
    }

    public final DialogBuilder setDefaultWidth() {
        this.width = DensityUtils.dpToPx(context, 320f);
        return this;
    }


    public final DialogBuilder setButtonClick(int viewId, View.OnClickListener listener) {
        // findViewById returns null for an id missing from the layout, and this call then throws.
        contentView.findViewById(viewId).setOnClickListener(listener);
        return this;
    }



    public final DialogBuilder setButtonText(int viewId, String text) {
        View view = contentView.findViewById(viewId);
        // Unlike setButtonClick, a missing id or a view that is not a Button is skipped without
        // error.
        if (view instanceof Button) {
            ((Button) view).setText(text);
        }
        return this;
    }

    public final DialogBuilder setMessage(String msg) {
        View view = contentView.findViewById(R.id.dialog_tvtext);
        if (view instanceof TextView) {
            ((TextView) view).setText(msg);
        }
        return this;
    }

    public final View getView() {
        return contentView;
    }

    public final CustomSizeDialog build() {

        CustomSizeDialog dialog;
        if (themeRes != -1) {
            dialog = new CustomSizeDialog(this, themeRes);
        } else {
            dialog = new CustomSizeDialog(this);
        }
        return dialog;
    }

}
