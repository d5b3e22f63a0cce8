/*
 * Implementations take bitmaps in through put, match get requests on width, height and config, and
 * give up one entry through removeLast.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

/**
 * Bitmap pool contract; lookups use width, height and Bitmap.Config.
 */
interface BitmapPoolStrategy {

  String getKey(int width, int height, Bitmap.Config config);

  String getKey(Bitmap bitmap);

  int getBitmapSize(Bitmap bitmap);

  void put(Bitmap bitmap);

  Bitmap get(int width, int height, Bitmap.Config config);

  Bitmap removeLast();
}
