/*
 * Disconnects an HttpURLConnection, doing nothing when it is null.
 */
package com.seltatro.master.clean;

import java.net.HttpURLConnection;

public final class ConnectionUtils {

    public static void disconnectQuietly(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
