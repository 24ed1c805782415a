/*
 * Sends a body-less POST to a URL and returns its status code and body as text, or null when any
 * step throws. post sets 3-second connect and read timeouts, reads the status, then drains the
 * input stream through readStream. The connection is disconnected on every path.
 */
package com.netease.nrtc.util.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.TrustManager;

public final class HttpUtil {
    static TrustManager[] trustManagers = new TrustManager[]{new SystemTrustManager()};

    public static HttpResponse post(String url) {
        HttpURLConnection conn = null;
        HttpResponse response = null;
        try {
            URL httpURL = new URL(url);
            conn = (HttpURLConnection) httpURL.openConnection();
            // Copies the class-wide redirect setting onto this connection.
            conn.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.setUseCaches(false);
            conn.setDoInput(true); // 设置是否从HttpURLConnection读入，默认是true

            // The request goes out here. For 4xx/5xx statuses getInputStream throws, so the catch
            // runs and post returns null rather than an error body.
            int responseCode = conn.getResponseCode();
            String responseBody = readStream(conn.getInputStream());

            response = new HttpResponse();
            response.statusCode = responseCode;
            response.body = responseBody;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Null whenever anything above threw, including error statuses.
        return response;
    }

    private static String readStream(InputStream inputStream) throws IOException {
        // A null stream yields an empty body rather than an exception.
        if (inputStream == null) {
            return "";
        }

        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(inputStream);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len = -1;
            // read returns -1 at end of stream, so 0-byte reads keep looping. Each pass copies at
            // most 1024 bytes.
            while ((len = bufferedInputStream.read(buf)) >= 0) {
                byteArrayOutputStream.write(buf, 0, len);
            }
            // Decodes with the platform default charset.
            return byteArrayOutputStream.toString();
        } finally {
            if (bufferedInputStream != null) {
                bufferedInputStream.close();
            }
        }
    }
}
