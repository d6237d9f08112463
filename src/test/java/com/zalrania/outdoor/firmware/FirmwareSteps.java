package com.zalrania.outdoor.firmware;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.Flows;
import java.util.function.BooleanSupplier;
import standin.Hosts;
import standin.device.DeviceStandIn;

/** Steps the firmware tests share. */
final class FirmwareSteps {
  private FirmwareSteps() {
  }

  /** From the start, the user connects this stand-in device from the device tab. */
  static AppDriver connectedTo(DeviceStandIn.Options options) {
    Flows.allowPermissions();
    Hosts.device(options);
    AppDriver driver = Flows.toMain();
    Flows.connectDevice(driver);
    return driver;
  }

  /** The user leaves the app (back, back) and opens it again from the launcher. */
  static void restart(AppDriver driver) {
    for (int i = 0; i < 6 && driver.current() != null; i++) {
      driver.back();
    }
    driver.start();
    driver.waitMs(5000);
  }

  /** Waits up to timeoutMs for the condition, failing with the message and the screen. */
  static void waitUntil(AppDriver driver, String what, long timeoutMs, BooleanSupplier condition) {
    for (long t = 0; t < timeoutMs && !condition.getAsBoolean(); t += 100) {
      driver.waitMs(100);
    }
    assertTrue(what + "\n" + driver.screen(), condition.getAsBoolean());
  }

  static String text(AppDriver driver, String id) {
    return ((TextView) driver.find(id)).getText().toString();
  }

  /** The start's MATE accessory (board lc321B, the one firmware.json names), at this core version. */
  static DeviceStandIn.Options mate(String compVersion) {
    DeviceStandIn.Options options = DeviceStandIn.Options.forProtocol(DeviceStandIn.Protocol.MATE);
    options.compVersion = compVersion;
    return options;
  }
}
