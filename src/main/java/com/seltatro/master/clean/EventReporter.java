/*
 * Builds an event's fields in a JSON object; report then wraps them with the device id and signing
 * hash and posts the whole body as JSON over HTTP POST. send runs report on the shared executor,
 * while report itself runs on the calling thread. The fields are encrypted as one JSON string, so
 * they stay unreadable until the server decrypts them.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.Cipher;

/**
 * Posts one event to the stats server. The body is a JSON object: the device id (a), the signing
 * hash (r) and the event's fields (content), which are encrypted with the protocol's cipher and key
 * and sent as Base64: its category, action and tag, and the numbered fields that callers add.
 */
public final class EventReporter {

    /**
     * Key names for the three fixed fields; numbered fields use their number as the key.
     */
    static final String EVENT = "event";
    static final String ACTION = "action";
    static final String TAG = "tag";

    private final Context context;
    private final JSONObject fields = new JSONObject();

    private EventReporter(Context context, String category) {
        this.context = context == null ? null : context.getApplicationContext();
        // A null category leaves no event field, because putting null into a JSONObject removes
        // the key.
        withField(EVENT, category);
    }

    public static EventReporter forEvent(Context context, String category) {
        return new EventReporter(context, category);
    }

    public static EventReporter create(Context context, String adUnit) {
        // Same as forEvent; the argument is used as the category.
        return forEvent(context, adUnit);
    }

    public EventReporter withAction(String action) {
        return withField(ACTION, action);
    }

    public EventReporter withTag(String tag) {
        return withField(TAG, tag);
    }

    public EventReporter withParam(int field, String value) {
        return withField(String.valueOf(field), value);
    }

    private EventReporter withField(String field, String value) {
        try {
            fields.put(field, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /** Posts the event on the shared executor; url is a full server URL or a path on the server. */
    public void send(String url) {
        try {
            HttpConstants.executor.execute(new ReportTask(this, url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Posts the event on the calling thread. A failure is only logged. */
    void report(String url) {
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            body.put(HttpConstants.deviceIdKey, DeviceIdGenerator.getId(context));
            body.put(HttpConstants.signatureKey, SignatureUtils.getSignatureHash(context));
            // Only the fields are encrypted; the device id and signature go as plain JSON values.
            body.put(HttpConstants.contentKey, encrypt(fields.toString()));
            connection = (HttpURLConnection) new URL(HttpConstants.serverUrl(url)).openConnection();
            connection.setRequestMethod(HttpConstants.methodPost);
            connection.setRequestProperty(HttpConstants.headerContentType, HttpConstants.jsonContentType);
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(HttpConstants.charsetUtf8));
            // Closing the stream before reading the response finishes the request body.
            out.close();
            // Reading the code makes the request complete; the code itself is ignored, so a server
            // error is not reported.
            connection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the post failed, and also when connection is still null.
            ConnectionUtils.disconnectQuietly(connection);
        }
    }

    /** The inverse of ConfigDecoder.decrypt. */
    static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(HttpConstants.cipherTransform);
        cipher.init(Cipher.ENCRYPT_MODE, ConfigDecoder.key());
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the JSON value.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(HttpConstants.charsetUtf8)), Base64.NO_WRAP);
    }
}
