/*
 * Exercises the ballistics profile list against a DeviceStandIn in STANDARD mode. openList seeds
 * the device's profile strings and parameter count, connects through Flows and opens the list.
 * Each test then drives the editor with AppDriver and compares the device's stored strings, its
 * recorded commands and the rows mirrored in LitePal. Profiles are '#'-separated strings whose
 * second field is the name, which both profile and openList rely on. until polls for the
 * asynchronous device round trips.
 */
package com.zalrania.outdoor.ballistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.data.model.bean.BallisticCalculationBean;
import com.zalrania.outdoor.ui.activity.BallisticCalculationListActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import standin.Hosts;
import standin.device.DeviceStandIn;

/** Ballistics on a STANDARD device: the profiles it holds, listed, added, edited and deleted from the app. */
@RunWith(AppTestRunner.class)
public class BallisticProfilesTest {
  /**
   * 22 fields; the tests that pass 23 parameters append one more field, #0 or #1.
   */
  private static final String DEFAULT =
      "7#Profile 1#0.229#1#50#gr#3116#ft/s#1.96#inch#100#yard#12#inch#77#F#1700#ft#29.92#inHg#0.5#rh";

  /** Connects a STANDARD device holding these profiles and opens the list (tile 2). */
  private static AppDriver openList(List<String> profiles, int params) {
    DeviceStandIn.Options options = new DeviceStandIn.Options();
    options.compVersion = "2.1.8";
    options.ballisticProfiles = profiles;
    options.ballisticParams = params;
    Hosts.device(options);
    AppDriver driver = Flows.toMain();
    Flows.connectDevice(driver);
    assertTrue(driver.waitFor("Ballistics", 5000));
    driver.click("Ballistics");
    // The first profile's name, field 1 of its string, appears once the list has loaded.
    assertTrue("the list did not load", driver.waitFor(profiles.get(0).split("#")[1], 5000));
    return driver;
  }

  /** Lets time pass until the condition holds (at most 5 s). */
  private static void until(AppDriver driver, BooleanSupplier condition) {
    // 50 rounds of 100 ms; the final assertion fails the test if the condition never held.
    for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
      driver.waitMs(100);
    }
    assertTrue(condition.getAsBoolean());
  }

  /** Waits until the editor has closed and the list shows that profile. */
  private static void backOnList(AppDriver driver, String name) {
    // Both parts are needed: after a save the editor closes first, and the list reloads from the
    // device later.
    until(driver, () -> driver.current() instanceof BallisticCalculationListActivity && driver.find(name) != null);
  }

  private static String text(AppDriver driver, String id) {
    return ((TextView) driver.find(id)).getText().toString();
  }

  private static String profile(String name) {
    // Null when no profile on the device has that name.
    return Hosts.device().ballisticProfiles().stream().filter(p -> p.split("#")[1].equals(name)).findFirst().orElse(null);
  }

  private static BallisticCalculationBean local(String name) {
    return LitePal.where("name = ?", name).findFirst(BallisticCalculationBean.class);
  }

  /** Swipes the row open and taps its delete button. */
  private static void swipeDelete(AppDriver driver, String name) {
    View row = driver.find(name);
    // Climbs from the name's view up to the row that owns the swipe menu.
    while (row.findViewById(R.id.swipe_right) == null) {
      row = (View) row.getParent();
    }
    ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
    driver.pump();
  }

  @Test
  public void profilesAreListedAddedAndDeletedOnTheDeviceAndMirroredLocally() {
    AppDriver driver = openList(List.of(DEFAULT), 22);
    // With one profile on the device, adding is enabled.
    assertTrue(driver.find("ivOther").isEnabled());
    driver.click("ivOther");
    driver.type("etNameValue", "Deer");
    driver.click("tvSave");
    backOnList(driver, "Deer");
    // The device receives the default under the new name, with weight and temperature reformatted
    // as 50.0 and 77.0 and the other fields unchanged.
    assertEquals(DEFAULT.replace("Profile 1", "Deer").replace("#50#", "#50.0#").replace("#77#", "#77.0#"), profile("Deer"));
    assertEquals("STANDARD", local("Deer").getType());
    // The earlier default's row keeps its original text.
    assertEquals(DEFAULT, local("Profile 1").getValue());

    swipeDelete(driver, "Deer");
    assertEquals("Delete Deer?", text(driver, "tvTitle"));
    driver.click("tvConfirm");
    // Deletion goes through the device, so this waits until both the device list and the local row
    // no longer hold Deer.
    until(driver, () -> Hosts.device().ballisticProfiles().size() == 1 && local("Deer") == null);
    assertEquals(List.of(DEFAULT), Hosts.device().ballisticProfiles());
    assertNull(local("Deer"));
    assertNull(driver.find("Deer"));

    swipeDelete(driver, "Profile 1");
    // Deleting the last profile shows a notice instead of a question, and confirming it sends no
    // delete command to the device.
    assertTrue(driver.find("The last profile can't be deleted") != null);
    driver.click("tvConfirm");
    driver.waitMs(500);
    assertEquals(List.of(DEFAULT), Hosts.device().ballisticProfiles());
    assertFalse(Hosts.device().commands().stream().anyMatch(c -> c.startsWith("/ballisticsEdit0/delete/0")));
  }

  @Test
  public void aFullDeviceRefusesAddsAndAnEditKeepsTheProfileStringLayout() {
    String elk = "7#Elk#0.300#7#150.0#gr#2700#ft/s#1.50#inch#200#yard#10.00#inch#59.0#F#0#ft#29.92#inHg#0.5#rh#1";
    List<String> five = new ArrayList<>();
    for (int i = 1; i <= 4; i++) {
      // Four defaults extended to 23 fields with #0, plus Elk, make five profiles, and with five
      // the add button is disabled.
      five.add(DEFAULT.replace("Profile 1", "Profile " + i) + "#0");
    }
    five.add(elk);
    AppDriver driver = openList(five, 23);
    assertTrue(driver.waitFor("Elk", 5000));
    assertFalse(driver.find("ivOther").isEnabled());
    // An edit accepted by the device makes the local row of a profile that has none.
    LitePal.deleteAll(BallisticCalculationBean.class, "name = ?", "Elk");

    driver.click("Elk");
    assertTrue(driver.waitFor("150.0gr", 5000));
    assertTrue(((android.widget.CompoundButton) driver.find("switchSpin")).isChecked());
    // Saving without changes sends Elk's exact string to setDetail/4, its index among the five, so
    // forms like 0.300 and 10.00 must survive the round trip.
    driver.click("tvSave");
    backOnList(driver, "Elk");
    assertTrue(Hosts.device().commands().contains("{\"path\":\"/ballisticsEdit0/setDetail/4\",\"value\":\"" + elk + "\"}"));
    assertEquals(elk, profile("Elk"));
    assertEquals(elk, local("Elk").getValue());
  }

  @Test
  public void theValueDialogRefusesOutOfRangeValuesAndTheUnitsConvert() {
    AppDriver driver = openList(List.of(DEFAULT + "#0"), 23);
    driver.click("Profile 1");
    // The editor shows the profile's velocity before any value is changed.
    assertTrue(driver.waitFor("3116ft/s", 5000));

    driver.click("tvVelocityValue");
    // In ft/s, 7000 disables confirm and 2000 enables it.
    driver.type("etValue", "7000");
    assertFalse(driver.find("tvConfirm").isEnabled());
    driver.type("etValue", "2000");
    assertTrue(driver.find("tvConfirm").isEnabled());
    driver.click("tvUnit2");
    // After switching to m/s, 2001 is already over the limit.
    driver.type("etValue", "2001");
    assertFalse(driver.find("tvConfirm").isEnabled());
    driver.type("etValue", "900");
    driver.click("tvConfirm");
    assertEquals("900m/s", text(driver, "tvVelocityValue"));

    driver.click("tvTemperatureValue");
    driver.click("tvUnit2");
    // In Celsius, -51 is out of range, and a lone - or -. is not a number, so confirm stays
    // disabled for both.
    driver.type("etValue", "-51");
    assertFalse(driver.find("tvConfirm").isEnabled());
    driver.type("etValue", "12");
    driver.type("etValue", "-");
    assertFalse(driver.find("tvConfirm").isEnabled());
    driver.type("etValue", "-.");
    assertFalse(driver.find("tvConfirm").isEnabled());
    driver.type("etValue", "15");
    driver.click("tvConfirm");

    driver.click("tvBallisticWeightValue");
    // Weight is switched to grams before entering 10.
    driver.click("tvUnit2");
    driver.type("etValue", "10");
    driver.click("tvConfirm");

    driver.click("tvSave");
    backOnList(driver, "Profile 1");
    // The numbers are the entered values converted: 10 × 15.432358 = 154.32358, 900 × 3.28084 =
    // 2952.756 and 15 × 9/5 + 32 = 59. Each has eight decimals and sits beside the labels g, m/s
    // and C.
    assertEquals("7#Profile 1#0.229#1#154.32358000#g#2952.75600000#m/s#1.96#inch#100#yard#12#inch#59.00000000#C"
        + "#1700#ft#29.92#inHg#0.5#rh#0", profile("Profile 1"));

    driver.click("Profile 1");
    // Reopening converts back and shows the values as entered.
    assertTrue(driver.waitFor("900m/s", 5000));
    assertEquals("15.0°C", text(driver, "tvTemperatureValue"));
    assertEquals("10.0g", text(driver, "tvBallisticWeightValue"));
  }
}
