package com.seltatro.master.clean;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

/**
 * Set<String> 的 TypeToken 实现
 * 利用子类保留泛型信息，使Gson能够正确序列化/反序列化 Set<String>
 * Subclassing TypeToken keeps Set<String> as the generic type Gson can read at runtime.
 */
final class StringSetTypeToken extends TypeToken<Set<String>> {

    final SecurePrefs owner;

    StringSetTypeToken() {
        this(null);
    }

    StringSetTypeToken(SecurePrefs owner) {
        super();
        this.owner = owner;
    }

}
