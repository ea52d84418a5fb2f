package com.obdatix.qtsconfigurationcenter;

import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/**
 * Nothing in the app loads values into the configuration centre, so each lookup answers the
 * caller's fallback: with the update rule's "ALL" for channel and version code, the main tabs ask
 * the API host of AppConfig (the "ApiHost" fallback) whether an update is needed.
 */
@RunWith(StartRunner.class)
public class ConfigCenterTest {

    @Test
    public void theUpdateCheckRunsOnTheFallbacks() throws Exception {
        int asked = count(UPDATE_CHECK);
        StartDriver driver = new StartDriver();
        driver.prepareDevice();
        driver.startToMainTabs();
        for (int i = 0; i < 50 && count(UPDATE_CHECK) == asked; i++) {
            StartDriver.pump(100);
        }
        assertTrue("the main tabs ask whether an update is needed", count(UPDATE_CHECK) > asked);
    }

    private static final String UPDATE_CHECK = "POST /misc/user/version/needUpdate";

    private static int count(String request) {
        int n = 0;
        for (String each : StartEnvironment.backend().requests()) {
            if (each.equals(request)) {
                n++;
            }
        }
        return n;
    }
}
