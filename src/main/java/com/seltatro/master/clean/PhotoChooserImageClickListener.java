/*
 * Opens PPShowActivity for a tapped photo. It passes the adapter's activity, its mode and its
 * whole file list, together with the row's position in that list.
 */
package com.seltatro.master.clean;

import android.view.View;

import com.seltatro.master.clean.activity.PPShowActivity;

final class PhotoChooserImageClickListener implements View.OnClickListener {
   final PhotoChooserAdapter adapter;

   final int position;
   PhotoChooserImageClickListener(PhotoChooserAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      PPShowActivity.start(this.adapter.activity, this.adapter.mode, this.position, this.adapter.files);
   }
}
