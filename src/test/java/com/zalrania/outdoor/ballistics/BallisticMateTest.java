/*
 * Checks the MATE path of the ballistics screen against DeviceStandIn. Saving a profile must
 * upload exactly one table whose entries equal XECM's GetMOA1 and GetWindageMOA1 in hundredths for
 * each yard. The profile must also be stored in LitePal beside an earlier profile of the default
 * name. A second test pins DataUtil's frame and packet checksum helpers with worked values.
 */
package com.zalrania.outdoor.ballistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.XECM;
import com.zalrania.outdoor.app.util.DataUtil;
import com.zalrania.outdoor.data.model.bean.BallisticCalculationBean;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import standin.Hosts;
import standin.device.DeviceStandIn;

/** Ballistics on a MATE device: a gun profile computed by XECM and uploaded as a ballistic table. */
@RunWith(AppTestRunner.class)
public class BallisticMateTest {

  @Test
  public void savingAGunProfileUploadsItsTableAndKeepsTheProfileLocally() {
    Hosts.device(DeviceStandIn.Options.forProtocol(DeviceStandIn.Protocol.MATE));
    AppDriver driver = Flows.toMain();
    // A profile saved earlier under the new profile's default name.
    String kept1 = "7#Profile 1#0.300#7#150.0#gr#2700#ft/s#1.50#inch#200#yard#10.00#inch#59.0#F#0#ft#29.92#inHg#0.5#rh";
    // Saved before connecting, so the earlier row already exists when the editor opens with its
    // default name.
    new BallisticCalculationBean(0, false, "Profile 1", "LOCAL", 0, "", kept1).save();
    Flows.connectDevice(driver);
    assertTrue(driver.waitFor("Ballistics", 5000));
    driver.click("Ballistics");
    driver.click("ivOther");
    driver.type("etNameValue", "Deer");
    driver.click("btMateGun2");
    // Polls up to 10 s for the first upload, then waits 500 ms more so that a further upload would
    // show in the count.
    for (int i = 0; i < 100 && Hosts.device().ballisticTables().isEmpty(); i++) {
      driver.waitMs(100);
    }
    driver.waitMs(500);

    List<DeviceStandIn.BallisticTable> tables = Hosts.device().ballisticTables();
    assertEquals(1, tables.size());
    assertEquals(1, tables.get(0).gun());
    int[] table = tables.get(0).elevationAndWindage();
    // One elevation and one windage value for each yard from 50 to 1000 (951 ranges), interleaved.
    assertEquals(2 * 951, table.length);
    XECM xecm = new XECM();
    for (int range = 50; range <= 1000; range++) {
      // The entry at 2 × (range − 50) is elevation and the next is windage; range 100 sits at
      // indexes 100 and 101.
      assertEquals(hundredths(xecm.GetMOA1(range)), table[2 * (range - 50)]);
      assertEquals(hundredths(xecm.GetWindageMOA1(range)), table[2 * (range - 50) + 1]);
    }
    // The default profile is zeroed at 100 yd: no correction there, more than 10 MOA up at 1000.
    assertTrue(Math.abs(table[2 * 50]) <= 5);
    assertTrue(table[2 * 950] > 1000);

    BallisticCalculationBean kept = LitePal.where("name = ?", "Deer").findFirst(BallisticCalculationBean.class);
    assertEquals("LOCAL", kept.getType());
    // The new profile keeps the default values under its new name, with weight and temperature
    // written as 50.0 and 77.0.
    assertEquals("7#Deer#0.229#1#50.0#gr#3116#ft/s#1.96#inch#100#yard#12#inch#77.0#F#1700#ft#29.92#inHg#0.5#rh",
        kept.getValue());
    BallisticCalculationBean earlier = LitePal.where("name = ?", "Profile 1").findFirst(BallisticCalculationBean.class);
    assertNotNull("the earlier profile is still there", earlier);
    assertEquals(kept1, earlier.getValue());
  }

  private static int hundredths(double moa) {
    // Goes through the double's decimal string, so 1.005 becomes 101 rather than the 100 that a
    // binary multiply (100.49999…) would give; halves round up.
    return new BigDecimal(String.valueOf(moa)).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).intValue();
  }

  @Test
  public void framesCarryTheByteSumAndPacketsTheirWrappedWordSum() {
    DataUtil util = DataUtil.INSTANCE;
    // AA+09+01+E8+05+00+03+00+00+00 = 0x1A4, and only the low byte A4 is kept.
    assertEquals("A4", util.convertToTwoCharStringArray("AA0901E8050003000000"));
    // AA+05+01+8F+04+01 = 170+5+1+143+4+1 = 324 = 0x144, low byte 44.
    assertEquals("44", util.convertToTwoCharStringArray("AA05018F0401"));
    // 7612 is 0x1DBC, written as little-endian bytes BC 1D 00 00.
    assertEquals("BC1D0000", util.intToLittleEndianString(7612));
    // Every 8 hex characters are read as one little-endian 32-bit word: 0x64 plus 0x1DBC gives
    // 7712.
    assertEquals(0x64 + 7612, util.sumLittleEndianBytesFromString("64000000BC1D0000", 8));
    // FFFFFFFF plus 2 wraps past 32 bits to 1.
    assertEquals(1, util.sumLittleEndianBytesFromString("FFFFFFFF02000000", 8));
  }
}
