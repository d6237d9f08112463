package com.zalrania.outdoor;

import android.os.Process;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The end of the app's process after a crash (CustomActivityOnCrash kills it and exits the VM):
 * the kill is recorded, but the test JVM that hosts the "phone" goes on. The crash screen's intent
 * clears the task, which AppDriver carries out.
 */
@Implements(className = "cat.ereza.customactivityoncrash.CustomActivityOnCrash", isInAndroidSdk = false)
public class ShadowCustomActivityOnCrash {
  @Implementation
  protected static void killCurrentProcess() {
    Process.killProcess(Process.myPid());
  }
}
