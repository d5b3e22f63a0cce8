package com.seltatro.gesture;

import android.content.Context;
import android.view.View;

/**
 * One dot of a {@link GestureLockLayout}. The layout sets its state; subclasses draw it.
 */
public abstract class BaseLockView extends View {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_SELECTED = 1;
    public static final int STATE_ERROR = 2;

    protected int state = STATE_NORMAL;

    public BaseLockView(Context context) {
        super(context);
    }

    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }
}
