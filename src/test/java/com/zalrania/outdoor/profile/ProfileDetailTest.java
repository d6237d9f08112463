package com.zalrania.outdoor.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.Gallery;
import com.zalrania.outdoor.app.util.CacheUtil;
import com.zalrania.outdoor.ui.activity.MainActivity;
import com.zalrania.outdoor.ui.activity.ProfileDetailActivity;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.Hosts;
import standin.cloud.CloudApi;

/** Profile detail behind the login: edits and a new avatar are saved; sign out. */
@RunWith(AppTestRunner.class)
public class ProfileDetailTest {

  @Test
  public void editsAndANewAvatarAreSavedAndSignOutForgetsTheUser() throws Exception {
    AppDriver driver = Flows.toMain();
    Flows.signedIn(driver, "profile1@example.com");
    Gallery.allowAccess();
    String photo = Gallery.addPhoto("portrait.png");
    driver.click("clHeadView");
    assertTrue(driver.current() instanceof ProfileDetailActivity);
    assertTrue(driver.waitFor("profile1@example.com", 2000));

    driver.type("etName", "Hunter Jo");
    driver.type("etWhatUp", "Out at dawn");
    driver.click("tvRegionValue");
    assertTrue(driver.waitFor("Austria", 2000));
    driver.click("Austria");
    driver.click("tvRightText");
    driver.click("ivIcon");
    driver.click("tvAlbum");
    assertTrue(driver.waitFor("btnCheck", 2000));
    driver.click("btnCheck");
    driver.click("ps_tv_complete");
    driver.click("tvRightText");
    for (int i = 0; i < 50 && !(driver.current() instanceof MainActivity); i++) {
      driver.waitMs(100);
    }

    CloudApi.User user = Hosts.cloud().findUser("profile1@example.com");
    assertEquals("Hunter Jo", user.nickname);
    assertEquals("Out at dawn", user.introduction);
    assertTrue(user.avatar, user.avatar.matches("outdoorAndroid/\\d+_portrait.*\\.png"));
    assertArrayEquals(Files.readAllBytes(Paths.get(photo)), Hosts.cloud().getFile(user.avatar));
    assertEquals("Austria", CacheUtil.INSTANCE.getUser().getAddress());
    assertEquals(user.avatar, CacheUtil.INSTANCE.getUser().getAvatar());
    assertTrue(driver.waitFor("Hunter Jo", 1000));

    driver.click("clHeadView");
    driver.click("tvSignIn");
    driver.click("tvConfirm");
    assertTrue(driver.current() instanceof MainActivity);
    assertEquals("", CacheUtil.INSTANCE.getToken());
    assertNull(CacheUtil.INSTANCE.getUser());
    assertFalse(CacheUtil.INSTANCE.isLogin());
    assertEquals(View.VISIBLE, driver.current().findViewById(com.zalrania.outdoor.R.id.clNoLogin).getVisibility());
  }
}
