package com.seltatro.master.clean;

/**
 * A plain mutable field bag with no synchronization. Fields start at 0, false or null.
 */
final class ScanState {

    int pageSize;
    int scanDepth;
    int resultCode;
    int timeout;

    int flags;
    int mode;
    boolean expanded;

    int checkCount;
    int[] indexes;
    int groupIndex;
    boolean verified;
}
