package com.seltatro.master.clean;

/**
 * Wraps one report call so it can be posted to an executor or handler. The event name is fixed
 * when the task is built.
 */
final class ReportTask implements Runnable {
	final EventReporter owner;
	final String value;

	ReportTask(EventReporter reporter, String eventName) {
		owner = reporter;
		value = eventName;
	}

	@Override
	public final void run() {
		owner.report(value);
	}
}
