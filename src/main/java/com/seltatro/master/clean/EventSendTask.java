/*
 * Wraps one call to the owning logger's execute method in a Runnable, so an executor can run the
 * send on its own thread.
 */
package com.seltatro.master.clean;

/**
 * Sends the logger's event on the executor (EventLogger.execute).
 */
final class EventSendTask implements Runnable {
	final EventLogger owner;

	EventSendTask(EventLogger logger) {
		owner = logger;
	}

	@Override
	public final void run() {
		owner.execute();
	}
}
