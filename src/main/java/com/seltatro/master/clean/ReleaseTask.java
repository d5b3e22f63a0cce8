package com.seltatro.master.clean;

/**
 * Wraps the logger's execute call so it can be posted as a Runnable.
 */
final class ReleaseTask implements Runnable {
	final EventLogger owner;

	ReleaseTask(EventLogger logger) {
		owner = logger;
	}

	@Override
	public final void run() {
		owner.execute();
	}
}
