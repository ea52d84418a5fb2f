package com.renmevex.bnzpnew.me;

import android.app.Application;
import android.content.Intent;

import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the mine module's tests share: the request log since a test began, and started screens. */
final class MineTestSupport {

    private final int mark;

    /**
     * Waits for ARouter; notes where the backend's request log stands.
     */
    MineTestSupport() throws Exception {
        StartDriver.awaitARouter();
        mark = StartEnvironment.backend().requests().size();
    }

    /** whether "POST path" was asked for since this test began */
    boolean requested(String path) {
        List<String> all = StartEnvironment.backend().requests();
        return all.subList(mark, all.size()).contains("POST " + path);
    }

    /** The next screen started (routes are delivered through the main looper), of the given class. */
    static Intent nextStarted(Class<?> screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        for (int i = 0; next == null && i < 20; i++) {
            StartDriver.pump(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("no screen was started; expected " + screen.getSimpleName());
        }
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Nothing was started. */
    static void assertNoneStarted() {
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
