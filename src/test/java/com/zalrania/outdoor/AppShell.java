package com.zalrania.outdoor;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import android.app.Application;
import android.content.pm.PackageManager;
import java.nio.file.Files;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import standin.Hosts;
import standin.device.DeviceStandIn;
import standin.device.SampleMedia;

/**
 * The program's start (README): runs the app from its launcher intent, prints the screen, then
 * reads commands on standard input and acts as the user's finger, with the stand-in cloud and a
 * stand-in device (protocol from -Ddevice.protocol, default STANDARD) running. Not a test
 * (surefire skips the name); RunApp runs it.
 */
@RunWith(AppTestRunner.class)
public class AppShell {
  private static final String HELP =
      "commands: click <id or text> | type <id> <text> | back | wait <ms> | screen | shot <file.png> | quit";

  @Test
  public void run() throws Exception {
    Hosts.cloud();
    DeviceStandIn.Options device = DeviceStandIn.Options.forProtocol(
        DeviceStandIn.Protocol.valueOf(System.getProperty("device.protocol", "STANDARD")));
    device.mediaDir = Files.createTempDirectory("device-media");
    SampleMedia.fill(device.mediaDir);
    Hosts.device(device);
    // The user allows what the app asks for.
    Application app = RuntimeEnvironment.getApplication();
    Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    AppDriver driver = new AppDriver();
    driver.start();
    driver.waitMs(1000);
    System.out.print(driver.screen());
    System.out.println(HELP);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    String line;
    while ((line = in.readLine()) != null) {
      String[] parts = line.trim().split("\\s+", 3);
      String command = parts[0];
      try {
        switch (command) {
          case "":
            continue;
          case "quit":
            return;
          case "click":
            driver.click(line.trim().substring("click".length()).trim());
            break;
          case "type":
            driver.type(parts[1], parts.length > 2 ? parts[2] : "");
            break;
          case "back":
            driver.back();
            break;
          case "wait":
            driver.waitMs(Long.parseLong(parts[1]));
            break;
          case "screen":
            break;
          case "shot":
            driver.shot(new File(parts[1]));
            System.out.println("saved " + parts[1]);
            continue;
          default:
            System.out.println(HELP);
            continue;
        }
      } catch (RuntimeException e) {
        System.out.println("! " + e);
      }
      driver.waitMs(300);
      System.out.print(driver.screen());
      String external = driver.externalIntents();
      if (!external.isEmpty()) {
        System.out.print("== intents sent outside the app\n" + external);
      }
    }
  }
}
