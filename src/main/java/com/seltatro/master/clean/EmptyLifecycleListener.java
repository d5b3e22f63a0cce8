/*
 * A LifecycleListener whose start, stop and destroy callbacks all do nothing, usable where a
 * listener is required.
 */
package com.seltatro.master.clean;

final class EmptyLifecycleListener
        implements LifecycleListener
{
    @Override
    public final void onDestroy() {}

    @Override
    public final void onStart() {}

    @Override
    public final void onStop() {}
}
