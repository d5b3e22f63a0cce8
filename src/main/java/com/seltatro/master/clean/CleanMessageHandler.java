/*
 * Runs on a Handler's thread and applies results from background delete, remove and load work to
 * the shared fields of a PhotoCleaner. A scan result map starts a delete or a remove. Each result
 * message (what 3 or 5) bumps a counter and a progress bar. The finish messages (4 and 6) set a
 * cancel flag and write a "successes, photos text, separator, total" label. What 10 ends loading
 * and navigates by the delivered ScanState. This callback keeps no state of its own; every
 * counter, flag and view it touches lives on the owner.
 */
package com.seltatro.master.clean;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

final class CleanMessageHandler implements Handler.Callback {

    final PhotoCleaner owner;

    CleanMessageHandler(PhotoCleaner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                {
                    // The timer is cancelled before the map is checked, so an empty result also
                    // stops it.
                    TimerUtils.cancel(owner.timer);
                    Map map = (Map) message.obj;
                    // An empty result leaves the previous photoList in place. arg1 then selects
                    // which pair of follow-up steps runs.
                    if (!CollectionUtils.isEmpty(map)) {
                        // The map's values are copied into a new list in map iteration order. The
                        // progress view and the worker thread then receive that same list.
                        owner.photoList = new ArrayList<>(map.values());
                        int type = message.arg1;
                        if (type == 2) {
                            PhotoCleaner.showDeletingProgress(owner, owner.photoList);
                            PhotoCleaner.startDeleteThread(owner, owner.photoList);
                            break;
                        }
                        if (type == 3) {
                            PhotoCleaner.showRemovingProgress(owner, owner.photoList);
                            PhotoCleaner.startRemoveThread(owner, owner.photoList);
                        }
                    }
                    break;
                }
            case 3:
                {
                    // deletedCount counts every result, while deletedSuccessCount counts only true
                    // ones. For example, results true, false, true set the bar to 3 and successes
                    // to 2. message.obj must be a non-null Boolean, because unboxing null throws.
                    owner.deletedCount = owner.deletedCount + 1;
                    if ((Boolean) message.obj) {
                        owner.deletedSuccessCount = owner.deletedSuccessCount + 1;
                    }
                    if (owner.deletingProgress != null) {
                        owner.deletingProgress.setProgress(owner.deletedCount);
                    }
                    break;
                }
            case 4:
                // The flag is shared with the delete path, so it is only set when one exists.
                if (owner.deleteCancelFlag != null) {
                    owner.deleteCancelFlag.set(true);
                }
                if (owner.deletingProgress != null) {
                    // For example, 2 successes out of a deletingTotal of 5 gives "2" + photosText
                    // + SEPARATOR + "5".
                    StringBuilder builder = new StringBuilder(String.valueOf(owner.deletedSuccessCount));
                    builder.append(owner.photosText).append(IntentKeys.SEPARATOR).append(owner.deletingTotal);
                    String total = builder.toString();
                    owner.deletingProgress.setText(total);
                }
                break;
            case 5:
                {
                    // This mirrors the delete counters: removedCount tracks every result for the
                    // bar, and removedSuccessCount tracks only true results for the final label.
                    owner.removedCount = owner.removedCount + 1;
                    if ((Boolean) message.obj) {
                        owner.removedSuccessCount = owner.removedSuccessCount + 1;
                    }
                    if (owner.removingProgress != null) {
                        owner.removingProgress.setProgress(owner.removedCount);
                    }
                    break;
                }
            case 6:
                if (owner.removeCancelFlag != null) {
                    owner.removeCancelFlag.set(true);
                }
                if (owner.removingProgress != null) {
                    StringBuilder builder = new StringBuilder(String.valueOf(owner.removedSuccessCount));
                    builder.append(owner.photosText).append(IntentKeys.SEPARATOR).append(owner.removingTotal);
                    String total = builder.toString();
                    owner.removingProgress.setText(total);
                }
                break;
            case 10:
                {
                    // The load timer is cancelled and cleared on the owner before the ScanState is
                    // handed to navigateByState.
                    TimerUtils.cancel(owner.loadTimer);
                    PhotoCleaner.clearLoadTimer(owner);
                    ScanState loadedState = (ScanState) message.obj;
                    this.owner.navigateByState(loadedState);
                    break;
                }
            default:
                break;
        }

        // Returning false lets the Handler's own handleMessage run as well, for every message
        // whether handled here or not.
        return false;
    }
}
