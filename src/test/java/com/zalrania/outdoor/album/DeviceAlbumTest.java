/*
 * Exercises the device's album, opened from the device tab's clDeviceImage tile and read over FTP
 * from the host set up by Hosts.device. Each test builds Options with a protocol and a fresh
 * temporary mediaDir, fills it with files and opens the album through openAlbum. STANDARD shows
 * date folders with their files on three pages of DeviceAlbumActivity, while SIMPLE browses one
 * folder at a time. Downloads are checked in Albums.root() and in LitePal rows, and deletes by the
 * files left in mediaDir.
 */
package com.zalrania.outdoor.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.data.model.bean.DeviceAlbumDataBean;
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSubFileBean;
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean;
import com.zalrania.outdoor.ui.activity.DeviceAlbumActivity;
import com.zalrania.outdoor.ui.adapter.DeviceAlbumAdapter;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import standin.Hosts;
import standin.device.DeviceStandIn;
import standin.device.SampleMedia;

/** The device's album over FTP, from the device tab's album tile. */
@RunWith(AppTestRunner.class)
public class DeviceAlbumTest {

  private static AppDriver openAlbum(DeviceStandIn.Options options) {
    // The device host is configured before the app starts, so it is there when connectDevice runs.
    Hosts.device(options);
    Flows.allowPermissions();
    AppDriver driver = Flows.toMain();
    Flows.connectDevice(driver);
    driver.click("clDeviceImage");
    return driver;
  }

  private static DeviceStandIn.Options device(DeviceStandIn.Protocol protocol) throws Exception {
    DeviceStandIn.Options options = new DeviceStandIn.Options();
    options.protocol = protocol;
    // A new temporary folder per test keeps one test's media out of another's listing.
    options.mediaDir = Files.createTempDirectory("device-media");
    return options;
  }

  /** Folder name → file names of the page's list (STANDARD album, page 0 all, 1 photos, 2 videos). */
  private static Map<String, Set<String>> listing(AppDriver driver, int page) {
    // Pages 0, 1 and 2 hold all files, photos and videos. The LinkedHashMap keeps the adapter's
    // folder order for order checks, and TreeSet makes file-name comparison order-free.
    View view = ((DeviceAlbumActivity) driver.current()).getFragments().get(page).getView();
    RecyclerView list = view.findViewById(R.id.recyclerView);
    Map<String, Set<String>> folders = new LinkedHashMap<>();
    for (DeviceAlbumDataBean folder : ((DeviceAlbumAdapter) list.getAdapter()).getData()) {
      Set<String> names = new TreeSet<>();
      for (DeviceAlbumSubFileBean file : folder.getChileFileList()) {
        names.add(file.getFileName());
      }
      folders.put(folder.getFolderName(), names);
    }
    return folders;
  }

  @Test
  public void standardAlbumDownloadsADayWithItsRowsThenDeletesItOnTheDevice() throws Exception {
    DeviceStandIn.Options options = device(DeviceStandIn.Protocol.STANDARD);
    options.ftpUser = "hunter";
    options.ftpPassword = "trail-7";
    SampleMedia.fill(options.mediaDir);
    // Device folder 20261201 corresponds to the local day folder 2026-12-01 checked after the
    // download.
    Path onDevice = options.mediaDir.resolve("20261201");
    AppDriver driver = openAlbum(options);
    assertTrue(driver.waitFor("IMG_20261201_091000.jpg", 5000));
    assertEquals("the login fileManage names", Set.of("hunter"), Set.copyOf(Hosts.device().ftpLogins()));

    driver.click("ivOther");
    driver.click("ivSelect");
    // ivSelect here selects the first day's files; the count of 4 matches the four files expected
    // in the local day folder below.
    assertEquals("4 selected", ((TextView) driver.find("tvMsg")).getText().toString());
    driver.click("ivDownload");
    File day = new File(Albums.root(), "2026-12-01");
    // Waits until the four copies and four type-1 file rows for that day both exist, for up to
    // 10000 ms.
    assertTrue(Albums.waitUntil(driver, () -> day.list() != null && day.list().length == 4
        && LitePal.where("fileGroup = ? and type = ?", "2026-12-01", "1").find(LocalAlbumPlusBean.class).size() == 4, 10000));
    // Files.mismatch returns -1 only when the two files are byte-for-byte equal.
    assertEquals(-1, Files.mismatch(onDevice.resolve("VID_20261201_120000.mp4"), day.toPath().resolve("VID_20261201_120000.mp4")));
    LocalAlbumPlusBean video = LitePal.where("fileName = ?", "VID_20261201_120000.mp4").findFirst(LocalAlbumPlusBean.class);
    assertEquals(Integer.valueOf(2), video.getFileType());
    assertEquals("2000", video.getFileVideoTime());
    // The device album's row and the local album's row share a filePath, so both point at the
    // downloaded copy.
    assertEquals(video.getFilePath(), LitePal.where("fileName = ?", "VID_20261201_120000.mp4")
        .findFirst(DeviceAlbumSubFileBean.class).getFilePath());

    driver.click("ivOther");
    driver.click("ivSelect");
    // Deletes the same selection on the device; the wait holds until the device folder is empty.
    driver.click("ivDelete");
    driver.click("tvConfirm");
    assertTrue(Albums.waitUntil(driver, () -> onDevice.toFile().list().length == 0, 5000));
    // After the delete only 2026-12-02 is still listed, while the local copies remain.
    assertEquals(Set.of("2026-12-02"), listing(driver, 0).keySet());
    assertEquals("the downloaded copies stay", 4, day.list().length);
  }

  @Test
  public void standardAlbumListsMediaOfDateFoldersOnlyAndEachTabItsKind() throws Exception {
    DeviceStandIn.Options options = device(DeviceStandIn.Protocol.STANDARD);
    // One real photo is made and then copied under other names and folders. The copies cover .jpeg
    // and upper-case .JPG, a .txt file, a dashed date folder, a seven-digit folder, DCIM, and a
    // date folder holding only text.
    File photo = Albums.photo(Files.createDirectories(options.mediaDir.resolve("20261201")).toFile(), "IMG_a.jpg");
    Albums.video(photo.getParentFile(), "VID_c.mp4", 1);
    for (String other : new String[] {"20261201/b.jpeg", "20261201/d.JPG", "20261201/notes.txt", "2026-12-02/e.jpg",
        "2026120/f.jpg", "DCIM/g.jpg", "20261203/h.txt"}) {
      Files.createDirectories(options.mediaDir.resolve(other).getParent());
      Files.copy(photo.toPath(), options.mediaDir.resolve(other));
    }
    AppDriver driver = openAlbum(options);
    assertTrue(driver.waitFor("IMG_a.jpg", 5000));

    // Only the eight-digit and dashed date folders appear; d.JPG, text files, 2026120, DCIM and
    // the text-only 20261203 are left out, and 20261201 comes first.
    assertEquals(Map.of("20261201", Set.of("IMG_a.jpg", "b.jpeg", "VID_c.mp4"), "2026-12-02", Set.of("e.jpg")), listing(driver, 0));
    assertEquals(List.of("20261201", "2026-12-02"), List.copyOf(listing(driver, 0).keySet()));
    // Tabs are clicked by their text; each page fills only after it is shown, hence the wait.
    driver.click("Photo");
    assertTrue(Albums.waitUntil(driver, () -> !listing(driver, 1).isEmpty(), 5000));
    assertEquals(Map.of("20261201", Set.of("IMG_a.jpg", "b.jpeg"), "2026-12-02", Set.of("e.jpg")), listing(driver, 1));
    driver.click("Video");
    assertTrue(Albums.waitUntil(driver, () -> !listing(driver, 2).isEmpty(), 5000));
    // The video page has no 2026-12-02 entry, because e.jpg is a photo.
    assertEquals(Map.of("20261201", Set.of("VID_c.mp4")), listing(driver, 2));
  }

  @Test
  public void simpleAlbumBrowsesAFolderDownloadsOneFileAndDeletesAnother() throws Exception {
    DeviceStandIn.Options options = device(DeviceStandIn.Protocol.SIMPLE);
    SampleMedia.fill(options.mediaDir);
    AppDriver driver = openAlbum(options);
    assertTrue(driver.waitFor("2026-12-02", 5000));
    // SIMPLE lists folders first; clicking a folder's name opens it.
    driver.click("20261201");
    assertTrue(driver.waitFor("IMG_20261201_091000.jpg", 5000));

    driver.click("ivOther");
    // Ticking one row's checkBox selects only that file.
    Albums.tap(driver, row(driver, "IMG_20261201_091000.jpg").findViewById(R.id.checkBox));
    driver.click("ivDownload");
    File copy = new File(Albums.root(), "2026-12-01/IMG_20261201_091000.jpg");
    assertTrue(Albums.waitUntil(driver, () -> copy.exists()
        && LitePal.where("filePath = ?", copy.getPath()).findFirst(LocalAlbumPlusBean.class) != null, 5000));

    driver.click("ivOther");
    Albums.tap(driver, row(driver, "VID_20261201_120000.mp4").findViewById(R.id.checkBox));
    driver.click("ivDelete");
    driver.click("tvConfirm");
    Path deleted = options.mediaDir.resolve("20261201/VID_20261201_120000.mp4");
    // Waits until the file is gone from the device and its name is gone from the screen.
    assertTrue(Albums.waitUntil(driver, () -> !Files.exists(deleted) && driver.find("VID_20261201_120000.mp4") == null, 5000));
    assertTrue(Files.exists(options.mediaDir.resolve("20261201/IMG_20261201_091000.jpg")));

    driver.back();
    assertTrue("back leaves the folder", driver.waitFor("2026-12-02", 5000));
  }

  /** The list row showing that name. */
  private static View row(AppDriver driver, String name) {
    // Taken as the row: the parent of the view that shows the name.
    return (View) driver.find(name).getParent();
  }
}
