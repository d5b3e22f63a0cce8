/*
 * Holds only static values shared across the app: a worker pool, a random source, and the string
 * keys, names and SQL that other classes use. Many names point at one value. Changing a literal
 * therefore changes every alias at once, including keys already written to preferences, intents
 * and the database.
 */
package com.seltatro.master.clean;


import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用常量: 偏好键, Intent 参数, 事件名, 文件名, 数据库结构
 * A value that one screen writes and another reads is the same constant under both names.
 */
public final class AppConfig {

    // Shared worker pool and random source
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * The same pool object as EXECUTOR. A cached pool makes a new thread whenever none is idle,
     * with no upper bound, and ends threads left idle for sixty seconds.
     */
    public static final ExecutorService executor = EXECUTOR;
    /**
     * One shared instance; java.util.Random is thread-safe, so pool threads may share it, though
     * they contend on its seed.
     */
    public static final Random RANDOM = new Random();
    /**
     * The same object as RANDOM, so both names draw from one sequence.
     */
    public static final Random random = RANDOM;

    // Done screen types; each is also the preference key of the feature's last-use time
    public static final String TYPE_BOOSTER = "type_booster";
    /**
     * Both aliases are this same string, so the booster's done screen type and the preference
     * holding its last-use time are one key. Changing the literal also orphans times already saved
     * under the old key.
     */
    public static final String TYPE_CLEAN_DONE = TYPE_BOOSTER;
    public static final String boostTimeKey = TYPE_BOOSTER;
    public static final String TYPE_CPU = "type_cpu";
    /**
     * SOURCE_COOL is the cpu type under another name, not a separate value.
     */
    public static final String SOURCE_COOL = TYPE_CPU;
    public static final String TYPE_BATTERY = "type_battery";
    /**
     * The battery saver preference key and the battery done type are one string.
     */
    public static final String KEY_BATTERY_SAVER = TYPE_BATTERY;
    /**
     * Has no alias, so unlike the three types above it is not also a last-use time key.
     */
    public static final String TYPE_CHECK_PER = "type_check_per";

    // Preferences
    public static final String PREFS_NAME = "clean_prefs";
    public static final String KEY_PERMISSION_ASKED = "permission_asked";
    /**
     * This key and the two names below are one stored value, so the locked apps and the protected
     * packages are the same list.
     */
    public static final String LOCKED_PACKAGES_KEY = "locked_packages";
    public static final String KEY_LOCKED_APPS = LOCKED_PACKAGES_KEY;
    public static final String KEY_PROTECTED_PACKAGES = LOCKED_PACKAGES_KEY;
    public static final String KEY_PACKAGES = "installed_packages";
    public static final String KEY_DEVICE_ID = "device_id";
    /**
     * KEY_ENABLED, KEY_NOTIFY_STATE and KEY_GUIDE_SHOWN name one entry: a write under any of them
     * is what the other two read.
     */
    public static final String KEY_ENABLED = "notify_clean_switch";
    public static final String KEY_NOTIFY_STATE = KEY_ENABLED;
    public static final String KEY_GUIDE_SHOWN = KEY_ENABLED;
    public static final String KEY_EXCLUDED_PACKAGES = "notify_clean_whitelist";
    public static final String KEY_APP_COUNT = "installed_app_count";
    /**
     * A lower-case alias of KEY_APP_COUNT, not a second key.
     */
    public static final String installedCountKey = KEY_APP_COUNT;
    public static final String KEY_REMAIN_SECONDS = "lock_remain_seconds";
    public static final String LOCK_COUNTDOWN_KEY = KEY_REMAIN_SECONDS;
    /**
     * Three names for the stored gesture answer; whichever screen saves it, the others find it
     * under this key.
     */
    public static final String PATTERN_KEY = "gesture_pattern";
    public static final String PREF_GESTURE_ANSWER = PATTERN_KEY;
    public static final String PASSWORD_KEY = PATTERN_KEY;
    /**
     * AdModuleInitializer reads this key from SecurePrefs at start and passes the value to
     * CryptoUtil.encrypt with PREF_VALUE.
     */
    public static final String PREF_KEY = "app_init";
    public static final String PREF_USE_FAHRENHEIT = "use_fahrenheit";
    public static final String KEY_PRIVATE_DIR = "private_photo_store";
    public static final String KEY_TOTAL_MEMORY = "total_memory";
    /**
     * Six names share this key, so a value stored under PREF_LAST_RUN, LAST_SCAN_KEY, KEY_RECENT,
     * KEY_RECENT_CACHE or PREF_FLAG_KEY overwrites the last scan time. Every writer must store the
     * same kind of value.
     */
    public static final String KEY_LAST_SCAN_TIME = "last_clean_time";
    public static final String PREF_LAST_RUN = KEY_LAST_SCAN_TIME;
    public static final String LAST_SCAN_KEY = KEY_LAST_SCAN_TIME;
    public static final String KEY_RECENT = KEY_LAST_SCAN_TIME;
    public static final String KEY_RECENT_CACHE = KEY_LAST_SCAN_TIME;
    public static final String PREF_FLAG_KEY = KEY_LAST_SCAN_TIME;
    public static final String KEY_LAST_AD_SHOW_TIME = "last_ad_show_time";

    // Cipher keys (CryptoUtil) and digest
    public static final String KEY = "cq_secure_prefs_key";
    /**
     * ANSWER_KEY, KEY_SALT and MAP_KEY are this same string, so all three CryptoUtil uses share
     * one key. Data enciphered under the old string cannot be deciphered after a change.
     */
    public static final String CRYPTO_KEY = "cq_crypto_key";
    public static final String ANSWER_KEY = CRYPTO_KEY;
    public static final String KEY_SALT = CRYPTO_KEY;
    public static final String MAP_KEY = CRYPTO_KEY;
    public static final String PATH_KEY = "cq_path_key";
    /**
     * The key for the marker file contents listed further down.
     */
    public static final String MARKER_CONTENT_KEY = "marker_content_key";
    /**
     * The key that AdModuleInitializer passes to CryptoUtil.encrypt along with the PREF_KEY value.
     */
    public static final String PREF_VALUE = "cq_init_key";
    public static final String SALT = "cq_salt";
    /**
     * A standard algorithm name accepted by MessageDigest.getInstance; it yields 16-byte digests.
     */
    public static final String DIGEST_ALGORITHM = "MD5";

    // Intent extras and bundle keys
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * EXTRA_FEATURE_KEY and EXTRA_SOURCE are this extra too, so an intent carries only one of the
     * three: a later putExtra under any of them replaces the earlier value.
     */
    public static final String EXTRA_FEATURE_KEY = EXTRA_TYPE;
    public static final String EXTRA_SOURCE = EXTRA_TYPE;
    /**
     * The five names that follow all refer to this one bundle extra.
     */
    public static final String BUNDLE = "bundle";
    public static final String EXTRA_BUNDLE = BUNDLE;
    public static final String KEY_BUNDLE = BUNDLE;
    public static final String DETAIL_BUNDLE = BUNDLE;
    public static final String bundleExtraKey = BUNDLE;
    public static final String EXTRA_WHITELIST = "whitelist";
    public static final String KEY_WHITELIST = EXTRA_WHITELIST;
    /**
     * The extra's key is the literal "index"; EXTRA_START_INDEX is a different key.
     */
    public static final String EXTRA_CHECKED_COUNT = "index";
    public static final String EXTRA_START_INDEX = "start_index";
    public static final String START_INDEX = EXTRA_START_INDEX;
    public static final String EXTRA_TITLE = "title";
    /**
     * ITEMS names this same extra.
     */
    public static final String EXTRA_PICS = "items";
    public static final String ITEMS = EXTRA_PICS;
    public static final String POSITION = "position";
    public static final String SELECTED_ITEMS = "selected_items";
    public static final String MAP = "map";
    public static final String LIST = "list";
    public static final String COUNT = "count";
    public static final String SIZE = "size";
    public static final String SHOW_TYPE = "show_type";
    public static final String REMOVED_ITEMS = "removed_items";
    /**
     * EXTRA_TOTAL_SIZE and KEY_TOTAL are this key, so putting both a cleaned size and a total size
     * into one intent keeps only the one put last.
     */
    public static final String EXTRA_CLEANED_SIZE = "cleaned_size";
    public static final String EXTRA_TOTAL_SIZE = EXTRA_CLEANED_SIZE;
    public static final String KEY_TOTAL = EXTRA_CLEANED_SIZE;
    /**
     * The storage size, the used size and KEY_CLEANED share this key in the same way.
     */
    public static final String EXTRA_STORAGE_SIZE = "storage_size";
    public static final String EXTRA_USED_SIZE = EXTRA_STORAGE_SIZE;
    public static final String KEY_CLEANED = EXTRA_STORAGE_SIZE;
    /**
     * EXTRA_LEFT_SIZE and KEY_REMAINING are this key.
     */
    public static final String EXTRA_RAM_SIZE = "ram_size";
    public static final String EXTRA_LEFT_SIZE = EXTRA_RAM_SIZE;
    public static final String KEY_REMAINING = EXTRA_RAM_SIZE;
    public static final String EXTRA_SAVED_AMOUNT = "saved_amount";
    /**
     * KEY_FROM reads the same extra as the setting mode.
     */
    public static final String EXTRA_SETTING_MODE = "setting_mode";
    public static final String KEY_FROM = EXTRA_SETTING_MODE;
    public static final String EXTRA_TARGET_KEY = "target_package";
    public static final String EXTRA_CHECK_TYPE = "check_type";
    // Scan results, one bean each
    public static final String EXTRA_GARBAGE = "garbage";
    /**
     * KEY_JUNK and KEY_GARBAGE are this key; with three names per result, a screen may put under
     * one name and read under another.
     */
    public static final String KEY_JUNK = EXTRA_GARBAGE;
    public static final String KEY_GARBAGE = EXTRA_GARBAGE;
    public static final String EXTRA_CACHE = "cache";
    /**
     * KEY_RAM is the cache key, so RAM and cache results travel under the same extra.
     */
    public static final String KEY_RAM = EXTRA_CACHE;
    public static final String KEY_CACHE = EXTRA_CACHE;
    public static final String EXTRA_MEMORY = "memory";
    /**
     * KEY_RESIDUAL is the memory key.
     */
    public static final String KEY_RESIDUAL = EXTRA_MEMORY;
    public static final String KEY_MEMORY = EXTRA_MEMORY;
    public static final String EXTRA_INVALID_APK = "invalid_apk";
    public static final String EXTRA_APK = EXTRA_INVALID_APK;
    public static final String KEY_APK = EXTRA_INVALID_APK;
    public static final String EXTRA_AD_GRAB = "ad_grab";
    public static final String EXTRA_ADS = EXTRA_AD_GRAB;
    public static final String KEY_AD = EXTRA_AD_GRAB;
    /**
     * KEY_LARGE_FILE is the ad grab key, so large-file and ad results share one extra.
     */
    public static final String KEY_LARGE_FILE = EXTRA_AD_GRAB;

    // Event names
    public static final String EVENT_APP_LOCK = "app_lock";
    /**
     * Each event name here is its own literal with no aliases, so renaming one affects only that
     * event.
     */
    public static final String EVENT_APP_LOCK_CLICK = "common_app_lock_click";
    public static final String EVENT_APP_MANAGER = "common_app_manager_click";
    public static final String EVENT_BATTERY_SCAN_DONE = "battery_scan_done";
    public static final String EVENT_CLEAN_DONE = "clean_done";
    public static final String EVENT_CLEAN_DONE_CLICK = "noti_clean_done_click";
    public static final String EVENT_COMMON_FUN = "main_common_fun_click";
    public static final String EVENT_COMPLETED_APP_LOCK_CLICK = "completed_app_lock_click";
    public static final String EVENT_COOL_CLICK = "common_cpu_cool_click";
    public static final String EVENT_DELETE = "private_photo_delete";
    public static final String EVENT_ENCRYPT = "private_photo_encrypt";
    public static final String EVENT_COMPLETED_SHOW = "completed_show";
    public static final String EVENT_MAIN_PHOTO_CLICK = "main_photo_click";
    public static final String EVENT_MAIN_BOOSTER_CLICK = "main_booster_click";
    public static final String EVENT_MAIN_SHOW = "main_show";
    public static final String EVENT_SIMILAR_PIC_SHOW = "similar_pic_show";
    public static final String EVENT_NOTI_CLEANED_SHOW = "noti_cleaned_show";
    public static final String EVENT_NOTI_CLEAR = "noti_clear_click";
    public static final String EVENT_NOTI_DONE = "noti_done_click";
    public static final String EVENT_NOTI_GUIDE_SHOW = "noti_guide_show";
    public static final String EVENT_NOTIFICATION_CLEAN = "noti_list_clean";
    public static final String EVENT_NOTIFICATION_CLICK = "noti_cleaner_click";
    public static final String EVENT_NOTIFICATION_GUIDE = "noti_guide_click";
    public static final String EVENT_PIC_DETAIL = "pic_detail_click";
    public static final String EVENT_PICTURE_MANAGER = "picture_manager_click";
    public static final String EVENT_COMPLETED_PICTURE_CLICK = "completed_picture_click";
    public static final String EVENT_PRIVATE_SEND = "private_photo_send";
    public static final String EVENT_RECOVER_DONE = "private_photo_recover";
    public static final String EVENT_RESULT_OPEN = "scan_result_show";
    public static final String EVENT_SIMILAR_DELETE = "similar_pic_delete";
    public static final String EVENT_SIMILAR_PIC_CLICK = "similar_pic_click";
    public static final String EVENT_SPLASH_INIT = "splash_init";
    /**
     * These KEY_ names are event names too, not preference keys.
     */
    public static final String KEY_ERROR = "lock_check_error";
    public static final String KEY_OUT_OF_MEMORY = "lock_check_oom";
    public static final String KEY_GESTURE_SETTING = "gesture_setting_show";
    public static final String KEY_LOCKED_SCREEN = "locked_screen_show";
    public static final String KEY_PIC_MANAGER_ACTION = "pic_manager_click";
    public static final String KEY_PRI_PHOTO_RESTORE = "private_photo_restore";
    public static final String KEY_COMMON_FUN_CLICK = "common_fun_click";
    public static final String EVENT_COMPLETED_BATTERY_CLICK = "completed_battery_click";
    public static final String SCAN = "main_scan_click";
    public static final String EVENT_BOOSTER_DONE = "booster_done";

    // Ads and server (AD_EVENT_PATH is a path that HttpConstants.serverUrl joins to the server's URL)
    public static final String KEY_TASK = "config";
    public static final String AD_EVENT_PATH = "/event";
    public static final String AD_TAG = "native_result";
    public static final String INTERSTITIAL_COOLDOWN_KEY = "interstitial";
    public static final String TAG_NAME = "interstitial_result";
    /**
     * Loads the privacy page packaged in the app's assets folder, a path form that WebView reads.
     */
    public static final String PRIVACY_POLICY_URL = "file:///android_asset/privacy_policy.html";
    public static final String CHANNEL_ID = "clean_notification";

    // Database: the private photo table and the app info cache (IntentKeys.TABLE_NAME)
    public static final String DATABASE_NAME = "clean.db";
    /**
     * The photo table; the app info cache uses IntentKeys.TABLE_NAME, a different constant with
     * the same simple name.
     */
    public static final String TABLE_NAME = "private_photo";
    public static final String SOURCE_PATH = "source_path";
    public static final String ENCRYPTED_PATH = "encrypted_path";
    public static final String BACKUP_PATH = "backup_path";
    /**
     * Dates and times are TEXT columns, so sorting on them compares strings, not numbers.
     */
    public static final String E_DATE = "e_date";
    public static final String CREATE_TIME = "create_time";
    public static final String ENCRYPTED_TIME = "encrypted_time";
    /**
     * IF NOT EXISTS makes a repeated run a no-op. The table has no primary key or unique
     * constraint, so the database itself allows several rows for one package.
     */
    public static final String SQL_CREATE_APP_TABLE = "CREATE TABLE IF NOT EXISTS " + IntentKeys.TABLE_NAME
            + " (" + IntentKeys.COLUMN_ID + " INTEGER, " + IntentKeys.COLUMN_PACKAGE + " TEXT, "
            + IntentKeys.COLUMN_LABEL + " TEXT, " + IntentKeys.COLUMN_SIZE + " INTEGER, "
            + IntentKeys.COLUMN_PATH + " TEXT, " + IntentKeys.COLUMN_SYSTEM + " INTEGER, "
            + IntentKeys.COLUMN_USAGE_TIME + " INTEGER, " + IntentKeys.COLUMN_LAST_USED + " INTEGER, "
            + IntentKeys.COLUMN_ORDER + " INTEGER, " + IntentKeys.COLUMN_ICON + " BLOB)";
    /**
     * This index and the two below serve lookups by package and sorting by last use and by order.
     */
    public static final String SQL_CREATE_APP_PACKAGE_INDEX = "CREATE INDEX IF NOT EXISTS app_package_index ON "
            + IntentKeys.TABLE_NAME + " (" + IntentKeys.COLUMN_PACKAGE + ")";
    public static final String SQL_CREATE_APP_LAST_USED_INDEX = "CREATE INDEX IF NOT EXISTS app_last_used_index ON "
            + IntentKeys.TABLE_NAME + " (" + IntentKeys.COLUMN_LAST_USED + ")";
    public static final String SQL_CREATE_APP_ORDER_INDEX = "CREATE INDEX IF NOT EXISTS app_order_index ON "
            + IntentKeys.TABLE_NAME + " (" + IntentKeys.COLUMN_ORDER + ")";
    /**
     * _id uses AUTOINCREMENT, so the ids of deleted rows are not handed out again.
     */
    public static final String SQL_CREATE_PHOTO_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + SOURCE_PATH + " TEXT, " + ENCRYPTED_PATH
            + " TEXT, " + BACKUP_PATH + " TEXT, " + E_DATE + " TEXT, " + CREATE_TIME + " TEXT, "
            + ENCRYPTED_TIME + " TEXT)";
    public static final String SQL_CREATE_PHOTO_SOURCE_INDEX = "CREATE INDEX IF NOT EXISTS photo_source_index ON "
            + TABLE_NAME + " (" + SOURCE_PATH + ")";
    // Version 2 added the private photo table
    public static final String SQL_UPGRADE_PHOTO_TABLE = SQL_CREATE_PHOTO_TABLE;
    /**
     * The upgrade statements are the create statements themselves, so an upgrade runs the same IF
     * NOT EXISTS SQL and leaves an existing table or index as it is.
     */
    public static final String SQL_UPGRADE_PHOTO_SOURCE_INDEX = SQL_CREATE_PHOTO_SOURCE_INDEX;
    public static final String SQL_CREATE_PHOTO_ENCRYPTED_INDEX = "CREATE INDEX IF NOT EXISTS photo_encrypted_index ON "
            + TABLE_NAME + " (" + ENCRYPTED_PATH + ")";

    // Files and folders, relative to external storage unless said
    public static final String CACHE_DIR = "DCIM/Camera";
    /**
     * The leading dot keeps the file out of default listings on Unix-like file systems.
     */
    public static final String CACHE_FILE = ".clean_setting";
    /**
     * The first entry lies inside the second.
     */
    public static final String[] STORAGE_PATHS = { "DCIM/Camera", "DCIM", "Pictures" };
    public static final String PRIVATE_ROOT_DIR = ".privatephoto";
    public static final String STORE_FILE_NAME = "store.cfg";
    public static final String PHOTO_STORE_NAME = "private_photo_password";
    public static final String MARKER_NAME = "readme";
    public static final String MARKER_SUFFIX = ".txt";
    /**
     * Four names for the .nomedia marker; the media scanner skips a folder holding a file of this
     * name, so pictures in it stay out of galleries.
     */
    public static final String CACHE_MARKER_FILE = ".nomedia";
    public static final String DATA_MARKER_FILE = ".nomedia";
    public static final String TEMP_MARKER_FILE = ".nomedia";
    public static final String PRIMARY_ROOT_MARKER_FILE = ".nomedia";
    public static final String SECONDARY_ROOT_MARKER_FILE = ".vault";
    public static final String TERTIARY_ROOT_MARKER_FILE = ".index";
    // Marker file contents, encrypted with MARKER_CONTENT_KEY
    public static final String[] ENCRYPTED_MARKER_CONTENTS = { "aL5Im+GICiqTYt1clvE/9Q==",
            "ksk3i2lhvFXkWmStDXSKvA==", "FW7RBQFtPVyDrIaC7sIWkQ==", "9GkL5gO1vyE60rA3eKMAOQ==",
            "AyX9D+f8WKlykoXbzSjapQ==", "HwrfAbiqDKGKqC/ByHzwaw==", "mG+QKF///lE2TyVu1Di+nQ==",
            "m9ITr6n12tBGr9dhVoD6Eg==", "MunyzF/gkxem2NtVnUA0Ig==", "49aFj8aqmV5JjKypAX+0Sw==",
            "/C45pbTq2bzsqFhzoUdGxg==" };
    /**
     * Starts with a dot, so a name carrying this prefix is hidden from default listings.
     */
    public static final String HIDDEN_PREFIX = ".hide_";
    public static final String RESTORE_PREFIX = "restore_";
    public static final String RESTORE_SEPARATOR = "_";
    public static final String WEB_CACHE_DIR = "webcache";
    public static final String DATA_SCHEME = "package";
    /**
     * Each clean or keep suffix starts with a slash, so it joins onto a folder path that has no
     * trailing one.
     */
    public static final String[] CLEAN_SUFFIXES = { "/cache", "/temp", "/log" };
    public static final String[] KEEP_SUFFIXES = { "/.thumbnails" };

    // Packages offered for the app lock first
    public static final String[] DEFAULT_LOCK_PACKAGES = { "com.android.settings",
            "com.android.gallery3d", "com.android.contacts", "com.android.mms",
            "com.android.vending", "com.whatsapp", "com.facebook.katana" };
    /**
     * The same array object as DEFAULT_LOCK_PACKAGES. Arrays stay writable despite final, so a
     * change through either name shows through both.
     */
    public static final String[] ADD_LOCKED_MARKER = DEFAULT_LOCK_PACKAGES;
    public static final String[] RANDOM_WORDS = { "clean", "boost", "cool", "saver", "photo" };

    // Text
    public static final String ERROR_MESSAGE = "Static-only class";
    public static final String UNSUPPORTED_MESSAGE = "Cannot be instantiated";
    /**
     * A literal vertical bar; String.split reads a regular expression, so this separator must be
     * quoted before splitting on it.
     */
    public static final String SEPARATOR = "|";
    public static final String KEY_SEPARATOR = "_";
    public static final String VALUE_SEPARATOR = "/";
    /**
     * A check mark followed by a space, placed before message text.
     */
    public static final String messagePrefix = "\u2714 ";
    public static final String percentSuffix = "%";

    // Animator property names
    public static final String PROPERTY_ALPHA = "alpha";
    /**
     * PROPERTY_NAME, PROP_ALPHA and PROP_FADE all name alpha. ObjectAnimator finds the setter from
     * this name at run time, so a misspelt literal is not caught at compile time.
     */
    public static final String PROPERTY_NAME = PROPERTY_ALPHA;
    public static final String PROP_ALPHA = PROPERTY_ALPHA;
    public static final String PROP_FADE = PROPERTY_ALPHA;
    public static final String PROPERTY_SCALE_X = "scaleX";
    public static final String PROPERTY_SCALE_Y = "scaleY";
    public static final String PROPERTY_ROTATION = "rotation";
    public static final String PROPERTY_TRANSLATION_Y = "translationY";
    /**
     * SCAN_PROPERTY animates vertical translation, and PROP_OFFSET below animates horizontal
     * translation.
     */
    public static final String SCAN_PROPERTY = PROPERTY_TRANSLATION_Y;
    public static final String PROP_TRANSLATION_X = "translationX";
    public static final String PROP_OFFSET = PROP_TRANSLATION_X;
    public static final String PROPERTY_BACKGROUND_COLOR = "backgroundColor";
    public static final String PROP_BG_COLOR = PROPERTY_BACKGROUND_COLOR;

    /**
     * No instances; every member is static.
     */
    private AppConfig() {
    }
}
