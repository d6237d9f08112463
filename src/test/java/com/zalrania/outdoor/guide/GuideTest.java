/*
 * Tests the Guide tab against the Hosts cloud: guideTab opens it, waits for the first entry and
 * checks that both class tabs are there. A manual opens in a PDF screen that downloads the file
 * and shows its pages, or an error view when the file is missing. A guide with videos opens a list
 * whose entry plays through the Jzvd player.
 */
package com.zalrania.outdoor.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import cn.jzvd.Jzvd;
import com.github.barteksc.pdfviewer.PDFView;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.ui.activity.GuidePdfActivity;
import com.zalrania.outdoor.ui.activity.GuideVideoActivity;
import com.zalrania.outdoor.ui.activity.GuideVideoPlayActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.Hosts;

/** The Guide tab, one tab per class; a manual downloads and shows its pages; videos play. */
@RunWith(AppTestRunner.class)
public class GuideTest {

  /**
   * Permissions are granted after reaching the main screen and before the tab is opened.
   */
  private static AppDriver guideTab() {
    AppDriver driver = Flows.toMain();
    Flows.allowPermissions();
    driver.click("menu_guide");
    assertTrue(driver.waitFor("TD50l", 3000));
    assertTrue(driver.find("Thermal imaging") != null && driver.find("Night vision") != null);
    return driver;
  }

  @Test
  public void aManualIsDownloadedAndShownWithItsPages() {
    AppDriver driver = guideTab();
    // Pages rebuilt from the saved state keep their class.
    driver.recreate();
    assertTrue(driver.waitFor("TD50l", 3000));
    driver.click("TD50l");
    assertTrue(driver.current() instanceof GuidePdfActivity);
    assertTrue(driver.waitFor("TD50l quick guide", 2000));
    PDFView pdf = (PDFView) driver.find("pdfView");
    // The page count stays 0 until the download is parsed; 50 polls of 100 ms allow 5 s.
    for (int i = 0; i < 50 && pdf.getPageCount() == 0; i++) {
      driver.waitMs(100);
    }
    assertEquals(2, pdf.getPageCount());
    // The manual must have been fetched from the cloud under this exact URL.
    assertTrue(Hosts.cloud().getRequests().contains("GET https://guide-files.example/guide/TD50L_quick_guide.pdf"));
  }

  @Test
  public void aManualThatCannotBeDownloadedShowsTheErrorView() {
    // The file is taken out of the cloud and put back in finally, so later tests still find it.
    byte[] manual = Hosts.cloud().removeFile("guide/TD50L_quick_guide.pdf");
    try {
      AppDriver driver = guideTab();
      driver.click("TD50l");
      assertTrue(driver.waitFor("error", 3000));
      // The PDF view is hidden while the error shows.
      assertEquals(View.GONE, driver.current().findViewById(com.zalrania.outdoor.R.id.pdfView).getVisibility());
    } finally {
      Hosts.cloud().putFile("guide/TD50L_quick_guide.pdf", manual);
    }
  }

  @Test
  public void aGuideWithVideosListsThemAndPlaysOne() {
    AppDriver driver = guideTab();
    driver.click("TH35");
    assertTrue(driver.current() instanceof GuideVideoActivity);
    assertTrue(driver.find("Choosing a palette") != null);
    driver.click("TH35 quick start");
    assertTrue(driver.current() instanceof GuideVideoPlayActivity);
    // Jzvd.CURRENT_JZVD is static and null until a player starts, so it is checked before its
    // state; the wait is at most 5 s.
    for (int i = 0; i < 50 && (Jzvd.CURRENT_JZVD == null || Jzvd.CURRENT_JZVD.state != Jzvd.STATE_PLAYING); i++) {
      driver.waitMs(100);
    }
    assertEquals(Jzvd.STATE_PLAYING, Jzvd.CURRENT_JZVD.state);
    assertEquals("https://files.example/guide/th35-quick-start.mp4", Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl());
  }
}
