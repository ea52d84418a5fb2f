package com.renmevex.bnzpnew.homepage;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.start.StartDriver;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the home module's tests read off a screen and do on it. */
public final class Screen {

    private Screen() {
    }

    /** The visible text view under root showing exactly text; fails when there is none. */
    public static TextView text(View root, String text) {
        TextView found = find(root, text);
        if (found == null) {
            throw new AssertionError("\"" + text + "\" is not on the screen");
        }
        return found;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a finger would: the text view or the nearest parent that takes clicks. */
    public static void tap(View root, String text) {
        View view = text(root, text);
        while (!view.hasOnClickListeners()) {
            if (!(view.getParent() instanceof View)) {
                throw new AssertionError("\"" + text + "\" takes no taps");
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The next activity the app started (after a route's interceptors ran); fails when none. */
    public static Intent nextStarted() throws InterruptedException {
        StartDriver.pump(300);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        return next;
    }

    /** The next started activity is screen, with extra key set to value (key null: not checked). */
    public static Intent assertOpened(Class<?> screen, String key, String value) throws InterruptedException {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (key != null) {
            assertEquals(value, next.getStringExtra(key));
        }
        return next;
    }
}
