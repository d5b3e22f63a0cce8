package com.seltatro.master.clean;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpConstants {
    public static final String baseUrl = new String(new byte[]{104, 116, 116, 112, 58, 47, 47, 50, 48, 51, 46, 48, 46, 49, 49, 51, 46, 49, 58, 51, 57, 49, 51, 51, 47, 117, 114});

    public static final String cipherTransform = new String(new byte[]{65, 69, 83, 47, 69, 67, 66, 47, 80, 75, 67, 83, 55, 80, 97, 100, 100, 105, 110, 103});
    public static final String cipherAlgorithm = new String(new byte[]{65, 69, 83});

    public static final String methodPost = new String(new byte[]{80, 79, 83, 84});

    public static final String headerContentType = new String(new byte[]{67, 111, 110, 116, 101, 110, 116, 45, 84, 121, 112, 101});
    public static final String jsonContentType = new String(new byte[]{97, 112, 112, 108, 105, 99, 97, 116, 105, 111, 110, 47, 106, 115, 111, 110, 59, 99, 104, 97, 114, 115, 101, 116, 61, 117, 116, 102, 45, 56});
    public static final String charsetUtf8 = new String(new byte[]{117, 116, 102, 45, 56});

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static final String newline = new String(new byte[]{10});

    public static final String notAllowedMessage = new String(new byte[]{78, 111, 116, 32, 97, 108, 108, 111, 119, 101, 100, 33});

    public static final String deviceIdKey = new String(new byte[]{97});
    public static final String signatureKey = new String(new byte[]{114});
    public static final String contentKey = new String(new byte[]{99, 111, 110, 116, 101, 110, 116});
    public static final String r2Key = new String(new byte[]{114, 50});
    public static final String encodedKey = new String(new byte[]{75, 69, 89, 95, 80, 76, 65, 67, 69, 72, 79, 76, 68, 69, 82});

    /**
     * The URL to call for a full server URL or a path on the server. The Java system property
     * clean.server, when set, is the server's base URL in place of baseUrl; it is read at each call.
     */
    public static String serverUrl(String url) {
        String path = url.startsWith(baseUrl) ? url.substring(baseUrl.length()) : url;
        String server = System.getProperty("clean.server");
        String base = server == null || server.isEmpty() ? baseUrl : server;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (path.startsWith("/") ? path : "/" + path);
    }
}
