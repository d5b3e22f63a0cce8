/*
 * Global layout listener that passes each layout pass to LayoutHeightFixer's static updater, for
 * the fixer it was built with.
 */
package com.seltatro.master.clean;

import android.view.ViewTreeObserver;

/**
 * Re-fits the content height after each layout pass.
 */
final class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final LayoutHeightFixer fixer;

	ContentLayoutListener(LayoutHeightFixer fixer) {
		this.fixer = fixer;
	}

	@Override
	public void onGlobalLayout() {
		LayoutHeightFixer.updateContentHeight(fixer);
	}
}
