package com.seltatro.gesture;

import java.util.List;

/**
 * Callbacks of a {@link GestureLockLayout} in create mode (0): a pattern is drawn, then drawn again
 * to confirm. A pattern is the list of dot indices in the order they were drawn.
 */
public interface GestureCallback {
    /** The drawn pattern has fewer dots than the minimum count. */
    void onReset();

    /** The first pattern was drawn; the next one is compared with it. */
    void onPatternSet(List<Integer> pattern);

    /** The confirming pattern was drawn; pass tells whether it equals the first one. */
    void onPatternResult(boolean pass, List<Integer> pattern);
}
