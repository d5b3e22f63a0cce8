/*
 * Collections.emptySet returns an immutable set, so callers must not add to it.
 */
package com.seltatro.master.clean;

import java.util.Collections;
import java.util.Set;

/**
 * A shared empty set to read from instead of null.
 */
public final class EmptySets {

    public static Set<String> get() {
        return Collections.emptySet();
    }

    private EmptySets() {
    }
}
