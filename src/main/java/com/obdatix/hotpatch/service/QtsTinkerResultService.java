package com.obdatix.hotpatch.service;

import com.obdatix.hotpatch.manager.TinkerManager;
import com.obdatix.hotpatch.util.Logger;
import com.obdatix.hotpatch.util.PatchPrefs;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import java.io.File;

/**
 * Receives Tinker's result for a patch handed over by TinkerManager. A patch that applied is
 * reported to the patch server; failures are reported by QtsPatchReporter as they happen. The
 * running app is not killed: the patch loads at the next start, where QtsLoadReporter reports
 * the load.
 */
public class QtsTinkerResultService extends DefaultTinkerResultService {
    private static final String TAG = "QtsTinkerResultService";

    /**
     * Report status of a patch that applied, between 11 (downloaded) and 13 (loaded).
     */
    private static final int STATUS_PATCHED = 12;

    @Override
    public void onPatchResult(PatchResult result) {
        if (result == null) {
            Logger.i(TAG, "onPatchResult result is null");
            return;
        }
        Logger.i(TAG, "onPatchResult " + result);
        // the patch process has done its work
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());
        if (!result.isSuccess) {
            return;
        }
        if (result.rawPatchFilePath != null) {
            deleteRawPatchFile(new File(result.rawPatchFilePath));
        }
        // TinkerManager can report only once it is installed in this process
        if (TinkerManager.getInstance().getApplicationContext() != null) {
            int patchId = PatchPrefs.getPatchId(getApplicationContext());
            if (patchId != -1) {
                TinkerManager.getInstance().reportSuccess(patchId, STATUS_PATCHED);
            }
        }
    }
}
