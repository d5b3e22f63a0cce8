package com.seltatro.gesture;

/**
 * Makes one dot view of a {@link GestureLockLayout}; called once for each dot of the grid.
 */
public interface LockViewFactory {
    BaseLockView createView();
}
