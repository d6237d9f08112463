/*
 * Fetches a URL into a local file and reports progress and outcome to a listener through a
 * main-thread Handler. download() builds and enqueues the request, and the response callback
 * streams the body to disk in 8 KB chunks on OkHttp's thread. All callers share one client through
 * the singleton made lazily by get().
 */
package com.zalrania.outdoor.app.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file with OkHttp, in the background. The listener is called on the main
 * thread: onDownloading with the percent whenever it changes (only when the size is known), then
 * onDownloadSuccess with the file, or onDownloadFailed (a partly written file is deleted).
 */
public class DownloadUtils {

    private static DownloadUtils downloadUtil;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so that two threads calling get() at once still create only one instance.
     */
    public static synchronized DownloadUtils get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtils();
        }
        return downloadUtil;
    }

    private DownloadUtils() {
    }

    /** Saves url as destFileDir/destFileName, making the folder if needed. */
    public void download(String url, String destFileDir, String destFileName, OnDownloadListener listener) {
        Request request;
        try {
            // A malformed or null URL fails here, before any call is made; the failure is still
            // posted so listener calls stay on the main thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            mainHandler.post(() -> listener.onDownloadFailed(e));
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    IOException e = new IOException("HTTP " + response.code() + " for " + url);
                    // Closing the body releases the connection; nothing is written for a non-2xx
                    // status.
                    response.close();
                    mainHandler.post(() -> listener.onDownloadFailed(e));
                    return;
                }
                File dir = new File(destFileDir);
                if (!dir.exists()) {
                    // If the folder still does not exist, the FileOutputStream below throws
                    // FileNotFoundException, an IOException, which the catch reports.
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try (ResponseBody body = response.body();
                     InputStream in = body.byteStream();
                     FileOutputStream out = new FileOutputStream(file)) {
                    long total = body.contentLength();
                    long sum = 0;
                    int lastProgress = -1;
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                        sum += length;
                        // contentLength() is -1 when no length is sent, so no progress is reported
                        // then. With total 10000, after 4096 bytes progress is 4096*100/10000 =
                        // 40. A post happens only when this whole percent changes, so there are at
                        // most 101 posts.
                        if (total > 0) {
                            int progress = (int) (sum * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mainHandler.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    out.flush();
                } catch (IOException e) {
                    // Removes the partial file so a failed download leaves no truncated file under
                    // the final name.
                    file.delete();
                    mainHandler.post(() -> listener.onDownloadFailed(e));
                    return;
                }
                // Runs only after try-with-resources has closed both streams, so the file is
                // complete when the listener gets it.
                mainHandler.post(() -> listener.onDownloadSuccess(file));
            }
        });
    }

    /** Java, as implementers declare the parameters both nullable and non-null. */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
