package com.obdatix.hotpatch;

import android.app.Application;
import android.os.Looper;

import com.obdatix.hotpatch.manager.PatchManager;
import com.obdatix.hotpatch.manager.TinkerManager;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hot patch update: the patch server is asked with the app key and the installed version; a
 * newer patch is reported (status 10), downloaded and reported again (11); a download whose MD5
 * does not match is reported as error 10002 and not handed to Tinker.
 */
@RunWith(StartRunner.class)
public class PatchUpdateTest {

    private MockWebServer server;
    private final List<RecordedRequest> requests = Collections.synchronizedList(new ArrayList<RecordedRequest>());

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath();
                if (path.startsWith("/server/api/getPatchInfo")) {
                    return new MockResponse().setBody("{\"code\":4000,\"success\":true,\"data\":{\"patchId\":7,"
                            + "\"patchVersion\":2,\"patchDownloadUrl\":\"" + server.url("/patch/7") + "\","
                            + "\"patchMd5\":\"0123456789abcdef0123456789abcdef\"}}");
                }
                if (path.startsWith("/patch/7")) {
                    return new MockResponse().setBody("not the patch that was announced");
                }
                return new MockResponse().setBody("{\"code\":0,\"success\":true}");
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void newerPatchIsDownloadedAndAWrongDownloadIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PatchManager.Builder config = new PatchManager.Builder()
                .setBaseUrl(server.url("/").toString())
                .setAppKey("patch-key")
                .setVersion("4.22.0")
                .setContext(app);
        config.build();

        TinkerManager.getInstance().requestUpdate(app, config);

        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !hasRequest("/server/api/reportAppointError/7")) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        RecordedRequest ask = requests.get(0);
        assertEquals("GET", ask.getMethod());
        assertEquals("/server/api/getPatchInfo?version=4.22.0&versionCode=130", ask.getPath());
        assertEquals("patch-key", ask.getHeader("appKey"));
        assertTrue(hasRequest("/server/api/reportStatus/7?status=10"));
        assertTrue(hasRequest("/patch/7"));
        assertTrue(hasRequest("/server/api/reportStatus/7?status=11"));
        assertTrue("the MD5 mismatch is reported", hasRequest("/server/api/reportAppointError/7?errorCode=10002"));
    }

    private boolean hasRequest(String pathStart) {
        synchronized (requests) {
            for (RecordedRequest request : requests) {
                if (request.getPath().startsWith(pathStart)) {
                    return true;
                }
            }
        }
        return false;
    }
}
