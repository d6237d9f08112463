/*
 * Tests the device settings screen reached from the live view against a DeviceStandIn.
 * openSettings seeds the device with a station network and opens the screen, and small helpers
 * read a text, a slider position or the switch in a row found by its label. commandsSince reduces
 * the commands sent after a mark to comparable paths. The tests check that the shown values match
 * the device, that Apply asks about Wi-Fi with a ping before sending one command per value in a
 * fixed order, that presets save under unique names without touching the device and then load,
 * delete and reset, and that pickers return their choice while settings the device lacks are
 * neither shown nor sent.
 */
package com.zalrania.outdoor.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.jaygoo.widget.RangeSeekBar;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.camera.LiveViewTest;
import com.zalrania.outdoor.data.model.bean.PreferenceSaveDataBean;
import com.zalrania.outdoor.data.model.bean.PreferenceSaveFileDataBean;
import com.zalrania.outdoor.ui.activity.PreferencesActivity;
import com.zalrania.outdoor.ui.activity.TypeListSelectActivity;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowToast;
import standin.Hosts;
import standin.device.DeviceStandIn;

/** Device settings from the live view, their presets and pickers. */
@RunWith(AppTestRunner.class)
public class DeviceSettingsTest {

  /** A connected device with a station network set up; its settings screen, loaded. */
  private static AppDriver openSettings(DeviceStandIn.Options options) {
    // The station network goes into the options before Hosts.device, and the hotspot fields later
    // show it.
    options.settings.put("staNetConfig.ssid", "HomeNet");
    options.settings.put("staNetConfig.password", "homepass1");
    Hosts.device(options);
    AppDriver driver = LiveViewTest.openLiveView();
    driver.click("ivOther");
    // A fixed 2 s wait for the settings to load from the device.
    driver.waitMs(2000);
    assertTrue(driver.current() instanceof PreferencesActivity);
    return driver;
  }

  private static String text(AppDriver driver, String id) {
    return ((TextView) driver.find(id)).getText().toString();
  }

  private static float slider(AppDriver driver, String id) {
    // Reads the left thumb's progress.
    return ((RangeSeekBar) driver.find(id)).getLeftSeekBar().getProgress();
  }

  /** The switch (or, for the battery, the picture) in the row of that name. */
  private static View rowControl(AppDriver driver, String name, int id) {
    // Finds the label by its text and looks the control up in the label's parent row, so the two
    // must share a parent.
    return ((View) driver.find(name).getParent()).findViewById(id);
  }

  private static boolean switchOn(AppDriver driver, String name) {
    return ((CompoundButton) rowControl(driver, name, R.id.switchAction)).isChecked();
  }

  /** The commands since the given count, JSON ones by their path. */
  private static List<String> commandsSince(DeviceStandIn device, int count) {
    // JSON commands are reduced to their path field and others kept as sent, e.g.
    // {"path":"/x","v":1} becomes /x; starting the sublist at count keeps only commands sent after
    // the mark.
    return device.commands().subList(count, device.commands().size()).stream()
        .map(command -> command.startsWith("{") ? command.replaceAll(".*\"path\":\"([^\"]*)\".*", "$1") : command)
        .collect(Collectors.toList());
  }

  @Test
  public void showsTheDeviceValuesAndApplySendsOneCommandPerValueAfterAskingAboutTheWifi() {
    DeviceStandIn.Options options = new DeviceStandIn.Options();
    // The device's brightness value 2 shows as slider position 3, asserted below.
    options.settings.put("brightness", "count_10=2");
    AppDriver driver = openSettings(options);
    DeviceStandIn device = Hosts.device();

    assertEquals(3f, slider(driver, "brightnessSeekbar"), 0f);
    assertEquals(5f, slider(driver, "contrastSeekbar"), 0f);
    assertTrue(driver.find("ivNight") != null && driver.find("ivStarSky") == null);
    assertTrue(driver.find("tvCalibrationM") != null);
    assertTrue(switchOn(driver, "Microphone") && !switchOn(driver, "Hot track"));
    assertEquals("TH35-TH35A0001", text(driver, "etWifiName"));
    assertEquals("12345678", text(driver, "etWifiPsw"));
    assertEquals("HomeNet", text(driver, "etHotSpotName"));
    assertEquals("homepass1", text(driver, "etHotSpotPsw"));
    assertEquals("1", text(driver, "tvReticuleTypeData"));
    assertEquals("Red", text(driver, "tvReticuleData"));
    assertEquals("English", text(driver, "tvLanguageData"));
    assertEquals("32.00 GB", text(driver, "tvTotalMemoryData"));
    assertFalse(text(driver, "tvAvailableData").isEmpty());

    // A slide to 6/9 of the track later reaches the device as brightness 6.
    driver.slide("brightnessSeekbar", 6 / 9f);
    driver.click("ivNight");
    driver.click("tvCalibrationM");
    rowControl(driver, "Microphone", R.id.switchAction).performClick();
    rowControl(driver, "Battery", R.id.ivOtherType).performClick();
    driver.type("etWifiName", "Scope-Field");
    // The mark is taken just before Apply, so only this apply's commands are compared.
    int before = device.commands().size();
    driver.click("tvApplicationDevice");
    driver.waitMs(1000);

    // Apply first only pings and waits for the Wi-Fi question; nothing is set until it is
    // confirmed.
    assertEquals(List.of("/ping"), commandsSince(device, before));
    driver.click("tvConfirm");
    driver.waitMs(2000);

    // After confirming, each value goes out as its own command in this order, with time sync near
    // the end and the Wi-Fi name last; any change of order fails the test.
    assertEquals(List.of("/ping", "/setSimpleFun/nightVisionSceneMode/2", "/setSimpleFun/brightness/6",
        "/setSimpleFun/contrast/4", "/setSimpleFun/sharpness/4", "/setSimpleFun/hotspotTracking/false",
        "/setSimpleFun/ultraClearModeSwitch/false", "/setSimpleFun/microphoneSwitch/false",
        "/setSimpleFun/autoDisplayOffSwitch/false", "/setSimpleFun/motionSensorSwitch/false",
        "/setSimpleFun/compassSwitch/true", "/setSimpleFun/gpsSwitch/true", "/setSimpleFun/batteryVoltage/1",
        "/setSimpleFun/activeRecSwitch/false", "/setOtherFun/syncTime", "/setSimpleFun/shutterMode/1",
        "/setSimpleFun/language/0", "/setSimpleFun/reticleColor/0", "/setSimpleFun/reticleType/0",
        "/setSimpleFun/autoStandby/0", "/setOtherFun/WiFiSSID"), commandsSince(device, before));
    // The device now holds the new values, compared as the DeviceStandIn stores them.
    assertEquals("count_10=6", device.getSetting("brightness"));
    assertEquals("standard=2", device.getSetting("nightVisionSceneMode"));
    assertEquals("standard=1", device.getSetting("shutterMode"));
    assertEquals("false", device.getSetting("microphoneSwitch"));
    assertEquals("order_0_1=1", device.getSetting("batteryVoltage"));
    assertEquals("Scope-Field", device.getSetting("WiFiSSID"));
    assertFalse(device.getSetting("syncTime").isEmpty());
    // Completion shows a custom Done toast.
    assertTrue(ShadowToast.showedCustomToast("Done", android.R.id.message));
  }

  @Test
  public void presetsAreSavedUnderUniqueNamesLoadedDeletedAndReset() {
    AppDriver driver = openSettings(new DeviceStandIn.Options());
    int commands = Hosts.device().commands().size();
    driver.slide("brightnessSeekbar", 7 / 9f);
    rowControl(driver, "Microphone", R.id.switchAction).performClick();
    driver.click("tvSaveLocal");
    driver.type("etFileName", "Dusk");
    driver.click("tvConfirm");
    // Saving a preset sends nothing to the device.
    assertEquals(commands, Hosts.device().commands().size());

    driver.click("tvSaveLocal");
    driver.type("etFileName", "Dusk");
    driver.click("tvConfirm");
    // A second save under the same name is refused with a hint, and going back leaves one stored
    // preset.
    assertEquals("This name is taken", text(driver, "tvHint"));
    driver.back();
    assertEquals(1, LitePal.findAll(PreferenceSaveFileDataBean.class).size());

    driver.click("ivOther");
    // Reset returns the defaults: brightness 5 and the microphone on.
    driver.click("tvReset");
    driver.waitMs(2000);
    assertEquals(5f, slider(driver, "brightnessSeekbar"), 0f);
    assertTrue(switchOn(driver, "Microphone"));

    driver.click("ivOther");
    // Loading Dusk shows its name as the title and restores its values, including the slide and
    // the switched-off microphone.
    driver.click("Dusk");
    driver.waitMs(1000);
    assertEquals("Dusk", text(driver, "tvTitle"));
    assertEquals(8f, slider(driver, "brightnessSeekbar"), 0f);
    assertFalse(switchOn(driver, "Microphone"));

    driver.click("ivOther");
    driver.click("ivIcon");
    // Deleting the preset removes both its name row and its values, and the screen falls back to
    // the device settings and the default brightness.
    driver.click("tvConfirm");
    driver.waitMs(2000);
    assertTrue(LitePal.findAll(PreferenceSaveFileDataBean.class).isEmpty());
    assertTrue(LitePal.findAll(PreferenceSaveDataBean.class).isEmpty());
    assertEquals("Device settings", text(driver, "tvTitle"));
    assertEquals(5f, slider(driver, "brightnessSeekbar"), 0f);
  }

  @Test
  public void pickersReturnTheirChoiceAndWhatTheDeviceLacksIsNeitherShownNorSent() {
    DeviceStandIn.Options options = new DeviceStandIn.Options();
    // With these settings set to null, the lux-mode and brightness rows must stay hidden and out
    // of every command.
    options.settings.put("nightVisionSceneMode", null);
    options.settings.put("brightness", null);
    AppDriver driver = openSettings(options);
    assertTrue(driver.find("clLuxMode") == null && driver.find("clBrightness") == null);
    driver.click("ivLanguageRight");
    assertTrue(driver.current() instanceof TypeListSelectActivity);
    // Device pickers have no location row.
    assertNull("a location row in a device picker", driver.find("clRegionFunction"));
    driver.click("English");
    // Done stays disabled while the value already set is chosen.
    assertFalse("Done for the value already set", driver.find("tvRightText").isEnabled());
    driver.click("Deutsch");
    driver.click("tvRightText");
    driver.click("ivReticleRight");
    driver.click("Blue");
    driver.click("tvRightText");
    driver.click("ivReticleTypeRight");
    driver.click("3");
    driver.click("tvRightText");
    driver.waitMs(500);

    assertEquals("Deutsch", text(driver, "tvLanguageData"));
    assertEquals("Blue", text(driver, "tvReticuleData"));
    assertEquals("3", text(driver, "tvReticuleTypeData"));
    driver.click("tvApplicationDevice");
    driver.waitMs(2000);
    DeviceStandIn device = Hosts.device();
    // Each picker's choice reaches the device on apply.
    assertEquals("order_0_1_2_3_4_5_6_7_8_9=1", device.getSetting("language"));
    assertEquals("order_0_1_2_3_4_5=5", device.getSetting("reticleColor"));
    assertEquals("order_1_2_3_4_5_6=2", device.getSetting("reticleType"));
    // No command may mention the settings the device lacks.
    assertFalse(device.commands().stream().anyMatch(c -> c.contains("nightVision") || c.contains("brightness")));
  }
}
