package com.seltatro.master.clean;

/**
 * Wraps one report call so it can be posted to an executor or handler. The URL it posts to is
 * fixed when the task is built.
 */
final class ReportTask implements Runnable {
	final EventReporter owner;
	final String url;

	ReportTask(EventReporter reporter, String url) {
		owner = reporter;
		this.url = url;
	}

	@Override
	public final void run() {
		owner.report(url);
	}
}
