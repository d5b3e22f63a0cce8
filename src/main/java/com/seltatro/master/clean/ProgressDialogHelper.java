/*
 * Owns one progress Dialog for an Activity. init builds it from R.layout.dialog_progress and wires
 * OK to this object, and show displays it. start, stop, setProgress and setText update it while it
 * is up. Every updater checks its view for null, so calling one before init does nothing.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 进度对话框: a message, a bar that runs or counts up to max, and an OK button.
 */
public final class ProgressDialogHelper implements View.OnClickListener {

    private final Activity activity;
    private Dialog dialog;
    private TextView messageView;
    private TextView countView;
    private ProgressBar progressBar;
    private View okButton;
    private View.OnClickListener okListener;
    /**
     * Kept for the count text; 0 or less leaves the count empty.
     */
    private int max;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the dialog without showing it. With max 0 no count is shown. A null listener makes
     * OK only close the dialog.
     */
    public void init(String message, int max, View.OnClickListener okListener) {
        // 300dp wide, converted to pixels for this device, with the height wrapping the content.
        DialogBuilder builder = DialogHelper.createCustomDialog(activity, R.layout.dialog_progress,
                DensityUtils.dpToPx(activity, 300f), ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = builder.getView();
        messageView = view.findViewById(R.id.dialog_progress_tvmessage);
        countView = view.findViewById(R.id.dialog_progress_tvcount);
        progressBar = view.findViewById(R.id.dialog_progress_bar);
        okButton = view.findViewById(R.id.dialog_progress_ok);
        okButton.setOnClickListener(this);
        this.okListener = okListener;
        this.max = max;
        // Kept at least 1, so with max 0 the bar still has a positive range.
        progressBar.setMax(Math.max(max, 1));
        messageView.setText(message);
        // Writes the initial count, "0/max" or nothing, and leaves the bar in its determinate
        // mode.
        setProgress(0);
        dialog = builder.build();
        // Not cancelable: neither back nor an outside touch closes it. Only dismiss, or OK when
        // there is no listener, does.
        dialog.setCancelable(false);
    }

    public void show(String message, int max, View.OnClickListener okListener) {
        init(message, max, okListener);
        show();
    }

    public void show() {
        // Skipped while the activity is finishing, when adding a window can fail. The isShowing
        // check makes repeated show calls harmless.
        if (dialog != null && !activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The bar runs with no known end until stop or setProgress.
     */
    public void start() {
        if (progressBar != null) {
            progressBar.setIndeterminate(true);
        }
    }

    public void stop() {
        if (progressBar != null) {
            progressBar.setIndeterminate(false);
        }
    }

    /**
     * Shows done out of max, e.g. "3/10".
     */
    public void setProgress(int done) {
        if (progressBar == null) {
            return;
        }
        // Any progress update ends the running mode that start set.
        progressBar.setIndeterminate(false);
        progressBar.setProgress(done);
        // done is not clamped: with max 10 and done 12 the text reads "12/10" while the bar shows
        // full.
        countView.setText(max > 0 ? done + "/" + max : "");
    }

    public void setText(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void hideButtons() {
        ViewUtils.hide(okButton);
    }

    public void dismiss() {
        DialogHelper.dismissDialog(dialog);
    }

    @Override
    public void onClick(View v) {
        // A listener replaces the default close, so it must dismiss the dialog itself;
        // RemoveProgressListener does.
        if (okListener != null) {
            okListener.onClick(v);
        } else {
            dismiss();
        }
    }
}
