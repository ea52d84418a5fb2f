package com.renmevex.bnzpnew.greenbeanmall;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The mall's and shop's test helpers: what reached the backend stand-in, screens, shown texts. */
public final class BeanBackend {

    private BeanBackend() {
    }

    /** "METHOD /path" of every request so far. */
    public static List<String> paths() {
        return StartEnvironment.backend().requests();
    }

    /** The form fields of the last request to path. */
    public static Map<String, String> lastForm(String path) throws Exception {
        Map<String, String> form = StartEnvironment.backend().lastForm(path);
        if (form == null) {
            throw new AssertionError("no request to " + path + " in " + paths());
        }
        return form;
    }

    /** Navigates to route, as the code does, and brings up the screen it starts. */
    public static <T extends Activity> T open(String route, Class<T> screen) throws Exception {
        StartDriver.awaitARouter();
        RouteNavigator.newInstance(route).navigation(RuntimeEnvironment.getApplication());
        StartDriver.pump(200);
        return open(next(), screen);
    }

    /** Brings up the screen the intent names, then lets its requests answer. */
    public static <T extends Activity> T open(Intent intent, Class<T> screen) throws Exception {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        StartDriver.awaitARouter();
        // a phone's window starts in touch mode (Robolectric's does not: focus would scroll lists)
        ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StartDriver.pump(2000);
        return activity;
    }

    /** The next activity started (from any context). */
    public static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** Drops what was started so far. */
    public static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView shown(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("\"" + text + "\" is not shown", found);
        return found;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
