/*
 * Drives the local album screens over real media that Albums makes: the editor tab's day-grouped
 * list, the camera album opened after a device connection, and LocalPreviewActivity. A share is
 * checked through the last chooser intent in driver.sentIntents(). A delete is checked on disk and
 * in the LitePal table, and the lists are polled afterwards through Albums.pageData or
 * Albums.names.
 */
package com.zalrania.outdoor.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean;
import com.zalrania.outdoor.ui.activity.LocalAlbumPlusActivity;
import com.zalrania.outdoor.ui.activity.LocalPreviewActivity;
import com.zalrania.outdoor.ui.activity.VideoEditorActivity;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import standin.Hosts;
import standin.device.DeviceStandIn;

/** The local albums and the preview: the app's own album of DCIM/Hunting/AllFile, its selection, share and delete. */
@RunWith(AppTestRunner.class)
public class LocalAlbumTest {

  /**
   * The chooser wraps the share intent in EXTRA_INTENT. ACTION_SEND carries one Uri in
   * EXTRA_STREAM and ACTION_SEND_MULTIPLE a list, and either way a list is returned.
   */
  private static List<Uri> streams(Intent chooser) {
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    return Intent.ACTION_SEND.equals(send.getAction()) ? List.of((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))
        : send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
  }

  /**
   * Builds the FileProvider content Uri expected for an album file, for example
   * ".../AllFile/2026-12-01/a.jpg".
   */
  private static Uri provided(File file) {
    return Uri.parse("content://com.zalrania.outdoor.fileprovider/external/DCIM/Hunting/AllFile/"
        + file.getParentFile().getName() + "/" + file.getName());
  }

  @Test
  public void editorTabGroupsByDayThenSharesAndDeletesAWholeDay() {
    File photo = Albums.photo(Albums.day("2026-12-01"), "a.jpg");
    File video = Albums.video(Albums.day("2026-12-01"), "clip.mp4", 2);
    File other = Albums.photo(Albums.day("2026-12-02"), "b.jpg");
    // Five rows: two day rows and three files.
    AppDriver driver = Albums.editorTab(5);
    assertEquals(List.of("2026-12-02", "b.jpg", "2026-12-01"), Albums.pageData(driver, 0).subList(0, 3));

    driver.click("ivSelect");
    // Only day rows inside the list are searched. With newest first, index 0 is 2026-12-02 and
    // index 1 is 2026-12-01.
    List<View> days = Albums.all(Albums.page(driver, 0), "ivSelect");
    Albums.tap(driver, days.get(1));
    driver.click("ivShare");
    Intent chooser = driver.sentIntents().get(driver.sentIntents().size() - 1);
    assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    // Both files of the ticked day are shared, and the other day's file is not.
    assertTrue(streams(chooser).containsAll(List.of(provided(photo), provided(video))));
    assertFalse(streams(chooser).contains(provided(other)));

    driver.click("ivDelete");
    driver.click("tvConfirm");
    // The whole day folder is removed, along with every row of its group.
    assertFalse(photo.getParentFile().exists());
    assertEquals(List.of(), LitePal.where("fileGroup = ?", "2026-12-01").find(LocalAlbumPlusBean.class));
    assertTrue(Albums.waitUntil(driver, () -> Albums.pageData(driver, 0).equals(List.of("2026-12-02", "b.jpg")), 3000));
  }

  @Test
  public void cameraAlbumSharesAndDeletesOneCheckedFileAndPreviewsWithoutEdit() {
    File photo = Albums.photo(Albums.day("2026-12-01"), "a.jpg");
    File video = Albums.video(Albums.day("2026-12-01"), "clip.mp4", 2);
    Hosts.device(new DeviceStandIn.Options());
    // Three rows: one day row and its two files; Hosts.device is set up before the app starts.
    AppDriver driver = Albums.editorTab(3);
    Flows.connectDevice(driver);
    driver.click("clCameraView");
    driver.click("ivAlbum");
    assertTrue(driver.current() instanceof LocalAlbumPlusActivity);
    assertTrue(driver.waitFor("ivPhoto", 3000));

    driver.click("ivOther");
    RecyclerView list = (RecyclerView) driver.find("recyclerView");
    Albums.tap(driver, Albums.cell(list, "a.jpg", R.id.checkBox));
    driver.click("ivShare");
    Intent send = driver.sentIntents().get(driver.sentIntents().size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
    assertEquals(List.of(Uri.fromFile(photo)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    driver.click("ivDelete");
    driver.click("tvConfirm");
    assertFalse(photo.exists());
    assertNull(LitePal.where("fileName = ?", "a.jpg").findFirst(LocalAlbumPlusBean.class));
    assertTrue(video.exists());

    // The list shrinks to the day row and clip.mp4, so tapping ivPhoto next opens the clip.
    assertTrue(Albums.waitUntil(driver, () -> Albums.names(list).equals(List.of("2026-12-01", "clip.mp4")), 3000));
    driver.click("ivPhoto");
    assertTrue(driver.current() instanceof LocalPreviewActivity);
    // The title is the file name without its extension.
    assertEquals("clip", ((TextView) driver.find("tvTitle")).getText().toString());
    // find returning null means no edit control on this preview.
    assertNull("edit is the editor tab's", driver.find("ivEditor"));
  }

  @Test
  public void previewOfAnEditorTabVideoSharesShowsItsInfoOpensTheEditorAndDeletes() {
    Albums.photo(Albums.day("2026-12-01"), "a.jpg");
    File video = Albums.video(Albums.day("2026-12-01"), "clip.mp4", 2);
    AppDriver driver = Albums.editorTab(3);
    // Tapping the clip's thumbnail opens its preview.
    Albums.tap(driver, Albums.cell(Albums.page(driver, 0), "clip.mp4", R.id.ivPhoto));
    assertTrue(driver.current() instanceof LocalPreviewActivity);
    assertEquals("clip", ((TextView) driver.find("tvTitle")).getText().toString());

    driver.click("ivShare");
    Intent chooser = driver.sentIntents().get(driver.sentIntents().size() - 1);
    assertEquals(List.of(provided(video)), streams(chooser));
    driver.click("ivOther");
    // The info text starts with the clip's 320 x 240 frame size, as made by ffmpeg.
    assertTrue(((TextView) driver.find("tvFileInfoSize")).getText().toString().startsWith("320 x 240 · "));
    driver.click("ivEditor");
    assertTrue(driver.current() instanceof VideoEditorActivity);
    // The editor receives the file's path in its "path" extra.
    assertEquals(video.getPath(), driver.current().getIntent().getStringExtra("path"));
    // ivClose goes back to the preview, where the delete follows.
    driver.click("ivClose");

    driver.click("ivDelete");
    driver.click("tvConfirm");
    assertFalse(video.exists());
    assertNull(LitePal.where("fileName = ?", "clip.mp4").findFirst(LocalAlbumPlusBean.class));
    // Going back shows the editor tab, which is polled until only the 2026-12-01 row and a.jpg
    // remain.
    driver.back();
    assertTrue(Albums.waitUntil(driver, () -> Albums.pageData(driver, 0).equals(List.of("2026-12-01", "a.jpg")), 3000));
  }
}
