/*
 * Wraps an ARouter Postcard behind the Navigator interface and holds one app-wide custom
 * navigation hook. The static init methods start ARouter and can also register the hook.
 * newInstance or the constructor builds a Postcard for a path, the with-methods add extras to it
 * and return this, and a navigation overload hands the Postcard to ARouter. The hook is never run
 * here; CustomJump reads it through getCustomNavigation.
 */
package com.obdatix.lib.qtsrouterapi.route.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

public class RouteNavigator implements Navigator {

    /**
     * Static, so all instances share it, and each call to the two-argument init or to
     * setCustomNavigation replaces it.
     */
    private static CustomNavigation customNavigation;

    private Postcard postcard;

    private String routePath;

    public static void init(Application app){
        // Leaves any customNavigation set earlier in place.
        ARouter.init(app);
    }

    public static void init(Application app,CustomNavigation customNavigation){
        ARouter.init(app);
        RouteNavigator.customNavigation=customNavigation;
    }

    public static void inject(Activity obj){
        ARouter.getInstance().inject(obj);
    }

    public static RouteNavigator newInstance(String routerPath){
        return new RouteNavigator(routerPath);
    }

    public static CustomNavigation getCustomNavigation(){
        return customNavigation;
    }

    /**
     * Builds the Postcard at once, so ARouter must already be initialised through init before any
     * instance is created.
     */
    public RouteNavigator(String path){
        routePath=path;
        postcard=ARouter.getInstance().build(routePath);
    }

    public static void setCustomNavigation(CustomNavigation customNavigation){
        RouteNavigator.customNavigation=customNavigation;
    }

    /**
     * Callback run by CustomJump.jumpToCustom when a jump target equals WXConfig.THIRD_PARTY_KEY.
     */
    public interface CustomNavigation{
        void performCustomNavigation();
    }

    @Override
    public RouteNavigator withBundle(Bundle bundle) {
        this.postcard.with(bundle);
        return this;
    }

    @Override
    public RouteNavigator withInt(String key, int value) {
        this.postcard.withInt(key,value);
        return this;
    }

    @Override
    public RouteNavigator withLong(String key, long value) {
        this.postcard.withLong(key,value);
        return this;
    }

    @Override
    public RouteNavigator withString(String key, String value) {
        this.postcard.withString(key,value);
        return this;
    }

    @Override
    public RouteNavigator withSerializable(String key, Serializable value) {
        this.postcard.withSerializable(key,value);
        return this;
    }

    @Override
    public RouteNavigator withParcelable(String key, Parcelable value) {
        this.postcard.withParcelable(key,value);
        return this;
    }

    @Override
    public RouteNavigator withObject(String key, Object value) {
        this.postcard.withObject(key,value);
        return this;
    }

    @Override
    public RouteNavigator withShort(String key, short value) {
        this.postcard.withShort(key,value);
        return this;
    }

    @Override
    public RouteNavigator withBoolean(String key, boolean value) {
        this.postcard.withBoolean(key,value);
        return this;
    }

    @Override
    public RouteNavigator withByte(String key, byte value) {
        this.postcard.withByte(key,value);
        return this;
    }

    @Override
    public RouteNavigator withChar(String key, char value) {
        this.postcard.withChar(key,value);
        return this;
    }

    @Override
    public RouteNavigator withStringArrayListExtra(String key, ArrayList<String> value) {
        this.postcard.withStringArrayList(key, value);
        return this;
    }

    @Override
    public void navigation(Context context) {
        this.postcard.navigation(context);
    }

    @Override
    public void navigation(Context context, NavigationCallback callback) {
        this.postcard.navigation(context, callback);
    }

    @Override
    public void navigation(Activity context, int requestCode, NavigationCallback callback) {
        // The request code and the callback go to ARouter together, so route lookup results reach
        // the callback while the target's result returns to the given Activity.
        this.postcard.navigation(context, requestCode,callback);
    }

    @Override
    public void navigation(Activity context, int requestCode) {
        this.postcard.navigation(context, requestCode);
    }

    @Override
    public void navigation() {
        // With no Context given, ARouter falls back to the context it was initialised with.
        this.postcard.navigation();
    }
}
