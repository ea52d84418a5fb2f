/*
 * Wraps each subclass screen in the shared base_activity frame, which holds a title bar, a loading
 * overlay, an error view, a reused toast and a progress dialog. onCreate locks portrait, pushes
 * the activity onto AppManager's stack and then calls the abstract setupUI, where the subclass
 * sets its content. setContentView(int) is the overload that looks up the loading, error and
 * back-button views, so the helpers that use them need it. Title visibility changes keep
 * contentFrame's top margin in step with the bar. Runtime permission requests share one request
 * code and one stored PermissionCallback, server BaseResult codes are mapped to toasts, and a
 * visit stat is posted on every resume.
 */
package com.obdatix.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.magicwindow.Session;

import com.renmevex.bnzpnew.MainFragmentActivity;
import com.renmevex.bnzpnew.R;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.util.ActivityJumper;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.QtsFragmentLifecycleCallBacks;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.untils.UiHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Request code shared by requestRunPermisssion and onRequestPermissionsResult; results
     * arriving with any other code are ignored by this class.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 0xFFFF;
    /**
     * When true, finishing the last activity in AppManager's stack starts MainFragmentActivity.
     */
    protected boolean navigateToMainOnExit = true;
    /**
     * Holds the subclass layout; its top margin is set to the title bar height so the content
     * starts below the bar.
     */
    protected FrameLayout contentFrame;
    protected View titleLayout;
    protected UiHelper helper;

    /**
     * Only the latest callback is kept; a second request made before the first answer arrives
     * replaces it, so the first caller is not called back. It is not cleared after use.
     */
    private PermissionCallback permissionCallback;

    /**
     * Requests only the permissions not yet granted. If nothing is left, including for an empty
     * array, onGranted runs at once before this returns; otherwise the answer comes later through
     * onRequestPermissionsResult. Example: [CAMERA, READ_PHONE_STATE] with CAMERA already granted
     * requests only READ_PHONE_STATE. callback must be non-null on the all-granted path, since it
     * is called directly.
     */
    public void requestRunPermisssion(String[] permissions, PermissionCallback callback){
        permissionCallback = callback;
        List<String> requestList = new ArrayList<>();
        for (String permission: permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(permission);
            }
        }
        if (!requestList.isEmpty()) {
            ActivityCompat.requestPermissions(this, requestList.toArray(new String[requestList.size()]), REQUEST_CODE_PERMISSIONS);
        } else {
            permissionCallback.onGranted();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // recursive is false, so the callbacks see only fragments in this activity's own manager,
        // not child fragments nested inside them.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new QtsFragmentLifecycleCallBacks(), false);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Registered before setupUI runs; onDestroy removes it again and checks whether the stack
        // became empty.
        AppManager.getAppManager().addActivity(this);
        setupUI(savedInstanceState);

    }

    private void postActivityStat() {
        // 统计 访问的 activity
        final String name = getClass().toString();
        // A new thread is started on every resume. The class name is sent as
        // getClass().toString(), which carries the "class " prefix, and only when READ_PHONE_STATE
        // is granted; otherwise nothing is sent.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                if (ContextCompat.checkSelfPermission(BaseActivity.this,
                        Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted

                } else {
                    NotificationSender sender = NotificationSender.getInstance();
                    // Permission has already been granted
                    sender.postStatActivity(BaseActivity.this, name,"");
                }

            }
        });
        thread.start();

    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The subclass layout is not set directly: base_activity becomes the content view, and the
        // subclass layout is inflated into baseContent at the end, after the title views are
        // wired.
        super.setContentView(R.layout.base_activity);

        contentFrame = (FrameLayout) findViewById(R.id.baseContent);
        loadingLayout = (LinearLayout) findViewById(com.baoyz.R.id.data_loading);

        // Returning true consumes every touch on the overlay, so taps do not reach the content
        // below while loading is shown.
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        loadingImage = (ImageView) findViewById(R.id.aniation_iv);
        // The cast requires the loading image's background to be an AnimationDrawable; showLoading
        // and dismissProgressDialog start and stop it.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        // Saved so showLoading can restore this padding after a call that zeroed it while the
        // title bar was gone.
        loadingPaddingTop = loadingLayout.getPaddingTop();
        loadingTopLayout = (LinearLayout) findViewById(R.id.data_loadingTop);
        errorButton = (TextView) findViewById(com.obdatix.common.R.id.errordata_btn);
        errorText = (TextView) findViewById(com.obdatix.common.R.id.errordata_text);
        errorView = findViewById(R.id.dataerror_view);

        backButton = (ImageButton) findViewById(com.obdatix.common.R.id.title_back_btns);
        initTitleViews();
        // Passing contentFrame as the root attaches the inflated views to it.
        View.inflate(this, layoutResID, contentFrame);
    }

    @Override
    public void setContentView(View view) {
        // This overload wires only contentFrame and the title views; the loading, error and
        // back-button fields stay null, so showLoading, showErrorView and layoutTitleWithBack need
        // the layout-ID overload.
        super.setContentView(R.layout.base_activity);
        contentFrame = (FrameLayout) findViewById(R.id.baseContent);
        initTitleViews();
        contentFrame.addView(view);
    }

    private void initTitleViews() {
        titleLayout = findViewById(com.obdatix.common.R.id.title_layout_id);
        // Keeps a long title on a single line.
        titleText = (TextView) titleLayout.findViewById(com.obdatix.common.R.id.title_name_txt);
        titleText.setSingleLine();

        titleBackButton = (ImageButton) findTitleView(com.obdatix.common.R.id.title_back_btn);
        backText = (TextView) findTitleView(com.obdatix.common.R.id.title_back_txt);
        shareButton = (ImageView) findTitleView(com.obdatix.common.R.id.share_button);
        headLine = findTitleView(com.obdatix.common.R.id.basehead_line);
        titleLine = findTitleView(com.obdatix.common.R.id.line);
        rightText = (TextView) findTitleView(com.obdatix.common.R.id.right_text);
        int titleHeight = getResources().getDimensionPixelOffset(com.obdatix.common.R.dimen.title_bar_size);

        int topMargin = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        // The params object is changed in place; the margin equals the title_bar_size dimension.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
        params.topMargin=titleHeight+topMargin;
    }

    /**
     * Strips the title bar's padding, shrinks its height by the status bar height and resets the
     * content margin to the plain bar height. Example: a 73px bar with a 25px status bar becomes
     * 48px tall.
     */
    protected void removeTitleStatusBarPadding(){
        titleLayout.setPadding(0,0,0,0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.height-= ScreenUtil2.getStatusBarHeight(this);
        titleLayout.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
        params.topMargin=getResources().getDimensionPixelOffset(com.obdatix.common.R.dimen.title_bar_size);
    }
    /**
     * 修改View的布局属性 for SDK >= 19
     * @param view
     */
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void applyViewLayout(View view, boolean hasPadding) {
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams lp = null;
            if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            }
            view.setLayoutParams(lp);
        }
    }

    /**
     * GONE drops the content margin to 0 so content fills the bar's space; VISIBLE or INVISIBLE
     * restore the bar height, so with INVISIBLE that space stays empty.
     */
    protected void setTitleVisibility(int visibility) {
        titleLayout.setVisibility(visibility);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
        if (visibility == View.GONE) {
            params.topMargin = 0;
        } else {
            params.topMargin = getResources().getDimensionPixelOffset(com.obdatix.common.R.dimen.title_bar_size);
        }
    }
    public void setTitleVisibilityWithoutDim( int visibility){
        // Unlike setTitleVisibility, the margin becomes the status bar height whatever visibility
        // is passed.
        titleLayout.setVisibility(visibility);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
            params.topMargin = ScreenUtil2.getStatusBarHeight(this);
    }
    protected void setTitleVisibility(int visibility, int id) {
        setTitleVisibilityWithView(visibility,id,true);

    }

    protected void setTitleVisibilityWithView(int visibility, int id,boolean hasPadding) {
        // Only GONE changes layout: the content margin goes to 0 and the view with the given id,
        // if found, is passed to applyViewLayout.
        titleLayout.setVisibility(visibility);
        if (visibility == View.GONE) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
            params.topMargin = 0;
            View v = findViewById(id);
            if (v!=null) {
                applyViewLayout(v,hasPadding);
            }
        } else {
            getResources().getDimensionPixelOffset(com.obdatix.common.R.dimen.title_bar_size);
        }
    }

    public View getContentLayout() {
        return contentFrame;
    }

    //设置头部颜色

    public void setHeadBg(@ColorRes int color) {
        int co = getResources().getColor(color);
        titleLayout.setBackgroundColor(co);
    }

    public void setHeadTextColor(@ColorRes int color) {
        int co = getResources().getColor(color);
        titleText.setTextColor(co);
    }

    /**
     * 复用同一个 Toast 实例显示消息
     */
    public void showToast(String message) {

        // The toast view, its text view and the Toast are each created once and reused, so
        // repeated calls only change the text and show the same Toast again.
        if (toastView == null) {
            toastView = LayoutInflater.from(this).inflate(R.layout.universal_toast_view, null);
        }
        if (toastText == null) {
            toastText = (TextView) toastView.findViewById(R.id.toast_tv);
        }
        toastText.setText(message);
        if (toast == null) {
            toast = new Toast(this);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
        }

        toast.show();
    }

    public void showLoading(String loadingMessage) {
        // With the title bar GONE the overlay's padding is zeroed; otherwise the top padding saved
        // in setContentView is put back, which also undoes setEroParams.
        loadingAnimation.start();
        loadingLayout.setVisibility(View.VISIBLE);
        if (titleLayout.getVisibility() == View.GONE) {
            loadingLayout.setPadding(0, 0, 0, 0);
        } else {
            loadingLayout.setPadding(0, loadingPaddingTop, 0, 0);
        }

    }

    /**
     * showLoadingDiag and showCancelableLoading share one dialog. Whichever creates it fixes its
     * cancelable flag until dismissProgressDialog clears it.
     */
    public void showLoadingDiag(String msg) {
        try {
            // The dialog is built only when none exists, so an existing dialog keeps the
            // cancelable flag it was created with.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                // Although the dialog is not cancelable, this listener dismisses it on back key
                // down; returning false leaves the event to normal handling. A dialog dismissed
                // here stays in progressDialog and is reused by the next call.
                progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                            dialog.dismiss();
                        }
                        return false;
                    }
                });
            }

            progressDialog.setMessage(msg);
            if (!progressDialog.isShowing()) progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCancelableLoading(String msg) {

        // Unlike showLoadingDiag there is no try/catch here, and a dialog created here is
        // cancelable.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });
        }

        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        AppManager.getAppManager().removeActivity(this);
        // Opens MainFragmentActivity only when the activity is really finishing, not merely being
        // recreated, AppManager's stack is empty after removing this one, and navigateToMainOnExit
        // is still true.
        if(isFinishing()&&CollectionUtil.isEmpty(AppManager.activityStack)&&navigateToMainOnExit){
            ActivityJumper.startActivity(this, MainFragmentActivity.class);
        }
        super.onDestroy();
    }

    public void dismissProgressDialog() {
        // Safe before setContentView has run, since both overlay fields are null-checked.
        if (loadingLayout != null) {
            if(loadingAnimation!=null){
                loadingAnimation.stop();
            }
            loadingLayout.setVisibility(View.GONE);
        }
        // progressDialog is nulled only when it was showing; a dialog already dismissed by the
        // back key stays and is reused along with its cancelable flag.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected View findTitleView(int id) {
        // Lazy lookup lets this work before initTitleViews has set titleLayout; every search is
        // limited to the title bar.
        if (titleLayout == null) {
            titleLayout = findViewById(com.obdatix.common.R.id.title_layout_id);
        }
        return titleLayout.findViewById(id);
    }

    @Override
    public void setTitle(int titleId) {
        // Writes to the custom title text view rather than the window title.
        titleText.setText(getString(titleId));
    }

    protected void hideBackButton() {
        titleBackButton.setVisibility(View.GONE);
    }

    protected void hideHeadLine() {
        setHeadLineVisibility(View.GONE);
    }

    protected void setHeadLineVisibility(int visibility) {
        headLine.setVisibility(visibility);
    }

    protected void setTitleText(String title) {
        // A null or empty title leaves the current text unchanged.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    public void ShowBackText(String Text) {
        // Swaps the back icon for a text label.
        titleBackButton.setVisibility(View.GONE);
        backText.setVisibility(View.VISIBLE);
        backText.setText(Text);
    }

    public void base_back_bottom(View v) {
        finish();
    }

    //  共用的 判断 post 相关错误的
    public boolean BaseTaskResult(BaseResult result) {
        // Returns true on success or on code 4016, false in all other cases. Null means no
        // response, and a connection-failure toast is shown. 4004 toasts a re-login message and
        // clears the stored user through LoginUtils, 4007 asks the user to complete their profile,
        // 4046, 4015 and 4064 stay silent, and any other code toasts the server's errMsg. Example:
        // errCode 4015 returns false with no toast.
        boolean ret = false;
        if (result == null) {
            showToast(getString(com.baoyz.R.string.connect_server_fail_retry));
        }
        else if (!result.isSuccess()) {
            if (result.getErrCode() == 4004) {
                showToast("用户过期,请重新登录");
                LoginUtils.ClearAllUserByOver(this);
            } else if (result.getErrCode() == 4007) {
                showToast("请完善个人信息后再操作");
            }  else if (result.getErrCode() == 4016) {
                // 4016 is treated like success, with no toast, so the caller goes ahead.
                ret = true;
            }
            //以下错误码不弹 Toast
            else if (result.getErrCode() == 4046) {
            } else if (result.getErrCode() == 4015) {
            } else if (result.getErrCode() == 4064) {
            } else {
                showToast(result.getErrMsg());
            }
        } else {
            ret = true;
        }
        return ret;
    }

    //新版接口的错误返回
    public boolean BaseTaskResultForNewApi(BaseResult result) {
        // Same mapping as BaseTaskResult but read through getCode and getMsg; 4064 is not in the
        // silent list here, so it toasts getMsg.
        boolean ret = false;
        if (result == null) {
            showToast(getString(com.baoyz.R.string.connect_server_fail_retry));
        } else if (!result.isSuccess()) {
                if (result.getCode() == 4004) {
                    showToast("用户过期,请重新登录");
                    LoginUtils.ClearAllUserByOver(this);
                } else if (result.getCode() == 4007) {
                    showToast("请完善个人信息后再操作");
                } else if (result.getCode() == 4016) {
                    ret = true;
                }
                //以下错误码不弹 Toast
                else if (result.getCode() == 4046) {
                } else if (result.getCode() == 4015) {
                } else {
                    showToast(result.getMsg());
                }
            }else {
                ret = true;
            }
            return ret;
        }


    protected void showErrorView(String str) {
        // Hides the content and shows the error view with a reload label on its button.
        contentFrame.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorButton.setText("重新加载");
        errorText.setText(str);
    }

    protected void hideErrorView() {
        contentFrame.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void errordata_click(View v) {

    }

    @Override
    protected void onPause() {
        // The session is paused before super.onPause, and resumed after super.onResume.
        Session.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Session.onResume(this);
        super.onResume();

        // Posted on every resume, not only on creation, so each return to the screen counts again.
        postActivityStat();
    }

    /**
     * 返回最顶层的父 Activity，没有父 Activity 时返回自身
     *
     * @param activity
     * @return
     */
    public Activity getSuperActivity(Activity activity) {
        // Walks getParent from the given activity up to the top. Example: A's parent is B and B's
        // parent is C, so C is returned; with no parent, A itself is returned.
        Activity topParent;
        Activity parent;
        topParent = parent = activity.getParent();
        while (parent != null) {
            parent = parent.getParent();
            if (parent != null) {
                topParent = parent;
            }
        }
        if (topParent == null) {
            return activity;
        }
        return topParent;
    }

    protected void setRightText(String str, View.OnClickListener l) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(str);
        rightText.setOnClickListener(l);
    }

    protected void setRightVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    protected void setRightTextColor(int color) {
        // color is a color resource id, resolved here, not an ARGB value.
        int llstatusInitColor = ContextCompat.getColor(this, color);
        rightText.setTextColor(llstatusInitColor);
    }

    public void setBackImage(int backID) {
        titleBackButton.setImageResource(backID);

    }

    public void setEroParams() {

        // showLoading sets the overlay's padding again on its next call from the title visibility.
        errorView.setPadding(0, 0, 0, 0);
        loadingLayout.setPadding(0, 0, 0, 0);
    }
    protected void showShareButton(){
        shareButton.setVisibility(View.VISIBLE);
    }
    protected void hideShareButton(){
      // Only VISIBLE is changed, so an INVISIBLE button stays INVISIBLE.
      if(shareButton.getVisibility() == View.VISIBLE){
            shareButton.setVisibility(View.GONE);
        }
    }

    //标题加入本地点击事件按钮  比如加入搜索的放大镜
    public void showRightIV() {
        // Reuses the share button slot with a search icon, so the share and right-side buttons
        // share one view.
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(com.obdatix.common.R.drawable.icon_search_gray);
    }

    public void setRightBtn(int src) {
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(src);
    }
    public void toShare(View v) {

    }

    public void initiativeFinish() {
        // Calls AppCompatActivity.finish directly, skipping any finish override in subclasses.
        super.finish();
    }

    public void close_web(View v) {
        finish();
    }

    protected void layoutTitleWithBack() {
        // backButton is the title_back_btns view, separate from titleBackButton; the title is
        // placed right of the divider, capped at 10 ems and ellipsized at the end.
        backButton.setVisibility(View.VISIBLE);
        titleLine.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.RIGHT_OF, com.obdatix.common.R.id.line);
        titleText.setLayoutParams(lp);
        titleText.setMaxEms(10);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void noDatabase(String text) {
        // Same effect as showErrorView, with the text and button label set in the other order.
        contentFrame.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorText.setText(text);
        errorButton.setText("重新加载");

    }
    private TextView errorText;
    private TextView errorButton;
    private View errorView;

    private ImageView shareButton;
    private  ImageView loadingImage;
    private AnimationDrawable loadingAnimation;
    private View headLine;
    private View titleLine;
    private TextView rightText;
    private TextView titleText;
    private ImageButton titleBackButton;
    private ImageButton backButton;
    /**
     * Shared by showLoadingDiag and showCancelableLoading; null until the first show and again
     * after dismissProgressDialog dismisses a showing dialog.
     */
    private ProgressDialog progressDialog;
    private LinearLayout loadingLayout;
    private LinearLayout loadingTopLayout;
    private TextView backText;
    private Toast toast;
    private View toastView;
    private TextView toastText;
    /**
     * The overlay's top padding as inflated; stays 0 until setContentView(int) reads it.
     */
    private int loadingPaddingTop= 0;

    protected  void setSoftInputVisible(boolean visible){
        // Without a focused view, showing uses the SHOW_FORCED toggle; hiding only runs when a
        // view has focus, and with HIDE_NOT_ALWAYS a keyboard forced open by that toggle may stay
        // up.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (visible) {
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            if(getCurrentFocus()!=null){
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Called from onCreate after AppManager registration; savedInstanceState is null on a first
     * creation.
     */
    protected abstract void setupUI(Bundle savedInstanceState);

    public void setTranslucentStatus(Activity activity){
        // Acts on the given activity's window, not necessarily this one. Lollipop and later lays
        // content out behind a transparent status bar, KitKat only sets the translucent flag, and
        // older versions are left alone.
        Window window = activity.getWindow();
       if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public int getStatusBarHeight() {

        // Stays 0 below KitKat or when getIdentifier returns 0 because the system dimen is not
        // found.
        int result = 0;
        //获取状态栏高度的资源id
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denied permissions are collected pairwise from permissions and grantResults. Example:
        // [CAMERA, LOCATION] with [GRANTED, DENIED] calls onDenied([LOCATION]); all granted calls
        // onGranted. Empty grantResults, as when the request is interrupted, call neither.
        switch (requestCode){
            case REQUEST_CODE_PERMISSIONS:
                if (grantResults.length > 0) {
                    List<String> deniedList = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grant = grantResults[i];
                        String permission = permissions[i];
                        if (grant != PackageManager.PERMISSION_GRANTED) {
                            deniedList.add(permission);
                        }
                    }
                    if (deniedList.isEmpty()) {
                        if (permissionCallback != null) {
                            permissionCallback.onGranted();
                        }
                    } else {
                        if (permissionCallback != null) {
                            permissionCallback.onDenied(deniedList);
                        }
                    }
                }
                break;
            default:
                break;
        }


    }
}
