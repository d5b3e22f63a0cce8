/*
 * Wraps one SharedPreferences file with hashed keys and encrypted string values. init() must run
 * first: it opens the file named by AppConfig.PREFS_NAME and returns the holder's instance. The
 * static methods then use the shared prefs field without a null check. Each key goes through
 * buildKey, optionally joined with extra parts, so the same key and parts always map to the same
 * stored name.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import java.util.Set;

public class SecurePrefs {

    /**
     * Volatile, so the double-checked creation in obtainPrefs publishes the reference across
     * threads.
     */
    private static volatile SharedPreferences prefs;


    /**
     * apply() writes to disk asynchronously, but reads through the same SharedPreferences see the
     * value at once.
     */
    public static void putInt(String key, int value, String... appended) {
        String key2 = buildKey(key, appended);
        prefs.edit().putInt(key2, value).apply();
    }

    public static void putLong(String key, long value, String... appended) {
        String key2 = buildKey(key, appended);
        prefs.edit().putLong(key2, value).apply();
    }

    public static void putBoolean(String key, boolean value, String... appended) {
        String key2 = buildKey(key, appended);
        prefs.edit().putBoolean(key2, value).apply();
    }

    public static void putString(String key, String value, String... appended) {
        // Only strings and sets are encrypted. Ints, longs and booleans are stored as plain
        // values.
        value = CryptoUtil.encrypt(value, AppConfig.KEY);
        String key2 = buildKey(key, appended);
        prefs.edit().putString(key2, value).apply();
    }

    // 添加一个StringSet
    public static void putSet(String key, Set<String> value, String... appended) {
        Gson gson = new Gson();
        // If serializing or encrypting fails, the error is logged and nothing is written.
        try {
            String json = gson.toJson(value);
            String encrypted = CryptoUtil.encrypt(json, AppConfig.KEY);
            String key2 = buildKey(key, appended);
            prefs.edit().putString(key2, encrypted).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static int getInt(String key, String... appended) {
        String key2 = buildKey(key, appended);
        // A missing key gives -1, so a stored -1 looks the same as no value. getLong and
        // getBoolean likewise fall back to 0 and false.
        return prefs.contains(key2) ? prefs.getInt(key2, -1) : -1;
    }

    public static long getLong(String key, String... appended) {
        String key2 = buildKey(key, appended);
        return prefs.contains(key2) ? prefs.getLong(key2, 0L) : 0L;
    }

    public static boolean getBoolean(String key, String... appended) {
        String key2 = buildKey(key, appended);
        return prefs.contains(key2) ? prefs.getBoolean(key2, false) : false;
    }

    public static String getString(String key, String... appended) {
        String key2 = buildKey(key, appended);
        // A missing or empty value returns "" without calling decrypt.
        String value = prefs.contains(key2) ? prefs.getString(key2, "") : "";
        return StringUtils.isEmpty(value) ? "" : CryptoUtil.decrypt(value, AppConfig.KEY);
    }

    // 获得StringSet
    public final Set<String> getSet(String key, String... appended) {
        // Unlike the other getters this is an instance method, so it needs the object from init().
        // It returns null when the value is missing or empty, or when decrypting or parsing fails.
        String key2 = buildKey(key, appended);
        String fromSp = prefs.getString(key2, "");
        if (!StringUtils.isEmpty(fromSp)) {
            try {
                String decrypted = CryptoUtil.decrypt(fromSp, AppConfig.KEY);
                Gson gson = new Gson();
                return gson.fromJson(decrypted, new StringSetTypeToken(this).getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static SecurePrefs init(Context context) {
        return open(context, AppConfig.PREFS_NAME);
    }

    private static SecurePrefs open(Context context, String preferenceFileName) {
        // obtainPrefs creates prefs only once, so a later call with another file name keeps the
        // first file.
        prefs = obtainPrefs(context, preferenceFileName);
        synchronized (SecurePrefs.class) {
            // Returns null when no prefs could be made, for example after a first call with a null
            // context.
            return prefs == null ? null : SecurePrefsHolder.INSTANCE;
        }
    }

    private static SharedPreferences obtainPrefs(Context context, String preferenceFileName) {
        if (prefs == null) {
            synchronized (SecurePrefs.class) {
                if (context != null && prefs == null) {
                    prefs = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    // Lets SecurePrefsHolder create the single instance.
    SecurePrefs(byte b) {
        this();
    }

    private SecurePrefs() {
    }

    private static String buildKey(String key, String... appended) {
        // The key plus SALT, Base64 without padding or wrap, then MD5.
        if (appended == null || appended.length == 0) {
            // Example: buildKey("k", "a", "b") hashes "k_a_b", the same stored name as
            // buildKey("k_a_b") with no parts.
            String toMd5 = key + AppConfig.SALT;
            // getBytes uses the platform default charset.
            String base64 = Base64.encodeToString(toMd5.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
            return Md5Util.md5(base64);
        }
        // With appended values, they are joined to the key, which is then hashed the same way.
        return buildKey(key + "_" + TextUtils.join("_", appended));
    }

}
