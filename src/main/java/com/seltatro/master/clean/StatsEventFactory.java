/*
 * Single entry point that gets the EventLogger for a context and attaches the current AdConfig
 * before handing it back for further use.
 */
package com.seltatro.master.clean;

import android.content.Context;

public final class StatsEventFactory
{
    /**
     * A new stats event with the context's AdConfig in field 2.
     */
    public static EventLogger createEvent(Context context)
    {
        return EventLogger.getInstance(context).putConfig(2, AdConfig.getConfig(context));
    }
}
