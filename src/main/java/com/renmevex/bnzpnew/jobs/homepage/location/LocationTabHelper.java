/*
 * Asks the server whether the location tab and the new-user tab should show, and announces the
 * answers on the shared event bus. Both requests run on an IO thread and deliver on the main
 * thread. Results are compared with two static flags, so the flags are process-wide state shared
 * by every caller.
 */
package com.renmevex.bnzpnew.jobs.homepage.location;

import android.content.Context;

import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleResourceEntity;
import com.renmevex.bnzpnew.jobs.homepage.event.HomeTabShowEvent;
import com.renmevex.bnzpnew.jobs.homepage.event.NewPeopleTabShowEvent;
import com.renmevex.bnzpnew.jobs.homepage.event.NewUserInfoEvent;
import com.renmevex.bnzpnew.jobs.homepage.api.NewPeopleApi;
import com.renmevex.bnzpnew.jobs.homepage.api.RecommendApi;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.quanovan.qeventbus.EventBusProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LocationTabHelper {

    /**
     * Last known location-tab visibility; it starts false and is updated only when a server answer
     * differs from it.
     */
    public static boolean locationTabShown = false;

    /**
     * Value the new-user flag from the server is compared against; a tab event is posted only when
     * the two differ.
     */
    public static boolean defaultNewUser = true;

    public static void requestLocationShow(Context context) {
        HashMap<String, String> map = new HashMap<>();
        HttpClient2.create(RecommendApi.class).judgeLocation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> response.body().getData())
                .subscribe(new BaseObserver<Boolean>(context) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Posts only on a change. With the cached value false, a server answer of
                        // true posts HomeTabShowEvent(true) and caches true. A second answer of
                        // true then posts nothing.
                        if (locationTabShown != aBoolean) {
                            locationTabShown = aBoolean;
                            EventBusProvider.getEventBus().post(new HomeTabShowEvent(aBoolean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void requestNewPeopleShow(Context context) {
        HashMap<String, String> map = new HashMap<>();
        HttpClient2.create(NewPeopleApi.class).getNewPeopleResourceEntity(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response.body() != null)
                .map(response -> response.body().getData())
                .subscribe(new BaseObserver<NewPeopleResourceEntity>(context) {
                    @Override
                    public void onNext(NewPeopleResourceEntity newPeopleResourceEntity) {
                        // With the default true, NewPeopleTabShowEvent is posted only when the
                        // server reports newUser false. It is skipped entirely when newUserInfo is
                        // absent.
                        if (newPeopleResourceEntity.newUserInfo != null) {
                            if (newPeopleResourceEntity.newUserInfo.newUser != defaultNewUser) {
                                EventBusProvider.getEventBus().post(new NewPeopleTabShowEvent(newPeopleResourceEntity.newUserInfo.newUser));
                            }
                        }
                        // Posted on every delivered response, even when newUserInfo is null, so
                        // listeners must handle a null payload.
                        EventBusProvider.getEventBus().post(new NewUserInfoEvent(newPeopleResourceEntity.newUserInfo));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
