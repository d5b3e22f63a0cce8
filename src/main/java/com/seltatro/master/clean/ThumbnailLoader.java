package com.seltatro.master.clean;

import android.content.Context;

public final class ThumbnailLoader
{
    /**
     * Passes 2 and the context's AdConfig to v3 on a new EventLogger.
     */
    public static EventLogger createLoader(Context context)
    {
        return EventLogger.getInstance(context).v3(2, AdConfig.getConfig(context));
    }
}
