package com.renmevex.bnzpnew.jobs.job;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.validate.ToastUtils;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.renmevex.bnzpnew.start.StartEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

/**
 * What the app sent to the backend stand-in (paths, the body of the last request to a path), the
 * text of a view, a fresh toast for ToastUtils, and a screen's presenter with a stand-in service.
 */
final class JobsTestKit {

    private JobsTestKit() {
    }

    /**
     * Lets ToastUtils show toasts in this test: it keeps one Toast made with an earlier test's
     * Application (on a device, the one Application of the process), which Robolectric lists
     * under that one.
     */
    static void showToasts(Application app) throws Exception {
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
    static String lastBody(String path) {
        String body = StartEnvironment.backend().lastBody(path);
        if (body == null) {
            throw new AssertionError("no request to " + path + " in " + paths());
        }
        return body;
    }

    /** The form fields of the last request to path. */
    static Map<String, String> lastForm(String path) throws Exception {
        Map<String, String> form = StartEnvironment.backend().lastForm(path);
        if (form == null) {
            throw new AssertionError("no request to " + path + " in " + paths());
        }
        return form;
    }

    static Object presenterOf(AbsBackActivity<?> screen) throws Exception {
        Field field = AbsBackActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return field.get(screen);
    }

    /** A job-apply service whose every call returns answer instead of asking the backend. */
    static JobApplyApiService serviceAnswering(Object answer) {
        return (JobApplyApiService) Proxy.newProxyInstance(JobApplyApiService.class.getClassLoader(),
                new Class<?>[]{JobApplyApiService.class}, (proxy, method, args) -> answer);
    }
}
