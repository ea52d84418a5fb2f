package com.renmevex.bnzpnew.start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintStream;

/**
 * The start (README): the app under Robolectric from its manifest, through its Application and
 * the splash into the main tabs, against the backend stand-in; prints what the screen shows. The
 * suite does not run it (its name does not end in Test): the start command names it with -Dtest.
 */
@RunWith(StartRunner.class)
public class StartSession {

    /** how long the main tabs may load (looper clock) before the screen is printed */
    private static final long SETTLE_MS = 5_000;

    @Test
    public void start() throws Exception {
        PrintStream out = System.out;
        out.println("backend stand-in: " + StartEnvironment.backend().baseUrl()
                + " (data: src/test/resources/" + StartEnvironment.DATA_FOLDER + ")");
        out.println("route tables: " + StartEnvironment.routeTables().size());
        out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());

        StartDriver driver = new StartDriver();
        driver.prepareDevice();
        Activity main = driver.startToMainTabs();
        StartDriver.pump(SETTLE_MS);

        out.println("activities: " + driver.trail());
        new ScreenPrinter(out).print(main);
        out.println("requests: " + StartEnvironment.backend().requests());
    }
}
