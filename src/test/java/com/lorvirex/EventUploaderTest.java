package com.lorvirex;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvirex.analytics.api.ApiUrls;
import com.lorvirex.analytics.model.event.ClickEvent;
import com.lorvirex.analytics.model.event.EventReporter;
import com.obdatix.disciplehttp.HttpClient2;
import com.renmevex.bnzpnew.LoadingActivity;
import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;
import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Page views (MagicWindow's Session records one at each resume and pause of a page) are batched in
 * EventReporter, and the batch goes to the tracking URL, which the start points at the backend
 * stand-in, once it holds ten (the default batch size); it is dropped only when the server took it.
 */
@RunWith(StartRunner.class)
public class EventUploaderTest {

    private static final String TRACKING = "POST /tracking/v2";

    private final BackendServer backend = StartEnvironment.backend();

    @Before
    public void setUp() throws Exception {
        // Other tests in this JVM record page views too; Robolectric drops a finished test's
        // main-thread messages, among them the answer that ends an upload: a new process has
        // neither their batch nor an upload under way.
        Field uploading = EventUploader.class.getDeclaredField("uploading");
        uploading.setAccessible(true);
        ((AtomicBoolean) uploading.get(EventUploader.getInstance())).set(false);
        EventReporter.getInstance().clearEvents();
    }

    @Test
    public void tenPageVisitsReachTheTrackingUrl() throws Exception {
        StartDriver driver = new StartDriver();
        driver.prepareDevice();
        int mark = backend.requests().size();
        ActivityController<LoadingActivity> splash =
                Robolectric.buildActivity(LoadingActivity.class, driver.launcherIntent()).setup();
        for (int i = 0; i < 4; i++) {
            splash.pause().resume();   // the user leaves the app and comes back: nine page views
        }
        StartDriver.pump(300);
        assertFalse("no report below the batch size", since(mark).contains(TRACKING));

        splash.pause();
        awaitMain(() -> since(mark).contains(TRACKING));
        JsonArray events = new JsonParser().parse(backend.lastBody("/tracking/v2")).getAsJsonObject()
                .getAsJsonArray("events");
        assertEquals(10, events.size());
        String label = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        for (int i = 0; i < 10; i++) {
            JsonObject event = events.get(i).getAsJsonObject();
            assertEquals("pv", event.get("type").getAsString());
            assertEquals(LoadingActivity.class.getName(), event.get("pageName").getAsString());
            assertEquals(label, event.get("appName").getAsString());   // read through MWConfiguration
        }
        awaitMain(() -> EventReporter.getInstance().getJsonString().isEmpty());
    }

    @Test
    public void aBatchThatDoesNotGetThroughIsKeptForTheNextReport() throws Exception {
        // the tracking host unreachable (a closed port) for the first report
        HttpClient2.getInstance().addBaseUrl(EventUploader.HOST_URL_KEY, "http://127.0.0.1:1/");
        for (int i = 0; i < 10; i++) {
            click("button" + i);
        }
        StartDriver.pump(500);
        // and back to the tracking URL's own host
        HttpClient2.getInstance().addBaseUrl(EventUploader.HOST_URL_KEY,
                HttpUrl.parse(ApiUrls.trackingUrl).resolve("/").toString());
        int mark = backend.requests().size();
        // the batch stays, and a later event sends it again with the new one
        awaitMain(() -> {
            click("button10");
            return since(mark).contains(TRACKING);
        });
        JsonObject batch = new JsonParser().parse(backend.lastBody("/tracking/v2")).getAsJsonObject();
        assertEquals("button0", batch.getAsJsonArray("events").get(0).getAsJsonObject().get("target").getAsString());
        // taken this time: the batch is cleared
        awaitMain(() -> !EventReporter.getInstance().getJsonString().contains("\"button0\""));
    }

    private List<String> since(int mark) {
        List<String> all = backend.requests();
        return all.subList(mark, all.size());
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
