package com.seltatro.master.clean.security;

/**
 * Stand-in for the Java face of a native environment check whose native part the project does not
 * have. It finds nothing.
 */
public final class NativeChecks {

    public static boolean cheIdea(int code) {
        return false;
    }

    private NativeChecks() {
    }
}
