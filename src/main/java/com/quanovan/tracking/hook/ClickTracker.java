/*
 * Static hooks that receive UI listener callbacks and fragment visibility events. View clicks, and
 * item, group and child clicks that forward their row view, become click events: when config key
 * "trackerViewClick" reads "1", an observable on the io scheduler builds an EventEntity from the
 * current page id, refer id, ViewTrackHelper.remark and the view's event id, then hands it to
 * QTracker. The other listener hooks only log. Fragments shown are recorded in fragmentViews and
 * removed when hidden or paused.
 */
package com.quanovan.tracking.hook;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;

import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.quanovan.qtracker.QTracker;
import com.quanovan.qtracker.entity.EventEntity;
import com.quanovan.tracking.util.ViewTrackHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClickTracker {
    private static final String TAG = ClickTracker.class.getSimpleName();
    /**
     * Keyed by the fragment's hashCode; each value pairs the hashCode of the fragment's root view
     * with the fragment's simple class name.
     */
    public static HashMap<Integer, Pair<Integer, String>> fragmentViews = new HashMap<>();

    public static void onClick(final View view) {
        Log.d(TAG, "---->View onClick");
        String value = ConfigCenter.ConfigValues.getValue("trackerViewClick", "1");
        // The default "1" keeps tracking on unless the config returns some other value.
        if ("1".equals(value)){
            // subscribeOn(Schedulers.io()) runs the subscribe body on an io thread, so building
            // and adding the event happens off the calling thread; nothing is emitted and no
            // observer is attached.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // A null view records nothing.
                    if(view != null) {
                        String eventId = ViewTrackHelper.getEventId(view);
                        Log.e(TAG,"click view eventId = "+eventId);
                        // remark is read when the io task runs, not at the moment of the click, so
                        // a later change before then is what gets recorded.
                        Log.d(TAG, "-- click remark=" + ViewTrackHelper.remark);
                        EventEntity entity = new EventEntity.EventBuider().setEventType(EventEntity.EVENT_TYPE_CLICK)
                                .setCurrentId(QTracker.getCurrentPageId())
                                .setReferId(QTracker.getCurrentPageReferId())
                                .setRemark(ViewTrackHelper.remark)
                                .setEventId(eventId).builder();
                        QTracker.getInstance().addEvent(entity);


                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    public static void onClick(Object listener, DialogInterface dialogInterface, int i) {
        Log.d(TAG, "---->DialogInterface onClick");
    }

    /**
     * Only the row view is used; position and id are ignored.
     */
    public static void onItemClick(Object listener, AdapterView adapterView, View view, int i, long l) {
        Log.d(TAG, "---->AdapterView onItemClick");
        onClick(view);
    }

    /**
     * The first parameter is the listener object; view is the row that was selected.
     */
    public static void onItemSelected(Object listener, AdapterView adapterView, View view, int i, long l) {
        Log.d(TAG, "---->AdapterView onItemSelected");
        onClick(view);
    }

    public static void onGroupClick(Object listener, ExpandableListView expandableListView, View view, int i, long l) {
        Log.d(TAG, "---->ExpandableListView onGroupClick");
        onClick(view);
    }

    public static void onChildClick(Object listener, ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        Log.d(TAG, "---->ExpandableListView onChildClick");
        onClick(view);
    }

    /**
     * This hook and the RatingBar, RadioGroup and CompoundButton hooks below only log and record
     * no event.
     */
    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
        Log.d(TAG, "---->SeekBar onStopTrackingTouch");
    }

    public static void onRatingChanged(Object listener, RatingBar ratingBar, float v, boolean b) {
        Log.d(TAG, "---->RatingBar onRatingChanged");
    }

    public static void onCheckedChanged(Object listener, RadioGroup radioGroup, int i) {
        Log.d(TAG, "---->RadioGroup onCheckedChanged");
    }

    public static void onCheckedChanged(Object listener, CompoundButton compoundButton, boolean b) {
        Log.d(TAG, "---->CompoundButton onCheckedChanged");
    }

    public static void onFragmentResume(Object fragment) {
        attachFragment(fragment);
    }

    public static void onFragmentPause(Object fragment) {
        detachFragment(fragment);
    }

    private static boolean isTrackable(Fragment fragment) {
        return true;
    }

    private static boolean isTrackable(android.app.Fragment fragment) {
        return true;
    }


    /**
     * A true hint records the fragment and a false hint removes it.
     */
    public static void setFragmentUserVisibleHint(Object fragment, boolean hint) {
        if (hint) {
            attachFragment(fragment);
        } else {
            detachFragment(fragment);
        }
    }

    /**
     * Inverts the flag, so hidden == true removes the fragment and hidden == false records it.
     */
    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        setFragmentUserVisibleHint(fragment, !hidden);
    }

    /**
     * Only framework and support Fragments yield a view; any other object, or a fragment whose
     * view is not yet created, leaves view null and nothing is stored.
     */
    private static void attachFragment(Object fragment) {
        View view = null;
        if (fragment instanceof android.app.Fragment) {
            view = ((android.app.Fragment) fragment).getView();
        } else if (fragment instanceof Fragment) {
            view = ((Fragment) fragment).getView();
        }
        if (view != null) {
            // This is the view object's hashCode, not its resource id.
            int viewId = view.hashCode();
            // Attaching the same fragment again overwrites its entry with the current view.
            fragmentViews.put(fragment.hashCode(), new Pair<Integer, String>(viewId, fragment.getClass().getSimpleName()));
        }
    }

    private static void detachFragment(Object fragment) {
        // Removing a fragment that was never recorded has no effect.
        if (fragment != null) {
            fragmentViews.remove(fragment.hashCode());
        }
    }
}
