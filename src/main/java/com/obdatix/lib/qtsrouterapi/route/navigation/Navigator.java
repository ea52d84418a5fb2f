/*
 * Fluent contract that collects extras under string keys and then launches a route; every
 * with-method returns the RouteNavigator so calls can chain, and one of the navigation overloads
 * ends the chain.
 */
package com.obdatix.lib.qtsrouterapi.route.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;

import java.io.Serializable;
import java.util.ArrayList;

public interface Navigator {

    RouteNavigator withBundle(Bundle bundle);

    RouteNavigator withInt(String key,int value);

    RouteNavigator withLong(String key,long value);

    RouteNavigator withShort(String key,short value);

    RouteNavigator withBoolean(String key,boolean value);

    RouteNavigator withByte(String key,byte value);

    RouteNavigator withChar(String key,char value);

    RouteNavigator withSerializable(String key,Serializable value);

    RouteNavigator withParcelable(String key,Parcelable value);

    RouteNavigator withObject(String key,Object value);

    RouteNavigator withString(String key,String value);

    RouteNavigator withStringArrayListExtra(String key,ArrayList<String> value);

    void navigation(Context context);

    void navigation(Context context,NavigationCallback callback);

    /**
     * Takes an Activity rather than a Context because a request code only applies when the result
     * can come back to an Activity.
     */
    void navigation(Activity context,int requestCode,NavigationCallback callback);

    void navigation(Activity context,int requestCode);

    void navigation();
}
