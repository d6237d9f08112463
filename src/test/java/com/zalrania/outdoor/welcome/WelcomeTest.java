package com.zalrania.outdoor.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import androidx.viewpager2.widget.ViewPager2;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.ui.activity.MainActivity;
import com.zalrania.outdoor.ui.activity.WebViewActivity;
import com.zalrania.outdoor.ui.activity.WelcomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.Hosts;

/** Welcome: the cloud's banners show; a banner with a link opens it; the countdown goes on to Main. */
@RunWith(AppTestRunner.class)
public class WelcomeTest {

  @Test
  public void bannersShowAndALinkedOneOpensItsPageThenTheCountdownOpensMain() {
    Hosts.cloud();
    AppDriver driver = new AppDriver();
    assertTrue(driver.start() instanceof WelcomeActivity);
    assertTrue(driver.waitFor("bannerIv", 3000));
    assertEquals(3, driver.find(ViewPager2.class).getAdapter().getItemCount());
    assertNull(driver.find("welcomeImage"));
    assertTrue(Hosts.cloud().getRequests().contains("GET https://files.example/banner/banner-1.png"));

    driver.click("bannerIv");
    assertTrue(driver.current() instanceof WebViewActivity);
    assertEquals("https://files.example/pages/banner-thermal-season.html",
        shadowOf(driver.find(WebView.class)).getLastLoadedUrl());

    driver.back();
    driver.waitMs(4500);
    assertTrue(driver.current() instanceof MainActivity);
  }
}
