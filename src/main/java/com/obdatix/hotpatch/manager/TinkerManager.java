/*
 * Runs the hot-patch lifecycle on top of Tinker. install registers Tinker with custom load and
 * patch reporters and a result service. requestUpdate asks the server for patch info for the
 * current app version and compares it with the version stored in PatchPrefs. If the server patch
 * is newer, it reports status 10, downloads the file into files/tinker_patch, reports 11, checks
 * the MD5, hands the file to Tinker and records the new version. The lazily created static api is
 * shared by all network calls. config must be set before any report, because the appKey is read
 * from it.
 */
package com.obdatix.hotpatch.manager;

import android.content.Context;

import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.hotpatch.api.PatchApi;
import com.obdatix.hotpatch.entity.AppEntity;
import com.obdatix.hotpatch.entity.PatchInfoEntity;
import com.obdatix.hotpatch.http.PatchHttpClient;
import com.obdatix.hotpatch.reporter.QtsLoadReporter;
import com.obdatix.hotpatch.reporter.QtsPatchReporter;
import com.obdatix.hotpatch.service.QtsTinkerResultService;
import com.obdatix.hotpatch.util.AppInfoUtil;
import com.obdatix.hotpatch.util.DownloadManager;
import com.obdatix.hotpatch.util.FileMd5Util;
import com.obdatix.hotpatch.util.Logger;
import com.obdatix.hotpatch.util.PatchPrefs;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.entry.ApplicationLike;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class TinkerManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile TinkerManager instance = null;
    private static final String TAG = "TinkerManager";
    private static final int PATCH_TYPE_DEFAULT = 1;

    private Context appContext;
    /**
     * Shared by every request; requestUpdate, reportSuccess and reportFailed each create it on
     * first use.
     */
    private static PatchApi api;
    /**
     * Latest patch info from the server; the download success handler reads its patch id.
     */
    private PatchInfoEntity patchInfo;
    /**
     * Set by install and requestUpdate; the report methods read the appKey from it.
     */
    private PatchManager.Builder config;
    /**
     * Selects the error codes: 0 gives 10001/10002, 1 gives 10011/10012, and any other value
     * reports nothing.
     */
    private int failStage = 0;

    private TinkerManager() {}

    public static TinkerManager getInstance() {
        if (instance == null) {
            synchronized (TinkerManager.class) {
                if (instance == null) {
                    instance = new TinkerManager();
                }
            }
        }
        return instance;
    }

    public Context getApplicationContext() {
        return appContext;
    }

    /**
     * 配置TinkerManager，初始化tinker
     */
    public void install(ApplicationLike applicationLike, PatchManager.Builder builder) {
        // The application context is kept for applyLocalVersion and for the report observers.
        this.appContext = applicationLike.getApplication();
        this.config = builder;
        TinkerInstaller.install(applicationLike,
                new QtsLoadReporter(appContext),
                new QtsPatchReporter(appContext),
                new DefaultPatchListener(appContext),
                QtsTinkerResultService.class,
                new UpgradePatch());
    }

    /**
     * 请求相关信息
     */
    public void requestUpdate(Context context, PatchManager.Builder builder) {
        // Replacing config makes later reports use this builder's appKey.
        this.config = builder;
        if (null == api) {
            api = PatchHttpClient.create(PatchApi.class);
        }
        AppEntity app = AppInfoUtil.getVersionName(context);
        // Without version info nothing is requested, because the query needs versionName and
        // versionCode.
        if (app == null) {
            Logger.i(TAG, "requestUpdate can't get app info");
            return;
        }
        // The network call runs on the io scheduler, and results are delivered on the main thread,
        // where only the body is passed on.
        api.getPatchInfo(builder.getAppKey(), app.versionName, app.versionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(Response::body)
                .subscribe(new BaseObserver<BaseResponse<PatchInfoEntity>>(context) {
                    @Override
                    public void onNext(BaseResponse<PatchInfoEntity> patchInfoEntityBaseResponse) {
                        // A missing body or missing data ends the update silently.
                        if (patchInfoEntityBaseResponse == null || patchInfoEntityBaseResponse.getData() == null) {
                            return;
                        }
                        patchInfo = patchInfoEntityBaseResponse.getData();
                        AppEntity app = AppInfoUtil.getVersionName(context);
                        if (app == null) {
                            Logger.i(TAG, "error can't get app info");
                            return;
                        }
                        // PatchPrefs is keyed by the versionCode as a decimal string (for example
                        // 42 gives "42"), so each app build keeps its own patch version.
                        String versionName = app.versionCode + "";
                        int oldVersion = PatchPrefs.getOldPatchVersion(context, versionName);
                        Logger.i(TAG, "oldPatchVersion = " + oldVersion + " newPathVersion = " + patchInfo.getPatchVersion());

                        // -1 means no patch is stored. For example, stored 3 and server 4 starts a
                        // download; stored 3 and server 3 does nothing.
                        if (oldVersion == -1 || oldVersion < patchInfo.getPatchVersion()) {
                            TinkerManager.getInstance().reportSuccess(patchInfo.getPatchId(), 10);
                            downloadPatch(context, patchInfo);
                        }

                    }

                    @Override
                    public void onComplete() {
                        Logger.i(TAG, "onComplete");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Logger.i(TAG, "onError t = " + t);
                    }
                });
    }

    private void applyLocalVersion(PatchInfoEntity patchInfoEntity){
        AppEntity app = AppInfoUtil.getVersionName(appContext);
        if (app == null) {
            return;
        }
        String versionCode = app.versionCode + "";
        PatchPrefs.update(appContext, versionCode, patchInfoEntity.getPatchVersion(), patchInfoEntity.getPatchId());
    }

    private void downloadPatch(final Context context, final PatchInfoEntity patchInfo) {
        File rootFile = context.getFilesDir();
        // Patches are kept in a "tinker_patch" folder under the app's private files directory,
        // which is created when missing.
        final File targetDir = new File(rootFile.toString() + "/tinker_patch");
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        // The expected MD5 is passed with the URL; the success handler looks for a file named by
        // that MD5 in targetDir.
        DownloadManager.get().download(patchInfo.getPatchDownloadUrl(),
                targetDir.toString(),
                patchInfo.getPatchMd5(),
                new DownloadManager.DownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        final File targetFile = new File(targetDir.toString() + "/" + patchInfo.getPatchMd5());
                        Logger.i(TAG, "onDownloadSuccess targetFile = " + targetFile);
                        // If the expected file is missing, nothing is reported, applied or
                        // retried.
                        if (targetFile.exists()) {
                            // The status 11 report uses the patchInfo field, not the patchInfo
                            // parameter.
                            TinkerManager.getInstance().reportSuccess(TinkerManager.this.patchInfo.getPatchId(), 11);

                            String md5 = null;
                            try {
                                // If hashing fails, md5 stays null and the mismatch branch runs.
                                md5 = FileMd5Util.md5(targetFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Logger.i(TAG, "onDownloadSuccess md5 = " + md5 + "  remote md5 = " + patchInfo.getPatchMd5());
                            // The comparison is exact and case-sensitive, so the hex case must
                            // match the server's value.
                            if (md5 != null &&
                                    md5.equals(patchInfo.getPatchMd5())) {
                                // The version is recorded right after the file is handed to
                                // Tinker, so the next requestUpdate skips the same patch version.
                                TinkerInstaller.onReceiveUpgradePatch(context, targetFile.toString());
                                applyLocalVersion(patchInfo);
                            } else {
                                if (failStage == 0) {
                                    TinkerManager.this.reportFailed(patchInfo.getPatchId(), 10002);
                                } else if (failStage == 1) {
                                    TinkerManager.this.reportFailed(patchInfo.getPatchId(), 10012);
                                }
                                // The file that failed the check is deleted before retryDownload.
                                deleteFile(targetFile);
                                retryDownload(context, patchInfo);
                            }

                        }
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed() {

                        // Download failures use codes 10001/10011; MD5 mismatches use 10002/10012.
                        if (failStage == 0) {
                            TinkerManager.this.reportFailed(patchInfo.getPatchId(), 10001);
                        } else if (failStage == 1) {
                            TinkerManager.this.reportFailed(patchInfo.getPatchId(), 10011);
                        }

                        retryDownload(context, patchInfo);
                    }
                });
    }

    private void retryDownload(final Context context, final PatchInfoEntity patchInfo) {
    }

    private void deleteFile(File path) {
        // Null or missing files are ignored, and a failed delete is only logged.
        if (path != null && path.exists()) {
            boolean deleted = path.delete();
            if (deleted){
                Logger.i(TAG, "delete success");
            }else {
                Logger.i(TAG, "delete failed");
            }
        }
    }

    /**
     * 上报补丁操作情况
     */
    public void reportSuccess(final int patchId, final int status) {

        if (api == null) {
            api = PatchHttpClient.create(PatchApi.class);
        }
        Logger.i(TAG, "reportSuccess startReport status = " + status + " patchId = " + patchId);

        // The status goes as a query value. The result is observed on an io thread and is only
        // logged, so the caller gets no feedback.
        api.reportStatus(config.getAppKey(), patchId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<Response<BaseResponse<Object>>>(appContext) {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Logger.i(TAG, "reportSuccess onError = " + t.getMessage());
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> baseResponseResponse) {
                        if (baseResponseResponse.body() == null) {
                            Logger.i(TAG, "reportSuccess error status = " + status + " body is null");
                            return;
                        }
                        // A missing code or a code of 0 counts as success; any other code is
                        // logged as an error.
                        if (baseResponseResponse.body().getCode() == null ||
                                baseResponseResponse.body().getCode() == 0) {
                            Logger.i(TAG, "reportSuccess success status = " + status);
                        } else {
                            Logger.i(TAG, "reportSuccess error status = " + status);
                        }
                    }
                });
    }

    /**
     * 上报失败信息
     */
    public void reportFailed(final int patchId, final int errorCode) {

        // A patch id of -1 skips the report entirely.
        if (patchId == -1) {
            return;
        }

        if (api == null) {
            api = PatchHttpClient.create(PatchApi.class);
        }
        // The error code is sent through reportAppointError, tied to the patch id in the path.
        api.reportAppointError(config.getAppKey(), patchId, errorCode)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<Response<BaseResponse<Object>>>(appContext) {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Logger.i(TAG, "reportAppointError onError = " + t.getMessage());
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> baseResponseResponse) {
                        if (baseResponseResponse.body() == null) {
                            Logger.i(TAG, "reportAppointError error status = " + errorCode + " body is null");
                            return;
                        }
                        // The same rule as reportSuccess applies: a missing code or a code of 0
                        // counts as success.
                        if (baseResponseResponse.body().getCode() == null || baseResponseResponse.body().getCode() == 0) {
                            Logger.i(TAG, "reportAppointError success status = " + errorCode);
                        } else {
                            Logger.i(TAG, "reportAppointError error status = " + errorCode);
                        }
                    }
                });
    }
}
