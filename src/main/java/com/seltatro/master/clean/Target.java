/*
 * Interface for where a loaded image resource is displayed.
 */
package com.seltatro.master.clean;

import android.view.View;

/**
 * What a loaded resource is shown in; the view is null when it is not a view.
 */
public interface Target {
    View getView();
}
