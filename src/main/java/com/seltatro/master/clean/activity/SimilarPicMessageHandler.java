/*
 * Acts only on message 1. Its photo item's folders are appended to the screen's group list, which
 * is re-sorted and redrawn. The selected count and total size on screen are then updated. Every
 * message returns false.
 */
package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.PhotoFolder;
import com.seltatro.master.clean.PhotoItem;
import com.seltatro.master.clean.SizeFormatter;

import java.util.ArrayList;
import java.util.Collections;

final class SimilarPicMessageHandler implements Handler.Callback {
    final SimilarPicActivity activity;

    SimilarPicMessageHandler(SimilarPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                PhotoItem item = (PhotoItem) message.obj;
                if (item != null) {
                    ArrayList<PhotoFolder> folderList = (ArrayList) item.getFolders();
                    // A null item or an empty folder list leaves the screen unchanged.
                    if (!CollectionUtils.isEmpty(folderList)) {
                        activity.similarGroups.addAll(folderList);
                        if (!activity.similarGroups.isEmpty()) {
                            // The whole list is re-sorted after each append, so old and new groups
                            // stay in the comparator's single order.
                            Collections.sort(activity.similarGroups,
                                    PhotoFolder.comparator);
                        }
                        SimilarPicActivity.refreshGroups(activity,
                                activity.similarGroups);
                        // Only the new folders' size is added to the running total, so each batch
                        // is counted once. For example, 2,000,000 bytes so far plus a 500,000-byte
                        // batch shows 2,500,000.
                        long groupSize = activity.collectSelectedSize(folderList);
                        activity.totalSize = groupSize + activity.totalSize;
                        activity.delNumText.setText(String
                                .valueOf(activity.selectedPics.size()));
                        activity.delSizeText.setText(SizeFormatter
                                .format(activity.totalSize));
                    }
                }
                // For a Handler.Callback, returning false lets the Handler's own handleMessage run
                // afterwards as well.
                return false;
            }
            default:
                return false;
        }
    }
}
