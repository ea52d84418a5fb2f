/*
 * Drives the settings screen: clearing caches, logging out, showing login state with the app
 * version, and checking for, offering and downloading an app update. Requests are bound to the
 * view's lifecycle, show progress when subscribed and hide it on completion or error. The update
 * flow runs checkUpdate, then showUpdateDialog, then startDownload through UpdateClickListener,
 * which creates the shared AppDownloader. handleMessage later receives download events on the
 * supplied Handler and drives DownloadNotifier objects through that downloader, so it relies on
 * startDownload having run first.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.adapter.AppUpdateDetailAdapter;
import com.renmevex.bnzpnew.me.contract.SettingsContract;
import com.renmevex.bnzpnew.me.entity.VersionVo;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.renmevex.bnzpnew.me.userinfo.CacheUtil;
import com.obdatix.common.component.NoScrollListView;
import com.obdatix.common.entity.Progress;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.AppDownloader;
import com.obdatix.common.util.DownloadNotifier;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.qtsrouterapi.QtsRMethod;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SettingPresenter implements SettingsContract.SettingsPresenter {

    private SettingsContract.SettingsView view;
    /**
     * Created only after a cache clear that actually freed space, and destroyed in onDestroy if
     * present.
     */
    private WebView webView;
    /**
     * Built on the first showUpdateDialog call and reused afterwards. Its window position and
     * content view are set only at creation.
     */
    private Dialog updateDialog;

    private AccountApi userService;

    /**
     * Assigned only in startDownload. handleMessage dereferences it, so no download message may
     * arrive before a download has started.
     */
    private AppDownloader downloadManager;

    private AppUpdateDetailAdapter updateDetailAdapter;

    /**
     * Registers this presenter with the view before creating the service, so the view holds its
     * presenter from construction on.
     */
    public SettingPresenter(SettingsContract.SettingsView view) {
        this.view = view;
        view.withPresenter(this);
        userService = HttpClient2.create(AccountApi.class);
    }


    /**
     * On the io thread it clears the Fresco disk caches and the WebView cache, then adds up the
     * sizes of the internal and external cache directories. Only when the total exceeds 1024 does
     * it clear all caches and report the formatted total. The size is measured before clearing, so
     * the message describes what was removed. Example: 800 plus 400 gives 1200, which takes the
     * clearing branch.
     */
    @Override
    public void clearCache() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> e) throws Exception {
                Fresco.getImagePipeline().clearDiskCaches();
                CacheUtil.clearWebViewCache(view.getViewActivity());
                long folder = 0;
                long inner = CacheUtil.GetFolderSize(view.getViewActivity().getCacheDir());
                long outside = CacheUtil.GetFolderSize(view.getViewActivity().getExternalCacheDir());
                folder += inner + outside;
                if (folder > 1024) {
                    clearCacheIfAlive();
                    e.onNext("已成功为您腾出" + CacheUtil.GetFormatFolderSize(folder) + "空间");
                    e.onComplete();
                } else {
                    e.onNext("您的应用很干净");
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    view.showProgress();
                })
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String message) {
                        ToastUtils.showShortStr(message);
                        view.showCacheTxt();
                        // This comparison is how the two branches are told apart, so the text must
                        // match the "clean" message emitted above exactly. On the clearing branch,
                        // a new WebView also wipes its cache, history and form data.
                        if (!message.equals("您的应用很干净")) {
                            webView = new WebView(view.getViewActivity());
                            webView.clearCache(true);
                            webView.clearHistory();
                            webView.clearFormData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }


    /**
     * Any value reaching onNext runs the router call clearAllUserByOver and finishes the activity.
     * doOnError hides progress because onComplete does not run after an error.
     */
    @Override
    public void logout() {
        userService.requestLogout()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse baseResponse) {
                        QtsRMethod.getInstance().call("clearAllUserByOver", view.getViewActivity());
                        ((Activity) view.getViewActivity()).finish();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * Unwraps the response to its VersionVo and shows the dialog only while the activity is not
     * finishing, so no window is attached to a closing activity. The handler is passed through to
     * the download button.
     */
    @Override
    public void checkUpdate(Handler handler) {
        userService.requestNeedUpdate()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .map(BaseResponse::getData)
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<VersionVo>(view.getViewActivity()) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull VersionVo versionVo) {
                        if (!((Activity) view.getViewActivity()).isFinishing()) {
                            showUpdateDialog(versionVo, handler);
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Every case casts msg.obj to Progress, and notifiers are looked up by progress.name. On
     * finish, the notification is ended and the entry removed before installing. On failure, a
     * dialog that cannot be cancelled is shown, and its OK button runs CancelDownloadListener with
     * the partial file and notifier.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // download progress
            case 20: {
                Progress progress = (Progress) msg.obj;
                DownloadNotifier notifier = downloadManager.getDownload(progress.name);
                if (notifier != null) {
                    notifier.downloading(progress.progress);
                }
            }
            break;
            // download started
            case 22: {
                Progress progress = (Progress) msg.obj;
                DownloadNotifier notifier = downloadManager.addDownload(progress.key, progress.name);
                if (notifier != null) {
                    notifier.begin();
                }
            }
            break;
            // download finished
            case 23: {
                Progress progress = (Progress) msg.obj;

                DownloadNotifier notifier = downloadManager.getDownload(progress.name);
                if (notifier != null) {
                    notifier.end();
                }
                downloadManager.delDownload(progress.name);
                downloadManager.installApp(progress.name);
            }
            break;
            // download failed
            case 21: {
                Progress progress = (Progress) msg.obj;
                Context ctx = progress.ctx;
                DownloadNotifier notifier = downloadManager.getDownload(progress.name);
                File file = progress.file;
                new AlertDialog.Builder(ctx, AlertDialog.THEME_HOLO_LIGHT)
                        .setMessage("网络不给力，下载应用失败！")
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, new CancelDownloadListener(file, notifier))
                        .create().show();

            }
            break;
        }
    }

    /**
     * Deletes the partly downloaded file if it exists and ends its notification when one was
     * found. A null notifier is tolerated.
     */
    static final void cancelDownload(File file, DownloadNotifier notifier, DialogInterface dialog, int which) {
        if (file.exists()) {
            file.delete();
        }
        if (notifier != null) {
            notifier.end();
        }
    }

    /**
     * Sends the version text to the logout or login view depending on LogoutChecker.isLogout.
     */
    @Override
    public void task() {
        String versionName = "4.22.0";


        StringBuilder text = new StringBuilder();
        text.append(versionName);

        if (LogoutChecker.isLogout(view.getViewActivity())) {
            view.showLogoutView(text.toString());
        } else {
            view.showLoginView(text.toString());
        }
    }

    /**
     * The emitter in clearCache runs on a background thread, so this checks that the view's
     * context is still an Activity that is neither finishing nor destroyed before clearing all
     * caches.
     */
    private void clearCacheIfAlive() {
        if (view != null && view.getViewActivity() instanceof Activity) {
            Activity activity = (Activity) view.getViewActivity();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                CacheUtil.clearAllCache(view.getViewActivity());
            }
        }
    }

    /**
     * Dialog width is 278/375 of the screen width using integer math; for example a 1080 screen
     * gives 300240 / 375 = 800. The update text is split on newlines, one adapter row per line.
     * The window is centered, then moved up 40dp and right 4dp.
     */
    private void showUpdateDialog(VersionVo version, Handler handler) {

        View v = ((Activity) view.getViewActivity()).getLayoutInflater().inflate(R.layout.me_dialog_new_version, null);
        int w = ScreenUtil2.getScreenWidth(view.getViewActivity()) * 278 / 375;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView btn = v.findViewById(R.id.download_ok);
        TextView downloadCancel = v.findViewById(R.id.download_cancel);
        NoScrollListView list = v.findViewById(R.id.list_update_detail);
        String descStr = version.getUpdateContent();
        String[] desc = descStr.split("\n");
        if (updateDetailAdapter == null) {
            updateDetailAdapter = new AppUpdateDetailAdapter(view.getViewActivity());
            list.setAdapter(updateDetailAdapter);

        }

        updateDetailAdapter.setData(desc);

        if (null == updateDialog) {
            updateDialog = new Dialog(view.getViewActivity(), R.style.TranslucentDialog);
            Window window = updateDialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams params = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                params.y = -ScreenUtil2.dp2px(view.getViewActivity(), 40);
                params.x = ScreenUtil2.dp2px(view.getViewActivity(), 4);
                window.setAttributes(params);
            }

            updateDialog.setContentView(v, lp);
            updateDialog.setCanceledOnTouchOutside(false);
        }
        // A mandatory update makes the dialog non-cancelable and leaves the cancel button at its
        // default visibility. An optional one makes the cancel button visible.
        if (version.mustUpdate) {
            updateDialog.setCancelable(false);
        } else {
            downloadCancel.setVisibility(View.VISIBLE);
        }
        updateDialog.show();

        btn.setOnClickListener(new UpdateClickListener(this, handler, version, btn));
        downloadCancel.setOnClickListener(new DismissClickListener(this));

    }

    /**
     * Runs on the UI thread. The file name is the text after the last '/' of sourceUrl; for
     * example ".../app-1.apk" gives "app-1.apk", saved at the external storage root. A name
     * already in downloads only shows a toast. Otherwise activeCount is incremented and passed to
     * downloadAppX. An optional update closes the dialog, while a mandatory one keeps it open and
     * relabels the button.
     */
    final void startDownload(Handler handler, VersionVo version, TextView btn, View v) {
        ((Activity) view.getViewActivity()).runOnUiThread(() -> {
            downloadManager = AppDownloader.getInstance(view.getViewActivity(), handler);
            downloadManager.setmContext(view.getViewActivity());
            String url = version.sourceUrl;
            int index = url.lastIndexOf('/') + 1;
            String name = url.substring(index);
            if (!downloadManager.downloads.containsKey(name)) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + name;
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + name);
                downloadManager.activeCount++;
                downloadManager.downloadAppX(url, path, file, downloadManager.activeCount);
            } else {
                ToastUtil.showCustomizeToast(view.getViewActivity(), "正在下载中...");
            }
            if (!version.mustUpdate) {
                updateDialog.dismiss();
            } else {
                btn.setText("正在下载中...");
            }

        });

    }

    /**
     * Dismisses the shared update dialog. The passed view is not read.
     */
    final void dismissUpdateDialog(View v) {
        updateDialog.dismiss();
    }
}
