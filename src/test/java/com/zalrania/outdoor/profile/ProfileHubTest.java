package com.zalrania.outdoor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.Hosts;
import standin.cloud.CloudApi;
import standin.device.DeviceStandIn;

/** Profile hub: the update offer, the signed-in header and the upload of the local devices. */
@RunWith(AppTestRunner.class)
public class ProfileHubTest {

  @Test
  public void offersTheNewerVersionThenShowsTheUserAndUploadsTheConnectedDevice() {
    Flows.allowPermissions();
    Hosts.device(new DeviceStandIn.Options());
    AppDriver driver = Flows.toMain();
    // The offer is checked before the device connects: a dialog of the device tab's (a floating
    // window to the app) holds the offer back.
    driver.click("menu_hunters");
    assertTrue("no update offered", driver.waitFor("New version 1.5.03", 6000));
    driver.click("tvConfirm");
    assertTrue(driver.externalIntents(), driver.externalIntents().contains("play.google.com") && driver.externalIntents().contains("pkg=com.android.vending"));

    Flows.connectDevice(driver);
    Flows.signedIn(driver, "hub@example.org");
    assertTrue(driver.waitFor("hub@example.org", 1000));
    assertTrue(driver.waitUntil(() -> !Hosts.cloud().getUserDevices("hub@example.org").isEmpty(), 3000));
    List<CloudApi.UserDevice> devices = Hosts.cloud().getUserDevices("hub@example.org");
    assertEquals(1, devices.size());
    assertEquals("PN-TH35", devices.get(0).pnCode);
    assertEquals("TH35A0001", devices.get(0).snCode);
  }
}
