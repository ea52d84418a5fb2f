package com.quanovan.tracking.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.quanovan.qtracker.QTracker;
import com.quanovan.qtracker.entity.EventEntity;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ConcurrentModificationException;

/**
 * Names views for automatic tracking: a view's event id is the SHA-1 of its page (activity, and
 * the fragment whose view holds it) and its path in the view tree, so the same view on the same
 * page always gives the same id. Also records the page-view event.
 */
public class ViewTrackHelper {

    /**
     * The remark sent with click events: the page remark ({@link #remarkJson}) as it was when a
     * page view was last tracked. Null until then.
     */
    public static String remark;

    /**
     * JSON of the ids the current page was opened with (set by the foreground tracker); "" when
     * the page has none.
     */
    public static String remarkJson = "";

    private static final ClassNameCache classNames = new ClassNameCache(256);

    /**
     * 40 hex characters; null for a null view.
     */
    public static String getEventId(View view) {
        if (view == null) {
            return null;
        }
        StringBuilder path = new StringBuilder();
        String fragmentName = null;
        View current = view;
        while (current != null) {
            if (fragmentName == null) {
                fragmentName = fragmentNameOf(current);
            }
            path.insert(0, "/" + segment(current));
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        String pageName = pageName(view.getContext());
        if (fragmentName != null) {
            pageName = pageName + "-" + fragmentName;
        }
        return HashUtils.Encrypt(pageName + ":" + path, HashUtils.SHA1_ALGORITHM);
    }

    /**
     * Records one page-view (show) event for the page the view belongs to, carrying the page
     * remark; the remark then goes with the page's click events too.
     */
    public static void trackView(View view) {
        if (view == null) {
            return;
        }
        remark = remarkJson;
        EventEntity entity = new EventEntity.EventBuider()
                .setEventType(EventEntity.EVENT_TYPE_SHOW)
                .setCurrentId(QTracker.getCurrentPageId())
                .setReferId(QTracker.getCurrentPageReferId())
                .setRemark(remark)
                .setEventId(getEventId(view))
                .builder();
        QTracker.getInstance().addEvent(entity);
    }

    /**
     * The view's class and its place among its parent's children, with the id's resource name
     * when it has one: "TextView[2]#tv_title".
     */
    private static String segment(View view) {
        StringBuilder segment = new StringBuilder(className(view.getClass()));
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            segment.append('[').append(((ViewGroup) parent).indexOfChild(view)).append(']');
        }
        String idName = idName(view);
        if (idName != null) {
            segment.append('#').append(idName);
        }
        return segment.toString();
    }

    private static String className(Class<?> clazz) {
        Object name = classNames.get(clazz);
        return name != null ? name.toString() : clazz.getName();
    }

    private static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    /**
     * The simple name of the shown fragment whose root view this is, from the click tracker's
     * fragment records; null when it is none. Click ids are made off the main thread while the
     * records may change: a record changing meanwhile counts as none.
     */
    private static String fragmentNameOf(View view) {
        int viewHash = view.hashCode();
        try {
            for (Pair<Integer, String> fragment : ClickTracker.fragmentViews.values()) {
                if (fragment != null && fragment.first != null && fragment.first == viewHash) {
                    return fragment.second;
                }
            }
        } catch (ConcurrentModificationException e) {
            return null;
        }
        return null;
    }

    private static String pageName(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context != null ? className(context.getClass()) : "";
    }
}
