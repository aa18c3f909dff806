package com.brivitro.ztohand.app;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (README "Starting the program"): {@code mvn -q test-compile exec:java} runs
 * {@link ShowAppRun} under Robolectric: the courier server stand-in, the Application, the launcher
 * screen and the screens it opens, each printed as a view tree and saved as a PNG.
 */
public class ShowApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(ShowAppRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves non-daemon threads (the main looper) behind
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
