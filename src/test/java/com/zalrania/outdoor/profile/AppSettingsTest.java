package com.zalrania.outdoor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.ui.activity.MainActivity;
import com.zalrania.outdoor.ui.activity.PrivacyPolicyActivity;
import com.zalrania.outdoor.ui.activity.SettingActivity;
import com.zalrania.outdoor.ui.activity.TypeListSelectActivity;
import com.zalrania.outdoor.ui.activity.UserAgreementActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.Hosts;

/** App settings: the update check, About with the agreement and the privacy policy, the app language. */
@RunWith(AppTestRunner.class)
public class AppSettingsTest {

  @Test
  public void updateCheckAboutAndTheLanguageThatRestartsTheApp() {
    AppDriver driver = Flows.toMain();
    Flows.signedIn(driver, "settings@example.org");
    // The hub's own offer is put off for a month; the manual check in the settings still offers it.
    assertTrue(driver.waitFor("tvNotRemind", 6000));
    driver.click("tvNotRemind");
    driver.click("ivSelect");
    assertTrue(driver.current() instanceof SettingActivity);
    assertTrue(driver.waitFor("ivNewVersion", 2000));
    driver.click("tvAppUpdate");
    assertTrue(driver.waitFor("New version 1.5.03", 2000));
    driver.click("ivClose");

    driver.click("tvAboutUs");
    driver.click("tvAgreement");
    assertTrue(driver.current() instanceof UserAgreementActivity);
    driver.back();
    driver.click("tvPrivacy");
    assertTrue(driver.current() instanceof PrivacyPolicyActivity);
    driver.back();
    driver.back();

    driver.click("tvLanguage");
    assertTrue(driver.current() instanceof TypeListSelectActivity);
    driver.click("Deutsch");
    driver.click("tvRightText");
    assertTrue(driver.waitUntil(() -> driver.current() instanceof MainActivity, 3000));
    assertEquals("de", driver.current().getResources().getConfiguration().getLocales().get(0).getLanguage());
    assertEquals("de", Hosts.cloud().findUser("settings@example.org").language);
  }
}
