/*
 * Drives the live-view screen, CameraActivity, against a DeviceStandIn configured per test.
 * openLiveView grants permissions, connects, opens the tile and waits a second. The tests then
 * check which icons the device's settings produce, and which settings and commands the controls
 * send back. They also check what capture writes to today's folder and to LitePal with the phone's
 * simulated location, and how the RTSP stream behaves when nothing listens where it connects.
 */
package com.zalrania.outdoor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.jaygoo.widget.RangeSeekBar;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.app.util.DatetimeUtil;
import com.zalrania.outdoor.app.util.FileUtils;
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean;
import com.zalrania.outdoor.data.model.bean.PhotoVideoLitePalInfo;
import com.zalrania.outdoor.ui.activity.CameraActivity;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import standin.Hosts;
import standin.device.DeviceStandIn;

/** Live view and remote control, from the device tab's live-view tile. */
@RunWith(AppTestRunner.class)
public class LiveViewTest {

  /** Main, the stand-in device connected, then the live-view tile. */
  public static AppDriver openLiveView() {
    // Permissions are granted first, before any activity asks for them.
    Flows.allowPermissions();
    AppDriver driver = Flows.toMain();
    Flows.connectDevice(driver);
    driver.click("clCameraView");
    driver.waitMs(1000);
    assertTrue(driver.current() instanceof CameraActivity);
    return driver;
  }

  private static int shownResource(AppDriver driver, String id) {
    // Compares the resource id that Robolectric recorded for the drawable, so the check is on
    // which icon is shown, not on its pixels.
    return shadowOf(((ImageView) driver.find(id)).getDrawable()).getCreatedFromResId();
  }

  private static float zoomShown(AppDriver driver) {
    // The left thumb's progress on the current activity's seek bar is the zoom factor shown, for
    // example 8 at 8x.
    return ((RangeSeekBar) driver.current().findViewById(R.id.zoomVerticalSeekbar)).getLeftSeekBar().getProgress();
  }

  private static void pickCell(AppDriver driver, int position) {
    ((RecyclerView) driver.find("rcColorMode")).getChildAt(position).performClick();
    driver.waitMs(1000);
  }

  @Test
  public void playsTheStreamShowsTheDeviceValuesAndItsControlsSetTheDevice() {
    DeviceStandIn.Options options = new DeviceStandIn.Options();
    // Seeds palette index 2, zoom index 0 and picture-in-picture on, which the icons checked below
    // must reflect.
    options.settings.put("colorMode", "order_0_1_2_3_4_5_6_7=2");
    options.settings.put("zoomX", "zoom_1_8_4=0");
    options.settings.put("pipSwitch", "true");
    DeviceStandIn device = Hosts.device(options);
    AppDriver driver = openLiveView();

    // The loading view is removed once playback has started.
    assertNull("the stream did not start", driver.find("loadingView"));
    // Palette index 2 shows the red-hot icon.
    assertEquals(R.mipmap.ic_color_mode_red_hot, shownResource(driver, "ivPalette"));
    assertEquals(R.mipmap.ic_camera_picture_in_select, shownResource(driver, "ivPictureIn"));
    assertEquals(R.mipmap.ic_camera_distance_unselect, shownResource(driver, "ivDistance"));

    driver.click("llPalette");
    // Picks palette cell 4 and use-mode cell 1, each list opened from its own button.
    pickCell(driver, 4);
    driver.click("llUseMode");
    pickCell(driver, 1);
    driver.click("ivDoubling");
    // A third of the way along the vertical seek bar lands on the 2x step.
    driver.slide("zoomVerticalSeekbar", 1 / 3f);
    for (int i = 0; i < 3; i++) {
      // Three presses of + spaced 900 ms apart: from 2x they give 4x, 8x, and then no change.
      driver.waitMs(900);
      driver.click("ivAddZoomVertical");
    }
    driver.click("ivPictureIn");
    driver.click("ivShutter");
    driver.click("ivDistance");
    driver.waitMs(500);

    assertEquals("order_0_1_2_3_4_5_6_7=4", device.getSetting("colorMode"));
    assertEquals("order_0_1_2_3=1", device.getSetting("useMode"));
    // The drag stops at the 2x step (index 1); + goes to 4x, 8x, and no further.
    assertTrue(device.commands().contains("/setSimpleFun/zoomX/1"));
    assertEquals("zoom_1_8_4=3", device.getSetting("zoomX"));
    assertEquals(8f, zoomShown(driver), 0f);
    // Picture-in-picture started on, so one tap turns it off.
    assertEquals("false", device.getSetting("pipSwitch"));
    assertEquals(1, device.shutterActions());
    // The distance button switches simple ranging on and swaps its icon to the selected one.
    assertEquals("true", device.getSetting("simpleRangingSwitch"));
    assertEquals(R.mipmap.ic_camera_distance_select, shownResource(driver, "ivDistance"));
  }

  @Test
  public void snapshotAndRecordingAreSavedWithTheirRowsAndThePhonesLocation() throws Exception {
    Hosts.device(new DeviceStandIn.Options());
    AppDriver driver = openLiveView();
    // A GPS fix that capture must copy into each row.
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(47.37);
    fix.setLongitude(8.54);
    fix.setTime(System.currentTimeMillis());
    shadowOf((LocationManager) driver.current().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

    driver.click("ivTakePicture");
    driver.waitMs(1000);
    // These taps yield one snapshot and one recording, as the two files below show.
    driver.click("shootButton");
    driver.waitMs(2000);
    driver.click("shootButton");
    driver.waitMs(2000);

    File day = new File(FileUtils.getAllFilePath(), DatetimeUtil.INSTANCE.formatDate(DatetimeUtil.DATE_PATTERN));
    File[] files = day.listFiles();
    assertEquals(2, files.length);
    // listFiles has no fixed order, so the two files are told apart by extension.
    File photo = files[0].getName().endsWith(".jpg") ? files[0] : files[1];
    File movie = files[0] == photo ? files[1] : files[0];
    assertTrue(movie.getName().endsWith(".mp4"));
    assertTrue(movie.length() > 0);
    byte[] head = Files.readAllBytes(photo.toPath());
    // Bytes 1 to 3 of a PNG signature are the ASCII letters PNG, so this checks the content format
    // whatever the extension.
    assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));

    List<PhotoVideoLitePalInfo> rows = LitePal.findAll(PhotoVideoLitePalInfo.class);
    assertEquals(2, rows.size());
    assertEquals(photo.getName(), rows.get(0).getFileName());
    // The photo row stores the bare name, while the video row stores the full path.
    assertEquals(movie.getPath(), rows.get(1).getFileName());
    for (PhotoVideoLitePalInfo row : rows) {
      assertEquals(47.37, row.getLatitude(), 1e-9);
      assertEquals(8.54, row.getLongitude(), 1e-9);
      assertEquals("TH35", row.getInternalModel());
    }
    // Both captures also get album rows of type 1.
    assertEquals(2, LitePal.where("type = ?", "1").find(LocalAlbumPlusBean.class).size());
  }

  @Test
  public void withLocationOffCaptureOpensTheLocationSettingsInstead() {
    Hosts.device(new DeviceStandIn.Options());
    // Location is turned off before the activity starts, so capture finds it off.
    shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
        .setLocationEnabled(false);
    AppDriver driver = openLiveView();

    driver.click("ivTakePicture");
    driver.click("shootButton");
    driver.waitMs(1000);

    // Capture sends the user to the system location settings instead.
    assertTrue(driver.externalIntents().contains("android.settings.LOCATION_SOURCE_SETTINGS"));
    // Nothing was saved; the album root folder was never even created.
    assertFalse(new File(FileUtils.getAllFilePath()).exists());
    assertTrue(LitePal.findAll(PhotoVideoLitePalInfo.class).isEmpty());
  }

  @Test
  public void aStreamThatCannotBeReachedIsRetriedThreeTimesThenOffersARetry() throws Exception {
    DeviceStandIn.Options options = new DeviceStandIn.Options();
    // With RTSP set to 5554, nothing listens on port 554, which is where the later retry finds a
    // listener.
    options.rtspPort = 5554;
    DeviceStandIn device = Hosts.device(options);
    AppDriver driver = openLiveView();

    // After 3 s the error view is still absent while retries run; by 6 s they are used up.
    driver.waitMs(3000);
    assertNull("gave up before its three retries", driver.find("llVideoViewError"));
    driver.waitMs(3000);
    assertNotNull(driver.find("llVideoViewError"));
    assertNull(driver.find("loadingView"));

    try (ServerSocket rtsp = new ServerSocket()) {
      // Binding 554 on the device's address gives the retry a listener; try-with-resources closes
      // it after the checks.
      rtsp.bind(new InetSocketAddress(device.bindAddress(), 554));
      driver.click("tvVideoViewError");
      driver.waitMs(1000);
      assertNull(driver.find("llVideoViewError"));
      assertNull("the stream did not start", driver.find("loadingView"));
    }
  }
}
