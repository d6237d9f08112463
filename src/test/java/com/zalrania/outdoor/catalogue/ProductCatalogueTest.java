/*
 * Drives the catalogue screens through AppDriver against the Hosts cloud, reading the shown models
 * from the DeviceListAdapter and counting list requests in the cloud's request log. The first test
 * checks that classes and models load once, are stored through LitePal, survive a recreate and
 * that a tap opens the connection guide. The second checks that the connected model leads back to
 * MainActivity. The third drives DeviceViewModel directly to check page numbers, refresh and that
 * hidden entries are left out.
 */
package com.zalrania.outdoor.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.app.network.stateCallback.ListDataUiState;
import com.zalrania.outdoor.data.model.DeviceViewModel;
import com.zalrania.outdoor.data.model.bean.DeviceListResponse;
import com.zalrania.outdoor.ui.activity.DeviceConnectGuideActivity;
import com.zalrania.outdoor.ui.activity.MainActivity;
import com.zalrania.outdoor.ui.adapter.DeviceListAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Shadows;
import standin.Hosts;
import standin.device.DeviceStandIn;

/** The product catalogue, one page per class, cached, hidden models left out. */
@RunWith(AppTestRunner.class)
public class ProductCatalogueTest {

  private static List<String> shownModels(AppDriver driver) {
    SwipeRecyclerView list = (SwipeRecyclerView) driver.find("recyclerView");
    List<String> names = new ArrayList<>();
    // getOriginAdapter gives the DeviceListAdapter the list was set up with, whose data is the
    // list on screen.
    for (DeviceListResponse device : ((DeviceListAdapter) list.getOriginAdapter()).getData()) {
      names.add(device.getEquipmentName());
    }
    return names;
  }

  private static long deviceListRequests() {
    // Counts every logged request containing the list path over the whole run, so callers compare
    // against a count taken earlier.
    return Hosts.cloud().getRequests().stream().filter(r -> r.contains("/equipment/equipment/list")).count();
  }

  @Test
  public void classesAndModelsComeFromTheCloudOnceAndATapOpensTheConnectionGuide() {
    AppDriver driver = Flows.toMain();
    // Taking the count first lets the later check ignore requests made while reaching the main
    // screen.
    long before = deviceListRequests();
    driver.click("menu_hunters");
    driver.click("tvDeviceList");
    assertTrue(driver.waitFor("Accessories", 3000));
    assertTrue(driver.waitFor("TH35 Pro", 3000));
    assertEquals(List.of("TH35", "TH35 Pro", "TD50l"), shownModels(driver));
    // Four rows are stored for class 1 but three are shown, so a hidden model is kept locally yet
    // left out of the list.
    assertEquals(4, LitePal.where("classifysId = ?", "1").find(DeviceListResponse.class).size());

    driver.back();
    driver.click("tvDeviceList");
    assertTrue(driver.waitFor("TH35 Pro", 3000));
    // Both visits together made a single request, so the second one used the stored data.
    assertEquals(before + 1, deviceListRequests());
    // Pages rebuilt from the saved state keep their class.
    driver.recreate();
    assertTrue(driver.waitFor("TH35 Pro", 3000));
    assertEquals(List.of("TH35", "TH35 Pro", "TD50l"), shownModels(driver));

    driver.click("TH35 Pro");
    assertTrue(driver.current() instanceof DeviceConnectGuideActivity);
  }

  @Test
  public void theConnectedModelTakesTheUserBackInsteadOfToTheGuide() {
    Hosts.device(new DeviceStandIn.Options());
    AppDriver driver = Flows.toMain();
    Flows.allowPermissions();
    Flows.connectDevice(driver);
    driver.click("menu_hunters");
    driver.click("tvDeviceList");
    assertTrue(driver.waitFor("TH35 Pro", 3000));
    driver.click("tvTitle");
    assertTrue(driver.current() instanceof MainActivity);
  }

  @Test
  public void pagesAdvanceFromOneAndARefreshStartsAgain() throws InterruptedException {
    Hosts.cloud();
    DeviceViewModel model = new DeviceViewModel();
    List<ListDataUiState<DeviceListResponse>> pages = new ArrayList<>();
    model.getDeviceListDataState().observeForever(pages::add);
    model.getClassifysId().setValue("1");
    model.setPageSize(2);
    // Loads refresh, next page, refresh; after each call the loop waits up to about 5 s for a new
    // emitted state before making the next call.
    for (boolean refresh : new boolean[] {true, false, true}) {
      int seen = pages.size();
      model.getDeviceList(refresh, true);
      for (int i = 0; i < 100 && pages.size() == seen; i++) {
        Thread.sleep(50);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
      }
    }
    List<String> asked = new ArrayList<>();
    for (String r : Hosts.cloud().getRequests()) {
      if (r.contains("pageSize=2&classifysId=1")) {
        // Keeps only the pageNo number from each matching request.
        asked.add(r.replaceAll(".*pageNo=(\\d+).*", "$1"));
      }
    }
    // The last three requests asked for pages 1, 2 and 1, so a refresh starts again from page 1.
    assertEquals(List.of("1", "2", "1"), asked.subList(asked.size() - 3, asked.size()));
    assertTrue(pages.get(0).isRefresh() && pages.get(0).getHasMore());
    assertEquals(2, pages.get(0).getListData().size());
    // Page 2 holds TD50l and the concealed Prototype X, which is left out.
    assertFalse(pages.get(1).isRefresh());
    assertEquals(1, pages.get(1).getListData().size());
    assertEquals("TD50l", pages.get(1).getListData().get(0).getEquipmentName());
    // After the closing refresh loaded page 1 the model reports 2, so getPageNo holds the next
    // page to ask for.
    assertEquals(2, model.getPageNo());
  }
}
