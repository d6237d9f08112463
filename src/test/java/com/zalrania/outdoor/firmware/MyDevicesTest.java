/*
 * Tests the My devices screens against a DeviceStandIn and the Hosts cloud. The device detail's
 * button drives the firmware download and push, shows each stage in its label, and retries after
 * an FTP login failure. A second test connects two devices, signs in, and deletes first one and
 * then the rest, checking both the cloud's list for the account and the local LitePal table. The
 * third stops the cloud and checks that the list still loads from the database and that a MATE
 * device's detail hides the upgrade rows.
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

import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.app.util.FileUtils;
import com.zalrania.outdoor.data.model.bean.MyDeviceResponseBean;
import com.zalrania.outdoor.ui.activity.MyDeviceListActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import standin.Hosts;
import standin.device.DeviceStandIn;

/** My devices lists the devices, offers their firmware, sends it to the device, deletes them. */
@RunWith(AppTestRunner.class)
public class MyDevicesTest {

  @Test
  public void firmwareIsDownloadedAndSentToTheConnectedDevice() throws Exception {
    AppDriver driver = connectedTo(new DeviceStandIn.Options());
    DeviceStandIn device = Hosts.device();
    driver.click("menu_hunters");
    driver.click("tvMyDevice");
    assertTrue(driver.waitFor("TH35", 5000));
    driver.click("TH35");
    // The controller button's label carries the state: download before, send after the download,
    // retry after a failure.
    assertEquals(driver.current().getString(R.string.device_detail_download_new), text(driver, "tvController"));
    driver.click("tvController");

    String send = driver.current().getString(R.string.device_detail_download_new_firmware);
    // Waiting on the label rather than a fixed time lets the download finish at its own pace.
    waitUntil(driver, "the download", 10000, () -> send.equals(text(driver, "tvController")));
    File file = new File(FileUtils.INSTANCE.getDeviceUpdatePath(), "PN-TH35#2.1.8#TH35_V2.1.8.bin");
    byte[] firmware = Hosts.cloud().getFile("TH35_V2.1.8.bin");
    assertArrayEquals(firmware, Files.readAllBytes(file.toPath()));

    // A device whose FTP login fails shows the failure, and the next tap sends again.
    device.options().ftpPassword = "wrong";
    driver.click("tvController");
    String retry = driver.current().getString(R.string.device_detail_download_firmware_fail_re);
    waitUntil(driver, "the failure", 10000, () -> retry.equals(text(driver, "tvController")));
    assertTrue(device.upgradeStarts().isEmpty());
    device.options().ftpPassword = "admin";

    driver.click("tvController");
    // After the retry the device records two upgrade starts.
    waitUntil(driver, "two upgrade starts", 15000, () -> device.upgradeStarts().size() == 2);
    List<String> commands = device.commands();
    // The last five commands are the pre-upgrade check, the feature read and basic info, then a
    // JSON request with upgradeType compVersion and finally one with all.
    assertEquals(List.of("/tools/upgrade/before", "/getComplicatedFun", "/basicInfo"),
        commands.subList(commands.size() - 5, commands.size() - 2));
    assertTrue(commands.get(commands.size() - 2).contains("\"upgradeType\":\"compVersion\""));
    assertTrue(commands.get(commands.size() - 1).contains("\"upgradeType\":\"all\""));
    assertArrayEquals(firmware, Files.readAllBytes(device.mediaDir().resolve("upgrade/TH35_V2.1.8.bin")));
    // The phone's copy is removed after the push.
    assertFalse(file.exists());
  }

  @Test
  public void twoUpdatesLeadToMyDevicesWhereOneAndThenTheRestAreDeleted() {
    AppDriver driver = connectedTo(new DeviceStandIn.Options());
    restart(driver);
    // The restart shows TH35's offer, closed here so the NV20 connection comes next.
    assertTrue(driver.waitFor("tvNotRemind", 10000));
    driver.click("ivClose");
    // A second model with its own PN and serial, so the rows and cloud entries can be told apart.
    DeviceStandIn.Options nv20 = new DeviceStandIn.Options();
    nv20.model = "NV20";
    nv20.internalModel = "NV20";
    nv20.pn = "PN-NV20";
    nv20.sn = "NV20A0001";
    Hosts.device(nv20);
    Flows.connectDevice(driver);
    String email = "my-devices-delete@example.com";
    Flows.signedIn(driver, email);
    assertTrue(driver.waitFor("tvNotRemind", 10000));
    driver.click("tvConfirm");
    // Confirming the offer here leads to the device list rather than a single device.
    assertTrue(driver.current() instanceof MyDeviceListActivity);
    assertTrue(driver.waitFor("NV20", 5000));
    // Order matters: the cloud list must hold TH35 then NV20.
    assertEquals(List.of("PN-TH35", "PN-NV20"), cloudDevices(email));

    driver.click("TH35");
    driver.click("ivOther");
    driver.click("tvConfirm");
    // The wait holds until the screen is back on the list with only NV20 shown, so the cloud check
    // after it sees the finished delete.
    waitUntil(driver, "the single delete", 5000, () -> driver.current() instanceof MyDeviceListActivity
        && driver.find("TH35") == null && driver.find("NV20") != null);
    assertEquals(List.of("PN-NV20"), cloudDevices(email));

    // Batch delete: the menu, the row's check box, the menu again, then confirm.
    driver.click("ivOther");
    driver.click("checkBox");
    driver.click("ivOther");
    driver.click("tvConfirm");
    waitUntil(driver, "the batch delete", 5000, () -> cloudDevices(email).isEmpty() && driver.find("NV20") == null);
    // The delete also empties the local table that the offline list is read from.
    assertTrue(LitePal.findAll(MyDeviceResponseBean.class).isEmpty());
  }

  @Test
  public void offlineTheListComesFromTheDatabaseAndAMateDeviceHidesTheUpgradePart() {
    AppDriver driver = connectedTo(FirmwareSteps.mate("1.0.0.12"));
    // With the cloud stopped, the list can only come from the database filled while connected.
    Hosts.cloud().stop();
    try {
      driver.click("menu_hunters");
      driver.click("tvMyDevice");
      assertTrue(driver.waitFor("MATE LRF", 10000));
      driver.click("MATE LRF");
      assertEquals("PN-MATE", text(driver, "tvPnValue"));
      assertEquals("MATE", text(driver, "tvDeviceTypeValue"));
      // groupCA, the SSID row and the version row are all absent for a MATE device.
      assertNull(driver.find("groupCA"));
      assertNull(driver.find("clSsid"));
      assertNull(driver.find("clVersion"));
    } finally {
      Hosts.cloud();
    }
  }

  private static List<String> cloudDevices(String email) {
    // Maps each device to its PN code, keeping the cloud's order.
    return Hosts.cloud().getUserDevices(email).stream().map(d -> d.pnCode).collect(Collectors.toList());
  }
}
