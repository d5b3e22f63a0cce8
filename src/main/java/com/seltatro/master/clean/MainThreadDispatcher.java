package com.seltatro.master.clean;

import android.os.Handler;
import android.os.Looper;

final class MainThreadDispatcher {

  private final Handler mainHandler = new Handler(Looper.getMainLooper(), new MainThreadCallback());
  private boolean dispatching;

  public void dispatch(Resource<?> resource) {
    QueueFactory.assertMainThread();
    if (dispatching) {
      mainHandler.obtainMessage(1, resource).sendToTarget();
    } else {
      dispatching = true;
      resource.recycle();
      dispatching = false;
    }
  }


}
