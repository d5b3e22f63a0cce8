/*
 * Base activity for the app's screens. On creation it constructs an ActivityGuard for the activity
 * and ends the process when a debugger is connected. After each setContentView it wires the
 * layout's header back view to this activity as its click listener. Subclasses fill the header
 * through the title and listener helpers, and both helpers do nothing when the current layout
 * lacks the matching view.
 */
package com.seltatro.master.clean.activity;

import android.os.Bundle;
import android.os.Debug;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatro.master.clean.ActivityGuard;
import com.seltatro.master.clean.R;

public class AppCompatBaseActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivityGuard(this);
        // Exit as soon as a debugger is attached
        if (Debug.isDebuggerConnected()) {
            final int pid = Process.myPid();
            Process.killProcess(pid);
            // The throw stops the rest of this onCreate, and the subclass's onCreate, from running
            // after the kill call returns.
            throw new RuntimeException("");
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // The back header finishes the screen unless a subclass attaches its own listener later.
        setHeaderBackListener(this);
    }

    /**
     * Only the header back view is handled; any other view routed here is ignored, so a subclass
     * that reuses this listener for more views must override onClick.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.activity_header_back) {
            finish();
        }
    }

    public final void setHeaderTitle(String title) {
        TextView textView = findViewById(R.id.activity_header_lable);
        if (textView != null) {
            textView.setText(title);
        }
    }

    public final void setHeaderBackListener(View.OnClickListener onClickListener) {
        LinearLayout linearLayout = findViewById(R.id.activity_header_back);
        if (linearLayout != null) {
            linearLayout.setOnClickListener(onClickListener);
        }
    }
}
