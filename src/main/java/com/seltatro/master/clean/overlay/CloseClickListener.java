/*
 * Click handler for the overlay's close icon; it removes the floating view through the service's
 * shared static state.
 */
package com.seltatro.master.clean.overlay;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        FloatingWindowService.removeFloatingView();
    }
}
