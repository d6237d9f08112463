/*
 * Each test works the account screens through AppDriver, starting from the main screen's hunters
 * tab and its header. The cloud, reached through Hosts.cloud(), seeds accounts before the app
 * starts. It also hands back the captcha it sent, checks stored passwords and maps tokens to
 * users. Success is checked on both sides: the cloud must hold the new password, and CacheUtil's
 * signed-in user and token must match that account. The private helpers at the end share the
 * password-change typing, the wait for MainActivity and that two-sided check.
 */
package com.zalrania.outdoor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.app.util.CacheUtil;
import com.zalrania.outdoor.ui.activity.ForgetPswActivity;
import com.zalrania.outdoor.ui.activity.LoginActivity;
import com.zalrania.outdoor.ui.activity.MainActivity;
import com.zalrania.outdoor.ui.activity.PswChangeActivity;
import com.zalrania.outdoor.ui.activity.RegisterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.Hosts;
import standin.cloud.CloudStandIn;

/** Account: register, sign in, forgot and change password, through the app's screens. */
@RunWith(AppTestRunner.class)
public class AccountTest {

  @Test
  public void registerWithTheMailedCaptchaSignsTheNewAccountIn() {
    // Permissions are granted before the app starts, ahead of the location fix the register screen
    // takes below.
    Flows.allowPermissions();
    AppDriver driver = Flows.toMain();
    driver.click("menu_hunters");
    driver.click("clHeadView");
    driver.click("tvSignUpNow");
    assertTrue(driver.current() instanceof RegisterActivity);
    // The phone's GPS gets a fix, and the screen takes it as the region.
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(47.5);
    here.setLongitude(19.0);
    shadowOf((LocationManager) driver.current().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    driver.type("etEmail", "new.hunter@example.org");
    driver.click("tvGetCodeAction");
    // The "59s" text shows up only after the code request has gone through, so the captcha read
    // next is the one just sent for this address.
    assertTrue(driver.waitFor("59s", 2000));
    String captcha = Hosts.cloud().getLastCaptcha("new.hunter@example.org");
    driver.type("etCode", captcha);
    driver.type("etPsw", "forest2024");
    driver.click("tvSignUp");
    waitForMain(driver);

    // The cloud holds the typed password, and the assertions after it check that the app kept the
    // same account signed in.
    assertTrue(Hosts.cloud().checkPassword("new.hunter@example.org", "forest2024"));
    assertSignedInAs("new.hunter@example.org");
    assertEquals("new.hunter@example.org", ((android.widget.TextView) driver.find("tvId")).getText().toString());
  }

  @Test
  public void aWrongPasswordShowsTheServersMessageAndTheRightOneKeepsUserAndToken() {
    Hosts.cloud().addUser("returning@example.org", "password123");
    AppDriver driver = Flows.toMain();
    driver.click("menu_hunters");
    driver.click("clHeadView");
    driver.type("etEmail", "returning@example.org");
    driver.type("etPsw", "password999");
    driver.click("tvSignIn");
    // The reply arrives asynchronously, so the toast is polled for up to 3000 ms; the app stays on
    // LoginActivity and shows the server's own wording.
    assertTrue(driver.waitUntil(() -> driver.toast() != null, 3000));
    assertTrue(driver.current() instanceof LoginActivity);
    assertEquals("Wrong e-mail address or password", driver.toast().toString());
    // A refused sign-in leaves nothing cached.
    assertFalse(CacheUtil.INSTANCE.isLogin());

    driver.type("etPsw", "password123");
    driver.click("tvSignIn");
    waitForMain(driver);
    assertSignedInAs("returning@example.org");
    // The cached user keeps the password it signed in with.
    assertEquals("password123", CacheUtil.INSTANCE.getUser().getUserPsw());
  }

  @Test
  public void forgotPasswordSetsTheNewOneWithTheMailedCaptcha() {
    Hosts.cloud().addUser("forgetful@example.org", "password123");
    AppDriver driver = Flows.toMain();
    driver.click("menu_hunters");
    driver.click("clHeadView");
    driver.type("etEmail", "forgetful@example.org");
    // The address is typed only on the sign-in screen; ForgetPswActivity must carry it over, since
    // the captcha request below is sent without typing it again.
    driver.click("tvForgetPsw");
    assertTrue(driver.current() instanceof ForgetPswActivity);
    driver.click("tvGetCodeAction");
    assertTrue(driver.waitFor("59s", 2000));
    driver.type("etCode", Hosts.cloud().getLastCaptcha("forgetful@example.org"));
    driver.type("etPsw", "newpass456");
    driver.click("tvResetPsw");
    waitForMain(driver);

    assertTrue(Hosts.cloud().checkPassword("forgetful@example.org", "newpass456"));
    assertSignedInAs("forgetful@example.org");
  }

  @Test
  public void changePasswordSetsTheNewOneAndAStaleTokenThenOpensSignIn() {
    AppDriver driver = Flows.toMain();
    Flows.signedIn(driver, "changer@example.org");
    driver.click("clHeadView");
    driver.click("tvPswValue");
    assertTrue(driver.current() instanceof PswChangeActivity);
    changePassword(driver, "password123", "changed789");
    assertTrue(driver.waitUntil(() -> !(driver.current() instanceof PswChangeActivity), 3000));
    assertTrue(Hosts.cloud().checkPassword("changer@example.org", "changed789"));

    // With the token made stale, the second change is refused: the app opens LoginActivity and the
    // cloud keeps changed789.
    Hosts.cloud().expireTokens("changer@example.org");
    driver.click("tvPswValue");
    changePassword(driver, "changed789", "another012");
    assertTrue(driver.waitUntil(() -> driver.current() instanceof LoginActivity, 3000));
    assertTrue(Hosts.cloud().checkPassword("changer@example.org", "changed789"));
  }

  @Test
  public void malformedOrShortFieldsAreRefusedByTheScreensBeforeAnythingIsSent() {
    // The cloud would take each of these (accounts made without its rules), so only the screens stop them.
    Hosts.cloud().addUser("hunter@example..org", "password123");
    Hosts.cloud().addUser("brief@example.org", "short12");
    AppDriver driver = Flows.toMain();
    driver.click("menu_hunters");
    driver.click("clHeadView");
    driver.type("etEmail", "hunter@example..org");
    driver.type("etPsw", "password123");
    // The screen shows tvEmailPrompt for the double-dot address as soon as it is typed.
    assertTrue(driver.find("tvEmailPrompt") != null);
    // Three attempts follow: a malformed address, a 7-character password and an empty password;
    // none of them may sign in.
    driver.click("tvSignIn");
    driver.type("etEmail", "brief@example.org");
    driver.type("etPsw", "short12");
    driver.click("tvSignIn");
    driver.type("etPsw", "");
    driver.click("tvSignIn");
    // 500 ms gives any request that was sent time to return before the screen is checked.
    driver.waitMs(500);
    assertTrue(driver.current() instanceof LoginActivity);
    assertFalse(CacheUtil.INSTANCE.isLogin());

    driver.click("tvSignUpNow");
    driver.type("etEmail", "new@example..org");
    driver.click("tvGetCodeAction");
    driver.waitMs(500);
    // No captcha exists for the malformed address, so the register screen never sent the request.
    assertNull(Hosts.cloud().getLastCaptcha("new@example..org"));
  }

  private static void changePassword(AppDriver driver, String old, String changed) {
    driver.type("etOldPsw", old);
    driver.type("etNewPsw", changed);
    driver.type("etConfirmPsw", changed);
    driver.click("tvConfirm");
  }

  private static void waitForMain(AppDriver driver) {
    // Registering and signing in take network round trips, so up to 10000 ms of app time is
    // allowed.
    assertTrue(driver.waitUntil(() -> driver.current() instanceof MainActivity, 10000));
  }

  private static void assertSignedInAs(String email) {
    CloudStandIn cloud = Hosts.cloud();
    assertTrue(CacheUtil.INSTANCE.isLogin());
    assertEquals(email, CacheUtil.INSTANCE.getUser().getEmail());
    // The cached token resolves at the cloud to the same address, so it is a live token for this
    // account.
    assertEquals(email, cloud.userForToken(CacheUtil.INSTANCE.getToken()).email);
  }
}
