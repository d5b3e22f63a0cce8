package com.seltatro.master.clean.overlay;

import android.content.Context;
import android.content.Intent;

/**
 * Supplies a settings-screen intent. isAvailable lets a caller skip screens this device lacks.
 */
public interface IntentProvider {

    /**
     * Builds the settings {@link Intent} for the given context.
     *
     * @param context Context for building the intent.
     * @return The settings {@link Intent}.
     */
    Intent getIntent(Context context);

    /**
     * Checks whether this provider's settings screen can be used on the current device.
     *
     * @param context Context for resolving the intent.
     * @return True when available, false otherwise.
     */
    boolean isAvailable(Context context);
}
