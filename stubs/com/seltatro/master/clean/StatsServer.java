// Stand-in: the app's stats and remote-config server, which can't be had here. A small HTTP server
// on loopback that speaks the app's protocol (EventReporter, ConfigDecoder): it records the events
// posted to it and answers every GET with the config it was given. Tests start it and point the
// app at it with the clean.server system property.
package com.seltatro.master.clean;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class StatsServer {

    private final HttpServer server;
    private final BlockingQueue<JSONObject> events = new LinkedBlockingQueue<>();
    private volatile String reply = "";

    public StatsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give clean.server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Serves this config (a JSON object) from now on, encrypted as the protocol says. */
    public void setConfig(String configJson) throws Exception {
        reply = new JSONObject().put(HttpConstants.r2Key, EventReporter.encrypt(configJson)).toString();
    }

    /** Serves this text as it is from now on. */
    public void setReply(String text) {
        reply = text;
    }

    /** The fields of the next event received (EventReporter's numbered fields), or null on timeout. */
    public JSONObject nextEvent(long timeoutMillis) throws InterruptedException {
        return events.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer = new byte[0];
        try {
            if (HttpConstants.methodPost.equals(exchange.getRequestMethod())) {
                JSONObject body = new JSONObject(new String(readAll(exchange.getRequestBody()), HttpConstants.charsetUtf8));
                events.add(new JSONObject(ConfigDecoder.decrypt(body.getString(HttpConstants.contentKey))));
            } else {
                answer = reply.getBytes(HttpConstants.charsetUtf8);
            }
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
        }
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
