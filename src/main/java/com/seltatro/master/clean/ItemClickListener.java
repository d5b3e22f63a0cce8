package com.seltatro.master.clean;

import android.view.View;

import com.seltatro.master.clean.activity.PPShowActivity;

final class ItemClickListener implements View.OnClickListener {
   final PhotoChooserAdapter fragment;

   final int position;
   ItemClickListener(PhotoChooserAdapter fragment, int position) {
      this.fragment = fragment;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      PPShowActivity.start(this.fragment.activity, this.fragment.mode, this.position, this.fragment.files);
   }
}
