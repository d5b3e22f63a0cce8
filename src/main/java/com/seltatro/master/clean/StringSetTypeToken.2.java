package com.seltatro.master.clean;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

/**
 * Subclassing TypeToken keeps Set<String> as the generic type Gson can read at runtime.
 */
final class StringSetTypeToken extends TypeToken<Set<String>> {

    final StatsUtils owner;

    StringSetTypeToken(StatsUtils owner) {
        super();
        this.owner = owner;
    }

}
