// Stands in for the Qiniu upload SDK's UploadManager (com.qiniu.android.storage). It sends the file
// the way the SDK's form upload does (multipart fields token, key, file and the x: params) to the
// zone's upload URL, which is the upload path of the app server's stand-in (POST /qiniu/upload,
// answering {"hash","key"} or its {"result":1} wrapper), on a worker thread, and reports to the
// handler on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends the whole file as one multipart POST on a new thread, with no retry and no resumable
 * blocks, whereas the Qiniu SDK retries failed requests and uploads files above its size threshold
 * in blocks.
 */
public final class UploadManager {

    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler handler, final UploadOptions options) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status;
                String error = null;
                JSONObject body = null;
                try {
                    // Cancellation is checked only once, before connecting, and ends as status -1
                    // with the message; the SDK also checks it during the upload and reports a
                    // cancel with status -2.
                    if (options != null && options.cancellationSignal != null
                            && options.cancellationSignal.isCancelled()) {
                        throw new java.io.IOException("cancelled by user");
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(config.zone.upHost()).openConnection();
                    String boundary = "----qiniu" + System.nanoTime();
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(30000);
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                    field(out, boundary, "token", token);
                    if (key != null) field(out, boundary, "key", key);
                    // options.checkCrc is never read, so no crc32 field is sent, unlike the SDK's
                    // form upload when CRC checking is asked for.
                    if (options != null) {
                        for (Map.Entry<String, String> e : options.params.entrySet()) {
                            field(out, boundary, e.getKey(), e.getValue());
                        }
                    }
                    File file = new File(filePath);
                    out.writeBytes("--" + boundary + "\r\n");
                    out.write(("Content-Disposition: form-data; name=\"file\"; filename=\""
                            + (key != null ? key : file.getName()) + "\"\r\n").getBytes(StandardCharsets.UTF_8));
                    out.writeBytes("Content-Type: " + (options != null ? options.mimeType : "application/octet-stream") + "\r\n\r\n");
                    try (InputStream in = new FileInputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    }
                    out.writeBytes("\r\n--" + boundary + "--\r\n");
                    out.flush();
                    out.close();
                    status = conn.getResponseCode();
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    String text = in == null ? "" : read(in);
                    if (status == 200) {
                        body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                        // The app server's stand-in answers an unknown path, or a refusal, with
                        // HTTP 200 and its own result code: anything but 1 is a failed upload.
                        if (body.has("result") && body.optInt("result") != 1) {
                            status = body.optInt("result") == 404 ? 404 : 400;
                            error = body.optString("msg");
                            body = null;
                        }
                    } else {
                        error = text;
                    }
                    // Progress is reported once, as 1.0 after a 200 answer, where the SDK reports
                    // percentages while the file is sent.
                    if (options != null && options.progressHandler != null && status == 200) {
                        final UpProgressHandler progress = options.progressHandler;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                progress.progress(key, 1.0);
                            }
                        });
                    }
                } catch (Exception e) {
                    status = -1;
                    error = String.valueOf(e.getMessage());
                }
                final ResponseInfo info = new ResponseInfo(status, error);
                final JSONObject response = body;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, info, response);
                    }
                });
            }
        }).start();
    }

    private static void field(DataOutputStream out, String boundary, String name, String value) throws java.io.IOException {
        out.writeBytes("--" + boundary + "\r\n");
        out.write(("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
        out.writeBytes("\r\n");
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) bytes.write(buf, 0, n);
        in.close();
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
