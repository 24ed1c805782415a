/*
 * Sends a byte array as a PNG file part, together with text fields, in a multipart/form-data POST,
 * and reports size, progress and outcome to one UploadListener. Callers take the shared instance,
 * call setListener, then upload. upload starts a new thread whose UploadTask calls doUpload, so
 * every listener callback arrives on that worker thread. doUpload writes the parameter parts, the
 * file part and the closing boundary, then reads the response. It ends through notifyResult with
 * status 5 and the body on HTTP 200, or status 7 and a message otherwise; the listener and
 * elapsedTime are shared by all uploads on the instance.
 */
package com.zenroro.club.utils;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * 上传文件的工具类
 *
 */
public class UploadUtil {

    /**
     * Generated once per process and reused as the multipart delimiter for every request.
     */
    private static final String boundary = UUID.randomUUID().toString();

    private int readTimeout = 10 * 1000;
    private int connectTimeout = 10 * 1000;

    private UploadListener listener;

    /**
     * Milliseconds from the start of doUpload until the response code arrives; reset to 0 at each
     * start, so it reads 0 while an upload runs and holds the last run's value afterwards.
     */
    private long elapsedTime = 0;

    private static UploadUtil instance;

    private UploadUtil() {
    }

    /**
     * Lazily creates one shared instance; because the listener is read at each callback, a later
     * setListener also affects uploads already running.
     */
    public static UploadUtil getInstance() {
        if (instance == null) instance = new UploadUtil();
        return instance;
    }

    /**
     * 执行上传文件的方法.
     */
    public void upload(byte[] data, String fileName, String fileKey, String url, Map<String, String> params) {
        Log.i("UploadUtil", "请求的URL=" + url);
        Log.i("UploadUtil", "请求的fileKey=" + fileKey);

        // Returns at once; each call runs its upload on a new thread.
        new Thread(new UploadTask(this, data, fileName, fileKey, url, params)).start();
    }

    final void doUpload(byte[] data, String fileName, String fileKey, String url, Map<String, String> params) {
        this.elapsedTime = 0;
        long startTime = System.currentTimeMillis();
        try {
            URL urlObj = new URL(url);
            HttpURLConnection con = (HttpURLConnection) urlObj.openConnection();
            con.setReadTimeout(readTimeout);
            con.setConnectTimeout(connectTimeout);
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestMethod("POST");

            con.setRequestProperty("Charset", "utf-8");
            con.setRequestProperty("connection", "keep-alive");
            con.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            // 首先组拼文本类型的参数
            DataOutputStream ds = new DataOutputStream(con.getOutputStream());
            // Each parameter becomes its own part: boundary line, Content-Disposition naming the
            // key, blank line, then the value and CRLF, encoded with the platform default charset.
            if (params != null && params.size() > 0) {
                for (Iterator it = params.keySet().iterator(); it.hasNext(); ) {
                    StringBuffer sb = new StringBuffer();
                    String key = (String) it.next();
                    String value = params.get(key);
                    sb.append("--").append(boundary).append("\r\n");
                    sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append("\r\n").append("\r\n");
                    sb.append(value).append("\r\n");
                    String m = sb.toString();
                    Log.i("UploadUtil", key + "=" + m + "##");
                    ds.write(sb.toString().getBytes());
                }
            }
            // Null or empty data sends no file part and triggers no onTotalSize or onProgress
            // calls. Otherwise .png is appended to the file name and the part is typed image/png.
            if (data != null && data.length > 0) {
                StringBuffer sb2 = new StringBuffer();
                sb2.append("--").append(boundary).append("\r\n");
                sb2.append("Content-Disposition:form-data; name=\"" + fileKey + "\"; filename=\"" + fileName + ".png" + "\"\r\n");
                sb2.append("Content-Type:image/png\r\n");
                sb2.append("\r\n");
                String m2 = sb2.toString();
                ds.write(m2.getBytes());

                // setListener must have been called before upload, since the listener is used
                // directly here and in notifyResult.
                listener.onTotalSize(data.length);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                byte[] bytes = new byte[1024];
                int length = 0, uploadTotal = 0;
                // Progress is cumulative per 1024-byte chunk: 2500 bytes report onTotalSize(2500),
                // then onProgress 1024, 2048 and 2500.
                while ((length = bais.read(bytes)) != -1) {
                    uploadTotal += length;
                    ds.write(bytes, 0, length);
                    listener.onProgress(uploadTotal);
                }
                ds.write("\r\n".getBytes());
            }

            // 请求结束标志
            byte[] end_data = ("--" + boundary + "--\r\n").getBytes();
            // The boundary followed by two dashes ends the multipart body, and flush sends it
            // before the response code is read.
            ds.write(end_data);
            ds.flush();

            int code = con.getResponseCode();

            elapsedTime = System.currentTimeMillis() - startTime;

            Log.e("UploadUtil", "response code:" + code);
            // Only 200 counts as success; any other code, including other 2xx codes, reports
            // status 7 with the code.
            if (code == 200) {
                Log.e("UploadUtil", "request success");
                InputStream input = con.getInputStream();
                ByteArrayOutputStream sb1 = new ByteArrayOutputStream();
                try {
                    int ss;
                    // Collects the whole body in memory and decodes it as UTF-8 only once
                    // complete, so multi-byte characters are not split between reads.
                    while ((ss = input.read()) != -1) {
                        sb1.write(ss);
                    }
                } finally {
                    input.close();
                    con.disconnect();
                }
                String result = sb1.toString("UTF-8");
                Log.e("UploadUtil", "result : " + result);
                notifyResult(5, result);
            } else {
                Log.e("UploadUtil", "request error");
                notifyResult(7, "上传失败：code=" + code);
            }
        } catch (MalformedURLException e) {
            // A malformed URL or any I/O failure also ends with status 7 and the exception
            // message.
            notifyResult(7, "上传失败：error=" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            notifyResult(7, "上传失败：error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void notifyResult(int status, String msg) {
        listener.onResult(status, msg);
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }
}
