package com.zalrania.outdoor.ui.ftp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * FTP operations on a logged-in FTPClient. An FTPClient serves one command at a time, so every
 * operation (and ClientBean.connect) runs on one background FTP thread, in call order.
 * <p>
 * listFiles and createFolder call back on that FTP thread (the album scan goes on listing there).
 * The download and upload tasks and deleteFTPFiles call back on the main thread, since their
 * callers update views from the callbacks.
 */
public class FtpClientUtil {

    private static final String TAG = "FtpClientUtil";

    private static final ExecutorService FTP_THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ftp");
        thread.setDaemon(true);
        return thread;
    });

    private static Handler mainHandler;

    public interface UploadCallback {
        /** A file starts uploading; fullPath is its remote path. */
        void onFileUploading(String fullPath);

        /** Bytes sent so far of all files, and their total. */
        void onProgress(long progress, long total);

        /** Bytes per second: 0 when the transfer starts, then once a second. */
        void onSpeed(long speed);

        /** All files handled; info is empty, or names the files the server refused. */
        void onComplete(String info);

        /** The transfer broke off. */
        void onError(Exception e);
    }

    public interface DownloadCallback {
        /** A file starts downloading from resPath to the local dstPath. */
        void onFileProgress(String resPath, String dstPath);

        /** Bytes received so far of all files, and their total. */
        void onProgress(long progress, long total);

        /** Bytes per second: 0 when the transfer starts, then once a second. */
        void onSpeed(long speed);

        /** All files handled; errorInfo is empty, or names the files that could not be fetched. */
        void onCompleted(String errorInfo);

        /** The transfer broke off. */
        void onError(Exception e);
    }

    /** files is null when the listing failed. */
    public interface ListFilesCallback {
        void onResult(FTPFile[] files);
    }

    /** failedFiles is empty when every file was deleted. */
    public interface DeleteCallback {
        void onResult(List<FTPFile> failedFiles);
    }

    public interface CreateFolderCallback {
        void onResult();
    }

    static void execute(Runnable task) {
        FTP_THREAD.execute(task);
    }

    private static void runOnMain(Runnable task) {
        synchronized (FtpClientUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(task);
    }

    /** Remote path of name inside dir. */
    private static String join(String dir, String name) {
        if (dir == null || dir.isEmpty()) {
            return "/" + name;
        }
        return dir.endsWith("/") ? dir + name : dir + "/" + name;
    }

    public static void listFiles(FTPClient client, String path, ListFilesCallback callback) {
        execute(() -> {
            FTPFile[] files;
            try {
                files = client.listFiles(path);
            } catch (IOException e) {
                Log.e(TAG, "list " + path + " failed: " + e);
                files = null;
            }
            callback.onResult(files);
        });
    }

    /** Makes the folder name inside parent (an existing folder is left as it is), then calls back. */
    public static void createFolder(FTPClient client, String parent, String name, CreateFolderCallback callback) {
        execute(() -> {
            String path = join(parent, name);
            try {
                if (!client.makeDirectory(path)) {
                    Log.e(TAG, "mkdir " + path + ": " + client.getReplyString());
                }
            } catch (IOException e) {
                Log.e(TAG, "mkdir " + path + " failed: " + e);
            }
            callback.onResult();
        });
    }

    /** Deletes files (folders must be empty) from remoteDir; calls back with those that remain. */
    public static void deleteFTPFiles(FTPClient client, String remoteDir, FTPFile[] files, DeleteCallback callback) {
        execute(() -> {
            List<FTPFile> failed = new ArrayList<>();
            for (FTPFile file : files) {
                String path = join(remoteDir, file.getName());
                try {
                    boolean deleted = file.isDirectory() ? client.removeDirectory(path) : client.deleteFile(path);
                    if (!deleted) {
                        Log.e(TAG, "delete " + path + ": " + client.getReplyString());
                        failed.add(file);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "delete " + path + " failed: " + e);
                    failed.add(file);
                }
            }
            runOnMain(() -> callback.onResult(failed));
        });
    }

    /** Downloads files (folders are skipped) from remoteDir into localDir, made if missing. */
    public static void obtainAndStartDownloadFtpFilesTask(Context context, FTPClient client, String remoteDir,
                                                          FTPFile[] files, String localDir,
                                                          DownloadCallback callback) {
        execute(() -> {
            long total = 0;
            for (FTPFile file : files) {
                if (!file.isDirectory()) {
                    total += Math.max(file.getSize(), 0);
                }
            }
            File dir = new File(localDir);
            if (!dir.exists() && !dir.mkdirs()) {
                IOException e = new IOException("cannot create " + dir);
                runOnMain(() -> callback.onError(e));
                return;
            }
            Meter meter = new Meter(total, callback::onProgress, callback::onSpeed);
            StringBuilder failed = new StringBuilder();
            meter.start();
            for (FTPFile file : files) {
                if (file.isDirectory()) {
                    continue;
                }
                String remotePath = join(remoteDir, file.getName());
                File localFile = new File(dir, file.getName());
                runOnMain(() -> callback.onFileProgress(remotePath, localFile.getPath()));
                boolean done;
                try (OutputStream out = new CountingOutputStream(new FileOutputStream(localFile), meter)) {
                    done = client.retrieveFile(remotePath, out);
                } catch (IOException e) {
                    Log.e(TAG, "download " + remotePath + " failed: " + e);
                    localFile.delete();
                    runOnMain(() -> callback.onError(e));
                    return;
                }
                if (!done) {
                    Log.e(TAG, "download " + remotePath + ": " + client.getReplyString());
                    localFile.delete();
                    failed.append(failed.length() == 0 ? "Failed: " : ", ").append(remotePath);
                }
            }
            meter.finish();
            String errorInfo = failed.toString();
            runOnMain(() -> callback.onCompleted(errorInfo));
        });
    }

    /** Uploads each stream under the name at the same index into remoteDir, closing the streams. */
    public static void obtainAndStartUploadFilesTask(Context context, FTPClient client, String remoteDir,
                                                     List<String> names, List<? extends InputStream> streams,
                                                     UploadCallback callback) {
        execute(() -> {
            long total = 0;
            for (InputStream stream : streams) {
                try {
                    total += stream.available();
                } catch (IOException ignored) {
                }
            }
            Meter meter = new Meter(total, callback::onProgress, callback::onSpeed);
            StringBuilder failed = new StringBuilder();
            meter.start();
            for (int i = 0; i < names.size(); i++) {
                String remotePath = join(remoteDir, names.get(i));
                runOnMain(() -> callback.onFileUploading(remotePath));
                boolean done;
                try (InputStream in = new CountingInputStream(streams.get(i), meter)) {
                    done = client.storeFile(remotePath, in);
                } catch (IOException e) {
                    Log.e(TAG, "upload " + remotePath + " failed: " + e);
                    closeRest(streams, i + 1);
                    runOnMain(() -> callback.onError(e));
                    return;
                }
                if (!done) {
                    Log.e(TAG, "upload " + remotePath + ": " + client.getReplyString());
                    failed.append(failed.length() == 0 ? "Failed: " : ", ").append(remotePath);
                }
            }
            meter.finish();
            String info = failed.toString();
            runOnMain(() -> callback.onComplete(info));
        });
    }

    private static void closeRest(List<? extends InputStream> streams, int from) {
        for (int i = from; i < streams.size(); i++) {
            try {
                streams.get(i).close();
            } catch (IOException ignored) {
            }
        }
    }

    private interface ProgressSink {
        void progress(long progress, long total);
    }

    private interface SpeedSink {
        void speed(long speed);
    }

    /**
     * Counts the bytes of a transfer and reports on the main thread: progress at each new percent,
     * speed when it starts and then once a second (each speed report is followed by the progress,
     * so progress is always the latest report).
     */
    private static final class Meter {
        private final long total;
        private final ProgressSink progressSink;
        private final SpeedSink speedSink;
        private long done;
        private long reported = -1;
        private int lastPercent = -1;
        private long intervalStart;
        private long intervalBytes;

        Meter(long total, ProgressSink progressSink, SpeedSink speedSink) {
            this.total = total;
            this.progressSink = progressSink;
            this.speedSink = speedSink;
        }

        void start() {
            intervalStart = SystemClock.elapsedRealtime();
            runOnMain(() -> speedSink.speed(0));
        }

        void add(int count) {
            done += count;
            intervalBytes += count;
            long now = SystemClock.elapsedRealtime();
            long elapsed = now - intervalStart;
            if (elapsed >= 1000) {
                long speed = intervalBytes * 1000 / elapsed;
                runOnMain(() -> speedSink.speed(speed));
                intervalStart = now;
                intervalBytes = 0;
                reportProgress();
                return;
            }
            int percent = total > 0 ? (int) (done * 100 / total) : 0;
            if (percent != lastPercent) {
                lastPercent = percent;
                reportProgress();
            }
        }

        void finish() {
            if (reported != done) {
                reportProgress();
            }
        }

        private void reportProgress() {
            long progress = done;
            reported = progress;
            runOnMain(() -> progressSink.progress(progress, total));
        }
    }

    private static final class CountingOutputStream extends FilterOutputStream {
        private final Meter meter;

        CountingOutputStream(OutputStream out, Meter meter) {
            super(out);
            this.meter = meter;
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            meter.add(1);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            meter.add(len);
        }
    }

    private static final class CountingInputStream extends FilterInputStream {
        private final Meter meter;

        CountingInputStream(InputStream in, Meter meter) {
            super(in);
            this.meter = meter;
        }

        @Override
        public int read() throws IOException {
            int b = in.read();
            if (b >= 0) {
                meter.add(1);
            }
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int count = in.read(b, off, len);
            if (count > 0) {
                meter.add(count);
            }
            return count;
        }
    }
}
