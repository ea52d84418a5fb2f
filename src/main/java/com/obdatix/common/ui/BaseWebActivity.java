/*
 * Shows a web page in a WebView under a native title bar and exchanges messages with the page's
 * JavaScript through a bridge. initView reads the URL, inline HTML and share fields from the
 * Intent extras, builds the WebView and configures it. Web clients and bridge subscribers are
 * installed only when a URL, not inline HTML, is given; onResume then performs the first loadUrl.
 * The JsBridgeActions methods change the shared share fields and title-bar views on the UI thread.
 * File-chooser, camera and login flows store a callback in a field and complete it from
 * onActivityResult, and finish() picks a result or a follow-up screen before closing.
 */
package com.obdatix.common.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.obdatix.common.R;
import com.obdatix.common.constant.AppConfig;
import com.obdatix.common.entity.PushMessageBean;
import com.obdatix.common.jsbridge.JsBridgeActions;
import com.obdatix.common.jsbridge.MessageBridgeHandler;
import com.obdatix.common.jsbridge.QtsWebView;
import com.obdatix.common.jsbridge.QtsWebViewClient;
import com.obdatix.common.jsbridge.RequestBridgeHandler;
import com.obdatix.common.jsbridge.bean.DisplayHeadBean;
import com.obdatix.common.jsbridge.bean.JumpBean;
import com.obdatix.common.jsbridge.bean.NativeTitleBean;
import com.obdatix.common.jsbridge.bean.RefreshBean;
import com.obdatix.common.jsbridge.bean.ShareBean;
import com.obdatix.common.jsbridge.bean.UserInfoBean;
import com.obdatix.common.jsbridge.handlerIm.CloseWebViewSubscribe;
import com.obdatix.common.jsbridge.handlerIm.CommonJumpSubscribe;
import com.obdatix.common.jsbridge.handlerIm.CopyToClipBoardSubscribe;
import com.obdatix.common.jsbridge.handlerIm.DisplayHeadSubscribe;
import com.obdatix.common.jsbridge.handlerIm.GetUserInfoSubScribe;
import com.obdatix.common.jsbridge.handlerIm.InitRightJumpSubscribe;
import com.obdatix.common.jsbridge.handlerIm.InitShareInfoSubscribe;
import com.obdatix.common.jsbridge.handlerIm.OpenSharePanelSubscribe;
import com.obdatix.common.jsbridge.handlerIm.RefreshSubscribe;
import com.obdatix.common.jsbridge.handlerIm.SetNavTitleSubscribe;
import com.obdatix.common.jsbridge.handlerIm.ShowLoginSubscribe;
import com.obdatix.common.util.AppUtil;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.ActivityJumper;
import com.obdatix.common.util.ShareHelper;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.common.util.log.AppLog;
import com.obdatix.jsbridge.JsBridgeHelper;
import com.obdatix.jsbridge.message.ResponseMessage;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;
import com.obdatix.lib.base.permission.PermissionCallback;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.GsonUtil;
import com.obdatix.lib.validate.PhotoUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.obdatix.mobile.qtsui.dialog.QtsDialog;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.List;

/**
 * Generic over the presenter type so subclasses can supply their own presenter. The Route
 * annotation registers this screen with ARouter under /common/baseweb, and openWebPage starts
 * further instances of it.
 */
@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
@Route(path = "/common/baseweb")
public class BaseWebActivity<T extends Presenter> extends AbsActivity<T>
        implements View.OnClickListener, JsBridgeActions, QtsWebViewClient.WebViewListener, MvpView<T> {
    // Layout params that make the fullscreen video view fill its holder; being static, one
    // instance is shared by every activity.
    protected static final FrameLayout.LayoutParams FULLSCREEN_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
    );
    private static final String TAG = "BaseWeb";
    // Request codes 1, 2 and 3 are handled in onActivityResult; any other request code is
    // forwarded to UMShareAPI.
    private static final int REQUEST_PICK_FILE = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private View titleLayout;
    private View customView;
    // Lollipop-and-later chooser callback, stored by onShowFileChooser. WebView expects it to
    // receive a value, possibly null, so every path that answers it also clears it.
    private ValueCallback<Uri[]> uploadMessageAboveL;//上传文件，5.0及以上
    protected QtsWebView webView;
    private FrameLayout fullscreenHolder;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private ProgressBar progressBar;
    private LinearLayout webViewContainer;
    // When non-empty, this HTML is shown through loadData instead of url, and no web clients or
    // bridge are installed.
    private String htmlContent;
    private final int REQUEST_LOGIN = 3;
    private JsBridgeHelper bridge;
    // Assigned by the PhotoUtil calls when the camera or picker is launched; onActivityResult
    // reads it for REQUEST_TAKE_PHOTO and sends its file Uri to the page.
    private File photoFile;  //拍照的照片文件
    private ImageView closeButton;
    private ImageView shareButton;
    private ImageView backButton;
    private TextView rightTextView;
    private TextView tvTitle;
    // Filled from prdUrl, or from targetUrl when prdUrl is missing; toShare also uses it as the
    // share link when shareLink is empty.
    private String url; //加载的url
    private String shareTitle;
    private String shareLink;
    // Read by finish(): an ad page always goes through the navigation branch instead of the result
    // branch.
    private boolean isAd;
    private ValueCallback<Uri> uploadMessage;//上传文件5.0之前
    private String shareContent;
    private String shareImage;
    // Compared against fixed keys in finish(); it defaults to an empty string when the extra is
    // absent.
    private String from = "";
    // When true, the back button and any key-down close the activity instead of stepping back
    // through history. onPageStart sets it back to false on every page start, and it is protected
    // so subclasses can set it.
    protected boolean finishOnBack = false;

    // Changed only by refresh(); while it is true, every onResume after the first load reloads the
    // page.
    private boolean needRefresh = false;

    // Passed to ShareHelper; initShareInfo overwrites it on every call, even when other share
    // fields are left alone.
    private boolean showCopyUrl = true;

    // Bridge callback kept while the login screen is open; onActivityResult for REQUEST_LOGIN
    // answers it with user info or code 4002.
    private CallBackFunction pendingLoginCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_base_web;
    }

    @Override
    protected void initView() {
        titleLayout = findViewById(R.id.layTitle);
        backButton = (ImageView) findViewById(R.id.ivBack);
        shareButton = (ImageView) findViewById(R.id.ivShare);
        rightTextView = (TextView) findViewById(R.id.tvRight);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        closeButton = (ImageView) findViewById(R.id.ivClose);
        progressBar = (ProgressBar) findViewById(R.id.web_progress_bar);
        webViewContainer = (LinearLayout) findViewById(R.id.ll_webview_container);

        // The WebView is created in code and added to the container; releaseWebView later detaches
        // it from its parent before destroying it. If the container is missing, the WebView is
        // still configured but not attached.
        webView = new QtsWebView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (webViewContainer != null) {
            webViewContainer.removeAllViews();
            webViewContainer.addView(webView, params);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // prdUrl wins; for extras holding only targetUrl, that value is used, and with
            // neither, url stays null and initWebSettings closes the screen.
            url = BundleUtil.parse(bundle, "prdUrl", null);
            if (url == null) {
                url = BundleUtil.parse(bundle, "targetUrl", null);
            }
            shareTitle = BundleUtil.parse(bundle, "shareTitle", null);
            isAd = BundleUtil.parse(bundle, "isAd", false);
            shareContent = BundleUtil.parse(bundle, "shareContent", "");
            shareImage = BundleUtil.parse(bundle, "shareImage", "");
            from = BundleUtil.parse(bundle, "from", "");
            htmlContent = BundleUtil.parse(bundle, "content", "");
            // A PushMessageBean extra marks an opening from a push message; sendPushNotification
            // reports it off the UI thread.
            PushMessageBean messageBean = (PushMessageBean) bundle.getSerializable("PushMessageBean");
            if (messageBean != null) { //推送标记
                sendPushNotification(messageBean);
            }
            // When isShowHomePagePop is true, the company-pay notify flag is cleared and a
            // HOMEUPUI broadcast is sent.
            if (BundleUtil.parse(bundle, "isShowHomePagePop", false)) {
                SPUtil.setCompanyPayNotify(this, false);
                BroadcastUtil.sendBroad(this, "HOMEUPUI", null);
            }
        }
        // visible defaults to true, so only an explicit false hides the title bar.
        if (bundle != null) {//传递这个参数出来隐藏标题栏
            if (!BundleUtil.parse(bundle, "visible", true)) {
                setTitleLayoutVisibility(View.GONE);
            }
        }

        // The share button starts visible only when shareContent came in the extras, which matches
        // toShare returning early on empty content.
        if (!StringUtils.isEmpty(shareContent)) {
            showShareButton();
        }

        // If neither inline HTML nor a URL was supplied, this calls finish(), yet the click
        // listeners below are still attached.
        initWebSettings();

        // The right text's listener set here is replaced whenever setRightText runs; onClick has
        // no branch for rightTextView, so its default click is only tracked.
        shareButton.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void showShareButton() {
        shareButton.setVisibility(View.VISIBLE);
        rightTextView.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationDatabasePath(this.getFilesDir().getPath());
        // A fixed suffix is appended to the system user agent; the same version text is sent to
        // the page by sendUserInfo.
        String ua = settings.getUserAgentString();
        String mUa = ua + "-sampleapp-student-android-4.22.0";
        settings.setUserAgentString(mUa);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setAppCacheEnabled(true);//开启缓存
        settings.setAllowFileAccess(true);
        webView.requestFocus();
        // setMixedContentMode exists only from API 21, so it is guarded by the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Inline HTML is loaded at once. On the URL path nothing is loaded here: onResume calls
        // loadUrl when the WebView has no URL yet.
        if (!StringUtils.isEmpty(htmlContent)) {
            webView.loadData(htmlContent, "text/html; charset=UTF-8", null);
        } else {
            if (StringUtils.isEmpty(url)) {
                ToastUtils.showShortStr(getString(R.string.extras_error));
                finish();
                return;
            }
            // Only the URL path installs the chrome client, web client, bridge handlers and
            // download listener, so progress, file upload, fullscreen video and bridge calls work
            // only there.
            initWebViewClients();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For gallery picks, Lollipop and later let parseResult turn resultCode and data into a
        // Uri array, giving null when the pick was canceled.
        if (requestCode == REQUEST_PICK_FILE) {//选择相册
            if (Build.VERSION.SDK_INT >= 21) {//5.0以上用uploadMessageAboveL接收图片，5.0之前用uploadMessage接收
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    uploadMessageAboveL = null;
                }
            } else {
                if (null != uploadMessage) {
                    // On older versions the callback gets null when the pick was canceled or
                    // returned no data, otherwise the single picked Uri.
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            // A photo counts only when the result is RESULT_OK and the file really exists. In
            // every other case both callbacks get null, so the page is not left waiting for an
            // answer.
            if (resultCode == RESULT_OK && photoFile != null && photoFile.exists()) {
                Uri uri = Uri.fromFile(photoFile);
                if (Build.VERSION.SDK_INT >= 21) {
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                        uploadMessageAboveL = null;
                    }
                } else {
                    if (null != uploadMessage) {
                        uploadMessage.onReceiveValue(uri);
                        uploadMessage = null;
                    }
                }
            } else {
                AppLog.e(TAG, "file is not exist");
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                if (null != uploadMessage) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        } else if (requestCode == REQUEST_LOGIN) {
            // After the login screen returns, a now logged-in user gets the user info through the
            // stored callback; otherwise a waiting callback receives code 4002.
            if (!LogoutChecker.isLogout(this) && pendingLoginCallback != null) {
                sendUserInfo(pendingLoginCallback);
            } else {
                if (pendingLoginCallback != null) {
                    ResponseMessage responseMessage = new ResponseMessage();
                    responseMessage.setCode(4002);
                    pendingLoginCallback.onCallBack(GsonUtil.GsonString(responseMessage));
                }
            }
        } else {
            // Results for any other request code go to UMShareAPI so the share SDK can finish its
            // own flows.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void sendPushNotification(PushMessageBean messageBean) {
        // sendNotificationMsg runs on a new thread rather than the UI thread; the bean is captured
        // from the parameter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NotificationSender.getInstance().sendNotificationMsg(BaseWebActivity.this, messageBean.getType(), String.valueOf(messageBean.getDataId()), messageBean.getPushOrderNumber());
            }
        }).start();

    }

    private void initWebViewClients() {
        webView.setWebChromeClient(new WebChromeClient() {
            // 已选择弹窗选项时，弹窗关闭不再回传空结果
            boolean skipDismissReset = false;

            @Override
            @Nullable
            public View getVideoLoadingProgressView() {
                // An empty full-size frame is returned in place of the default loading view for
                // video.
                FrameLayout frameLayout = new FrameLayout(BaseWebActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 40 shows the bar if it was hidden and sets it to 40; progress
                // 100 hides it until the next load reports less than 100.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            // These openFileChooser overloads carry no @Override because they are not public
            // WebChromeClient API; older WebView versions call them by name, so the signatures
            // must stay exactly as written.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "选择图片"), REQUEST_PICK_FILE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK_FILE);
            }

            // This variant offers camera or gallery. A camera result comes back under
            // REQUEST_TAKE_PHOTO and a gallery result under REQUEST_PICK_FILE, and both go to
            // uploadMessage.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                QtsBottomListDialog.Companion.with(BaseWebActivity.this)
                        .withItemTexts("拍照", "我的相册")
                        .withItemClicks(this::onTakePhotoClick,
                                this::onTakePhotoByLocalClick).show();
            }

            final void onTakePhotoClick(View view) {
                photoFile = PhotoUtil.takePhoto(BaseWebActivity.this, REQUEST_TAKE_PHOTO);

            }

            final void onTakePhotoByLocalClick(View view) {
                photoFile = PhotoUtil.takePhotoByLocal(BaseWebActivity.this, REQUEST_PICK_FILE);
            }

            //Android  >= 5.0
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // An earlier chooser still waiting is answered with null before the new callback
                // is stored, so no callback is dropped unanswered.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                uploadMessageAboveL = filePathCallback;
                // The dialog offers two items: the camera, behind a permission request, or the
                // local gallery. Both results return through onActivityResult.
                QtsBottomListDialog.Companion.with(BaseWebActivity.this)
                        .withItemTexts("拍照", "我的相册")
                        .withItemClicks(this::onCameraPermissionClick, this::onLocalPhotoClick)
                        .withDismissListener((dialog) -> {
                            // Example: after a tap on the gallery item, the flag is true, so it is
                            // reset and the callback stays open. A dismissal without an item click
                            // cancels the upload with null.
                            if (skipDismissReset) {
                                skipDismissReset = false;
                            } else {
                                uploadMessageAboveL.onReceiveValue(null);
                                uploadMessageAboveL = null;
                            }
                        })
                        .show();

                // Returning true tells WebView that this code now owns filePathCallback and will
                // answer it.
                return true;
            }

            final void onCameraPermissionClick(View view) {
                // The flag is set before the permission request, so the dialog's dismissal does
                // not cancel the upload. A denial answers the callback with null itself.
                skipDismissReset = true;
                requestRunPermission(new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        photoFile = PhotoUtil.takePhoto(BaseWebActivity.this, REQUEST_TAKE_PHOTO);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showShortStr("请开启相机权限");
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(null);
                            uploadMessageAboveL = null;
                        }
                    }
                });
            }

            final void onLocalPhotoClick(View view) {
                skipDismissReset = true;
                photoFile = PhotoUtil.takePhotoByLocal(BaseWebActivity.this, REQUEST_PICK_FILE);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The page's origin gets the location only when the user allows it, for this request.
                new QtsDialog.Builder(BaseWebActivity.this)
                        .withContent(origin + " 请求获取您的位置")
                        .withNegative("拒绝")
                        .withPositive("允许")
                        .withOnNegativeClickListener((view, dialog) -> callback.invoke(origin, false, false))
                        .withOnPositiveClickListener((view, dialog) -> callback.invoke(origin, true, false))
                        .show();

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        // The web client reports page starts, phone links and titles back to this activity through
        // the WebViewListener methods below.
        QtsWebViewClient webViewClient = new QtsWebViewClient(webView, this);
        webViewClient.setListener(this);
        webView.setWebViewClient(webViewClient);
        // The bridge is injected into the WebView. Calls named callNative go to
        // MessageBridgeHandler, and calls without a handler name go to RequestBridgeHandler; both
        // feed the same dispatcher, which passes them to the subscribers registered next.
        bridge = JsBridgeHelper.inject(webView);
        webView.registerHandler("callNative", new MessageBridgeHandler(bridge.getMessageDispatcher()));
        webView.setDefaultHandler(new RequestBridgeHandler(bridge.getMessageDispatcher()));
        // Each subscriber is given this activity, which implements JsBridgeActions; the one
        // registered for RefreshSubscribe feeds needRefresh.
        bridge.subscribe(new CloseWebViewSubscribe(this));
        bridge.subscribe(new DisplayHeadSubscribe(this));
        bridge.subscribe(new SetNavTitleSubscribe(this));
        bridge.subscribe(new GetUserInfoSubScribe(this));
        bridge.subscribe(new CopyToClipBoardSubscribe(this));
        bridge.subscribe(new InitShareInfoSubscribe(this));
        bridge.subscribe(new OpenSharePanelSubscribe(this));
        bridge.subscribe(new InitRightJumpSubscribe(this));
        bridge.subscribe(new ShowLoginSubscribe(this));
        bridge.subscribe(new CommonJumpSubscribe(this));
        bridge.subscribe(new RefreshSubscribe(this));

        // Downloads are handed to an external app through ACTION_VIEW on the download URL; nothing
        // is saved by this activity.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
    }

    // Only one custom view is shown at a time; a second request is told right away that its view
    // was hidden.
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        getWindow().getDecorView();
        // The decor view is cast to FrameLayout, and the holder is added over the whole window
        // with its height set explicitly to the screen height.
        FrameLayout rootView = (FrameLayout) getWindow().getDecorView();
        fullscreenHolder = new FullscreenHolder(this);
        fullscreenHolder.addView(view, FULLSCREEN_PARAMS);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.height = ScreenUtil2.getScreenHeight(this);
        rootView.addView(fullscreenHolder, layoutParams);
        customView = view;
        setFullscreen(true);
        customViewCallback = callback;
    }

    // This is a no-op when no custom view is showing. Otherwise it removes the holder, clears both
    // fields so a later showCustomView is accepted, and tells WebView through the stored callback.
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setFullscreen(true);
        FrameLayout rootView = (FrameLayout) getWindow().getDecorView();
        rootView.removeView(fullscreenHolder);
        fullscreenHolder = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    private void setFullscreen(boolean enabled) {
        int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;

        if (enabled) {
            getWindow().setFlags(0, bits);
        } else {
            getWindow().setFlags(bits, bits);
        }
    }

    // All bridge actions that touch views post their work to the UI thread and answer the page
    // from there; this one replies with a default ResponseMessage.
    @Override
    public void displayHead(DisplayHeadBean bean, CallBackFunction responseCallback) {
        runOnUiThread(() -> {
            if (bean.isShow()) {
                setTitleLayoutVisibility(View.VISIBLE);
            } else {
                setTitleLayoutVisibility(View.GONE);
            }
            responseCallback.onCallBack(GsonUtil.GsonString(new ResponseMessage()));
        });
    }

    @Override
    public void setNativeTitle(NativeTitleBean bean, CallBackFunction responseCallback) {
        runOnUiThread(() -> {
            ResponseMessage message = new ResponseMessage();
            // An empty title is answered with code -1 and a message, and the title bar stays
            // unchanged.
            if (!StringUtil.isEmpty(bean.getTitle())) {
                setTitle(bean.getTitle());
                responseCallback.onCallBack(GsonUtil.GsonString(message));
            } else {
                message.setCode(-1);
                message.setMsg("title为空");
                responseCallback.onCallBack(GsonUtil.GsonString(message));
            }
        });
    }

    @Override
    public void initShareInfo(ShareBean shareBean, CallBackFunction responseCallback) {
        runOnUiThread(() -> {
            // Each share field is replaced only by a non-empty value, so values from the extras or
            // earlier calls survive partial updates.
            if (!TextUtils.isEmpty(shareBean.getImgUrl())) {
                shareImage = shareBean.getImgUrl();
            }

            if (!TextUtils.isEmpty(shareBean.getDesc())) {
                shareContent = shareBean.getDesc();
            }

            if (!TextUtils.isEmpty(shareBean.getTitle())) {
                shareTitle = shareBean.getTitle();
            }

            if (!TextUtils.isEmpty(shareBean.getLink())) {
                shareLink = shareBean.getLink();
            }
            showCopyUrl = shareBean.isShowCopyUrl();
            // The share button and the right text are never shown together: showing share hides
            // the right text.
            if (shareBean.isShowBtn()) {
                showShareButton();
                setRightVisible(View.GONE);
            } else {
                hideShareButton();
            }
            responseCallback.onCallBack(GsonUtil.GsonString(new ResponseMessage()));
        });
    }

    private void hideShareButton() {
        shareButton.setVisibility(View.GONE);
    }

    @Override
    public void openSharePannel(CallBackFunction responseCallback) {
        runOnUiThread(() -> {
            // Unlike toShare, this passes shareLink with no fallback to url and null as the sixth
            // argument, and it ignores whether shareContent is empty.
            ShareHelper.showShare(BaseWebActivity.this, shareImage, shareTitle, shareContent, shareLink, null, showCopyUrl);
            responseCallback.onCallBack(GsonUtil.GsonString(new ResponseMessage()));
        });
    }

    @Override
    public void initRightJump(JumpBean bean, CallBackFunction responseCallback) {
        runOnUiThread(() -> {
            // A non-empty text sets a green right label whose click opens the bean's URL in a new
            // instance of this activity.
            if (!TextUtils.isEmpty(bean.getText())) {
                setRightTextColor(getResources().getColor(R.color.green_v46));
                setRightText(bean.getText(), view -> openWebPage(bean, view));
            }

            // Showing the right text hides the share button; hiding the right text does not bring
            // the share button back.
            if (bean.isShowBtn()) {
                setRightVisible(View.VISIBLE);
                hideShareButton();
            } else {
                setRightVisible(View.GONE);
            }
            responseCallback.onCallBack(GsonUtil.GsonString(new ResponseMessage()));
        });
    }

    /**
     * 打开固定web中间页面
     */
    public final void openWebPage(JumpBean bean, View clickView) {
        // The URL is put under prdUrl, the key initView reads first in the new instance.
        Bundle bundle = new Bundle();
        bundle.putString("title", StringUtils.getNonNUllString(bean.getText()));
        bundle.putString("prdUrl", bean.getUrl());
        ActivityJumper.startActivity(BaseWebActivity.this, BaseWebActivity.class, bundle);
    }

    private void setRightText(String text, View.OnClickListener listener) {
        rightTextView.setText(text);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(listener);
    }

    @Override
    public void disPlayShareBtn(DisplayHeadBean bean, CallBackFunction responseCallback) {
        runOnUiThread(() -> {
            if (bean.isShow()) {
                showShareButton();
                setRightVisible(View.GONE);
            } else {
                hideShareButton();
            }
            responseCallback.onCallBack(GsonUtil.GsonString(new ResponseMessage()));
        });
    }

    @Override
    public void showLogin(CallBackFunction responseCallback) {
        // A logged-out user is sent to the login route for REQUEST_LOGIN while the callback is
        // kept; a logged-in user is answered at once.
        if (LogoutChecker.isLogout(BaseWebActivity.this)) {
            pendingLoginCallback = responseCallback;
            RouteNavigator.newInstance("/me/login").navigation(BaseWebActivity.this, REQUEST_LOGIN);
        } else {
            sendUserInfo(responseCallback);
        }
    }

    private void sendUserInfo(CallBackFunction responseCallback) {
        // The reply has code 0 and a UserInfoBean built from stored token, JWT, user and city IDs,
        // device ID, and location, and is serialized to JSON with Gson.
        ResponseMessage message = new ResponseMessage();
        message.setCode(0);
        UserInfoBean bean = new UserInfoBean();
        bean.setAppKey("YOUR_APP_KEY");
        bean.setToken(DBUtil.getToken(BaseWebActivity.this));
        bean.setDeviceId(AppUtil.getIMEI(BaseWebActivity.this));
        bean.setTownName(SPUtil.getLocationCity(BaseWebActivity.this));
        bean.setVersion("4.22.0");
        bean.setTownId(DBUtil.getCityId(BaseWebActivity.this));
        bean.setLongtitude(SPUtil.getLongitude(BaseWebActivity.this));
        bean.setLatitude(SPUtil.getLatitude(BaseWebActivity.this));
        bean.setJwtToken(DBUtil.getJwt(BaseWebActivity.this));
        bean.setUserId(DBUtil.getUserId(BaseWebActivity.this));
        message.setData(bean);
        responseCallback.onCallBack(GsonUtil.GsonString(message));
    }

    @Override
    public void refresh(RefreshBean bean) {
        needRefresh = bean.refresh;
    }

    @Override
    public void onPageStart(WebView webView, String url, Bitmap favicon) {
        // Every new page start clears finishOnBack, so a close-on-back request lasts only for the
        // current page.
        finishOnBack = false;
    }

    @Override
    public void onCallPhone(String phone) {
        callPhone(phone);
    }

    @Override
    public void setNTitle(String title) {
        setTitle(title);
    }

    // A String argument chooses this overload over Activity.setTitle(CharSequence); empty titles
    // are ignored, so the old text stays.
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * 非广告页按来源回传结果，否则跳转选择城市或首页
     */
    @Override
    public void finish() {
        // When AppConfig.ch is true and this is not an ad, RESULT_OK is set only for the three
        // listed from values. Otherwise, before closing, the app opens city selection if the
        // stored city ID is 0, or the main screen if it is not.
        if (AppConfig.ch && !isAd) {
            if (from.equals("userresume_zm") || from.equals("homeme_zm")
                    || from.equals("homeme_qtbao")) {
                BaseWebActivity.this.setResult(RESULT_OK);
            }
        } else {
            if (DBUtil.getCityId(getApplicationContext()) == 0) {
                RouteNavigator.newInstance("/tool/selectcity").navigation(BaseWebActivity.this);
            } else {
                RouteNavigator.newInstance("/main/mainfragment").navigation(BaseWebActivity.this);
            }
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume loads url because the WebView has no URL yet. Later resumes reload only
        // when the page asked for a refresh.
        if (webView != null) {
            if (StringUtils.isEmpty(webView.getUrl())) {
                webView.loadUrl(url);
            } else if (needRefresh) {
                webView.reload();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The broadcast is sent before the WebView is released and the activity is torn down.
        BroadcastUtil.sendBroad(this, "NEW_USER_TAST_FINISH", null);
        releaseWebView();
        super.onDestroy();
    }

    private void releaseWebView() {
        if (webView != null) {
            // The WebView is detached from its parent, its clients are dropped, and it is
            // destroyed; the field is then nulled so onResume and the other null checks skip it.
            if (webView.getParent() != null)
                ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 打开系统电话
     */
    protected void callPhone(String phone) {
        // The string is parsed as given, with no tel: scheme added, and the dialer opens with it
        // filled in instead of calling directly.
        Uri uri = Uri.parse(phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    private void setTitleLayoutVisibility(int visibility) {
        titleLayout.setVisibility(visibility);
    }

    private void toShare(View view) {
        // This does nothing without share content. When the page gave no shareLink, the page's url
        // is shared instead.
        if (StringUtils.isEmpty(shareContent)) {
            return;
        }
        if (StringUtils.isEmpty(shareLink)) {
            ShareHelper.showShare(this, shareImage, shareTitle, shareContent, url, false, showCopyUrl);
        } else {
            ShareHelper.showShare(this, shareImage, shareTitle, shareContent, shareLink, false, showCopyUrl);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is passed to ClickTracker before it is dispatched.
        ClickTracker.onClick(v);
        if (v == shareButton) {
            toShare(v);
        } else if (v == backButton) {
            // Unless finishOnBack is set, the back button steps back through WebView history and
            // closes the screen only when there is no history left.
            if (finishOnBack) {
                finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        } else if (v == closeButton) {
            finish();
        }
    }

    /**
     * webview回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled. A set finishOnBack closes the screen at once. For the back
        // key, a fullscreen video is closed first, then history is stepped back, then the screen
        // closes, and true consumes the event.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (finishOnBack) {
                finish();
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (customView != null) {
                    hideCustomView();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    public void setRightTextColor(@ColorInt int color) {
        rightTextView.setTextColor(color);
    }

    public void setRightVisible(int visible) {
        rightTextView.setVisibility(visible);
    }

    // A black container for fullscreen video. onTouchEvent always returns true, so touches the
    // video does not use stop here and never reach the views underneath.
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
}
