package com.calveria.android.fpconfig;

/* Stand-in for the device-fingerprint SDK's NetTask (the SDK is not served); written from the in-tree callers. */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** One HTTP call the queue runs; execute() keeps its outcome in the task. */
public abstract class NetTask {
    protected final String url;

    protected NetTask(String url) {
        this.url = url;
    }

    protected abstract void execute();

    /** Status code and body of a call; a body of null means a POST without one is a GET. */
    protected static Object[] call(String url, String method, String body) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(15_000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) != -1; ) text.write(buffer, 0, n);
                }
            }
            return new Object[]{code, text.toString(StandardCharsets.UTF_8.name())};
        } finally {
            connection.disconnect();
        }
    }
}
