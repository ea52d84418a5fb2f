/*
 * Central static settings for the package: CURRENT_TAG picks which base URL and app id
 * ForceUpdateRequestManager combines, and the app id, class name and package name strings are read
 * from here. The two helpers start activities by fully qualified class name, so they depend on
 * TOWebActivity and TOMainActivity matching activities declared in the running app.
 */
package com.aldenex.majia;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

public class AllIntentUtil {


    // Selects the config endpoint used by ForceUpdateRequestManager.postNormalRequset (1-4)
    public static int CURRENT_TAG = 4;

    public static String  SAVE_APP_NAME="caipiao.apk";
    public static String  SAVE_APP_LOCATION="/download";

    public static String  JIU_APPID="JIU_APP_ID_PLACEHOLDER";
    public static String  TU_APPID="TU_APP_ID_PLACEHOLDER";
    public static String  QIQI_APPID="QIQI_APP_ID_PLACEHOLDER";
    public static String  RENMEVEX_APPID="RENMEVEX_APP_ID_PLACEHOLDER";


    public static String  TOMainActivity="com.renmevex.bnzpnew.LoadingActivity";
    public static String  TOWebActivity="com.aldenex.majia.ForceUpdateWebViewActivity";
    public static String  authority="com.renmevex.bnzpnew.fileprovider";

    public  static String JIU_MaJiaTargetPackName="com.bxvip.app.huanlecaizy";
    public  static String QIQI_MaJiaTargetPackName="com.bxvip.app.bx152zy";
    public  static String RENMEVEX_MaJiaTargetPackName="com.example.admin.caipiao55";

    /**
     * Built once when the class initialises, e.g. external storage root + "/download" + "/" +
     * "caipiao.apk"; reassigning SAVE_APP_NAME or SAVE_APP_LOCATION later does not change it.
     */
    public  static String APP_FILE_NAME= Environment.getExternalStorageDirectory() + AllIntentUtil.SAVE_APP_LOCATION+ File.separator + AllIntentUtil.SAVE_APP_NAME;
    public  static boolean IsInstall=false;

    /**
     * The target activity receives the page address under the extra key "url". Starting from a
     * non-Activity context without FLAG_ACTIVITY_NEW_TASK can throw on Android.
     */
    public static void goHqMWeb(Context context,String _url){
            Intent intent = new Intent();
            intent.setClassName( context,TOWebActivity);
            intent.putExtra("url",_url);
            context.startActivity(intent);

    }

    public static void goMainActivity(Context context){
        Intent intent = new Intent();
        intent.setClassName(context, TOMainActivity);
        context.startActivity(intent);
    }
}
