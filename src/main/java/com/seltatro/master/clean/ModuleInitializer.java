/*
 * Each implementation does its setup in init, using the given context.
 */
package com.seltatro.master.clean;

import android.content.Context;

/** One module's start-up step (AdModuleInitializer, SdkInitializer). */
public interface ModuleInitializer {

    void init(Context context);
}
