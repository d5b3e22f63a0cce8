/*
 * Downloads a remote config text, decodes it and stores eight of its JSON fields in Prefs.
 * loadRemoteConfig first requires an available active network. It then fetches
 * AppConstants.SERVER_PATH_URL plus the suffix through downloadText and runs the body through
 * ConfigDecoder.decode. Only text framed like a JSON object is parsed and saved. A failed
 * download, an empty decode or a parse error leaves Prefs as they were; errors are only printed.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seltatro.master.clean.ConfigDecoder;
import com.seltatro.master.clean.ConnectionUtils;
import com.seltatro.master.clean.HttpConstants;
import com.seltatro.master.clean.IoUtils;
import com.seltatro.master.clean.Prefs;
import com.seltatro.master.clean.StringUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class RemoteConfigLoader {

    public static void loadRemoteConfig(Context context, String suffix) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // With no active network, or one that is not available, the method returns without
            // making a request.
            if (networkInfo != null && networkInfo.isAvailable()) {
                // downloadText yields null when the response is not 200 or the request throws.
                String content = downloadText(AppConstants.SERVER_PATH_URL + suffix);

                if (!StringUtils.isEmpty(content)) {
                    try {
                        String jsonStr = ConfigDecoder.decode(content);

                        // Comparing the start and end with the AppConstants delimiters is a cheap
                        // precheck. Text that passes but is still malformed makes the JSONObject
                        // constructor throw, and the catch below prints it.
                        if (!StringUtils.isEmpty(jsonStr) && jsonStr.startsWith(AppConstants.OPEN_BRACE) &&
                                jsonStr.endsWith(AppConstants.CLOSE_BRACE)) {
                            // Parsing happens before any write, so a parse failure stores nothing.
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // The opt getters never throw: a missing or mistyped key becomes 0,
                            // false or an empty string, except the SR key, which defaults to 1000.
                            // A partial config therefore overwrites stored values with these
                            // defaults rather than keeping the old ones.
                            int adLoadSwitch = jsonObject.optInt(AppConstants.SW_KEY);
                            boolean loswFlag = jsonObject.optBoolean(AppConstants.LOSW_KEY);
                            int speedRate = jsonObject.optInt(AppConstants.SR_KEY, 1000);
                            boolean adsAllowed = jsonObject.optBoolean(AppConstants.ACL_KEY);
                            String aclRange = jsonObject.optString(AppConstants.ACL_RANGE_KEY);
                            int localCl = jsonObject.optInt(AppConstants.LOCAL_CL_KEY);
                            boolean interstitialAllowed = jsonObject.optBoolean(AppConstants.AC_KEY);
                            int checkRate = jsonObject.optInt(AppConstants.CR_KEY);
                            Prefs.init(context);
                            Prefs.setInt(AppConstants.SW_KEY, adLoadSwitch);
                            Prefs.setBoolean(AppConstants.LOSW_KEY, loswFlag);
                            Prefs.setInt(AppConstants.SR_KEY, speedRate);
                            Prefs.setBoolean(AppConstants.ACL_KEY, adsAllowed);
                            Prefs.setString(AppConstants.ACL_RANGE_KEY, aclRange);
                            Prefs.setInt(AppConstants.LOCAL_CL_KEY, localCl);
                            Prefs.setBoolean(AppConstants.AC_KEY, interstitialAllowed);
                            Prefs.setInt(AppConstants.CR_KEY, checkRate);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    private static String downloadText(String urlStr) {
        String result = null;
        HttpURLConnection conn = null;
        BufferedReader reader = null;

        try {
            // The given string is passed through HttpConstants.serverUrl before becoming a URL; a
            // malformed result lands in the catch.
            URL url = new URL(HttpConstants.serverUrl(urlStr));
            conn = (HttpURLConnection)url.openConnection();

            // getResponseCode sends the request. Any status other than 200 leaves result null
            // without reading the body.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                // No charset is given, so the platform default is used to decode the body.
                reader = new BufferedReader(new InputStreamReader(is));
                StringBuffer out = new StringBuffer();
                String line;

                // readLine strips line terminators, so lines are joined with nothing between them:
                // "ab\ncd" becomes "abcd".
                for (; (line = reader.readLine()) != null; ) {
                    out.append(line);
                }

                result = out.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs on every path. reader is still null when the status was not 200 or an earlier
            // step threw, and conn is null if opening failed, so both helpers can receive null.
            IoUtils.closeQuietly(reader);
            ConnectionUtils.disconnectQuietly(conn);
        }

        return result;
    }
}
