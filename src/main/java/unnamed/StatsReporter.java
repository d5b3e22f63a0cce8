/*
 * Thin wrappers that build an EventReporter for a category, attach an action and, in the second
 * form, a value under parameter index 5, then send it to AppConstants.SERVER_URL_WITH_SUFFIX.
 */
package unnamed;

import android.content.Context;

import com.seltatro.master.clean.EventReporter;

public final class StatsReporter {

    public static void reportEvent(Context context, String eventCategory, String eventAction) {
        EventReporter reporter = EventReporter.forEvent(context, eventCategory);
        reporter.withAction(eventAction)
                .send(AppConstants.SERVER_URL_WITH_SUFFIX);
    }

    public static void reportEventWithValue(Context context, String eventCategory, String eventAction, String eventValue) {
        EventReporter reporter = EventReporter.forEvent(context, eventCategory);
        reporter.withAction(eventAction)
                .withParam(5, eventValue)
                .send(AppConstants.SERVER_URL_WITH_SUFFIX);
    }
}
