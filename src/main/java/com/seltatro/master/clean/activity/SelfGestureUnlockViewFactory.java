/*
 * Factory that supplies the gesture pad's view. It always builds a new QQLockView with
 * SelfGestureUnlockActivity as its context.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.gesture.LockView;
import com.seltatro.gesture.LockViewFactory;
import com.seltatro.gesture.QQLockView;

final class SelfGestureUnlockViewFactory implements LockViewFactory {
    final SelfGestureUnlockActivity activity;

    SelfGestureUnlockViewFactory(SelfGestureUnlockActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new QQLockView on the unlock activity.
     */
    @Override // com.seltatro.gesture.LockViewFactory
    public final LockView createView() {
        return new QQLockView(this.activity);
    }
}
