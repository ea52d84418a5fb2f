package com.quanovan.tracking;

import android.app.Activity;
import android.app.Application;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdatix.disciplehttp.HttpClient2;
import com.quanovan.qtracker.QTracker;
import com.quanovan.tracking.hook.ClickTracker;
import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.jobs.homepage.ui.HomePageFragment;
import com.renmevex.bnzpnew.me.ui.MineFragment;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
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
 * to its host once more than minPostEventSize (10) events are in it; on the main tabs, leaving a
 * tab's page (type 6) and coming back to it (type 5) are reported.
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
        // a fresh process has an empty event queue (QTracker outlives earlier tests in this JVM)
        Field queue = QTracker.class.getDeclaredField("eventQueue");
        queue.setAccessible(true);
        ((Collection<?>) queue.get(QTracker.getInstance())).clear();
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
            JSONArray sent = eventList(request);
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

    @Test
    public void leavingATabAndComingBackAreReported() throws Exception {
        StartDriver driver = new StartDriver();
        driver.prepareDevice();
        Activity main = driver.startToMainTabs();
        main.findViewById(R.id.rv_me).performClick();
        StartDriver.pump(300);
        main.findViewById(R.id.rv_homepage).performClick();
        StartDriver.pump(300);

        String home = HomePageFragment.class.getName() + "[0]";
        String mine = MineFragment.class.getName() + "[0]";
        long leftHome = 0;
        long backHome = 0;
        boolean leftMine = false;
        RecordedRequest request;
        while ((backHome <= leftHome || !leftMine) && (request = takePulsarRequest(5000)) != null) {
            JSONArray sent = eventList(request);
            for (int i = 0; i < sent.size(); i++) {
                JSONObject event = sent.getJSONObject(i);
                String visit = event.getIntValue("eventType") + " " + event.getString("currentId");
                long time = event.getLongValue("timestamp");
                leftHome = visit.equals("6 " + home) ? time : leftHome;
                backHome = visit.equals("5 " + home) ? Math.max(backHome, time) : backHome;
                leftMine |= visit.equals("6 " + mine);
            }
        }
        assertTrue("leaving the home tab is reported", leftHome > 0);
        assertTrue("leaving the mine tab is reported", leftMine);
        assertTrue("coming back to the home tab is reported", backHome > leftHome);
        String page = QTracker.getCurrentPageId();
        assertTrue("a tap now is recorded under " + page, page.startsWith(HomePageFragment.class.getPackage().getName()));
    }

    /** the events a pulsar request carries: the app's CommonLoginInterceptor sends spm as URL-safe Base64 */
    private static JSONArray eventList(RecordedRequest request) {
        String spm = HttpUrl.parse("http://host/?" + request.getBody().readUtf8()).queryParameter("spm");
        return JSON.parseObject(new String(Base64.getUrlDecoder().decode(spm), StandardCharsets.UTF_8)).getJSONArray("eventList");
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
