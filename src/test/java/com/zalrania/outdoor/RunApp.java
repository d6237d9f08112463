package com.zalrania.outdoor;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's entry point (mvn test-compile exec:exec@run-app): Robolectric needs a JUnit
 * runner, so main() runs AppShell through JUnitCore.
 */
public final class RunApp {
  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(AppShell.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
