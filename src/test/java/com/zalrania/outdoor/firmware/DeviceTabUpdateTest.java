/*
 * Drives the device tab's firmware update end to end against a DeviceStandIn and the Hosts cloud,
 * using FirmwareSteps to connect and restart the app. One test follows the offer, the download
 * into the device update folder and the push through the device's commands. Another shows that a
 * device already on the offered version gets no dialog. The not-remind tests check the deadline
 * each dialog stores in CacheUtil, one month after the tap, and that an expired deadline brings
 * the dialog back and resets it to zero; monthAfter gives the bounds for those checks.
 */
package com.zalrania.outdoor.firmware;

import static com.zalrania.outdoor.firmware.FirmwareSteps.connectedTo;
import static com.zalrania.outdoor.firmware.FirmwareSteps.restart;
import static com.zalrania.outdoor.firmware.FirmwareSteps.text;
import static com.zalrania.outdoor.firmware.FirmwareSteps.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.app.util.CacheUtil;
import com.zalrania.outdoor.app.util.DialogUtil;
import com.zalrania.outdoor.app.util.FileUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.function.LongSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.Hosts;
import standin.device.DeviceStandIn;

/** The device tab offers the cloud's update, downloads it, and pushes it to the device. */
@RunWith(AppTestRunner.class)
public class DeviceTabUpdateTest {

  @Test
  public void updateIsDownloadedThenPushedToTheConnectedDevice() throws Exception {
    AppDriver driver = connectedTo(new DeviceStandIn.Options());
    DeviceStandIn device = Hosts.device();
    restart(driver);
    // The update check runs on start, so the offer is awaited only after the restart; its title
    // names the model and the cloud's version.
    assertTrue(driver.waitFor("tvNotRemind", 10000));
    assertEquals("TH35 Version 2.1.8", text(driver, "tvTitle"));
    driver.click("tvConfirm");

    Activity main = driver.current();
    assertTrue(driver.waitFor(main.getString(R.string.preference_dialog_continue_text), 10000));
    assertTrue(text(driver, "tvHint").contains("TH35"));
    // The download is stored under a name that joins the PN, the version and the cloud's file name
    // with '#'; its bytes must match the cloud's file exactly.
    File file = new File(FileUtils.INSTANCE.getDeviceUpdatePath(), "PN-TH35#2.1.8#TH35_V2.1.8.bin");
    byte[] firmware = Hosts.cloud().getFile("TH35_V2.1.8.bin");
    assertArrayEquals(firmware, Files.readAllBytes(file.toPath()));

    // A restart with the file already on the phone shows the continue prompt again; it is closed
    // and the device reconnected, which brings the update prompt instead.
    restart(driver);
    assertTrue(driver.waitFor(main.getString(R.string.preference_dialog_continue_text), 10000));
    driver.click("ivClose");
    Flows.connectDevice(driver);
    assertTrue(driver.waitFor(main.getString(R.string.preference_dialog_update_text), 5000));
    driver.click("tvConfirm");
    assertTrue(driver.waitFor(main.getString(R.string.device_have_update_notice), 15000));
    // Exactly one upgrade is started on the device, with the file's path under /upgrade.
    assertEquals(List.of("/upgrade/TH35_V2.1.8.bin"), device.upgradeStarts());
    List<String> commands = device.commands();
    // The last three commands must be the pre-upgrade check, the feature read, then a JSON request
    // with upgradeType all; any command sent after them shifts this window and fails the test.
    assertEquals(List.of("/tools/upgrade/before", "/getComplicatedFun"),
        commands.subList(commands.size() - 3, commands.size() - 1));
    assertTrue(commands.get(commands.size() - 1).contains("\"upgradeType\":\"all\""));
    assertArrayEquals(firmware, Files.readAllBytes(device.mediaDir().resolve("upgrade/TH35_V2.1.8.bin")));
    // The phone's copy is deleted once the device has it.
    assertFalse(file.exists());
  }

  @Test
  public void aDeviceOnTheNewestFirmwareIsOfferedNothing() {
    DeviceStandIn.Options newest = new DeviceStandIn.Options();
    newest.compVersion = "2.1.8";
    AppDriver driver = connectedTo(newest);
    restart(driver);
    // Polls the cloud's request log for the update query carrying notLoginList and the device's
    // version, so the checks below run only after the app has asked.
    waitUntil(driver, "the update check", 10000, () -> Hosts.cloud().getRequests().stream()
        .anyMatch(r -> r.contains("notLoginList") && r.contains("2.1.8")));
    // The extra second gives the reply time to raise a dialog if one were coming; without it the
    // null checks could pass too early.
    driver.waitMs(1000);
    assertNull(driver.find("tvNotRemind"));
    assertNull(driver.find("llUpdate"));
  }

  @Test
  public void notRemindKeepsTheUpdateDialogAwayForAMonth() {
    AppDriver driver = connectedTo(new DeviceStandIn.Options());
    restart(driver);
    assertTrue(driver.waitFor("tvNotRemind", 10000));
    // from is taken before the tap and the upper bound after it, so the stored deadline must fall
    // between one month after each.
    long from = monthAfter(System.currentTimeMillis());
    driver.click("tvNotRemind");
    long until = CacheUtil.INSTANCE.getDeviceServerSingleTime();
    assertTrue(from <= until && until <= monthAfter(System.currentTimeMillis()));

    restart(driver);
    // The update entry still shows; only the dialog is held back.
    assertTrue(driver.waitFor("llUpdate", 10000));
    driver.waitMs(500);
    assertNull(driver.find("tvNotRemind"));

    // The month passes. The JVM's clock can't be moved, so the deadline is put just behind it.
    CacheUtil.INSTANCE.setDeviceServerSingleTime(System.currentTimeMillis() - 1);
    restart(driver);
    assertTrue(driver.waitFor("tvNotRemind", 10000));
    // Once the deadline has passed, the dialog returns and the stored time is cleared to 0.
    assertEquals(0, CacheUtil.INSTANCE.getDeviceServerSingleTime());
  }

  @Test
  public void eachNotRemindStoresNowPlusOneMonthUnderItsOwnKey() {
    AppDriver driver = Flows.toMain();
    Activity a = driver.current();
    // The dialog at index i pairs with the cache getter at the same index in keys, so both arrays
    // must keep the same order.
    Runnable[] dialogs = {
        () -> DialogUtil.INSTANCE.deviceUpdate(a, "2.1.8", "TH35", false),
        () -> DialogUtil.INSTANCE.deviceUpdateServerMultiple(a, 1, null),
        () -> DialogUtil.INSTANCE.deviceUpdateServerMultiple(a, 2, null),
        () -> DialogUtil.INSTANCE.deviceServerDownloadSuccess(a, "TH35"),
    };
    CacheUtil cache = CacheUtil.INSTANCE;
    LongSupplier[] keys = {cache::getDeviceUpdateLocalTime, cache::getDeviceServerSingleTime,
        cache::getDeviceServerMultipleTime, cache::getLocalDownloadSuccessTime};
    for (int i = 0; i < dialogs.length; i++) {
      long from = monthAfter(System.currentTimeMillis());
      dialogs[i].run();
      driver.click("tvNotRemind");
      long to = monthAfter(System.currentTimeMillis());
      assertTrue("dialog " + i, from <= keys[i].getAsLong() && keys[i].getAsLong() <= to);
      // Keys after i must still be 0, which shows that not-remind on dialog i wrote no later
      // dialog's key; earlier keys are already set and are not checked.
      for (int k = i + 1; k < keys.length; k++) {
        assertEquals("dialog " + i + " key " + k, 0, keys[k].getAsLong());
      }
    }
  }

  /**
   * Calendar adds a calendar month, not a fixed span, and clamps the day where needed: 31 January
   * plus one month gives the last day of February. It uses the default time zone.
   */
  private static long monthAfter(long millis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    calendar.add(Calendar.MONTH, 1);
    return calendar.getTimeInMillis();
  }
}
