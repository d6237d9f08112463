/*
 * Tests the MATE firmware path. The app downloads the accessory's files from the cloud into a
 * per-model folder, packs them into one little-endian .fbin and sends it to the DeviceStandIn,
 * whose received file the tests read back. downloadEnglish is the shared route from the Me tab to
 * the finished download, and read and take parse the .fbin header words and parts in order. A core
 * older than the firmware's is refused with a prompt, while a core at the firmware's version gets
 * an image with only the user interface. The checksum test pins DataUtil's sums for frames and
 * packets.
 */
package com.zalrania.outdoor.firmware;

import static com.zalrania.outdoor.firmware.FirmwareSteps.mate;
import static com.zalrania.outdoor.firmware.FirmwareSteps.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.app.util.DataUtil;
import com.zalrania.outdoor.app.util.FileUtils;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.Hosts;
import standin.device.DeviceStandIn;

/** MATE firmware from firmware.json, built into a .fbin and sent to the accessory. */
@RunWith(AppTestRunner.class)
public class MateFirmwareTest {
  @Test
  public void firmwareIsDownloadedBuiltAndSentInAcknowledgedPackets() throws Exception {
    Flows.allowPermissions();
    DeviceStandIn device = Hosts.device(mate("1.0.0.12"));
    AppDriver driver = downloadEnglish();
    File folder = new File(FileUtils.INSTANCE.getMateDeviceUpdatePath(), "MATE LRF");
    // The folder contents are compared as sets, so the order File.list returns does not matter.
    assertEquals(Set.of("English.dat", "lc321B#220#1.0.0.10#lc321B_fpga_v220.sof",
        "lc321B#220#1.0.0.10#lc321B_core_v220.elf"), Set.of(folder.list()));

    driver.click("tvController");
    waitUntil(driver, "the firmware on the device", 15000, () -> !device.receivedFirmware().isEmpty());
    ByteBuffer fbin = read(device.receivedFirmware().get(0));
    byte[] sof = Hosts.cloud().getFile("mate/fpga/lc321B_fpga_v220.sof");
    byte[] elf = Hosts.cloud().getFile("mate/core/lc321B_core_v220.elf");
    byte[] ui = Hosts.cloud().getFile("mate/ui/ui_240508_en.dat");
    // The header is seven little-endian ints read in sequence: two fixed values, the three part
    // lengths, then two zeros. Each getInt advances the buffer, so the order matters.
    for (int word : new int[] {23, 8, sof.length, elf.length, ui.length, 0, 0}) {
      assertEquals(word, fbin.getInt());
    }
    // The parts follow the header back to back, in the order sof, elf, ui.
    for (byte[] part : new byte[][] {sof, elf, ui}) {
      assertArrayEquals(part, take(fbin, part.length));
    }
    // Nothing may follow the last part.
    assertEquals(0, fbin.remaining());
    // The download folder is removed after sending.
    assertFalse(folder.exists());
  }

  @Test
  public void anOlderCoreIsRefusedAndTheSameCoreGetsTheUserInterfaceOnly() throws Exception {
    Flows.allowPermissions();
    DeviceStandIn older = Hosts.device(mate("1.0.0.9"));
    AppDriver driver = downloadEnglish();
    driver.click("tvController");
    // The refusal prompt appears and nothing reaches the older device.
    assertTrue(driver.waitFor(driver.current().getString(R.string.device_have_update_mate), 15000));
    assertTrue(older.receivedFirmware().isEmpty());
    driver.click("tvConfirm");
    driver.back();

    // Later, with the accessory's core at the firmware's version: the files are still there.
    DeviceStandIn same = Hosts.device(mate("1.0.0.220"));
    // Reopening the model and tapping the controller again reuses the files left from the first
    // download.
    driver.click("MATE LRF");
    driver.click("tvController");
    waitUntil(driver, "the firmware on the device", 15000, () -> !same.receivedFirmware().isEmpty());
    ByteBuffer fbin = read(same.receivedFirmware().get(0));
    byte[] ui = Hosts.cloud().getFile("mate/ui/ui_240508_en.dat");
    // With the core unchanged the header has five words: a different first value, 8, the UI length
    // and two zeros; the UI data fills the rest of the buffer.
    for (int word : new int[] {22, 8, ui.length, 0, 0}) {
      assertEquals(word, fbin.getInt());
    }
    assertArrayEquals(ui, take(fbin, fbin.remaining()));
  }

  @Test
  public void framesAndPacketsCarryTheirChecksums() {
    DataUtil util = DataUtil.INSTANCE;
    // The head request of the info read: the low byte of the sum of the bytes before it.
    assertEquals("A4", util.convertToTwoCharStringArray("AA0901E80500030000"));
    // A packet's sum is its index plus its payload's little-endian words, modulo 2^32.
    byte[] payload = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(0xFFFFFFFF).putInt(3).array();
    // The unsigned sum of 0xFFFFFFFF and 3 is 4294967298, which needs a long.
    long words = util.sumUnsignedIntegersFromByteArray(payload);
    assertEquals(0x100000002L, words);
    // The int cast keeps the low 32 bits, 2; index 5 plus 2 gives 7, written little-endian as
    // 07000000.
    int sum = util.sumLittleEndianBytesFromString(util.intToLittleEndianString(5) + util.intToLittleEndianString((int) words), 8);
    assertEquals("07000000", util.intToLittleEndianString(sum));
  }

  /** From the Me tab: the model, English from the UI list, and the download of its files. */
  private AppDriver downloadEnglish() {
    AppDriver driver = Flows.toMain();
    driver.click("menu_hunters");
    driver.click("tvMate");
    assertTrue(driver.waitFor("MATE LRF", 5000));
    driver.click("MATE LRF");
    driver.click("llLanguage");
    driver.click("English");
    driver.click("tvRightText");
    driver.click("tvController");
    // The download ends when the app sends the user to the system Wi-Fi settings, so the wait
    // watches the intents the app started rather than the screen.
    waitUntil(driver, "the downloads, then the Wi-Fi settings", 15000,
        () -> driver.externalIntents().contains("android.settings.WIFI_SETTINGS"));
    return driver;
  }

  private static ByteBuffer read(Path file) throws Exception {
    // Little-endian order makes getInt read the header words as the .fbin stores them.
    return ByteBuffer.wrap(Files.readAllBytes(file)).order(ByteOrder.LITTLE_ENDIAN);
  }

  /**
   * Reads length bytes from the buffer's position and advances it; a length beyond what remains
   * throws BufferUnderflowException.
   */
  private static byte[] take(ByteBuffer buffer, int length) {
    byte[] bytes = new byte[length];
    buffer.get(bytes);
    return bytes;
  }
}
