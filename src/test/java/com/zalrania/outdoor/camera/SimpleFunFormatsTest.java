/*
 * Checks how CameraViewModel and PreferenceViewModel turn the setting strings a DeviceStandIn
 * reports into mode lists, ranges and selected positions. Each case fills the device with name,
 * value pairs through device, which also points the shared BaseTcpSocket singleton at it, then
 * calls getSimpleFun on a fresh model. The reply is handled off the main thread, so await polls a
 * LiveData while draining the main looper. modes and zoom flatten the results into short strings,
 * so one assertEquals covers order, selection and range. Because device rebinds the singleton
 * socket, each model must be created after its matching device call.
 */
package com.zalrania.outdoor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.data.model.CameraViewModel;
import com.zalrania.outdoor.data.model.PreferenceViewModel;
import com.zalrania.outdoor.data.model.bean.AutoStandbyBean;
import com.zalrania.outdoor.data.model.bean.ColorUseModeBean;
import com.zalrania.outdoor.data.model.bean.NightVisionSceneModeBean;
import com.zalrania.outdoor.data.model.bean.PreferenceSwitchListBean;
import com.zalrania.outdoor.ui.socket.BaseTcpSocket;
import com.zalrania.outdoor.ui.socket.ISocketListener;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.Hosts;
import standin.device.DeviceStandIn;

/** How the live view and the settings read the value formats of the device's /getSimpleFun. */
@RunWith(AppTestRunner.class)
public class SimpleFunFormatsTest {

  /** A device reporting these settings (name, value, ...), the app's socket connected to it. */
  private static void device(String... settings) {
    DeviceStandIn.Options options = new DeviceStandIn.Options();
    // Settings come as name, value pairs, so the loop steps by two; an odd count makes settings[i
    // + 1] throw ArrayIndexOutOfBoundsException.
    for (int i = 0; i < settings.length; i += 2) {
      options.settings.put(settings[i], settings[i + 1]);
    }
    DeviceStandIn device = Hosts.device(options);
    // The callbacks are empty because the tests read results from the view models' LiveData, not
    // from socket events.
    BaseTcpSocket.getInstance().setData(device.bindAddress(), options.controlPort, new ISocketListener() {
      public void connSuccess() { }
      public void connFaild(Throwable e) { }
      public void connClose() { }
      public void writeSuccess(byte[] data) { }
      public void recv(String data, int offset, int size, byte[] bytes) { }
    });
  }

  private static CameraViewModel camera(String... settings) {
    device(settings);
    CameraViewModel model = new CameraViewModel();
    // getSimpleFun only starts the request; the values appear later in the model's LiveData, which
    // is why callers go through await.
    model.getSimpleFun();
    return model;
  }

  /** The value once the reply has been handled and posted to the main thread. */
  private static <T> T await(LiveData<T> data) throws InterruptedException {
    // Up to 100 rounds of a 30 ms sleep and a main-looper idle, about 3 s in all, so work posted
    // to the main thread runs; the loop stops at the first non-null value.
    for (int i = 0; i < 100 && data.getValue() == null; i++) {
      Thread.sleep(30);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // A value still null after the last round fails here with a message, not with a
    // NullPointerException further on.
    assertNotNull("nothing posted", data.getValue());
    return data.getValue();
  }

  /** Mode ids in list order, the selected one starred. */
  private static String modes(List<ColorUseModeBean> modes) {
    // For example, ids 0, 1, 2, 3 with the third one checked give "0 1 2* 3".
    return modes.stream().map(m -> m.getModeId() + (m.getModeCheck() ? "*" : "")).collect(Collectors.joining(" "));
  }

  /** min-max, steps: the step values, the current one starred. */
  private static String zoom(CameraViewModel model) throws InterruptedException {
    // Only the current value is awaited; min, max, step, the step list and the index are read
    // straight after it without waiting.
    float current = await(model.getZoomCurrentValue());
    // Each step string is parsed and compared exactly with the current float, so the step "2.0" is
    // starred when the current value is 2.0.
    return model.getZoomMinValue().getValue() + "-" + model.getZoomMaxValue().getValue() + ", "
        + model.getZoomStepValue().getValue() + ": " + model.getListZoom().stream()
            .map(step -> step + (Float.parseFloat(step) == current ? "*" : "")).collect(Collectors.joining(" "))
        + " @" + model.getListZoomIndex().getValue();
  }

  @Test
  public void colourAndUseModesListTheirIdsAndMarkTheReportedPosition() throws Exception {
    // standard=2 marks position 2 of the four standard modes 0 to 3; order_0_2_3=1 lists only ids
    // 0, 2 and 3 and marks position 1, which is id 2.
    CameraViewModel model = camera("colorMode", "standard=2", "useMode", "order_0_2_3=1");
    assertEquals("0 1 2* 3", modes(await(model.getColorModeListObserver())));
    assertEquals("0 2* 3", modes(await(model.getUseModeListObserver())));

    model = camera("colorMode", "order_0_3_5=1");
    assertEquals("0 3* 5", modes(await(model.getColorModeListObserver())));
  }

  @Test
  public void zoomFormatsGiveTheLensStepsRangeAndCurrentStep() throws Exception {
    // Traced from the expected strings: zoom_1_3_5=2 gives 5 steps from 1.0 to 3.0 in 0.5 steps
    // with index 2 on 2.0, and 2power_0_5=4 gives 2^0 to 2^4, so index 4 is 16.0.
    assertEquals("1.0-4.0, 4: 1.0 2.0* 3.0 4.0 @1", zoom(camera("zoomX", "standard=1")));
    assertEquals("1.0-3.0, 5: 1.0 1.5 2.0* 2.5 3.0 @2", zoom(camera("zoomX", "zoom_1_3_5=2")));
    assertEquals("2.5-10.0, 4: 2.5 5.0 7.5* 10.0 @2", zoom(camera("zoomX", "span_0.3/0.2_2.5_10.0=2")));
    assertEquals("1.0-16.0, 5: 1.0 2.0 4.0 8.0 16.0* @4", zoom(camera("zoomX", "2power_0_5=4")));
  }

  @Test
  public void settingsReadCountsStandardAndOrderedValues() throws Exception {
    // One device carries every setting the preference load reads, so a single getSimpleFun covers
    // count, standard and ordered forms together.
    device("brightness", "count_10=0", "nightVisionSceneMode", "standard=1", "shutterMode", "standard=2",
        "language", "order_2_0_1=1", "reticleColor", "order_5_4=0", "reticleType", "order_1_2_3_4_5_6=2",
        "autoStandby", "order_3_1=0", "batteryVoltage", "order_0_1=1");
    PreferenceViewModel model = new PreferenceViewModel();
    model.getSimpleFun();

    // The search-end flag is awaited as the sign the load finished; the other observers are then
    // read directly.
    assertEquals(true, await(model.getSearchEndObserver()));
    // count_10=0 gives a range of 1.0 to 10.0 with position 0 shown as 1.0.
    assertEquals("1.0-10.0 @1.0", model.getBrightnessMinValueObserver().getValue() + "-"
        + model.getBrightnessMaxValueObserver().getValue() + " @" + model.getBrightnessCurrentValueObserver().getValue());
    List<NightVisionSceneModeBean> night = model.getNightVisionModeObserver().getValue();
    assertEquals("Day Dusk* Night", night.stream().map(m -> m.getModeText() + (m.getModeCheck() ? "*" : ""))
        .collect(Collectors.joining(" ")));
    // shutterMode standard=2 shows up as the calibration value "2".
    assertEquals("2", model.getCalibrationCurrentValueObserver().getValue());
    assertEquals("English @1", model.getCurrentLanguageObserver().getValue() + " @" + model.getCurrentLanguageIndexValue().getValue());
    assertEquals("Blue @0", model.getCurrentReticuleColorObserver().getValue() + " @" + model.getCurrentReticuleColorIndexValue().getValue());
    assertEquals("3 @2", model.getCurrentReticuleTypeObserver().getValue() + " @" + model.getCurrentReticuleTypeIndexValue().getValue());
    List<AutoStandbyBean> standby = model.getAutoStandbyListObserver().getValue();
    // order_3_1=0 lists two entries in the order given with the first one checked.
    assertEquals("5 min* 1 min", standby.stream().map(s -> s.getStandbyText() + (s.getStandbyCheck() ? "*" : ""))
        .collect(Collectors.joining(" ")));
    assertEquals(false, switchOf(model, "Battery").getSwitchCheck());
  }

  private static PreferenceSwitchListBean switchOf(PreferenceViewModel model, String name) {
    // findFirst().get() throws NoSuchElementException when no switch has that name, which fails
    // the test.
    return model.getSwitchModeObserver().getValue().stream().filter(s -> name.equals(s.getSwitchName())).findFirst().get();
  }

  @Test
  public void anAutoShutterIsASwitchAndAnUnknownFormEndsTheLoadAsFailed() throws Exception {
    // auto_on_off=0 turns the shutter setting into a Calibration switch that is on, with an empty
    // calibration value.
    device("shutterMode", "auto_on_off=0");
    PreferenceViewModel model = new PreferenceViewModel();
    model.getSimpleFun();
    assertEquals(true, await(model.getSearchEndObserver()));
    assertEquals("", model.getCalibrationCurrentValueObserver().getValue());
    assertEquals(true, switchOf(model, "Calibration").getSwitchCheck());

    // An order form for nightVisionSceneMode is not one the load accepts, so the search ends with
    // false.
    device("nightVisionSceneMode", "order_0_1=1");
    model = new PreferenceViewModel();
    model.getSimpleFun();
    assertEquals(false, await(model.getSearchEndObserver()));
  }
}
