/*
 * Gathers the keys shared by the ad and remote-config code: event names sent with reports, counter
 * keys that AdGate increments, and switch keys read from Prefs. It also holds the two server paths
 * and a shared executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * 广告与远程配置常量: 事件名, 计数键, 远程开关键 (also the Prefs keys they are stored under)
 */
public final class AppConstants {

    /**
     * Points at the app-wide executor from AppConfig instead of creating a pool, so work sent
     * through either name runs on the same threads.
     */
    public static final ExecutorService EXECUTOR = com.seltatro.master.clean.AppConfig.EXECUTOR;

    // Native ad events
    public static final String TEM_NATIVE_SHOW = "tem_native_show";
    /**
     * InterstitialManager reports TEM_NATIVE_SHOW through StatsReporter after each show.
     */
    public static final String TEM_NATIVE_OPEN = "tem_native_open";
    public static final String TEM_NATIVE_CLICKED = "tem_native_clicked";
    public static final String TEM_NATIVE_AUTO_CLOSE = "tem_native_auto_close";
    public static final String TEM_NATIVE_JUMP = "tem_native_jump";
    public static final String TEM_NATIVE_CLOSE = "tem_native_close";

    // Ad counters
    public static final String CLICK_COUNT_KEY = "ad_click_count";
    /**
     * InterstitialManager raises the request and impression counts through AdGate.incrementCount,
     * and hasExceededCount compares any of them with the value under LOCAL_CL_KEY.
     */
    public static final String REQUEST_LIMIT_KEY = "ad_request_count";
    public static final String IMPRESSION_LIMIT_KEY = "ad_impression_count";

    // Remote config switches
    public static final String SW_KEY = "sw";
    /**
     * AdGate reads LOSW, ACL and AC as booleans. It reads LOCAL_CL as the counter limit and CR as
     * the cooldown in seconds.
     */
    public static final String LOSW_KEY = "losw";
    public static final String SR_KEY = "sr";
    public static final String ACL_KEY = "acl";
    public static final String ACL_RANGE_KEY = "acl_range";
    public static final String LOCAL_CL_KEY = "local_cl";
    public static final String AC_KEY = "ac";
    public static final String CR_KEY = "cr";
    public static final String OPEN_BRACE = "{";
    public static final String CLOSE_BRACE = "}";

    // Paths on the server; HttpConstants.serverUrl joins them to the server's base URL (the
    // clean.server setting when it is set).
    public static final String SERVER_PATH_URL = "/config/";
    public static final String SERVER_URL_WITH_SUFFIX = "/event";

    /**
     * Never instantiated: the class only holds constants.
     */
    private AppConstants() {
    }
}
