/*
 * Runs find-and-connect end to end from the device tab against a DeviceStandIn speaking STANDARD,
 * SIMPLE or MATE, and checks what the app shows and stores afterwards. connected reads the global
 * icConnect LiveData, and tapConnect clicks through to the connect button and polls that flag for
 * up to about 10 s. Most tests start the device through Hosts before the app. The guide tests stop
 * it first so discovery fails and the connection guide opens, then start it before tapping a guide
 * tab.
 */
package com.zalrania.outdoor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiManager;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.app.AppKt;
import com.zalrania.outdoor.app.util.CacheUtil;
import com.zalrania.outdoor.data.model.bean.MyDeviceResponseBean;
import com.zalrania.outdoor.ui.activity.DeviceConnectGuideActivity;
import com.zalrania.outdoor.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import standin.Hosts;
import standin.device.DeviceStandIn;

/** Find and connect, and the device home: from the device tab against the stand-in device. */
@RunWith(AppTestRunner.class)
public class FindAndConnectTest {

  private static DeviceStandIn.Options device(DeviceStandIn.Protocol protocol) {
    return DeviceStandIn.Options.forProtocol(protocol);
  }

  private static boolean connected() {
    // Boolean.TRUE.equals counts a null value, before any attempt, as not connected.
    return Boolean.TRUE.equals(AppKt.getEventViewModel().getIcConnect().getValue());
  }

  /** Taps "Connect device" and waits out discovery (5 s) and the fallbacks. */
  private static void tapConnect(AppDriver driver) {
    driver.click("menu_equipment");
    driver.click("tvDeviceConnection");
    // About 10 s in 100 ms steps covers the 5 s discovery and the fallback attempts after it.
    for (int i = 0; i < 100 && !connected(); i++) {
      driver.waitMs(100);
    }
  }

  @Test
  public void standardDeviceConnectsShowsItsHomeAndDayNightClosesTheLink() {
    DeviceStandIn stand = Hosts.device(device(DeviceStandIn.Protocol.STANDARD));
    AppDriver driver = Flows.toMain();
    Flows.allowPermissions();
    Flows.connectDevice(driver);
    // Waits up to 5 s for the device's syncTime setting, which only fills once the app sends the
    // phone's time.
    for (int i = 0; i < 50 && stand.getSetting("syncTime").isEmpty(); i++) {
      driver.waitMs(100);
    }
    assertFalse("the phone's time reached the device", stand.getSetting("syncTime").isEmpty());
    assertEquals("STANDARD", CacheUtil.INSTANCE.getDeviceAgreement());
    assertTrue(driver.waitFor("Custom reticle", 2000));
    assertNotNull("the ballistics tile", driver.find("Ballistics"));
    assertEquals("TH35", ((android.widget.TextView) driver.find("tvMainTitle")).getText().toString());
    MyDeviceResponseBean stored = LitePal.where("pnCode = ?", "PN-TH35").findFirst(MyDeviceResponseBean.class);
    assertEquals("TH35A0001", stored.getSnCode());
    assertEquals("TH35-TH35A0001", stored.getSsid());
    // The stored capacity is the device's capacityKb written as text.
    assertEquals(String.valueOf(stand.options().capacityKb), stored.getCapacity());
    assertNotNull(stored.getAvailable());
    assertEquals("1.0.12", stored.getSoftwareVersion());

    driver.click("ivDayAndNight");
    driver.waitMs(1000);
    // Tapping day/night must leave no control link open on the device and return the tab to its
    // connect state.
    assertEquals(0, stand.openControlLinks());
    assertNotNull("the tab offers to connect again", driver.find("tvDeviceConnection"));
  }

  @Test
  public void simpleDeviceConnectsThroughApiVersion() {
    Hosts.device(device(DeviceStandIn.Protocol.SIMPLE));
    AppDriver driver = Flows.toMain();
    tapConnect(driver);
    assertTrue("the SIMPLE device did not connect", connected());
    assertEquals("SIMPLE", CacheUtil.INSTANCE.getDeviceAgreement());
    assertNotNull(driver.find("llCameraAndDevice"));
  }

  @Test
  public void mateDeviceConnectsOverPort2001AndReadsItsInfo() {
    Hosts.device(device(DeviceStandIn.Protocol.MATE));
    AppDriver driver = Flows.toMain();
    tapConnect(driver);
    assertTrue(driver.waitFor("Ballistics", 3000));
    assertEquals("MATE", CacheUtil.INSTANCE.getDeviceAgreement());
    // Hosts.device() without options returns the running device, so the expected versions are the
    // ones it served.
    DeviceStandIn.Options mate = Hosts.device().options();
    MyDeviceResponseBean stored = LitePal.where("pnCode = ?", mate.pn).findFirst(MyDeviceResponseBean.class);
    assertEquals(mate.compVersion, stored.getSoftwareVersion());
    assertEquals(mate.hardwareVersion, stored.getHardwareVersion());
  }

  @Test
  public void modelInTheRefusedTableIsRefused() {
    DeviceStandIn.Options options = device(DeviceStandIn.Protocol.STANDARD);
    // This model and PN are in the app's refused table; the empty command list shows the refusal
    // comes before any control link.
    options.model = "A3X";
    options.pn = "PN-A3";
    DeviceStandIn stand = Hosts.device(options);
    AppDriver driver = Flows.toMain();
    tapConnect(driver);
    assertNotNull(driver.find("This device is not supported"));
    assertFalse(connected());
    assertTrue("no control link was opened", stand.commands().isEmpty());
  }

  @Test
  public void guideOpensWhenNoDeviceAnswersAndItsWifiTabConnects() {
    // With no device running, discovery and the fallbacks fail and the guide opens; the device
    // starts only afterwards.
    Hosts.stopDevice();
    AppDriver driver = Flows.toMain();
    tapConnect(driver);
    assertTrue(driver.current() instanceof DeviceConnectGuideActivity);
    Hosts.device(device(DeviceStandIn.Protocol.STANDARD));
    // The Wi-Fi tab is tried with Wi-Fi enabled, and the hotspot tab in the next test with it
    // disabled.
    wifi().setWifiEnabled(true);
    driver.click("tvDeviceConnectWifi");
    // Waits up to 10 s for the guide to hand back to MainActivity.
    for (int i = 0; i < 100 && !(driver.current() instanceof MainActivity); i++) {
      driver.waitMs(100);
    }
    assertTrue(connected());
    assertTrue(driver.waitFor("Custom reticle", 3000));
  }

  @Test
  public void guideHotspotTabConnectsWithWifiOff() {
    Hosts.stopDevice();
    AppDriver driver = Flows.toMain();
    tapConnect(driver);
    Hosts.device(device(DeviceStandIn.Protocol.STANDARD));
    wifi().setWifiEnabled(false);
    driver.click("Hotspot");
    driver.click("tvDeviceConnectHotspot");
    for (int i = 0; i < 100 && !(driver.current() instanceof MainActivity); i++) {
      driver.waitMs(100);
    }
    assertTrue(connected());
    assertEquals("STANDARD", CacheUtil.INSTANCE.getDeviceAgreement());
  }

  private static WifiManager wifi() {
    return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
  }
}
