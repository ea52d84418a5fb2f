/*
 * Hooks into Tinker's patch-application callbacks, the stage where a downloaded patch is checked,
 * extracted and optimized, to log each event and report failures. Each override runs the default
 * handling first, then logs. The failure callbacks read the current patch id from PatchPrefs and
 * pass TinkerManager a code from 20001 to 20006 naming the stage that failed. Service start and
 * the final result are only logged, so no success is reported from this class.
 */
package com.obdatix.hotpatch.reporter;

import android.content.Context;
import android.content.Intent;

import com.obdatix.hotpatch.manager.TinkerManager;
import com.obdatix.hotpatch.util.Logger;
import com.obdatix.hotpatch.util.PatchPrefs;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

public class QtsPatchReporter extends DefaultPatchReporter {
    private static final String tag = "QtsPatchReporter";

    public QtsPatchReporter(Context context) {
        super(context);
    }

    @Override
    public void onPatchServiceStart(Intent intent) {
        super.onPatchServiceStart(intent);
        Logger.i(tag, "onPatchServiceStart");
    }

    @Override
    public void onPatchPackageCheckFail(File patchFile, int errorCode) {
        super.onPatchPackageCheckFail(patchFile, errorCode);
        Logger.i(tag, "onPatchPackageCheckFail");
        // Yields -1 when no patch id was ever saved; that id is still reported.
        int patchId = PatchPrefs.getPatchId(TinkerManager.getInstance().getApplicationContext());
        TinkerManager.getInstance().reportFailed(patchId, 20001);
    }

    @Override
    public void onPatchVersionCheckFail(File patchFile, SharePatchInfo oldPatchInfo, String patchFileVersion) {
        super.onPatchVersionCheckFail(patchFile, oldPatchInfo, patchFileVersion);
        Logger.i(tag, "onPatchVersionCheckFail");
        int patchId = PatchPrefs.getPatchId(TinkerManager.getInstance().getApplicationContext());
        // Code 20002 means the patch's version did not pass the check against the stored patch
        // info.
        TinkerManager.getInstance().reportFailed(patchId, 20002);
    }

    @Override
    public void onPatchTypeExtractFail(File patchFile, File extractTo, String filename, int fileType) {
        super.onPatchTypeExtractFail(patchFile, extractTo, filename, fileType);
        Logger.i(tag, "onPatchTypeExtractFail patchFile = " + patchFile + " extractTo = " + extractTo + " fileName = " + filename + " fileType = " + fileType);
        int patchId = PatchPrefs.getPatchId(TinkerManager.getInstance().getApplicationContext());
        // Code 20003 means extracting one file of the patch failed; the log line above names the
        // file, its target and its type.
        TinkerManager.getInstance().reportFailed(patchId, 20003);
    }

    @Override
    public void onPatchDexOptFail(File patchFile, List<File> failDexList, Throwable t) {
        super.onPatchDexOptFail(patchFile, failDexList, t);
        Logger.i(tag, "onPatchDexOptFail");
        int patchId = PatchPrefs.getPatchId(TinkerManager.getInstance().getApplicationContext());
        // Code 20004 means dex optimization failed for the patch.
        TinkerManager.getInstance().reportFailed(patchId, 20004);
    }

    @Override
    public void onPatchResult(File patchFile, boolean success, long cost) {
        super.onPatchResult(patchFile, success, cost);
        // Nothing is reported here, even when success is false; failures are reported only by the
        // specific callbacks.
        Logger.i(tag, "onPatchResult success = " + success + " cost = " + cost);
    }

    @Override
    public void onPatchException(File patchFile, Throwable e) {
        super.onPatchException(patchFile, e);
        Logger.i(tag, "onPatchException");
        int patchId = PatchPrefs.getPatchId(TinkerManager.getInstance().getApplicationContext());
        // Code 20006 is the catch-all for an exception while patching.
        TinkerManager.getInstance().reportFailed(patchId, 20006);
    }

    @Override
    public void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
        super.onPatchInfoCorrupted(patchFile, oldVersion, newVersion);
        Logger.i(tag, "onPatchInfoCorrupted");
        int patchId = PatchPrefs.getPatchId(TinkerManager.getInstance().getApplicationContext());
        // Code 20005 means the patch info was corrupted while applying.
        TinkerManager.getInstance().reportFailed(patchId, 20005);
    }
}
