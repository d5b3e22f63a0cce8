/*
 * Saves and reads a set of strings as JSON in SecurePrefs under a given key, with Gson doing both
 * conversions. Each call runs SecurePrefs.init with the context first, so either method works
 * without earlier setup.
 */
package com.seltatro.master.clean;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Set;

public final class StringSetStore {

    /**
     * Returns true only when non-empty JSON was written. Any exception is swallowed and gives
     * false.
     */
    public static boolean putStringSet(Context context, String key, Set<String> set) {
        boolean result = false;
        Gson gson = new Gson();
        try {
            // A null set serializes to the JSON text null, which is not empty, so it is still
            // written and later reads back as a null set.
            String jsonStr = gson.toJson(set);
            if (!StringUtils.isEmpty(jsonStr)) {
                SecurePrefs.init(context);
                SecurePrefs.putString(key, jsonStr, new String[0]);
                result = true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when the key is missing or empty, or when the stored JSON does not parse.
     */
    public static Set<String> getStringSet(Context context, String key) {
        Set<String> resultSet = null;
        SecurePrefs.init(context);
        String jsonStr = SecurePrefs.getString(key);
        if (!StringUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            try {
                // Gson needs the full generic type here to rebuild a set of strings.
                Type typeToken = new StringSetTypeToken().getType();
                resultSet = gson.fromJson(jsonStr, typeToken);
            }catch (Exception e) {
                resultSet = null;
                e.printStackTrace();
            }
        }
        return resultSet;
    }

}
