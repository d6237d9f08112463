/*
 * Tests the rules under find-and-connect: DeviceDataUtils framing and unframing, the discovery
 * replies UdpUtils receives, and what a MATE device's info leaves on screen and in LitePal. bytes
 * turns int literals into a byte array so frames can be written with values above 127. discover
 * sets up the DeviceStandIn, restarts the shared UdpUtils socket, sends one broadcast and returns
 * the first reply, or null after about 3 s.
 */
package com.zalrania.outdoor.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.data.model.bean.MyDeviceResponseBean;
import com.zalrania.outdoor.ui.socket.DeviceDataUtils;
import com.zalrania.outdoor.ui.socket.UdpUtils;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import standin.Hosts;
import standin.device.DeviceStandIn;

/** The rules find-and-connect rests on: the STANDARD frame, the model gate, the MATE info. */
@RunWith(AppTestRunner.class)
public class DeviceRulesTest {

  private static byte[] bytes(int... values) {
    byte[] out = new byte[values.length];
    for (int i = 0; i < values.length; i++) {
      // The cast keeps the low eight bits, so a value such as 0xDF becomes a negative byte, as it
      // sits in a frame.
      out[i] = (byte) values[i];
    }
    return out;
  }

  @Test
  public void frameCarriesItsLengthAndSubstitutesALengthByteEqualToTheEnd() {
    // The whole expected frame is spelled out, header, payload and closing byte, so any change to
    // the layout fails here.
    assertArrayEquals(bytes(0xDF, 0, 0, 0, 0, 6, 0, 0, 0, '/', 'p', 'i', 'n', 'g', 0xC0),
        DeviceDataUtils.encodeData("/ping"));
    // At this payload size the header's length bytes differ from the short case, as the next two
    // assertions pin, and the round trip must still return the payload.
    String payload = "x".repeat(191);
    byte[] frame = DeviceDataUtils.encodeData(payload);
    assertEquals(1, frame[1]);
    assertEquals(0, frame[5]);
    assertEquals(payload, DeviceDataUtils.decodeData(frame));
    // A round trip with a non-ASCII character checks that encoding and decoding agree on such
    // text.
    assertEquals("/discover\u06C0", DeviceDataUtils.decodeData(DeviceDataUtils.encodeData("/discover\u06C0")));
  }

  @Test
  public void escapedFrameIsUnescapedAndAPlainOneIsNot() {
    // 0xDE: "a", ESC ESC_ESC 0x80 (U+06C0 once unescaped), then ESC_END and ESC_ESC alone, kept.
    assertEquals("a\u06C0\u00DC", DeviceDataUtils.decodeData(
        bytes(0xDE, 0, 0, 0, 0, 7, 0, 0, 0, 'a', 0xDB, 0xDD, 0x80, 0xC3, 0x9C, 0xC0)));
    // Under the 0xDF lead byte the same escape pair is not undone; as text the two bytes come out
    // as replacement characters.
    assertEquals("a\uFFFD\uFFFDz", DeviceDataUtils.decodeData(
        bytes(0xDF, 0, 0, 0, 0, 5, 0, 0, 0, 'a', 0xDB, 0xDD, 'z', 0xC0)));
  }

  @Test
  public void badFramesDoNotParse() {
    byte[][] bad = {
        bytes(0xDF, 0, 0, 0, 0, 2, 0, 0, 0, 0xC0),
        bytes(0xDD, 0, 0, 0, 0, 3, 0, 0, 0, 'o', 'k', 0xC0),
        bytes(0xDF, 2, 0, 0, 0, 3, 0, 0, 0, 'o', 'k', 0xC0),
        bytes(0xDF, 0, 0, 0, 0, 9, 0, 0, 0, 'o', 'k', 0xC0),
    };
    for (byte[] frame : bad) {
      // A frame that fails to parse comes back as text opening with its bytes in brackets;
      // frame[0] is signed, so 0xDF gives the prefix "[-33,".
      assertTrue(DeviceDataUtils.decodeData(frame).startsWith("[" + frame[0] + ","));
    }
    // An escape byte with nothing after it gives null rather than the bracketed form.
    assertNull("a dangling escape", DeviceDataUtils.decodeData(bytes(0xDE, 0, 0, 0, 0, 4, 0, 0, 0, 'o', 'k', 0xDB, 0xC0)));
  }

  @Test
  public void discoveryRefusesBlacklistedModelsAndUnknownPnsUnlessTheReplySaysIr() {
    AppDriver driver = new AppDriver();
    // Storm-X is refused by its model, X9 by its unknown PN, and the same X9 is accepted once the
    // reply's brand is "ir".
    assertEquals("NO_SUPPORT", discover(driver, "Storm-X", "PN-TH35", ""));
    assertEquals("NO_SUPPORT", discover(driver, "X9", "PN-X9", ""));
    assertTrue(discover(driver, "X9", "PN-X9", "ir").contains("\"pn\":\"PN-X9\""));
  }

  private static String discover(AppDriver driver, String model, String pn, String brand) {
    DeviceStandIn.Options options = new DeviceStandIn.Options();
    options.model = model;
    options.pn = pn;
    options.brand = brand;
    Hosts.device(options);
    UdpUtils udp = UdpUtils.getInstance();
    udp.stopUdpSocket();
    driver.waitMs(300); // the old receive thread, its socket closed, stops the UDP socket once more
    AtomicReference<String> reply = new AtomicReference<>();
    udp.setReceiveListener(reply::set);
    udp.sendBroadcastMessage();
    // Polls up to 30 times at 100 ms; null means no reply came within about 3 s.
    for (int i = 0; i < 30 && reply.get() == null; i++) {
      driver.waitMs(100);
    }
    return reply.get();
  }

  @Test
  public void mateInfoWithoutBallisticsOrVersionShowsNoTileAndStoresABlankVersion() {
    DeviceStandIn.Options options = new DeviceStandIn.Options();
    options.protocol = DeviceStandIn.Protocol.MATE;
    // No software version is among the entries, which is why the stored version is blank.
    options.mateInfo = List.of("sn=NV0007", "pn=PN-NV20", "internalModel=NV20", "hardwareVersion=NV_2");
    Hosts.device(options);
    AppDriver driver = Flows.toMain();
    driver.click("menu_equipment");
    driver.click("tvDeviceConnection");
    driver.waitFor("NV20", 9000);
    assertEquals("NV20", ((android.widget.TextView) driver.find("tvMainTitle")).getText().toString());
    // The info carries no ballistics, so the tile must be absent.
    assertNull(driver.find("Ballistics"));
    MyDeviceResponseBean stored = LitePal.where("pnCode = ?", "PN-NV20").findFirst(MyDeviceResponseBean.class);
    assertEquals("NV0007", stored.getSnCode());
    assertEquals("", stored.getSoftwareVersion());
    assertEquals("NV_2", stored.getHardwareVersion());
  }
}
