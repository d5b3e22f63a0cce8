package com.seltatro.master.clean;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class PreferenceStore {

	private static SharedPreferences prefs;

	PreferenceStore(byte b) {
		this();
	}

	private PreferenceStore() {
	}

	/**
	 * Save the value in shared preference.
	 *
	 * @param secure
	 *            when given, the key is used as is; otherwise it is encoded first
	 */
	public static void putValue(String key, String value, String... secure) {
		prefs.edit().putString(buildKey(key, secure), value).commit();
	}

	/**
	 * Fetch the value from shared preference.
	 *
	 * @param secure
	 *            when given, the key is used as is; otherwise it is encoded first
	 */
	public static String getValue(String key, String... secure) {
		key = buildKey(key, secure);
		return prefs.contains(key) ? prefs.getString(key, "") : "";
	}

	public static PreferenceStore getInstance(Context context) {
		return init(context, Constants.PREFS_NAME);
	}

	private static PreferenceStore init(Context context, String sharePrefs) {
		prefs = getPrefs(context.getApplicationContext(), sharePrefs);
		synchronized (PreferenceStore.class) {
			if (prefs == null)
				return null;
		}
		return PreferenceStoreHolder.INSTANCE;
	}

	private static SharedPreferences getPrefs(Context context, String sharePrefs) {
		if (prefs == null) {
			synchronized (PreferenceStore.class) {
				if (context != null && prefs == null)
					prefs = context.getSharedPreferences(sharePrefs, Context.MODE_PRIVATE);
			}
		}
		return prefs;
	}

	private static String buildKey(String key, String... secure) {
		boolean useRawKey = (secure != null && secure.length > 0);
		if (!useRawKey) {
			byte[] data = new StringBuilder(key).append(Constants.KEY_SUFFIX).toString().getBytes();
			return KeyEncoder.encode(Base64.encodeToString(data, Base64.NO_PADDING | Base64.NO_WRAP));
		}
		return key;
	}

}
