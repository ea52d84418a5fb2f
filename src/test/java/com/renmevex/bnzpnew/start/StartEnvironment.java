package com.renmevex.bnzpnew.start;

import com.facebook.soloader.SoLoader;
import com.lorvirex.analytics.api.ApiUrls;
import com.obdatix.common.util.AppConfig;
import com.obdatix.untils.ThirdPartyInitializer;
import com.quanovan.qtracker.crash.CrashHandler;
import com.tencent.tinker.lib.tinker.Tinker;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;

/**
 * What the start sets up before the app's Application is created (StartRunner calls it inside
 * Robolectric's sandbox): the backend stand-in serving the data folder src/test/resources/backend,
 * AppConfig's base URLs, the analytics' tracking URL and the crash report's host pointed at it,
 * every other host refused, ARouter's route tables
 * registered, and what the device itself has: the http.agent property (Android's runtime sets it;
 * the app's HTTP interceptor sends it as User-Agent) and Fresco's native loader in its test mode
 * (Robolectric's ApplicationInfo has no native library folder, and no native code runs on the JVM).
 */
public final class StartEnvironment {

    /** the data folder on the test class path */
    public static final String DATA_FOLDER = "backend";
    /** the User-Agent Android's runtime gives the device (Robolectric's SDK level) */
    static final String DEVICE_HTTP_AGENT = "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)";

    private static BackendServer backend;
    private static List<String> routeTables;

    private StartEnvironment() {
    }

    /** Idempotent: the server and the route tables are set up once per sandbox. */
    public static synchronized void beforeApplication() throws Exception {
        if (backend == null) {
            BackendServer.blockOtherHosts();
            backend = BackendServer.fromClasspath(DATA_FOLDER).start();
        }
        pointAt(backend.baseUrl(), AppConfig.class);
        pointAt(backend.baseUrl(), ApiUrls.class);
        pointAt(backend.baseUrl(), CrashHandler.class);
        if (routeTables == null) {
            routeTables = RouteTables.register();
        }
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", DEVICE_HTTP_AGENT);
        }
        SoLoader.setInTestMode();
        // a new process: the last start's initializer thread has ended, and Tinker, which it
        // installs, has no instance yet
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(ThirdPartyInitializer.class.getName())) {
                    thread.getKey().join(10_000);
                    break;
                }
            }
        }
        Field tinker = Tinker.class.getDeclaredField("sInstance");
        tinker.setAccessible(true);
        tinker.set(null, null);
    }

    public static BackendServer backend() {
        return backend;
    }

    public static List<String> routeTables() {
        return routeTables;
    }

    /**
     * Every base URL in holder (a static String starting with http:// or https://) keeps its
     * path and query and gets the stand-in's scheme, host and port.
     */
    static void pointAt(String baseUrl, Class<?> holder) throws IllegalAccessException {
        String root = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        for (Field field : holder.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.getType() != String.class) {
                continue;
            }
            field.setAccessible(true);
            String value = (String) field.get(null);
            if (value == null || !(value.startsWith("http://") || value.startsWith("https://"))) {
                continue;
            }
            int authorityStart = value.indexOf("://") + 3;
            int rest = authorityStart;
            while (rest < value.length() && "/?#".indexOf(value.charAt(rest)) < 0) {
                rest++;
            }
            field.set(null, root + value.substring(rest));
        }
    }
}
