// Stand-in for ijkplayer (not served by the registry): a player without decoding or rendering. It keeps the
// player's state and clock, checks that the source can be reached, calls the listeners on the main looper as a
// player does, and records to a file. Only the members this app calls.
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Simulates a player through a state field that decides which calls take effect, a clock position
 * (basePosition plus the uptime since anchorTime, scaled by speed) and a completion runnable
 * posted on the main handler for when that clock reaches the duration. prepareAsync probes the
 * source on a worker thread, and its result is dropped if reset or release changed generation in
 * the meantime. Unlike ijkplayer, nothing is demuxed, decoded, drawn or heard, so media events
 * follow the clock rather than the stream.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4, PAUSED = 5,
            COMPLETED = 6, STOPPED = 7, ERROR = 8, END = 9;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private final Runnable completion = this::onPlaybackEnd;

    private volatile int state = IDLE;
    /** Bumped by reset/release so that a prepare still running reports nothing. */
    private volatile int generation;
    private String dataSource;
    private Surface surface;
    private boolean looping;
    private float speed = 1f;
    private float leftVolume = 1f, rightVolume = 1f;
    private boolean renderingStarted;

    private volatile long duration;
    private volatile int videoWidth, videoHeight;
    /** Position at {@link #anchorTime}; while started the position moves on with the clock. */
    private volatile long basePosition;
    private volatile long anchorTime;

    private String recordPath;
    private long recordStart;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    public IjkMediaPlayer() {
    }

    /** Kept with the player; the stand-in reads only the connect timeouts ("stimeout"/"timeout", in µs). */
    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setDataSource(String path) {
        dataSource = path;
        state = INITIALIZED;
    }

    /**
     * Nothing is drawn on the surface. It only decides whether start posts the rendering-start
     * info, whereas ijkplayer renders video frames to it.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * The volumes are kept but never read, since no audio is played; ijkplayer applies them to its
     * audio output.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        basePosition = getCurrentPosition();
        anchorTime = SystemClock.uptimeMillis();
        this.speed = speed;
        if (state == STARTED) {
            scheduleCompletion();
        }
    }

    /**
     * Checks the source on a worker thread: a readable local file, or a network URL whose host accepts a
     * TCP connection. Then calls the prepared listener, or the error listener, on the main looper.
     */
    public void prepareAsync() {
        if (state != INITIALIZED && state != STOPPED) {
            return;
        }
        state = PREPARING;
        final int gen = generation;
        final String source = dataSource;
        final int connectTimeout = connectTimeoutMs();
        new Thread(() -> {
            Probe result = probe(source, connectTimeout);
            mainHandler.post(() -> {
                if (gen != generation || state != PREPARING) {
                    return;
                }
                if (result.what != 0) {
                    state = ERROR;
                    boolean handled = onErrorListener != null && onErrorListener.onError(this, result.what, result.extra);
                    if (!handled && onCompletionListener != null) {
                        onCompletionListener.onCompletion(this);
                    }
                    return;
                }
                state = PREPARED;
                duration = result.duration;
                videoWidth = result.width;
                videoHeight = result.height;
                basePosition = 0;
                renderingStarted = false;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(this);
                }
                if (videoWidth > 0 && videoHeight > 0 && onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(this, videoWidth, videoHeight);
                }
            });
        }, "IjkMediaPlayer-prepare").start();
    }

    public void start() {
        if (state != PREPARED && state != PAUSED && state != COMPLETED) {
            return;
        }
        if (state == COMPLETED) {
            basePosition = 0;
        }
        anchorTime = SystemClock.uptimeMillis();
        state = STARTED;
        scheduleCompletion();
        if (!renderingStarted && surface != null) {
            renderingStarted = true;
            mainHandler.post(() -> {
                if (onInfoListener != null && state == STARTED) {
                    onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    public void pause() {
        if (state != STARTED) {
            return;
        }
        basePosition = getCurrentPosition();
        state = PAUSED;
        mainHandler.removeCallbacks(completion);
    }

    public void stop() {
        if (state == STARTED) {
            basePosition = getCurrentPosition();
        }
        if (state == PREPARED || state == STARTED || state == PAUSED || state == COMPLETED) {
            state = STOPPED;
        }
        mainHandler.removeCallbacks(completion);
    }

    public void seekTo(long msec) {
        if (state != PREPARED && state != STARTED && state != PAUSED && state != COMPLETED) {
            return;
        }
        long position = Math.max(0, msec);
        if (duration > 0) {
            position = Math.min(position, duration);
        }
        basePosition = position;
        anchorTime = SystemClock.uptimeMillis();
        if (state == STARTED) {
            scheduleCompletion();
        }
        mainHandler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    public boolean isPlaying() {
        return state == STARTED;
    }

    public long getCurrentPosition() {
        long position = basePosition;
        if (state == STARTED) {
            // The position comes from the uptime clock scaled by speed, not from decoded frames.
            // For example, basePosition 2000 with 1500 ms since anchorTime at speed 2 gives 5000
            // ms.
            position += (long) ((SystemClock.uptimeMillis() - anchorTime) * speed);
        }
        return duration > 0 ? Math.min(position, duration) : position;
    }

    /** In milliseconds; 0 when the source's length is not known (e.g. a live stream). */
    public long getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void reset() {
        generation++;
        mainHandler.removeCallbacks(completion);
        state = IDLE;
        dataSource = null;
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
        basePosition = 0;
        renderingStarted = false;
        recordPath = null;
    }

    public void release() {
        reset();
        state = END;
        surface = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
    }

    /** Starts recording what is played to the given file; stopRecord writes it. */
    public int startRecord(String path) {
        if (path == null) {
            return -1;
        }
        recordPath = path;
        recordStart = SystemClock.uptimeMillis();
        return 0;
    }

    /**
     * Writes the recording. With nothing decoded, it holds the bytes the player has: a copy of a local
     * source, otherwise a gray clip of the recording's length made by the system's `ffmpeg` program.
     *
     * @return 0 when the file was written
     */
    public int stopRecord() {
        String path = recordPath;
        recordPath = null;
        if (path == null) {
            return -1;
        }
        File target = new File(path);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try {
            File local = localFile(dataSource);
            if (local != null && local.isFile()) {
                Files.copy(local.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return 0;
            }
            long seconds = Math.max(1, (SystemClock.uptimeMillis() - recordStart + 500) / 1000);
            int width = videoWidth > 0 ? videoWidth : 320;
            int height = videoHeight > 0 ? videoHeight : 240;
            Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-loglevel", "error",
                    "-f", "lavfi", "-i", "color=c=gray:s=" + width + "x" + height + ":d=" + seconds,
                    target.getPath())
                    .redirectErrorStream(true)
                    .start();
            drain(process);
            return process.waitFor() == 0 ? 0 : -1;
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    /** The stand-in has no native profiler, so there is nothing to end. */
    public static void native_profileEnd() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    private void scheduleCompletion() {
        mainHandler.removeCallbacks(completion);
        if (duration > 0) {
            long remaining = (long) ((duration - basePosition) / speed);
            mainHandler.postDelayed(completion, Math.max(0, remaining));
        }
    }

    private void onPlaybackEnd() {
        if (state != STARTED) {
            return;
        }
        if (looping) {
            basePosition = 0;
            anchorTime = SystemClock.uptimeMillis();
            scheduleCompletion();
            return;
        }
        basePosition = duration;
        state = COMPLETED;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    /** What prepareAsync found out about the source; what == 0 when it can be played. */
    private static final class Probe {
        int what, extra;
        long duration;
        int width, height;

        static Probe error(int extra) {
            Probe probe = new Probe();
            probe.what = MEDIA_ERROR_UNKNOWN;
            probe.extra = extra;
            return probe;
        }
    }

    private static Probe probe(String source, int connectTimeout) {
        if (source == null || source.isEmpty()) {
            return Probe.error(MEDIA_ERROR_UNSUPPORTED);
        }
        File local = localFile(source);
        if (local != null) {
            if (!local.isFile() || !local.canRead()) {
                return Probe.error(MEDIA_ERROR_IO);
            }
            Probe probe = new Probe();
            readMediaInfo(local, probe);
            return probe;
        }
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        int port = uri.getPort();
        switch (scheme) {
            case "rtsp":
                port = port > 0 ? port : 554;
                break;
            case "http":
                port = port > 0 ? port : 80;
                break;
            case "https":
                port = port > 0 ? port : 443;
                break;
            case "rtmp":
                port = port > 0 ? port : 1935;
                break;
            default:
                return Probe.error(MEDIA_ERROR_UNSUPPORTED);
        }
        if (uri.getHost() == null) {
            return Probe.error(MEDIA_ERROR_MALFORMED);
        }
        // Only a TCP connection is tried, so a reachable host with no valid stream still reports
        // prepared, with duration and size left at 0. ijkplayer opens and reads the stream itself
        // and fails such a source.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(uri.getHost(), port), connectTimeout);
            return new Probe();
        } catch (SocketTimeoutException e) {
            return Probe.error(MEDIA_ERROR_TIMED_OUT);
        } catch (IOException e) {
            return Probe.error(MEDIA_ERROR_IO);
        }
    }

    private int connectTimeoutMs() {
        Object value = options.get(OPT_CATEGORY_FORMAT + ":stimeout");
        if (value == null) {
            value = options.get(OPT_CATEGORY_FORMAT + ":timeout");
        }
        if (value instanceof Long && (Long) value > 0) {
            return (int) Math.max(1, (Long) value / 1000);
        }
        return 10_000;
    }

    /** Length and picture size of a local file, read with the system's `ffprobe`; left at 0 if it can't tell. */
    private static void readMediaInfo(File file, Probe probe) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height:format=duration", "-of", "default=noprint_wrappers=1",
                    file.getPath())
                    .redirectErrorStream(true)
                    .start();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int eq = line.indexOf('=');
                    if (eq < 0) {
                        continue;
                    }
                    String key = line.substring(0, eq);
                    String value = line.substring(eq + 1);
                    try {
                        if (key.equals("width")) {
                            probe.width = Integer.parseInt(value);
                        } else if (key.equals("height")) {
                            probe.height = Integer.parseInt(value);
                        } else if (key.equals("duration")) {
                            probe.duration = (long) (Double.parseDouble(value) * 1000);
                        }
                    } catch (NumberFormatException ignored) {
                        // "N/A" for a length ffprobe can't tell
                    }
                }
            }
            process.waitFor();
        } catch (IOException e) {
            // no ffprobe: the length stays unknown
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static File localFile(String source) {
        if (source == null) {
            return null;
        }
        if (source.startsWith("/")) {
            return new File(source);
        }
        if (source.startsWith("file:")) {
            String path = Uri.parse(source).getPath();
            return path == null ? null : new File(path);
        }
        return null;
    }

    private static void drain(Process process) throws IOException {
        byte[] buffer = new byte[4096];
        while (process.getInputStream().read(buffer) != -1) {
            // ffmpeg's messages are not needed; reading keeps it from blocking on a full pipe
        }
    }
}
