/*
 * Many alias methods fold into four: track sets the name, value sets the value, put(int, String)
 * adds a field, and send queues the event. execute then builds an EventReporter from these and
 * posts it to one fixed server address. The builder is not synchronized, so each event should be
 * built on one thread.
 */
package com.seltatro.master.clean;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

import unnamed.AppConstants;

/**
 * One stats event, built in a chain: a name, a value and numbered fields, then sent. Each static
 * entry point gives a new event. Sending hands it to EventReporter on the shared executor; a failure
 * is only logged and never reaches the caller.
 */
public final class EventLogger {

    private final Context context;
    private String name;
    private String value;
    /**
     * A TreeMap, so fields are sent in ascending number order, and putting the same number twice
     * keeps the last value.
     */
    private final Map<Integer, String> fields = new TreeMap<>();

    private EventLogger(Context context) {
        // Only the application context is kept, so an event does not hold on to an activity; a
        // null context stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static EventLogger getInstance(Context context) {
        return new EventLogger(context);
    }

    public static EventLogger with(Context context) {
        return getInstance(context);
    }

    public static EventLogger begin(Context context) {
        return getInstance(context);
    }

    public static EventLogger create(Context context) {
        return getInstance(context);
    }

    public static EventLogger get(Context context) {
        return getInstance(context);
    }

    /** Puts the config in the given field, as put(int, String) does. */
    public EventLogger putConfig(int field, String config) {
        return put(field, config);
    }

    public EventLogger track(String eventName) {
        this.name = eventName;
        return this;
    }

    public EventLogger setName(String eventName) {
        return track(eventName);
    }

    public EventLogger event(String eventName) {
        return track(eventName);
    }

    public EventLogger log(String eventName) {
        return track(eventName);
    }

    public EventLogger load(String eventName) {
        return track(eventName);
    }

    public EventLogger setEvent(String eventName) {
        return track(eventName);
    }

    public EventLogger logEvent(String eventName) {
        return track(eventName);
    }

    public EventLogger setEventName(String eventName) {
        return track(eventName);
    }

    public EventLogger setTag(String eventName) {
        return track(eventName);
    }

    public EventLogger setKey(String eventName) {
        return track(eventName);
    }

    public EventLogger table(String eventName) {
        return track(eventName);
    }

    public EventLogger put(String eventName) {
        return track(eventName);
    }

    public EventLogger value(String eventValue) {
        this.value = eventValue;
        return this;
    }

    public EventLogger putValue(String eventValue) {
        return value(eventValue);
    }

    public EventLogger setContent(String eventValue) {
        return value(eventValue);
    }

    /**
     * In execute the field number becomes a JSON key as decimal text, so field 3 becomes key 3.
     */
    public EventLogger put(int field, String fieldValue) {
        fields.put(field, fieldValue);
        return this;
    }

    public void send() {
        try {
            // execute reads the fields later on an executor thread, so the event must not be
            // changed after send.
            HttpConstants.executor.execute(new EventSendTask(this));
        } catch (Exception e) {
            // A rejected or failed submission is only printed, and the event is then lost.
            e.printStackTrace();
        }
    }

    public void commit() {
        send();
    }

    public void start() {
        send();
    }

    public void report() {
        send();
    }

    public void track() {
        send();
    }

    /** Posts the event on the calling thread (EventSendTask runs it on the executor). */
    void execute() {
        try {
            // The name becomes the report's category and the value becomes its action.
            EventReporter reporter = EventReporter.forEvent(context, name).withAction(value);
            for (Map.Entry<Integer, String> field : fields.entrySet()) {
                reporter.withParam(field.getKey(), field.getValue());
            }
            // Every event goes to the same fixed server address, not one chosen per event.
            reporter.report(AppConstants.SERVER_URL_WITH_SUFFIX);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
