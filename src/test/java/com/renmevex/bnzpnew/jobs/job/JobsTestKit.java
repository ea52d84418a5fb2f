package com.renmevex.bnzpnew.jobs.job;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.obdatix.lib.validate.ToastUtils;
import com.renmevex.bnzpnew.start.StartEnvironment;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * What the app sent to the backend stand-in (paths, the body of the last request to a path), the
 * text of a view, and a fresh toast for ToastUtils.
 */
final class JobsTestKit {

    private static final List<RecordedRequest> seen = new ArrayList<>();

    private JobsTestKit() {
    }

    /**
     * Lets ToastUtils show toasts in this test: the start never calls ToastUtils.init (a gap of
     * the start, reported), so every ToastUtils toast would be dropped; and ToastUtils keeps one
     * Toast made with an earlier test's Application, which Robolectric lists under that one.
     */
    static void showToasts(Application app) throws Exception {
        ToastUtils.init(app);
        Field toast = ToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** "METHOD /path" of every request so far. */
    static List<String> paths() {
        return StartEnvironment.backend().requests();
    }

    /** The body of the last request to path, as text. */
    static String lastBody(String path) throws Exception {
        Field field = StartEnvironment.backend().getClass().getDeclaredField("server");
        field.setAccessible(true);
        MockWebServer server = (MockWebServer) field.get(StartEnvironment.backend());
        for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.MILLISECONDS)) != null; ) {
            seen.add(r);
        }
        for (int i = seen.size() - 1; i >= 0; i--) {
            if (path.equals(seen.get(i).getRequestUrl().encodedPath())) {
                return seen.get(i).getBody().clone().readUtf8();
            }
        }
        throw new AssertionError("no request to " + path + " in " + paths());
    }

    /** The form fields of the last request to path. */
    static Map<String, String> lastForm(String path) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : lastBody(path).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
