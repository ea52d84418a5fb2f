/*
 * Resolves jump keys to ordered lists of targets and tries them one after another until one
 * launches. A static map from jump key to a target string separated by '|' is loaded through
 * initJumpMap, from a private file if present and otherwise from the bundled asset, and updateMap
 * can merge and save entries later. jump looks the key up and builds a Bundle from the entity's
 * parameters. jumpLoop then walks the targets: a mini program marker, a custom navigation marker,
 * an ARouter path starting with '/', or else an Activity class name. JumpCallback reports the
 * outcome.
 */
package com.obdatix.lib.qtsrouterapi.route.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatix.lib.qtsrouterapi.route.entity.BaseJumpEntity;
import com.obdatix.lib.qtsrouterapi.route.entity.JumpParamEntity;
import com.obdatix.lib.qtsrouterapi.route.entity.JumpUrlEntity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.wechat.WXConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JumpUtil {
    private static final String TAG = "JumpUtil";

    //<key, targetUrl>
    private static Map<String, String> jumpMap = new HashMap<>();

    /**
     * 初始化跳转Map
     */
    public static void initJumpMap(Context context) {
        // Entries are merged into the existing map, so calling this again adds or overwrites keys
        // but removes none.
        loadJumpMap(context);
    }

    public static void updateMap(Context context, List<JumpUrlEntity> entities) {
        // An empty list changes nothing and writes no file. Otherwise only this list is saved, and
        // loadJumpMap prefers the saved file over the asset once it exists, so the next
        // initJumpMap loads just these entries.
        if (entities.size() > 0) {
            putJumpEntries(context, entities);
            Gson gson = new Gson();
            String json = gson.toJson(entities);
            saveJumpMap(context, json);
        }
    }

    /**
     * 设置微信小程序AppId
     */
    public static void setWXAppId(String appId) {
        // WXMiniLauncher reads this value at each launch, so a change applies to later jumps.
        WXConfig.wxAppId = appId;
    }

    /**
     * @param jumpEntity 跳转实体
     */
    public static void jump(Context context, BaseJumpEntity jumpEntity) {
        // Passes no callback and no Bundle, and uses request code -1 so that the plain start paths
        // are taken.
        jump(context, jumpEntity, null, -1,null);
    }

    /**
     * @param jumpEntity 跳转实体
     * @param callback   跳转结果回调
     */
    public static void jump(final Context context, BaseJumpEntity jumpEntity, final JumpCallback callback, int requestCode, Bundle bundle) {
        // A null entity returns without calling the callback, while an empty key or a key with no
        // or an empty mapping reports onFailed.
        if (jumpEntity == null) {
            return;
        }
        LogUtil2.info(TAG, "start jump");
        String jumpKey = jumpEntity.jumpKey;
        if (TextUtils.isEmpty(jumpKey) || TextUtils.isEmpty(jumpMap.get(jumpKey))) {
            LogUtil2.info(TAG, "start isEmpty");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        LogUtil2.info(TAG, "start jump jumpKey = " + jumpKey);

        // Only the whole string is trimmed. For "/app/home|com.example.HomeActivity" the split
        // gives two targets, tried in that order, and spaces around a '|' stay part of a target.
        final String[] targetUrl = jumpMap.get(jumpKey).trim().split("\\|");

        // When bundle is given, it is filled in place.
        final Bundle data = parseBundleData(jumpEntity, bundle);
        jumpLoop(context, targetUrl, 0, data, callback, requestCode);
    }

    /**
     * Parses the JSON parameter list into a new Bundle and starts the named Activity directly,
     * without consulting the jump map or reporting success.
     */
    public static void jumpWithTargetUrl(Context context, String activityName, String paramJson) {
        Bundle bundle = parseParamJson(paramJson, null);
        jumpWithActivityName(context, activityName, bundle, -1);
    }

    /**
     * 依次尝试目标地址，失败时跳转下一个
     */
    private static void jumpLoop(final Context context, final String[] targetUrl, int position, final Bundle data, final JumpCallback callback, int request) {
        // Running past the last target is the only place where jumpLoop reports onFailed.
        if (targetUrl.length <= position) {
            if (callback != null) {
                callback.onFailed();
            }
        } else {
            String targetUrlT = targetUrl[position];

            // Both marker targets below end the loop without calling the callback or trying later
            // targets.
            LogUtil2.info(TAG, "jumpLoop start jump targetUrl = " + targetUrlT);
            //小程序单独处理
            if (targetUrlT.equals(WXConfig.MINI_PROGRAM_KEY)) {
                // data is null when the parameter JSON failed to parse, and then no mini program
                // is launched.
                if (data != null) {
                    WXMiniLauncher.jumpToWXMini(context, data.getString(WXConfig.USER_NAME_KEY), data.getString(WXConfig.PATH_KEY));
                }
                //第三方跳转单独处理
            } else if (targetUrlT.equals(WXConfig.THIRD_PARTY_KEY)) {
                CustomJump.jumpToCustom();
            } else if (targetUrlT.startsWith("/")) {
                // ARouter answers through the callback: onFound counts as success and onLost moves
                // to the next target, so the next attempt runs inside ARouter's callback rather
                // than in this call.
                RouteNavigator navigator = RouteNavigator.newInstance(targetUrlT).withBundle(data);
                NavigationCallback navigationCallback = new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        jumpLoop(context, targetUrl, position + 1, data, callback, request);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                    }
                };

                // A request code is only used with an Activity context; -1, or any other Context,
                // falls back to a plain navigation.
                if (request >= 0 && context instanceof Activity) {
                    navigator.navigation((Activity) context, request, navigationCallback);
                } else {
                    navigator.navigation(context, navigationCallback);
                }
            } else {
                // Any other target is treated as a class name; a class that is missing or fails to
                // start moves on to the next target within this call.
                if (jumpWithActivityName(context, targetUrlT, data, request)) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    jumpLoop(context, targetUrl, position + 1, data, callback, request);
                }
            }
        }
    }

    /**
     * Returns true only when the start call returned without throwing; an exception from
     * startActivity, such as one for a class not declared as an Activity, is caught and gives
     * false.
     */
    private static boolean jumpWithActivityName(Context context, String activityName, Bundle data, int request) {
        boolean result = false;
        try {
            Class activityClass = Class.forName(activityName);
            LogUtil2.info(TAG, "jumpWithActivityName class found = " + activityName);
            Intent intent = new Intent(context, activityClass);
            intent.putExtras(data);
            if (request>=0&&context instanceof Activity){
                ((Activity) context).startActivityForResult(intent,request);
            }else {
                // Starting an Activity from a Context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK; SINGLE_TOP stops an instance already on top from being
                // stacked again.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    LogUtil2.info(TAG, "jumpWithActivityName context is not activity ");
                }
                context.startActivity(intent);
            }
            result = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil2.info(TAG, "jumpWithActivityName class not found");
        } catch (Exception e) {
            LogUtil2.info(TAG, "jumpWithActivityName other exception with " + e);
        }
        return result;
    }


    /**
     * 跳转Map加载
     */
    private static void loadJumpMap(Context context) {
        // getDir creates the directory when it is missing, so the asset fallback mostly runs when
        // the saved file is absent or cannot be read.
        File jumpMapDir = context.getDir("jumpMapDir", Context.MODE_PRIVATE);
        if (jumpMapDir != null && jumpMapDir.exists()) {
            String jumpMapName = "jump_map";
            File jumpMapFile = new File(jumpMapDir + "/" + jumpMapName);
            if (jumpMapFile.exists()) {
                InputStream in;
                try {
                    in = new FileInputStream(jumpMapFile);
                    parseJumpMap(in);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    loadJumpMapFromAssets(context);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadJumpMapFromAssets(context);
                }
            } else {
                loadJumpMapFromAssets(context);
            }
        } else {
            loadJumpMapFromAssets(context);
        }
    }

    private static void loadJumpMapFromAssets(Context context) {
        AssetManager am = context.getAssets();
        try {
            InputStream in = am.open("jump_map");
            parseJumpMap(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转Map持久化
     */
    private static void saveJumpMap(Context context, String json) {
        File jumpMapDir = context.getDir("jumpMapDir", Context.MODE_PRIVATE);
        if (jumpMapDir != null && jumpMapDir.exists()) {
            String jumpMapName = "jump_map";
            File jumpMapFile = new File(jumpMapDir + "/" + jumpMapName);
            // FileOutputStream truncates the file, so each save replaces the earlier contents
            // rather than appending.
            if (!jumpMapFile.exists()) {
                try {
                    jumpMapFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            BufferedWriter bw = null;
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(jumpMapFile);
                bw = new BufferedWriter(new OutputStreamWriter(os));
                bw.write(json);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bw != null) {
                        bw.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析跳转Map内容
     */
    private static void parseJumpMap(InputStream in) throws IOException {
        // The content must be a JSON array of JumpUrlEntity objects; empty content is ignored, and
        // a parse error is only logged and leaves the map as it was.
        byte[] buffer = new byte[1024];
        int len = -1;
        StringBuilder out = new StringBuilder();
        while ((len = in.read(buffer)) != -1) {
            out.append(new String(buffer, 0, len));
        }
        String jsonString = out.toString();

        if (!TextUtils.isEmpty(jsonString)) {
            try {
                Gson gson = new Gson();
                List<JumpUrlEntity> entities = gson.fromJson(jsonString, new TypeToken<List<JumpUrlEntity>>() {
                }.getType());
                if (entities != null) {
                    updateJumpMap(entities);
                }
            } catch (Exception e) {
                LogUtil2.info(TAG, "updateWithInputStream e = " + e);
            }
        }
    }

    private static void updateJumpMap(List<JumpUrlEntity> entities) {
        for (JumpUrlEntity entity : entities) {
            // A later entry with the same jumpKey overwrites an earlier one.
            jumpMap.put(entity.jumpKey, entity.targetUrl);
            LogUtil2.info(TAG, "updateJumpMap jumpKey = " + entity.jumpKey + " value = " + entity.targetUrl);
        }
    }


    private static void putJumpEntries(Context context, List<JumpUrlEntity> entities) {
        for (JumpUrlEntity entity : entities) {
            // Same merge as updateJumpMap, but without logging each entry.
            jumpMap.put(entity.jumpKey, entity.targetUrl);
        }
    }


    /**
     * 解析/组装Bundle
     */
    public static Bundle parseBundleData(BaseJumpEntity jumpEntity, Bundle data) {
        // Returns null instead of a Bundle when the parameter JSON fails to parse.
        if (data == null) {
            data = new Bundle();
        }

        if (!TextUtils.isEmpty(jumpEntity.shareImage)) {
            data.putString("shareImage", jumpEntity.shareImage);
        }

        if (!TextUtils.isEmpty(jumpEntity.jumpParam)) {
            // jumpParam takes precedence and is copied into the entity's param field, so this
            // changes the entity itself.
            jumpEntity.param = jumpEntity.jumpParam;
        }

        if (!TextUtils.isEmpty(jumpEntity.param)) {
            data = parseParamJson(jumpEntity.param, data);
        }
        return data;
    }

    /**
     * 解析参数，解析失败时返回null
     */
    private static Bundle parseParamJson(String paramJson, Bundle data) {
        // On success each entry's key and value are put as strings, and a later duplicate key
        // overwrites an earlier one; an empty or null list leaves the Bundle as it was.
        if (data == null) {
            data = new Bundle();
        }
        if (!TextUtils.isEmpty(paramJson)) {
            List<JumpParamEntity> paramEntities;
            try {
                Gson gson = new Gson();
                paramEntities = gson.fromJson(paramJson, new TypeToken<List<JumpParamEntity>>() {
                }.getType());
            } catch (Exception e) {
                data = null;
                return data;
            }

            if (paramEntities != null && paramEntities.size() > 0) {
                for (JumpParamEntity paramEntity : paramEntities) {
                    data.putString(paramEntity.key, paramEntity.value);
                }
            }
        }
        return data;
    }


    ///////////////////////////////////////////////////////////////////////////
    // public function
    ///////////////////////////////////////////////////////////////////////////

    public static Map<String, String> getsJumpMap() {
        // Returns the live static map, not a copy, so changes made by callers affect later jumps.
        return jumpMap;
    }

    /**
     * onFailed is reported for an unknown key or after all targets fail; onSuccess is reported for
     * the first ARouter route found or Activity started.
     */
    public interface JumpCallback {
        void onFailed();

        void onSuccess();
    }
}
