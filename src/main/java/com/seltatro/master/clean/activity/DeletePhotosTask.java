/*
 * Deletes hidden photos one by one on a worker thread and reports to PriPhotoActivity through its
 * handler. It walks a copy of the given list, deletes each entry with the activity's
 * privatePhotoStore, posts message 1 carrying the returned bean and waits one second before the
 * next. Message 2 is sent when the copy runs out, which also sets deleteCancelled, or at once for
 * an empty list.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.photo.model.PrivatePhotoBean;
import com.seltatro.master.clean.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

// 删除线程
final class DeletePhotosTask implements Runnable{
    final  PriPhotoActivity activity;
    final List photos;

    DeletePhotosTask(PriPhotoActivity activity, List list){this.activity=activity;photos=list;}

    @Override
    public final void run() {
        try {
            if (!CollectionUtils.isEmpty(photos)) {
                List list = new ArrayList(photos);
                // Setting deleteCancelled from outside stops the loop before the next item, and no
                // message 2 follows.
                while (!activity.deleteCancelled.get()){
                    if(CollectionUtils.isEmpty(list)){
                        activity.deleteCancelled.set(true);
                        activity.handler.sendEmptyMessage(2);
                        break;
                    }
                    PrivatePhotoBean pb = (PrivatePhotoBean) list.remove(0);
                    if(pb!=null){
                        PrivatePhotoBean deleted = activity.privatePhotoStore.deleteHiddenPhoto(pb);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj=deleted;
                        activity.handler.sendMessage(msg);
                        Thread.sleep(1000);
                    }
                }
            } else {
                activity.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
