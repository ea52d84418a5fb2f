/*
 * Process-wide record of which goods ids have been shared, kept as boolean flags in a private
 * SharedPreferences file. The first getInstance call creates the single instance from its Context.
 * Later calls return that instance and ignore their argument.
 */
package com.obdatix.grassgroup.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class GoodsShareCache {
    private static final String PREFS_NAME = "GRASS_GROUP_CACHE";

    /**
     * Each flag key is this prefix plus the id; for example, id "42" becomes "KEY_GOODS_ID_42",
     * and a null id becomes "KEY_GOODS_ID_null".
     */
    private static final String KEY_GOODS_ID_PREFIX = "KEY_GOODS_ID_";

    private static GoodsShareCache instance;

    private SharedPreferences prefs;

    private GoodsShareCache(Context context) {
        // Only the SharedPreferences object is kept, not the Context.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static GoodsShareCache getInstance(Context context) {
        if (instance == null) {
            instance = new GoodsShareCache(context);
        }
        return instance;
    }

    public void setGoodsShared(String goodsId) {
        // apply updates the in-memory value at once and writes it to disk in the background, so
        // isGoodsShared sees true immediately.
        prefs.edit().putBoolean(KEY_GOODS_ID_PREFIX + goodsId, true).apply();
    }

    public boolean isGoodsShared(String goodsId) {
        // Returns false for ids that were never marked.
        return prefs.getBoolean(KEY_GOODS_ID_PREFIX + goodsId, false);
    }
}
