package com.lorvirex;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvirex.analytics.model.event.ClickEvent;
import com.lorvirex.analytics.model.event.EventReporter;
import com.obdatix.disciplehttp.HttpClient2;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Analytics events are batched in EventReporter and the batch is reported to the tracking API
 * once it reaches the batch size (10 by default); it is dropped only when the server took it.
 */
@RunWith(StartRunner.class)
public class EventUploaderTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        new MWConfiguration(app);
        HttpClient2.getInstance().addBaseUrl(EventUploader.HOST_URL_KEY, server.url("/").toString());
        EventReporter.create().clearEvents();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void tenthEventReportsTheBatchToTheTrackingApiAndClearsIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));

        for (int i = 0; i < 9; i++) {
            click("button" + i);
        }
        assertNull("no report below the batch size", server.takeRequest(300, TimeUnit.MILLISECONDS));

        click("button9");
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("the tenth event reports the batch", request);
        assertEquals("POST", request.getMethod());
        assertEquals("/tracking/v2", request.getPath());
        assertNull(request.getHeader(HttpClient2.DOMAIN_NAME_HEADER));
        JsonObject batch = new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject();
        JsonArray events = batch.getAsJsonArray("events");
        assertEquals(10, events.size());
        assertEquals("c", events.get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("button9", events.get(9).getAsJsonObject().get("target").getAsString());

        awaitMain(new Condition() {
            public boolean met() {
                return EventReporter.create().getJsonString().isEmpty();
            }
        });
    }

    @Test
    public void aBatchTheServerRefusesIsKeptForTheNextReport() throws Exception {
        final AtomicInteger answered = new AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answered.getAndIncrement() == 0
                        ? new MockResponse().setResponseCode(500)
                        : new MockResponse().setBody("{}");
            }
        });

        for (int i = 0; i < 10; i++) {
            click("button" + i);
        }
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        // the refused batch stays, and a later event sends it again with the new one
        RecordedRequest retry = null;
        long end = System.currentTimeMillis() + 5000;
        while (retry == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            click("button10");
            retry = server.takeRequest(200, TimeUnit.MILLISECONDS);
        }
        assertNotNull(retry);
        JsonObject batch = new JsonParser().parse(retry.getBody().readUtf8()).getAsJsonObject();
        assertEquals("button0", batch.getAsJsonArray("events").get(0).getAsJsonObject().get("target").getAsString());
        // taken this time: the batch is cleared
        awaitMain(new Condition() {
            public boolean met() {
                return !EventReporter.create().getJsonString().contains("\"button0\"");
            }
        });
    }

    private static void click(String target) {
        ClickEvent event = new ClickEvent();
        event.target = target;
        event.save();
    }

    interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (responses arrive on the main thread). */
    private static void awaitMain(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met within 5 s");
    }
}
