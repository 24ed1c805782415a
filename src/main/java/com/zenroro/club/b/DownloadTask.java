/*
 * Downloads one URL into savePath on a background thread and reports each stage to a
 * DownloadListener. start() spawns a thread for run(), which checks external storage before
 * calling download(). download() streams the response into a file named after the last URL segment
 * and reports progress whenever the whole percent rises. It ends with onFinished or onFailed.
 */
package com.zenroro.club.b;

import android.content.Context;

import com.zenroro.club.utils.DeviceUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadTask implements Runnable {
    /**
     * Per task: once set, run() does nothing and a running download stops.
     */
    private boolean cancelled = false;
    private Context context;
    private DownloadListener listener;
    private String url;
    private String savePath;
    private int totalSize;
    private int lastPercent = 0;
    private int taskIndex;

    public DownloadTask(Context context, DownloadListener listener,
                        String url, String savePath) {
        this.context = context;
        this.listener = listener;
        this.url = url;
        this.savePath = savePath;
    }

    /**
     * Each call starts a new thread on this same object, so calling it twice runs two downloads
     * that share lastPercent and totalSize.
     */
    public void start() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        if (!cancelled) {
            if (!DeviceUtils.isSdCardMounted()) {
                if (listener != null)
                    listener.onFailed(0);
            } else {
                if (listener != null)
                    listener.onStart(taskIndex);
                download();
            }
        }
    }

    public void download() {
        // Unlike run(), these and the later listener calls have no null check, so download() needs
        // a non-null listener.
        if (url == null) {
            listener.onFailed(taskIndex);
            return;
        }
        if (savePath == null) {
            listener.onFailed(taskIndex);
            return;
        }

        HttpURLConnection conn = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            URL myUrl = new URL(url);
            conn = (HttpURLConnection) myUrl.openConnection();
            conn.setReadTimeout(20 * 1000);
            // This is -1 when the server sends no length. The percent then stays negative, so
            // onProgress does not fire, and the download finishes at the end of the stream.
            totalSize = conn.getContentLength();
            is = conn.getInputStream();
            if (is != null) {
                File file = new File(savePath);
                // mkdir creates only the last directory level, so the parent of savePath must
                // already exist.
                if (!file.exists() && !file.isDirectory()) {
                    file.mkdir();
                }
                // The file name is everything after the last slash, so a URL ending in /app/v2.apk
                // gives v2.apk inside savePath; an existing file of that name is deleted and
                // replaced.
                File outputFile = new File(savePath,
                        "/" + url.substring(url.lastIndexOf("/") + 1));
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                outputFile.createNewFile();
                bis = new BufferedInputStream(is);
                fos = new FileOutputStream(outputFile);
                bos = new BufferedOutputStream(fos);
                byte[] buffer = new byte[1024 * 10];
                int len = 0;
                int readsize = 0;
                boolean finished = false;
                // The read happens before cancelled is checked, so after cancellation one more
                // buffer may be read but is not written.
                while ((len = bis.read(buffer)) != -1 && !cancelled) {
                    bos.write(buffer, 0, len);
                    readsize += len;
                    // Example: with totalSize 204800 bytes, a first read of 10240 bytes gives 5
                    // percent, above lastPercent 0, so onProgress gets 200 and 10 kilobytes.
                    int percent = (int) ((double) readsize / (double) totalSize * 100);
                    if (percent - lastPercent > 0) {
                        lastPercent = percent;
                        listener.onProgress(taskIndex, totalSize / 1024, readsize / 1024, url);
                    }
                    // Reaching 100% ends this loop; completion is reported once the file is
                    // written and closed.
                    if (lastPercent >= 100) {
                        finished = true;
                        break;
                    }
                }
                // End of stream also counts as finished; a loop left through cancellation meets
                // neither condition, so it sends neither onFinished nor onFailed.
                if (len == -1) {
                    finished = true;
                }
                if (bos != null) {
                    bos.flush();
                    bos.close();
                }
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
                if (finished) {
                    listener.onFinished(url, taskIndex);
                }
            }
        } catch (MalformedURLException e) {
            // MalformedURLException comes from new URL; any other I/O failure in connecting,
            // reading or writing goes to the next handler, and both report onFailed.
            e.printStackTrace();
            listener.onFailed(taskIndex);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFailed(taskIndex);
        } finally {
            // These quiet closes repeat the ones above so streams and the connection are also
            // released when an exception skipped them.
            closeQuietly(bos);
            closeQuietly(fos);
            closeQuietly(bis);
            closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Ignores any IOException from close, so cleanup in finally cannot replace an earlier
     * exception or stop the remaining closes.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
