package com.seltatro.master.clean;

/**
 * Created by the common-functions screen, which calls nothing on it.
 */
public final class StartupHelper {
}
