// Stand-in for FFmpegCommand (not served by the registry): runs the argument array through the system's
// `ffmpeg` program (on PATH) and reports through IFFmpegCallBack, only the members this app calls.
package com.coder.ffmpeg.jni;

import com.coder.ffmpeg.call.IFFmpegCallBack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the arguments as a separate ffmpeg program that must be on PATH, unlike the library, which
 * carries its own native ffmpeg inside the app. runCmd merges ffmpeg's output streams and reads
 * them. It takes the total length from the first "Duration:" line, capped by a "-t" argument, and
 * reports each "time=" line as a percent of that total. The RUNNING and CANCELLED sets are shared
 * with cancel(), so a process that cancel() destroys is reported as onCancel rather than onError.
 */
public class FFmpegCommand {

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");

    private static final Set<Process> RUNNING = Collections.synchronizedSet(new HashSet<>());
    private static final Set<Process> CANCELLED = Collections.synchronizedSet(new HashSet<>());

    /**
     * Runs ffmpeg with the given arguments and blocks until it ends. A leading "ffmpeg" element is
     * dropped, since the program name is added here.
     */
    public static void runCmd(String[] cmd, IFFmpegCallBack callBack) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        // No terminal: ffmpeg must not wait for keyboard input (e.g. an overwrite question).
        command.add("-nostdin");
        for (int i = 0; i < cmd.length; i++) {
            if (i == 0 && "ffmpeg".equals(cmd[0])) {
                continue;
            }
            command.add(cmd[i]);
        }
        double limitSeconds = -1;
        for (int i = 0; i + 1 < cmd.length; i++) {
            if ("-t".equals(cmd[i])) {
                try {
                    limitSeconds = Double.parseDouble(cmd[i + 1]);
                } catch (NumberFormatException ignored) {
                }
            }
        }

        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            if (callBack != null) callBack.onError(-1, e.getMessage());
            return;
        }
        RUNNING.add(process);
        if (callBack != null) callBack.onStart();

        double totalSeconds = -1;
        String lastLine = null;
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            // ffmpeg ends its status lines with '\r', so split on both line ends.
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                lastLine = text;
                Matcher d = DURATION.matcher(text);
                if (totalSeconds < 0 && d.find()) {
                    totalSeconds = seconds(d);
                    if (limitSeconds >= 0 && limitSeconds < totalSeconds) {
                        totalSeconds = limitSeconds;
                    }
                    continue;
                }
                Matcher t = TIME.matcher(text);
                if (t.find() && callBack != null) {
                    double done = seconds(t);
                    int progress = totalSeconds > 0 ? (int) Math.min(100, done * 100 / totalSeconds) : 0;
                    callBack.onProgress(progress, (long) (done * 1_000_000));
                }
            }
            if (line.length() > 0) {
                lastLine = line.toString();
            }
        } catch (IOException e) {
            lastLine = e.getMessage();
        }

        int exit;
        try {
            exit = process.waitFor();
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            exit = -1;
        }
        RUNNING.remove(process);
        boolean cancelled = CANCELLED.remove(process);
        if (callBack == null) {
            return;
        }
        if (cancelled) {
            callBack.onCancel();
        } else if (exit == 0) {
            callBack.onComplete();
        } else {
            callBack.onError(exit, lastLine);
        }
    }

    /** Stops every running ffmpeg process; their runCmd calls report onCancel. */
    public static void cancel() {
        synchronized (RUNNING) {
            for (Process process : RUNNING) {
                CANCELLED.add(process);
                process.destroy();
            }
        }
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3));
    }
}
