package com.seltatro.master.clean;

import android.graphics.Bitmap;

/**
 * Target that receives one decoded frame of an animation.
 */
interface FrameTarget extends com.bumptech.glide.request.target.Target<Bitmap> {
}
