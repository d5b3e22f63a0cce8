package com.seltatro.master.clean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTracker {
  /**
   * Weak keys let requests dropped elsewhere vanish without removeRequest. pendingRequests holds
   * strong references.
   */
  private final Set<Request> requests = Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
  private final List<Request> pendingRequests = new ArrayList<>();
  private boolean paused;

  public final void addRequest(Request request) {

    requests.add(request);

    if (!paused) {
      request.begin();
    } else {
      pendingRequests.add(request);
    }
  }

  public final void removeRequest(Request request) {
    requests.remove(request);
    pendingRequests.remove(request);
  }

  public final void pauseRequests() {

    paused = true;

    for (Request request : ImageLoadUtil.snapshot(requests)) {

      if (request.isRunning()) {
        request.pause();
        pendingRequests.add(request);
      }
    }
  }

  public final void resumeRequests() {

    paused = false;

    for (Request request : ImageLoadUtil.snapshot(requests)) {

      // Resuming begins every unfinished idle request, not only pending ones, then empties the
      // pending list.
      if (!request.isCancelled() && !request.isComplete() && !request.isRunning()) {
        request.begin();
      }
    }

    pendingRequests.clear();
  }

  public final void clearRequests() {

    for (Request request : ImageLoadUtil.snapshot(requests)) {
      request.clear();
    }

    pendingRequests.clear();
  }

  public final void restartRequests() {

    for (Request request : ImageLoadUtil.snapshot(requests)) {

      if (!request.isCancelled() && !request.isComplete()) {

        // Running requests are paused first so begin restarts them. While paused they wait in the
        // pending list.
        request.pause();

        if (!paused) {
          request.begin();
        } else {
          pendingRequests.add(request);
        }
      }
    }
  }
}
