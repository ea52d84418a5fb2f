package com.obdatix.hotpatch;

import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The hot patch update from the start (data: backend/server/api/getPatchInfo.json, a newer patch
 * whose download host does not answer): the patch server is asked, the newer patch is reported
 * (status), its download is tried and the failed download is reported.
 */
@RunWith(StartRunner.class)
public class PatchUpdateTest {

    @Test
    public void theStartAsksForAPatchAndDownloadsANewerOne() throws Exception {
        List<String> requests = StartEnvironment.backend().requests();
        for (int i = 0; i < 100 && !requests.contains("POST /server/api/reportAppointError/7"); i++) {
            StartDriver.pump(100);
            requests = StartEnvironment.backend().requests();
        }
        assertTrue("the patch server is asked", requests.contains("GET /server/api/getPatchInfo"));
        assertTrue("the newer patch is reported", requests.contains("PUT /server/api/reportStatus/7"));
        assertTrue("the failed download is reported", requests.contains("POST /server/api/reportAppointError/7"));
    }
}
