package com.seltatro.master.clean;

/**
 * Glide's load request: begin, pause, clear and the state checks.
 */
public interface Request extends com.bumptech.glide.request.Request {
}
