/*
 * Recycles image resources on the main thread, which ImageLoadUtil asserts on every call.
 */
package com.seltatro.master.clean;

import android.os.Handler;
import android.os.Looper;

final class ResourceRecycler {

  private final Handler mainHandler = new Handler(Looper.getMainLooper(), new MainThreadCallback());
  private boolean isRecycling;

  public void recycle(Resource<?> resource) {
    ImageLoadUtil.assertMainThread();
    // A recycle called from inside another resource's recycle is posted to the main handler as
    // message 1 instead of running nested, for MainThreadCallback to handle.
    if (isRecycling) {
      mainHandler.obtainMessage(1, resource).sendToTarget();
    } else {
      isRecycling = true;
      resource.recycle();
      isRecycling = false;
    }
  }


}
