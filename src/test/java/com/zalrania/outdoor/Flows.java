package com.zalrania.outdoor;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;
import com.zalrania.outdoor.app.App;
import com.zalrania.outdoor.app.AppKt;
import com.zalrania.outdoor.ui.activity.MainActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import standin.Hosts;

/** The steps many jobs begin with, taken through the app's own screens. */
public final class Flows {
  private Flows() {
  }

  /** The user allows every permission the app asks for. */
  public static void allowPermissions() {
    Application app = RuntimeEnvironment.getApplication();
    try {
      Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
          .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** From the launcher to MainActivity (after the welcome countdown), with the cloud running. */
  public static AppDriver toMain() {
    endPreviousRun();
    Hosts.cloud();
    AppDriver driver = new AppDriver();
    driver.start();
    driver.waitMs(5000);
    assertTrue("not on the main screen: " + driver.current(), driver.current() instanceof MainActivity);
    return driver;
  }

  /**
   * The end of an earlier test's app, as the end of its process: its activities go (MainActivity's
   * teardown closes the sockets and marks the device disconnected), and the new App takes the
   * app-wide view models the app reads through AppKt, which live as long as this JVM.
   */
  private static void endPreviousRun() {
    AppDriver.endLastRun();
    App.Companion.setEventViewModelInstance(AppKt.getEventViewModel());
    App.Companion.setAppViewModelInstance(AppKt.getAppViewModel());
    AppKt.getEventViewModel().getIcConnect().setValue(false);
  }

  /** Signs in from the Me tab through LoginActivity, with an account the cloud knows. */
  public static void logIn(AppDriver driver, String email, String password) {
    driver.click("menu_hunters");
    driver.click("clHeadView");
    driver.waitMs(500);
    driver.type("etEmail", email);
    driver.type("etPsw", password);
    driver.click("tvSignIn");
    for (int i = 0; i < 50 && !(driver.current() instanceof MainActivity); i++) {
      driver.waitMs(200);
    }
    assertTrue("sign-in did not return to the main screen", driver.current() instanceof MainActivity);
  }

  /** An account on the stand-in cloud, then signed in through the app. */
  public static void signedIn(AppDriver driver, String email) {
    Hosts.cloud().addUser(email, "password123");
    logIn(driver, email, "password123");
  }

  /** Connects the running stand-in device from the device tab ("Connect device"). */
  public static void connectDevice(AppDriver driver) {
    driver.click("menu_equipment");
    driver.click("tvDeviceConnection");
    for (int i = 0; i < 150 && !Boolean.TRUE.equals(AppKt.getEventViewModel().getIcConnect().getValue()); i++) {
      driver.waitMs(100);
    }
    assertTrue("the device did not connect", Boolean.TRUE.equals(AppKt.getEventViewModel().getIcConnect().getValue()));
    driver.waitMs(1000);
  }
}
