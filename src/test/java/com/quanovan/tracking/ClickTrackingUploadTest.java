package com.quanovan.tracking;

import android.app.Application;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdatix.disciplehttp.HttpClient2;
import com.quanovan.qtracker.QTracker;
import com.quanovan.tracking.hook.ClickTracker;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Clicks become click events (type 2) named by the clicked view, and QTracker reports the queue
 * to its host once more than minPostEventSize (10) events are in it.
 */
@RunWith(StartRunner.class)
public class ClickTrackingUploadTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":4000,\"success\":true,\"msg\":\"\"}");
            }
        });
        server.start();
        // the start (MainApplicationLike) set QTracker up; its host is pointed at this server
        HttpClient2.getInstance().addBaseUrl(QTracker.HOST_URL_KEY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void clicksAreReportedToTheTrackerHostNamedByTheirViews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LinearLayout layout = new LinearLayout(app);
        Button first = new Button(app);
        Button second = new Button(app);
        layout.addView(first);
        layout.addView(second);

        for (int i = 0; i < 6; i++) {
            ClickTracker.onClick(first);
        }
        for (int i = 0; i < 5; i++) {
            ClickTracker.onClick(second);
        }

        // Upload tasks may run side by side, so the queue can go out in more than one request;
        // every event goes once.
        JSONArray events = new JSONArray();
        RecordedRequest request;
        while (events.size() < 11 && (request = takePulsarRequest(5000)) != null) {
            String spm = HttpUrl.parse("http://host/?" + request.getBody().readUtf8()).queryParameter("spm");
            // the app's CommonLoginInterceptor sends spm as URL-safe Base64
            JSONArray sent = JSON.parseObject(new String(Base64.getUrlDecoder().decode(spm), StandardCharsets.UTF_8))
                    .getJSONArray("eventList");
            for (int i = 0; i < sent.size(); i++) {
                if (sent.getJSONObject(i).getIntValue("eventType") == 2) {
                    events.add(sent.getJSONObject(i));
                }
            }
        }
        assertEquals("the eleventh event reports the queue", 11, events.size());
        String firstId = null;
        String secondId = null;
        for (int i = 0; i < events.size(); i++) {
            JSONObject event = events.getJSONObject(i);
            String id = event.getString("eventId");
            assertTrue(id, id != null && id.matches("[0-9a-f]{40}"));
            if (firstId == null) {
                firstId = id;
            } else if (!firstId.equals(id)) {
                if (secondId == null) {
                    secondId = id;
                }
                assertEquals("one id per view", secondId, id);
            }
        }
        assertNotNull("the two buttons get different ids", secondId);
        assertNotEquals(firstId, secondId);
    }

    private RecordedRequest takePulsarRequest(long timeoutMillis) throws InterruptedException {
        RecordedRequest request;
        while ((request = server.takeRequest(timeoutMillis, TimeUnit.MILLISECONDS)) != null) {
            if ("POST".equals(request.getMethod()) && "/pulsar/pulsar".equals(request.getRequestUrl().encodedPath())) {
                return request;
            }
        }
        return null;
    }
}
