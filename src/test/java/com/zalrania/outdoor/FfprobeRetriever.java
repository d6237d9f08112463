/*
 * A Robolectric shadow of MediaMetadataRetriever that answers duration, video width and height,
 * and frame requests for a file path by running the ffprobe and ffmpeg programs as child
 * processes. setDataSource(String) must come first, because it records the path that every later
 * call hands to those programs. When no path was recorded, each override defers to Robolectric's
 * own shadow. Any program failure comes back as null rather than an exception.
 */
package com.zalrania.outdoor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The phone's media framework, which Robolectric leaves out: MediaMetadataRetriever reads a real
 * file's duration, size and frames, here with Debian's ffprobe and ffmpeg.
 */
@Implements(MediaMetadataRetriever.class)
public class FfprobeRetriever extends ShadowMediaMetadataRetriever {
  /**
   * Set only by the String overload, so other kinds of data source leave it null and keep the base
   * shadow's behaviour.
   */
  private String path;

  @Implementation
  @Override
  protected void setDataSource(String path) {
    this.path = path;
    // The base shadow also gets the path, so keys not handled below are answered as it would
    // answer them.
    super.setDataSource(path);
  }

  @Implementation
  @Override
  protected String extractMetadata(int keyCode) {
    if (path == null) {
      return super.extractMetadata(keyCode);
    }
    String entry;
    switch (keyCode) {
      case MediaMetadataRetriever.METADATA_KEY_DURATION:
        // ffprobe prints seconds as a decimal. For example, "3.021000" becomes 3021 once
        // multiplied by 1000 and rounded, giving the milliseconds string the platform returns.
        String seconds = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path);
        try {
          return seconds == null ? null : String.valueOf(Math.round(Double.parseDouble(seconds) * 1000));
        } catch (NumberFormatException e) {
          return null;
        }
      case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
        entry = "stream=width";
        break;
      case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
        entry = "stream=height";
        break;
      default:
        return super.extractMetadata(keyCode);
    }
    // Only the first video stream (v:0) is asked, so an audio track never supplies the size.
    return run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entry, "-of", "csv=p=0", path);
  }

  @Implementation
  @Override
  protected Bitmap getFrameAtTime(long timeUs, int option) {
    if (path == null) {
      return super.getFrameAtTime(timeUs, option);
    }
    try {
      File png = File.createTempFile("frame", ".png");
      // Converts microseconds to the seconds that -ss takes: 1500000 becomes "1.5". The option
      // argument is not used. -y lets ffmpeg overwrite the empty temp file just created.
      String done = run("ffmpeg", "-v", "error", "-y", "-ss", String.valueOf(timeUs / 1e6), "-i", path,
          "-frames:v", "1", png.getPath());
      Bitmap frame = done == null ? null : BitmapFactory.decodeFile(png.getPath());
      // The temp file is removed whether or not a bitmap was decoded.
      Files.deleteIfExists(png.toPath());
      return frame;
    } catch (IOException e) {
      return null;
    }
  }

  @Implementation
  @Override
  protected Bitmap getFrameAtTime() {
    return getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
  }

  /** The program's trimmed output, or null when it fails. */
  private static String run(String... command) {
    try {
      Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
      // All output is read before waitFor, so the child never blocks on a full pipe. Trimming
      // drops the trailing newline.
      String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
      return process.waitFor() == 0 ? out : null;
    } catch (IOException e) {
      return null;
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return null;
    }
  }
}
