/*
 * Drives the video editor through AppDriver under Robolectric. Each UI test seeds videos into day
 * folders with Albums and opens the editor from the album's editor tab. It then checks the clip
 * list held by the timeline adapter, the files written to today's folder and the LitePal rows. The
 * last two tests call RxFFMPEGCommandUtils directly through the ffmpeg helper. That helper
 * switches the library log on, drains the main looper until the job reports success or an error,
 * and returns the logged command lines so their exact text can be compared. The helpers share no
 * state, and each test builds its own folders and driver.
 */
package com.zalrania.outdoor.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.android.jetpackmvvm.ext.util.LogExtKt;
import com.cyleto.video.ffmpeg.RxFFMPEGCommandUtils;
import com.cyleto.video.ffmpeg.RxVideoSplitListener;
import com.cyleto.video.timeline.bean.VideoClip;
import com.cyleto.video.util.VideoUtils;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.app.util.DatetimeUtil;
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean;
import com.zalrania.outdoor.ui.activity.MainActivity;
import com.zalrania.outdoor.ui.activity.VideoEditorActivity;
import com.zalrania.outdoor.ui.activity.VideoSelectActivity;
import com.zalrania.outdoor.ui.adapter.VideoEditorZoomFrameAdapter;
import com.warkiz.widget.IndicatorSeekBar;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The video editor, opened from the editor tab's preview of a video, and its export by ffmpeg;
 * and the ffmpeg command lines it builds for a split, a speed change and a concat.
 */
@RunWith(AppTestRunner.class)
public class VideoEditorTest {

  /** The editor on that video of the album's day 2026-12-01 (the day holds rows - 1 files). */
  private static AppDriver openEditor(String video, int rows) {
    AppDriver driver = Albums.editorTab(rows);
    // Page 0 of the tab holds the seeded day; tapping the video's photo cell opens its preview,
    // whose ivEditor button starts the editor.
    Albums.tap(driver, Albums.cell(Albums.page(driver, 0), video, R.id.ivPhoto));
    driver.click("ivEditor");
    assertTrue(driver.current() instanceof VideoEditorActivity);
    return driver;
  }

  private static List<VideoClip> clips(AppDriver driver) {
    // Reads the adapter's backing list directly, so the result covers every clip even when not all
    // of them are laid out as views.
    return ((VideoEditorZoomFrameAdapter) ((RecyclerView) driver.find("recycleZoomFrame")).getAdapter()).getData();
  }

  /** The clips' file names, in timeline order. */
  private static List<String> order(AppDriver driver) {
    List<String> names = new ArrayList<>();
    for (VideoClip clip : clips(driver)) {
      // Only the base name is kept, so the assertions do not depend on where the album root lives.
      names.add(new File(clip.getOriginalFilePath()).getName());
    }
    return names;
  }

  @Test
  public void splitsAtTheCursorSpeedsUpTheBackPieceAndExportsANewVideoWithItsRow() {
    // A three-second source, so a split at 2 s leaves pieces of about 2000 and 1000 ms.
    Albums.video(Albums.day("2026-12-01"), "clip.mp4", 3);
    AppDriver driver = openEditor("clip.mp4", 2);
    // The frame strip shows 60 dp a second; the user drags it two seconds on.
    ((RecyclerView) driver.find("rvFrame")).scrollBy((int) (120 * Resources.getSystem().getDisplayMetrics().density), 0);
    // The cursor position is read as the first clip's current start time, so the split below
    // happens at 2000 ms.
    assertEquals(2000, clips(driver).get(0).getCurrentStartTime());

    driver.click("tvSplit");
    // The split finishes asynchronously, so this waits up to 10 s for two clips with the back
    // piece selected; the speed change that follows applies to that selected piece.
    assertTrue(Albums.waitUntil(driver, () -> clips(driver).size() == 2 && clips(driver).get(1).isSelected(), 10000));
    // Both pieces are checked within 100 ms rather than exactly.
    assertEquals(2000, clips(driver).get(0).getDurationMs(), 100);
    assertEquals(1000, clips(driver).get(1).getDurationMs(), 100);

    driver.click("tvVariable");
    ((IndicatorSeekBar) driver.find("videoSpeedSeekBar")).setProgress(80);
    driver.click("ivFinish");
    assertEquals(2f, clips(driver).get(1).getCurrentSpeed(), 0f);

    driver.click("tvExport");
    driver.click("tvConfirm");
    // Export returns to MainActivity when it is done; the 15 s limit covers the whole background
    // job.
    assertTrue(Albums.waitUntil(driver, () -> driver.current() instanceof MainActivity, 15000));
    // Exports go into a folder named after today's date under the album root, apart from the
    // source's day folder, which is why exactly one file is expected there.
    File today = new File(Albums.root(), DatetimeUtil.INSTANCE.formatDate(DatetimeUtil.DATE_PATTERN));
    assertEquals(1, today.list().length);
    File export = today.listFiles()[0];
    assertTrue(export.getName().endsWith(".mp4"));
    // The LitePal row can appear after the activity switch, so it is polled for up to 3 s.
    assertTrue(Albums.waitUntil(driver, () -> row(export) != null, 3000));
    long ms = Long.parseLong(row(export).getFileVideoTime());
    // Front piece 2000 ms plus the back 1000 ms at 2x (500 ms) gives about 2500 ms, with slack
    // either side.
    assertTrue("two seconds, then one at double speed: " + ms, ms > 2300 && ms < 2900);
  }

  @Test
  public void aFailedExportRemovesOnlyItsOwnFileFromTodaysFolder() {
    // Today's folder already holds a file, so the test can tell that the cleanup removes only the
    // failed export and not the folder's other contents.
    File today = Albums.day(DatetimeUtil.INSTANCE.formatDate(DatetimeUtil.DATE_PATTERN));
    Albums.video(today, "earlier.mp4", 1);
    File clip = Albums.video(Albums.day("2026-12-01"), "clip.mp4", 1);
    AppDriver driver = openEditor("clip.mp4", 4);
    // Deleting the source after the editor has loaded it makes the export's ffmpeg work fail.
    assertTrue(clip.delete());

    ShadowToast.reset();
    driver.click("tvExport");
    driver.click("tvConfirm");
    // The toast is the signal of the failure that the test waits for.
    assertTrue(Albums.waitUntil(driver, () -> Albums.toast() != null, 15000));
    // The folder ends exactly as before: the partial export is gone and earlier.mp4 is untouched.
    assertEquals(List.of("earlier.mp4"), List.of(today.list()));
  }

  private static LocalAlbumPlusBean row(File file) {
    // Matches the exact path string, so the stored row must use the same form that File.getPath
    // returns.
    return LitePal.where("filePath = ?", file.getPath()).findFirst(LocalAlbumPlusBean.class);
  }

  @Test
  public void addsAlbumVideosUpToNineClips() {
    File day = Albums.day("2026-12-01");
    for (int i = 1; i <= 9; i++) {
      // Nine one-second videos in one day; v1 also becomes the editor's first clip.
      Albums.video(day, "v" + i + ".mp4", 1);
    }
    AppDriver driver = openEditor("v1.mp4", 10);
    driver.click("tvAdd");
    assertTrue(driver.current() instanceof VideoSelectActivity);
    RecyclerView picker = (RecyclerView) driver.find("recyclerView");
    // Waits for the picker's asynchronous load before any cell is tapped.
    assertTrue(Albums.waitUntil(driver, () -> Albums.names(picker).size() == 10, 5000));
    for (int i = 1; i <= 9; i++) {
      Albums.tap(driver, Albums.cell(picker, "v" + i + ".mp4", R.id.checkBox));
    }
    driver.click("tvExport");
    // The nine picked videos plus the one already in the editor would make ten, over the limit, so
    // the picker refuses and stays open.
    assertEquals("Up to 9 clips", String.valueOf(Albums.toast()));
    assertTrue("nine do not fit beside the one", driver.current() instanceof VideoSelectActivity);
    // Tapping v1's check box again unticks it, which leaves eight picked, and those plus the
    // existing clip make nine.
    Albums.tap(driver, Albums.cell(picker, "v1.mp4", R.id.checkBox));
    driver.click("tvExport");
    assertTrue(driver.current() instanceof VideoEditorActivity);
    assertEquals(9, clips(driver).size());

    ShadowToast.reset();
    // At nine clips the add button itself refuses, without opening the picker.
    driver.click("tvAdd");
    assertEquals("Up to 9 clips", String.valueOf(Albums.toast()));
    assertTrue(driver.current() instanceof VideoEditorActivity);
  }

  @Test
  public void reordersDeletesAndUndoesClips() {
    Albums.video(Albums.day("2026-12-01"), "a.mp4", 1);
    Albums.video(Albums.day("2026-12-01"), "b.mp4", 2);
    AppDriver driver = openEditor("a.mp4", 3);
    driver.click("tvAdd");
    RecyclerView picker = (RecyclerView) driver.find("recyclerView");
    assertTrue(Albums.waitUntil(driver, () -> Albums.names(picker).contains("b.mp4"), 5000));
    Albums.tap(driver, Albums.cell(picker, "b.mp4", R.id.checkBox));
    driver.click("tvExport");
    // Added clips go in before the clip under the cursor, which sits at the start of a, so b comes
    // first.
    assertEquals("added before the cursor's clip, at its start", List.of("b.mp4", "a.mp4"), order(driver));

    // Dragging the clip at 0 onto position 1 swaps the two clips.
    drag(driver, 0, 1);
    assertEquals(List.of("a.mp4", "b.mp4"), order(driver));
    // Undo restores the order from before the drag, and redo applies the drag again.
    driver.click("ivBackStep");
    assertEquals(List.of("b.mp4", "a.mp4"), order(driver));
    driver.click("ivNextStep");
    assertEquals(List.of("a.mp4", "b.mp4"), order(driver));

    // Deletion of the selected clip, b here, goes through a confirm dialog; the short wait lets
    // the removal reach the list.
    driver.click("tvDelete");
    driver.click("tvConfirm");
    driver.waitMs(200);
    assertEquals("the selected clip goes", List.of("a.mp4"), order(driver));
    // With one clip left, delete shows a toast instead of a dialog.
    driver.click("tvDelete");
    assertEquals("Keep at least one clip", String.valueOf(Albums.toast()));
    // Undo also covers deletion and brings b back at the end.
    driver.click("ivBackStep");
    assertEquals(List.of("a.mp4", "b.mp4"), order(driver));
  }

  /**
   * Runs an ffmpeg job of RxFFMPEGCommandUtils to its end, as the main thread hears of it; the
   * command lines it logged (with the library's log, which the app turns off, on).
   */
  private static List<String> ffmpeg(Consumer<RxVideoSplitListener> job) throws InterruptedException {
    // Clearing the shadow log first keeps commands from earlier jobs out of this result.
    ShadowLog.clear();
    LogExtKt.setJetpackMvvmLog(true);
    AtomicReference<String> outcome = new AtomicReference<>();
    // Only the no-argument success and the error callback record an outcome; the path variant and
    // progress reports are ignored.
    job.accept(new RxVideoSplitListener() {
      @Override
      public void ffmpegSuccess() {
        outcome.set("done");
      }

      @Override
      public void ffmpegSuccess(String path) {
      }

      @Override
      public void ffmpegProgress(int progress, long progressTime) {
      }

      @Override
      public void ffmpegError(String message) {
        outcome.set(message);
      }
    });
    // Polls up to 400 times at 50 ms, about 20 s. The job's callbacks reach the main looper, which
    // Robolectric runs only when idled, so each round sleeps and then drains it.
    for (int i = 0; i < 400 && outcome.get() == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Logging is turned off again before the assertion, so a failed job does not leave it on for
    // later tests.
    LogExtKt.setJetpackMvvmLog(false);
    // After a timeout the outcome is still null, and after an error it holds the message, so
    // either case fails here with that value shown.
    assertEquals("done", outcome.get());
    List<String> commands = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JetpackMvvm")) {
      // Keeps only the messages that carry the library's command prefix, and strips the prefix to
      // leave the bare command line.
      if (item.msg.startsWith("视频编辑 RxFFMPEG指令====")) {
        commands.add(item.msg.substring("视频编辑 RxFFMPEG指令====".length()).trim());
      }
    }
    return commands;
  }

  private static long ms(File video) {
    // Duration in milliseconds, as VideoUtils reads it from the file.
    return VideoUtils.INSTANCE.getVideoDuration(RuntimeEnvironment.getApplication(), video.getPath());
  }

  @Test
  public void splitCopiesFromAStartForALengthAndConcatJoinsAListFileByCopy() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File dir = Files.createTempDirectory("clips").toFile();
    // A four-second source.
    File clip = Albums.video(dir, "clip.mp4", 4);
    File front = new File(dir, "front.mp4");
    File back = new File(dir, "back.mp4");
    // The split arguments act as start and length in seconds: 0 and 1 produce -ss 0 -t 1, a
    // one-second front.
    assertEquals(List.of("ffmpeg -y -i " + clip + " -ss 0 -t 1 -codec copy " + front),
        ffmpeg(done -> RxFFMPEGCommandUtils.INSTANCE.videoRxSplit(clip.getPath(), front.getPath(), 0, 1, done)));
    // 1 and 4 ask for four seconds starting at 1 s, but the source ends at 4 s, so the back piece
    // comes out at 3000 ms.
    assertEquals(List.of("ffmpeg -y -i " + clip + " -ss 1 -t 4 -codec copy " + back),
        ffmpeg(done -> RxFFMPEGCommandUtils.INSTANCE.videoRxSplit(clip.getPath(), back.getPath(), 1, 4, done)));
    assertEquals(1000, ms(front), 100);
    assertEquals(3000, ms(back), 100);

    // The list names back before front; the duration check below only sees the total, 3000 + 1000.
    String list = RxFFMPEGCommandUtils.INSTANCE.writeListFile(context, new ArrayList<>(List.of(back.getPath(), front.getPath())));
    // One file '...' line per path, joined by CRLF, with no line break after the last.
    assertEquals("file '" + back + "'\r\nfile '" + front + "'", Files.readString(Path.of(list)));
    File joined = new File(dir, "joined.mp4");
    // -safe 0 lets ffmpeg's concat demuxer accept absolute paths, and -c copy joins the files
    // without re-encoding.
    assertEquals(List.of("ffmpeg -y -f concat -safe 0 -i " + list + " -c copy " + joined),
        ffmpeg(done -> RxFFMPEGCommandUtils.INSTANCE.videoConcat(list, joined.getPath(), done)));
    assertEquals(4000, ms(joined), 150);
  }

  @Test
  public void speedSetsVideoAndSoundTempoAndTakesTwoPassesForAQuarterAndFourTimes() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File dir = Files.createTempDirectory("clips").toFile();
    // A two-second source.
    File clip = Albums.video(dir, "clip.mp4", 2);
    // Each row holds the speed, the filter text the command must carry and the expected output
    // length in ms; for example 0.75 gives setpts=PTS/0.75 and 2000 / 0.75 ≈ 2667.
    String[][] rates = {{"0.5", "-filter:v setpts=PTS/0.5 -filter:a atempo=0.5 ", "4000"},
        {"0.75", "-filter:v setpts=PTS/0.75 -filter:a atempo=0.75 ", "2667"}, {"1", "", "2000"},
        {"2", "-filter:v setpts=PTS/2.0 -filter:a atempo=2.0 ", "1000"}};
    for (String[] rate : rates) {
      File out = new File(dir, "x" + rate[0] + ".mp4");
      assertEquals(List.of("ffmpeg -y -i " + clip + " " + rate[1] + out), ffmpeg(done ->
          RxFFMPEGCommandUtils.INSTANCE.updateVideoSpeed(context, clip.getPath(), out.getPath(), Float.parseFloat(rate[0]), done)));
      // Each output must be within 200 ms of the source length divided by the speed.
      assertEquals(rate[0] + "x", Long.parseLong(rate[2]), ms(out), 200);
    }
    File quarter = new File(dir, "x0.25.mp4");
    // 0.25 is produced as two 0.5 passes through an intermediate file, so two commands are logged.
    List<String> passes = ffmpeg(done -> RxFFMPEGCommandUtils.INSTANCE.updateVideoSpeed(context, clip.getPath(), quarter.getPath(), 0.25f, done));
    assertEquals(2, passes.size());
    // The intermediate path is the last word of the first command, so it is read from there rather
    // than predicted.
    String between = passes.get(0).substring(passes.get(0).lastIndexOf(' ') + 1);
    assertEquals(List.of("ffmpeg -y -i " + clip + " -filter:v setpts=PTS/0.5 -filter:a atempo=0.5 " + between,
        "ffmpeg -y -i " + between + " -filter:v setpts=PTS/0.5 -filter:a atempo=0.5 " + quarter), passes);
    // Two halvings of 2000 ms give 8000.
    assertEquals(8000, ms(quarter), 300);
    File four = new File(dir, "x4.mp4");
    // 4x also takes two commands; the check after it only requires that the result is shorter than
    // the single 2x output.
    assertEquals(2, ffmpeg(done -> RxFFMPEGCommandUtils.INSTANCE.updateVideoSpeed(context, clip.getPath(), four.getPath(), 4f, done)).size());
    assertTrue("a second pass of twice", ms(four) < ms(new File(dir, "x2.mp4")));
  }

  /** The user drags the clip at from onto the place of the clip at to, as ItemTouchHelper reports it. */
  private static void drag(AppDriver driver, int from, int to) {
    RecyclerView timeline = (RecyclerView) driver.find("recycleZoomFrame");
    VideoEditorZoomFrameAdapter adapter = (VideoEditorZoomFrameAdapter) timeline.getAdapter();
    ItemTouchHelper.Callback callback = adapter.getDraggableModule().getItemTouchHelperCallback();
    RecyclerView.ViewHolder held = timeline.findViewHolderForAdapterPosition(from);
    RecyclerView.ViewHolder target = timeline.findViewHolderForAdapterPosition(to);
    // Calls the adapter's ItemTouchHelper callback in the order of a real drag: select, move,
    // moved, back to idle, then clear the view.
    callback.onSelectedChanged(held, ItemTouchHelper.ACTION_STATE_DRAG);
    // onMove must accept the swap, or the adapter order stays unchanged.
    assertTrue(callback.onMove(timeline, held, target));
    callback.onMoved(timeline, held, from, target, to, 0, 0);
    callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
    callback.clearView(timeline, held);
    // Pumps the looper so the adapter's changes reach the views before the caller reads the order.
    driver.pump();
  }
}
