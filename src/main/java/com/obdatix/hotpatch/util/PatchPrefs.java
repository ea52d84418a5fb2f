/*
 * Keeps patch bookkeeping in one private SharedPreferences file: the app version the stored patch
 * belongs to, the patch version, the patch id, and the id last reported as loaded. The preferences
 * handle is cached in a static field by whichever method runs first, using the context passed at
 * that time. Each read returns -1 when its value is absent.
 */
package com.obdatix.hotpatch.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PatchPrefs {

	private static final String spName = "tinker_patch_sp_name";

	private static final String appVersionKey = "key_app_version";
	private static final String patchVersionKey = "key_patch_version";
	private static final String patchIdKey = "key_patch_id";
	private static final String loadSuccessPatchIdKey = "key_load_success_patch_id";

	private static SharedPreferences prefs;

	/**
	 * Example: with "1.0" and version 3 stored, asking for "1.0" gives 3, while asking for "1.1"
	 * gives -1, so a patch saved under an older app version reads as none.
	 */
	public static int getOldPatchVersion(Context context, String appVersion) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		}
		if (prefs.getString(appVersionKey, "").equals(appVersion)) {
			return prefs.getInt(patchVersionKey, -1);
		}
		return -1;
	}

    public static int getPatchId(Context context) {
	    if (prefs == null) {
		    prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
	    }
	    return prefs.getInt(patchIdKey, -1);
    }


	/**
	 * The three values are written in one edit so they stay consistent. apply updates the
	 * in-memory values at once and writes to disk later.
	 */
	public static void update(Context context, String appVersion, int patchVersion, int patchId) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		}
		prefs.edit()
		     .putString(appVersionKey, appVersion)
		     .putInt(patchVersionKey, patchVersion)
		     .putInt(patchIdKey, patchId)
		     .apply();
	}

	public static int getLoadSuccessPatchId(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		}
		return prefs.getInt(loadSuccessPatchIdKey, -1);
	}

	/**
	 * QtsLoadReporter reads this value back to avoid reporting the same loaded patch twice.
	 */
	public static void setLoadSuccessPatchId(Context context, int patchId) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		}
		prefs.edit()
				.putInt(loadSuccessPatchIdKey, patchId)
				.apply();
	}
}
