package com.zalrania.outdoor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.ui.activity.NewsActivity;
import com.zalrania.outdoor.ui.activity.WebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

/** News: the published news pages are listed; a row opens its page. */
@RunWith(AppTestRunner.class)
public class NewsTest {

  @Test
  public void listsThePublishedNewsAndARowOpensItsPage() {
    AppDriver driver = Flows.toMain();
    driver.click("menu_hunters");
    driver.click("tvNews");
    assertTrue(driver.current() instanceof NewsActivity);
    assertTrue(driver.waitFor("Firmware 2.1.8 for TH35", 3000));
    assertTrue(driver.find("NV20 now on sale") != null);
    // The unpublished notice (start "0") is left out.
    assertNull(driver.find("Service notice (draft)"));

    driver.click("Hunting diary: your season in one place");
    assertTrue(driver.current() instanceof WebViewActivity);
    assertEquals("https://files.example/pages/news-2.html", shadowOf(driver.find(WebView.class)).getLastLoadedUrl());
    assertTrue(driver.find("Hunting diary: your season in one place") != null);
  }
}
