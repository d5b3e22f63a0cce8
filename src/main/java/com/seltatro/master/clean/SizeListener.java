/*
 * Declares a single callback that receives a width and a height together.
 */
package com.seltatro.master.clean;

public interface SizeListener {

  void onSizeChanged(int width, int height);
}
