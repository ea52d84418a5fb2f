/*
 * Static helpers for the shop screens: they map order status codes to labels, copy text to the
 * clipboard, format timestamps as dates and flatten a JSON spec string into readable text.
 */
package com.renmevex.bnzpnew.greenbeanshop.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ShopUtils {

    //获取订单类型名
    public static String getOrderTypesName(int orderType) {
        String typeName;
        // Only 0, 10, 80 and 100 have their own labels; any other code, such as 20, gets the
        // default label.
        switch (orderType) {
            case 0:
                typeName = "全部";
                break;

            case 10:
                typeName = "待付款";
                break;

            case 80:
                typeName = "待发货";
                break;

            case 100:
                typeName = "已完成";
                break;

            default:
                typeName = "其它";
                break;
        }
        return typeName;
    }


    /**
     * 复制到剪切板
     *
     * @param text    要复制的内容
     */
    public static void CopyToClipboard(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is stored as plain-text clip data under the label ShopApp and replaces the
        // current primary clip.
        ClipData clipData = ClipData.newPlainText("ShopApp", text);
        cmb.setPrimaryClip(clipData);
    }


    //获取日期
    public static String getDate(long timeMillis) {
        Date date = new Date(timeMillis);
        // A new formatter is made on each call; it uses the device's default locale and time zone
        // and zero-pads month and day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }


    //获取规格参数描述
    public static String getSpecDes(String specJson) {
        if (TextUtils.isEmpty(specJson)) {
            return "";
        }
        Gson gson = new Gson();
        // Input without a bracket, such as a single object, returns empty before any parsing.
        if (!specJson.contains("[")) {
            return "";
        }
        // Parsed as a list of objects; each object's values are read in the order they appear, and
        // the keys are dropped.
        List<JsonObject> list = gson.fromJson(specJson, new TypeToken<List<JsonObject>>() {
        }.getType());
        StringBuilder specDes = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (JsonObject jsonObject : list) {
                if (jsonObject != null && jsonObject.entrySet() != null && jsonObject.entrySet().size() > 0) {
                    for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                        if (entry.getValue() != null) {
                            // A space follows each value, so [{"color":"red","size":"L"}] yields
                            // "red L " with a trailing space.
                            specDes.append(entry.getValue().getAsString() + " ");
                        }
                    }

                }
            }
        }
        return specDes.toString();
    }

}
