package com.zalrania.outdoor.reticle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.data.model.bean.CustomReticuleSaveLocalDataBase;
import com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowToast;
import standin.Hosts;
import standin.device.DeviceStandIn;

/** The custom reticle editor, behind the login, against the stand-in device. */
@RunWith(AppTestRunner.class)
public class CustomReticleTest {
  private static final String DEVICE_SHAPE = "10.0,5,1,15.0,15.0#15.0#15.0#15.0#15.0#15.0,25.0,25.0,25.0,25.0";

  /** Signs in, connects a STANDARD device with these paid features and opens the editor (tile 1). */
  private static AppDriver openEditor(String email, List<String> chargeFun) {
    DeviceStandIn.Options options = new DeviceStandIn.Options();
    options.compVersion = "2.1.8";
    options.chargeFun = chargeFun;
    Hosts.device(options);
    AppDriver driver = Flows.toMain();
    Flows.signedIn(driver, email);
    Flows.connectDevice(driver);
    assertTrue(driver.waitFor("Custom reticle", 5000));
    driver.click("Custom reticle");
    assertTrue(driver.current() instanceof CustomReticulePlusActivity);
    assertTrue("the device's shape did not load", driver.waitFor("C6", 5000));
    driver.waitMs(500);
    return driver;
  }

  /** Lets time pass until the condition holds (at most 5 s). */
  private static void until(AppDriver driver, BooleanSupplier condition) {
    for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
      driver.waitMs(100);
    }
    assertTrue(condition.getAsBoolean());
  }

  private static String toast() {
    View view = ShadowToast.getLatestToast().getView();
    return ((TextView) view.findViewById(android.R.id.message)).getText().toString();
  }

  @Test
  public void editedShapeIsSetAndSavedOnTheDevice() {
    AppDriver driver = openEditor("reticle-apply@example.com", List.of());
    driver.click("ivPoint");
    driver.click("rlAAdd");
    driver.click("rlCReduce");
    driver.click("tvApplicationDevice");
    until(driver, () -> !DEVICE_SHAPE.equals(Hosts.device().savedReticleShape(0)));
    driver.waitMs(500);

    String shape = "10.0,6,0,15.0,15.0#15.0#15.0#15.0#15.0,25.0,25.0,25.0,25.0";
    assertEquals(shape, Hosts.device().savedReticleShape(0));
    List<String> sent = Hosts.device().commands();
    assertEquals(List.of("/ping", "/getComplicatedFun", "/reticleCustom/set/0/" + shape, "/reticleCustom/save"),
        sent.subList(sent.size() - 4, sent.size()));
    assertEquals("Done", toast());
    assertEquals("the loaded reticle is shown zoomed", 5f, driver.find("rulerView").getScaleX(), 0.01f);
  }

  @Test
  public void paidFeatureUnlockIsRefusedAndTheRefusalShown() {
    AppDriver driver = openEditor("reticle-paid@example.com", List.of("reticleCustom"));
    driver.click("rlAAdd");
    driver.click("tvApplicationDevice");
    until(driver, () -> driver.find("The reticle could not be applied") != null);
    assertEquals(1, Hosts.device().refusedUnlocks());
    assertEquals(DEVICE_SHAPE, Hosts.device().savedReticleShape(0));
    assertFalse(Hosts.device().commands().stream().anyMatch(c -> c.startsWith("/reticleCustom/set")));
  }

  @Test
  public void localPresetsAreSavedOnceListedAppliedAndDeletedAndTheDistanceConverts() {
    AppDriver driver = openEditor("reticle-presets@example.com", List.of());
    driver.click("tvYdAndM");
    driver.type("etValue", "100");
    driver.click("tvYd");
    assertEquals("110", ((TextView) driver.find("etValue")).getText().toString());
    driver.click("tvConfirm");
    assertEquals("110yd", ((TextView) driver.find("tvYdAndM")).getText().toString());

    driver.click("rlAAdd");
    driver.click("tvSaveLocal");
    driver.type("etFileName", "Close");
    driver.click("tvConfirm");
    assertEquals("Done", toast());
    driver.click("tvSaveLocal");
    driver.type("etFileName", "Close");
    driver.click("tvConfirm");
    assertTrue(driver.find("This name is taken") != null);
    driver.back();
    List<CustomReticuleSaveLocalDataBase> saved = LitePal.findAll(CustomReticuleSaveLocalDataBase.class);
    assertEquals(1, saved.size());
    assertEquals("10.0,6,1,15.0,15.0#15.0#15.0#15.0#15.0#15.0,25.0,25.0,25.0,25.0", saved.get(0).getReticuleData());
    assertEquals("PN-TH35", saved.get(0).getPnCode());

    driver.click("rlAReduce");
    driver.click("ivOther");
    driver.waitMs(500);
    driver.click("Close");
    assertEquals("Close", ((TextView) driver.find("tvTitle")).getText().toString());
    driver.click("tvApplicationDevice");
    until(driver, () -> saved.get(0).getReticuleData().equals(Hosts.device().savedReticleShape(0)));

    driver.click("ivOther");
    driver.waitMs(500);
    driver.click("ivIcon");
    driver.click("tvConfirm");
    driver.waitMs(1000);
    assertTrue(LitePal.findAll(CustomReticuleSaveLocalDataBase.class).isEmpty());
    assertNull(driver.find("Close"));
  }
}
