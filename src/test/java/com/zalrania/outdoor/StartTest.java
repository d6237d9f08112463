/*
 * Drives the app from the launcher intent through WelcomeActivity to MainActivity. It then checks
 * that the main pager has four pages and that each bottom menu item brings up its own page and
 * fragment class. AppDriver lets app time pass explicitly, so the welcome countdown only runs out
 * inside driver.waitMs.
 */
package com.zalrania.outdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import com.zalrania.outdoor.ui.activity.MainActivity;
import com.zalrania.outdoor.ui.activity.WelcomeActivity;
import com.zalrania.outdoor.ui.fragment.EditorFragment;
import com.zalrania.outdoor.ui.fragment.EquipmentFragment;
import com.zalrania.outdoor.ui.fragment.GuideFragment;
import com.zalrania.outdoor.ui.fragment.ProfileFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.Hosts;

/** The start: launcher intent → WelcomeActivity → (countdown) MainActivity with its four tabs. */
@RunWith(AppTestRunner.class)
public class StartTest {

  @Test
  public void launcherReachesMainActivityWithItsFourTabsInMenuOrder() {
    // Only the call matters here, not its result; it comes before start() so the cloud host is in
    // place when the app launches.
    Hosts.cloud();
    AppDriver driver = new AppDriver();
    assertTrue(driver.start() instanceof WelcomeActivity);
    // 5000 ms of app time lets the welcome countdown run out and open MainActivity.
    driver.waitMs(5000);
    FragmentActivity main = (FragmentActivity) driver.current();
    assertTrue(main instanceof MainActivity);

    ViewPager2 pager = main.findViewById(R.id.mainViewpager);
    assertEquals(4, pager.getAdapter().getItemCount());
    String[] menu = {"menu_equipment", "menu_editor", "menu_guide", "menu_hunters"};
    Class<?>[] tabs = {EquipmentFragment.class, EditorFragment.class, GuideFragment.class, ProfileFragment.class};
    // Going from the last tab back to the first means each click after the first moves the pager
    // off the page the previous click left it on.
    for (int page = tabs.length - 1; page >= 0; page--) {
      driver.click(menu[page]);
      assertEquals(page, pager.getCurrentItem());
      // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, and by default
      // that id is the position, so page 2 is found as "f2".
      Fragment shown = main.getSupportFragmentManager().findFragmentByTag("f" + page);
      assertEquals(tabs[page], shown.getClass());
    }
  }
}
