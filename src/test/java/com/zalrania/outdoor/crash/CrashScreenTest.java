/*
 * Crashes the app by posting a throwing Runnable to the current window's decor view, then checks
 * that ErrorActivity appears and what its two buttons do. crashed is shared by both tests and
 * asserts the crash screen before returning. The restart test follows WelcomeActivity through to
 * MainActivity; the send test checks that the clipboard holds the exception message and which
 * package the last sent intent targets.
 */
package com.zalrania.outdoor.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.ui.activity.ErrorActivity;
import com.zalrania.outdoor.ui.activity.MainActivity;
import com.zalrania.outdoor.ui.activity.WelcomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

/** An exception the app leaves uncaught opens the crash screen; its buttons restart or send the log. */
@RunWith(AppTestRunner.class)
public class CrashScreenTest {

  private static AppDriver crashed() {
    AppDriver driver = Flows.toMain();
    // Posting runs the throw on the main thread outside any catch in the app, so it reaches the
    // uncaught-exception path; driver.pump runs the queued task.
    driver.current().getWindow().getDecorView().post(() -> {
      throw new IllegalStateException("lens cap left on");
    });
    driver.pump();
    assertTrue(driver.current() instanceof ErrorActivity);
    return driver;
  }

  @Test
  public void restartStartsTheAppAgainFromTheWelcomeScreen() {
    AppDriver driver = crashed();
    driver.click("errorRestart");
    assertTrue(driver.current() instanceof WelcomeActivity);
    // Five seconds lets the welcome screen move on to MainActivity.
    driver.waitMs(5000);
    assertTrue(driver.current() instanceof MainActivity);
  }

  @Test
  public void sendCopiesTheLogAndOpensTheMessenger() {
    AppDriver driver = crashed();
    driver.click("errorSendError");
    driver.click("Send");
    ClipboardManager clipboard = (ClipboardManager) driver.current().getSystemService(Context.CLIPBOARD_SERVICE);
    // The copied log must contain the thrown message, tying it to this crash.
    assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("lens cap left on"));
    // Only the most recent intent is checked, the one the Send choice fired.
    Intent sent = driver.sentIntents().get(driver.sentIntents().size() - 1);
    assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
  }
}
