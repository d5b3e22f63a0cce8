/*
 * Moves the photo recovery screen through its steps by handler message codes. What 1 stores the
 * loaded password and stops its timer. What 2 takes the loaded photo map and starts recovery. Each
 * what 3 records one photo's result, and what 4 writes a summary and sends a stats event built
 * from the count and savedCount fields it shares with the activity.
 */
package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.StatsEventFactory;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.ArrayList;
import java.util.Map;

// 处理消息，进行UI更新操作
final class PPResVerHandler implements Handler.Callback {

    final PPResVerActivity activity;

    PPResVerHandler(PPResVerActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                String password = (String) msg.obj;
                activity.correctPassword = password;
                TimerUtils.cancel(activity.passwordLoadTimer);
                break;
            }

            case 2: {
                TimerUtils.cancel(activity.mapLoadTimer);
                // Only the map's values are kept, copied into a new list; the keys are dropped.
                Map<Object, PrivatePhotoBean> data = (Map<Object, PrivatePhotoBean>) msg.obj;
                // On an empty or null map no recovery is started and privatePhotos keeps its
                // earlier value.
                if (!CollectionUtils.isEmpty(data)) {
                    activity.privatePhotos = new ArrayList<PrivatePhotoBean>(
                            data.values());
                    PPResVerActivity.startRecover(activity, activity.privatePhotos);
                }
                break;
            }

            case 3: {
                // count grows for every processed photo, and savedCount only for saved ones; 5
                // processed with 1 failure gives count 5, savedCount 4.
                activity.count++;
                // Unboxing requires msg.obj to be a non-null Boolean.
                boolean saved = (Boolean) msg.obj;
                if (saved) {
                    activity.savedCount++;
                }
                // Progress follows photos processed, not photos saved.
                activity.loadingHelper.setProgress(activity.count);
                break;
            }

            case 4: {
                // Setting recoverStopped stops the recover runnable's loop if it is still running.
                activity.recoverStopped.set(true);
                StringBuilder message = new StringBuilder();
                // The summary is the saved count followed by the two texts, for example 4, then
                // photosText, then recoveredText.
                message.append(activity.savedCount).append(activity.photosText)
                        .append(activity.recoveredText);
                activity.loadingHelper.setText(message.toString());
                // The event value is the saved and processed counts joined by the separator; with
                // the example above it is 4, the separator, then 5.
                StatsEventFactory.createEvent(activity)
                        .event(AppConfig.EVENT_RECOVER_DONE)
                        .value(activity.savedCount + AppConfig.VALUE_SEPARATOR
                                + activity.count).send();
                break;
            }

            default:
                break;
        }
        return false;
    }

}
