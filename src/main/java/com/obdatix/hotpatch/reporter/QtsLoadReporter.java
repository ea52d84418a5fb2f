/*
 * Hooks into Tinker's patch-loading callbacks to log each event and feed results to TinkerManager
 * for reporting. Every override calls the default handling first, then logs. On failure callbacks
 * it reads the current patch id from PatchPrefs and reports one of the failure codes 30001 to
 * 30005, each naming a different kind of load failure. A successful load is reported at most once
 * per patch id, because the last id reported as loaded is kept in PatchPrefs and compared on each
 * later load.
 */
package com.obdatix.hotpatch.reporter;

import android.content.Context;

import com.obdatix.hotpatch.manager.TinkerManager;
import com.obdatix.hotpatch.util.Logger;
import com.obdatix.hotpatch.util.PatchPrefs;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import java.io.File;

/**
 * Needs TinkerManager's singleton to already have an application context, since the reporting
 * callbacks read it.
 */
public class QtsLoadReporter extends DefaultLoadReporter {
    private static final String tag = "QtsLoadReporter";

    public QtsLoadReporter(Context context) {
        super(context);
    }

    @Override
    public void onLoadPatchListenerReceiveFail(File patchFile, int errorCode) {
        // The default handling runs before the logging and reporting added here.
        super.onLoadPatchListenerReceiveFail(patchFile, errorCode);
        Logger.i(tag, "onLoadPatchListenerReceiveFail patchFile = " + patchFile + " errorCode = " + errorCode);
    }

    @Override
    public void onLoadPatchVersionChanged(String oldVersion, String newVersion, File patchDirectory, String currentPatchName) {
        super.onLoadPatchVersionChanged(oldVersion, newVersion, patchDirectory, currentPatchName);
        Logger.i(tag, "onLoadPatchVersionChanged");
    }

    @Override
    public void onLoadInterpret(int type, Throwable e) {
        super.onLoadInterpret(type, e);
        Logger.i(tag, "onLoadInterpret");
    }

    @Override
    public void onLoadResult(File patchDirectory, int loadCode, long cost) {
        super.onLoadResult(patchDirectory, loadCode, cost);
        Logger.i(tag, "onLoadResult patchDirectory = " + patchDirectory + "  loadCode = "+loadCode + " cost = " + cost);

        // Only a fully successful load is reported here; every other load code falls to the
        // failure callbacks.
        if (loadCode == ShareConstants.ERROR_LOAD_OK) {
            int successPatchId = PatchPrefs.getLoadSuccessPatchId(TinkerManager.getInstance().getApplicationContext());
            int patchId = PatchPrefs.getPatchId(TinkerManager.getInstance().getApplicationContext());
            // Example: stored patch id 7 and last reported id 5 gives a success report with code
            // 13, after which 7 is saved. On the next launch both ids are 7, so nothing is
            // reported. An id of -1 means no patch id was ever saved, so nothing is reported.
            if (patchId != -1 && successPatchId != patchId) {
                TinkerManager.getInstance().reportSuccess(patchId, 13);
                // Saving after the report is what stops the same patch from being reported as
                // loaded again on the next launch.
                PatchPrefs.setLoadSuccessPatchId(TinkerManager.getInstance().getApplicationContext(), patchId);
            }
        }
    }

    @Override
    public void onLoadException(Throwable e, int errorCode) {
        super.onLoadException(e, errorCode);
        Logger.i(tag, "onLoadException");
        // Yields -1 when no patch id was ever saved; that value is passed on as is.
        int patchId = PatchPrefs.getPatchId(TinkerManager.getInstance().getApplicationContext());
        TinkerManager.getInstance().reportFailed(patchId, 30005);
    }

    @Override
    public void onLoadFileNotFound(File patchFile, int fileType, boolean isDirectory) {
        super.onLoadFileNotFound(patchFile, fileType, isDirectory);
        Logger.i(tag, "onLoadFileNotFound");
        int patchId = PatchPrefs.getPatchId(TinkerManager.getInstance().getApplicationContext());
        // Code 30001 means a patch file or directory was missing at load time.
        TinkerManager.getInstance().reportFailed(patchId, 30001);
    }

    @Override
    public void onLoadFileMd5Mismatch(File patchFile, int fileType) {
        super.onLoadFileMd5Mismatch(patchFile, fileType);
        Logger.i(tag, "onLoadFileMd5Mismatch");
        int patchId = PatchPrefs.getPatchId(TinkerManager.getInstance().getApplicationContext());
        // Code 30002 means a loaded file's MD5 did not match.
        TinkerManager.getInstance().reportFailed(patchId, 30002);
    }

    @Override
    public void onLoadPatchInfoCorrupted(String oldVersion, String newVersion, File patchInfoFile) {
        super.onLoadPatchInfoCorrupted(oldVersion, newVersion, patchInfoFile);
        Logger.i(tag, "onLoadPatchInfoCorrupted");
        int patchId = PatchPrefs.getPatchId(TinkerManager.getInstance().getApplicationContext());
        // Code 30003 means the patch info file was corrupted.
        TinkerManager.getInstance().reportFailed(patchId, 30003);
    }

    @Override
    public void onLoadPackageCheckFail(File patchFile, int errorCode) {
        super.onLoadPackageCheckFail(patchFile, errorCode);
        Logger.i(tag, "onLoadPackageCheckFail");
        int patchId = PatchPrefs.getPatchId(TinkerManager.getInstance().getApplicationContext());
        // Code 30004 means the patch package check failed at load time.
        TinkerManager.getInstance().reportFailed(patchId, 30004);
    }
}
