package com.renmevex.bnzpnew.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdatix.common.util.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, under Robolectric with StartRunner: the Application from the
 * manifest (already created by the runner), then the manifest's launcher activity with the launcher
 * intent, then each activity it starts, until MainFragmentActivity is up.
 * <p>
 * The device it starts on: the three permissions the splash asks for are granted, the guide pages
 * were seen and a last location is stored (a returning user; without them the splash goes to the
 * guide pages or the city choice, as its code says).
 */
public final class StartDriver {

    public static final String MAIN_ACTIVITY = "com.renmevex.bnzpnew.MainFragmentActivity";
    /** how long (on the looper's clock) the start may take before it gives up */
    private static final long TIMEOUT_MS = 30_000;

    private final List<String> trail = new ArrayList<>();

    /** Grants the splash's permissions and stores what a returning user has. */
    public void prepareDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.getSharedPreferences("LeadingActivity", Context.MODE_PRIVATE).edit()
                .putBoolean("isShowedLeading", true).commit();
        SPUtil.setLongitude(app, "121.47");
        SPUtil.setLatitude(app, "31.23");
    }

    /** The manifest's launcher intent (MAIN/LAUNCHER), as the home screen sends it. */
    public Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest has no MAIN/LAUNCHER activity");
        }
        return intent;
    }

    /**
     * Launches the launcher activity and follows the activities it starts until the main tabs are
     * up; returns MainFragmentActivity, set up (created, started, resumed, visible).
     */
    public Activity startToMainTabs() throws Exception {
        Intent intent = launcherIntent();
        Activity activity = launch(intent);
        long waited = 0;
        while (!MAIN_ACTIVITY.equals(activity.getClass().getName())) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                activity = launch(next);
                waited = 0;
                continue;
            }
            if (waited > TIMEOUT_MS) {
                throw new IllegalStateException("the start stopped at " + activity.getClass().getName()
                        + " (activities so far: " + trail + ")");
            }
            pump(100);
            waited += 100;
        }
        return activity;
    }

    /** Runs the main looper for ms on its clock, letting background threads (network) deliver. */
    public static void pump(long ms) throws InterruptedException {
        for (long done = 0; done < ms; done += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The activities started so far, in order. */
    public List<String> trail() {
        return trail;
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            throw new IllegalStateException("started an implicit intent: " + intent);
        }
        trail.add(component.getShortClassName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        return controller.get();
    }

    /**
     * ARouter is initialised by the Application's initialiser thread: init, then its interceptor
     * service (afterInit), which every navigation goes through. ARouter keeps the Application of its
     * first init (a static, set once per JVM) and starts context-less navigations from it; each test
     * has its own Application, so that static is pointed at this test's one, as on a device.
     */
    public static void awaitARouter() throws Exception {
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        Field interceptorService = router.getDeclaredField("interceptorService");
        interceptorService.setAccessible(true);
        for (int i = 0; i < 200 && !arouterReady(interceptorService); i++) {
            Thread.sleep(50);
        }
        ARouter.getInstance();
        Field context = router.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    private static boolean arouterReady(Field interceptorService) throws IllegalAccessException {
        try {
            ARouter.getInstance();
            return interceptorService.get(null) != null;
        } catch (InitException e) {
            return false;
        }
    }
}
