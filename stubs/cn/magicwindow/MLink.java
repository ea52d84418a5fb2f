// Stand-in for the MagicWindow mLink SDK (cn.magicwindow, not served): deep-link routing. The handlers are the
// activities the code registers with @MLinkRouter(keys) and @MLinkDefaultRouter; they are read from
// the app's declared activities (registerWithAnnotation, or the first router call). router(uri)
// takes the key from the Uri, its last path segment or, with no path, its host (app://partJobDetail?id=1
// and https://example.test/partJobDetail?id=1 both give "partJobDetail"), and starts the activity
// registered for it, else the default one, with the Uri as data and each query parameter as a
// string extra. No link service is reachable here, so no deferred link is waiting (checkYYB).
package cn.magicwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import cn.magicwindow.mlink.annotation.MLinkDefaultRouter;
import cn.magicwindow.mlink.annotation.MLinkRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MLink {
    private static MLink instance;

    private final Context appContext;
    private final Map<String, Class<?>> routes = new HashMap<String, Class<?>>();
    private Class<?> defaultRoute;
    private boolean registered;

    private MLink(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink(context);
        }
        return instance;
    }

    /** Registers every declared activity that carries @MLinkRouter or @MLinkDefaultRouter. */
    public synchronized void registerWithAnnotation(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        Context ctx = context != null ? context : appContext;
        PackageInfo info;
        try {
            info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info.activities == null) {
            return;
        }
        for (ActivityInfo activity : info.activities) {
            Class<?> cls;
            try {
                cls = Class.forName(activity.name, false, ctx.getClassLoader());
            } catch (Throwable e) {
                // a declared activity whose class is not there is no handler
                continue;
            }
            MLinkRouter router = cls.getAnnotation(MLinkRouter.class);
            if (router != null) {
                for (String key : router.keys()) {
                    routes.put(key, cls);
                }
            }
            if (cls.isAnnotationPresent(MLinkDefaultRouter.class)) {
                defaultRoute = cls;
            }
        }
    }

    /** Hands the Uri to the activity registered for its key, else to the default one; else drops it. */
    public void router(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        Context ctx = context != null ? context : appContext;
        Class<?> target;
        synchronized (this) {
            registerWithAnnotation(ctx);
            target = routes.get(keyOf(uri));
            if (target == null) {
                target = defaultRoute;
            }
        }
        if (target == null) {
            return;
        }
        Intent intent = new Intent(ctx, target);
        intent.setData(uri);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /** No link service is reachable here, so no deferred link is waiting to be routed. */
    public void checkYYB() {
    }

    private static String keyOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments != null && !segments.isEmpty()) {
            return segments.get(segments.size() - 1);
        }
        return TextUtils.isEmpty(uri.getHost()) ? "" : uri.getHost();
    }
}
