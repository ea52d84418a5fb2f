/*
 * Drives a single task-submission screen: it reads taskBaseId and taskApplyId from the launch
 * extras and asks the presenter for the task detail. When the detail arrives with a status of 30
 * and a non-empty condition list, it builds text inputs for type-1 steps and a photo grid for the
 * first type-2 step. Picked or captured photos are compressed, uploaded off the main thread, and
 * collected as URLs. On submit, the URLs are joined into one extra step, serialized with fastjson,
 * and sent through the presenter. Two reusable bottom popups, one for photo actions and one for
 * saving the QR image, dim the window by posting alpha steps from worker threads to a Handler
 * bound to this activity.
 */
package com.renmevex.bnzpnew.homepage.newpeople.task;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.task.ui.TaskHomeActivity;
import com.renmevex.bnzpnew.homepage.newpeople.contract.TaskSubmitContract;
import com.renmevex.bnzpnew.homepage.newpeople.dialog.NewPeopleDialog;
import com.renmevex.bnzpnew.homepage.newpeople.presenter.TaskPresenter;
import com.renmevex.bnzpnew.task.adapter.PhotoAdapter;
import com.renmevex.bnzpnew.task.entity.PhotoBean;
import com.renmevex.bnzpnew.task.entity.TaskDetailBean;
import com.renmevex.bnzpnew.task.entity.TaskStepBean;
import com.obdatix.common.component.pinned.NoScrollGridView;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.ActivityJumper;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.CustomerServiceHelper;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.PhotoUtil;
import com.obdatix.common.util.PictureSaver;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TextHelper;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.mobile.qtsui.image.QtsViewImage;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.obdatix.common.entity.QTStatisticsBean;
import com.quanovan.tracking.hook.ClickTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Route target for the path the static launch helper reaches through RouteConfig; the generic
 * parameter ties the inherited presenter field to the task-submit contract.
 */
@Route(path = "/newuser/followwechat")
public class NewPeopleFollowWechatActivity extends AbsBackActivity<TaskSubmitContract.TaskSubmitPresenter> implements Handler.Callback,View.OnClickListener, TaskSubmitContract.TaskSubmitView {
    /**
     * Modes passed to commitPhoto to choose which options the photo popup shows: add, view an
     * uploaded photo, or view a sample image.
     */
    private static final int MODE_ADD_PHOTO = 0;
    private static final int MODE_VIEW_PHOTO = 1;
    private static final int MODE_VIEW_SAMPLE = 2;

    private NoScrollGridView submitImageGrid, sampleImageGrid;
    private Context context;
    private LayoutInflater inflater;
    private LinearLayout submitImageItem, sampleImageItem, submitItemContainer;
    private TaskDetailBean taskDetail;
    private ArrayList<TaskStepBean> textStepList = new ArrayList<TaskStepBean>();//文本框步骤列表
    private ArrayList<TaskStepBean> imageStepList = new ArrayList<TaskStepBean>();//图片步骤列表
    /**
     * Grid data for uploaded photos; once the image section is built, addPhotoPlaceholder is kept
     * as its last element, so its size is the upload count plus one.
     */
    private ArrayList<PhotoBean> photoList = new ArrayList<PhotoBean>();
    private PopupWindow photoPopup, previewPopup;
    private PhotoAdapter adapter, sampleAdapter;
    private ArrayList<TaskStepBean> submitSteps; // 最终提交的步骤
    /**
     * Extra step holding the comma-joined image URLs; displaySubmitItem copies its title and type
     * from the first image step, and submitTask fills its content.
     */
    private TaskStepBean submitStep = new TaskStepBean();
    private int clickedPhotoIndex; // 点击的图片的index
    // 页面切换显示
    private ImageView nullDataImage;
    private TextView nullDataText, addButton;
    private TextView firstOptionView, secondOptionView, thirdOptionView;
    private ArrayList<String> imageUrls = new ArrayList<String>(); // 上传的图片列表
    private ArrayList<EditText> textInputs = new ArrayList<EditText>();// 任务文本输入框
    /**
     * Marker entry with an empty imageMin; onAddImageItemClick treats an item without imageMin as
     * the add-photo button.
     */
    private PhotoBean addPhotoPlaceholder = new PhotoBean();
    /**
     * Shared file used both as the camera output target and as the destination of the compressed
     * bitmap that UploadPhotoTask uploads.
     */
    private File tempImageFile;
    /**
     * Path of the image to upload, set in onActivityResult just before UploadPhotoTask starts.
     */
    private String imagePath = "";
    private View defaultView, rootView, submitCautionView;
    /**
     * Set by the grid click handlers and read by takePhotoOrPreview to choose between capturing a
     * photo, previewing samples, or previewing uploads.
     */
    private boolean isAddingPhoto;
    private boolean isViewingSample;
    private TextView submitImageTitle;
    private TextView tipText;
    private View submitFooterView;
    private Handler handler;

    /**
     * Current window alpha, stepped by 0.01 toward 0.5 when a popup opens and back toward 1.0 when
     * it closes.
     */
    private float windowAlpha = 1.0f;
    private long taskBaseId, taskApplyId;
    private boolean isActive = true;

    /**
     * Packs both ids into a Bundle under the keys that initView and onNewIntent read back.
     */
    public static void launch(final Context context, final long taskBaseId, final long taskApplyId) {
        Bundle extras = new Bundle();
        extras.putLong("taskBaseId", taskBaseId);
        extras.putLong("taskApplyId", taskApplyId);
        RouteConfig.NewUserRoutes.lanchFollowWechat(extras);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_people_follow_wechat;
    }

    /**
     * Handles a relaunch of an existing instance: the new intent replaces the old one so later
     * getIntent calls see the new ids, and the detail is reloaded with a progress indicator.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            taskBaseId = bundle.getLong("taskBaseId", 0L);
            taskApplyId = bundle.getLong("taskApplyId", 0L);
            // A zero apply id means the extra was absent, since it is the default passed to
            // getLong; without it no detail can be requested, so the screen closes.
            if (taskApplyId == 0L) {
                ToastUtil.showCustomizeToast(this, getString(com.renmevex.bnzpnew.R.string.extras_error));
                finish();
                return;
            }
            showProgress("");
            loadTaskDetail();
        } else {
            ToastUtil.showCustomizeToast(this, getString(com.renmevex.bnzpnew.R.string.extras_error));
            finish();
        }
    }

    /**
     * Builds the screen: validates the extras, starts the detail request, logs a page event, binds
     * views, prepares the footer and caution views, and wires the QR image for tap-to-preview and
     * long-press-to-save.
     */
    @Override
    protected void initView() {
        // The instance is not stored here; later calls go through the inherited presenter field.
        new TaskPresenter(this);
        setTitle(com.renmevex.bnzpnew.R.string.new_people_wechat_qrcode_title);
        context = this;
        inflater = LayoutInflater.from(context);
        handler = new Handler(this);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            ToastUtil.showCustomizeToast(this, getString(com.renmevex.bnzpnew.R.string.extras_error));
            finish();
            return;
        }
        taskBaseId = extras.getLong("taskBaseId", 0L);
        taskApplyId = extras.getLong("taskApplyId", 0L);
        // Same check as onNewIntent: only the apply id is required, while a zero base id is later
        // filled from the loaded detail.
        if (taskApplyId == 0L) {
            ToastUtil.showCustomizeToast(this, getString(com.renmevex.bnzpnew.R.string.extras_error));
            finish();
            return;
        }
        // The request is started before the views below are bound.
        loadTaskDetail();
        QTStatisticsBean bean = new QTStatisticsBean();
        bean.setEventId("P0691002");
        StatisticsUtil.simpleStatisticsActionNew(NewPeopleFollowWechatActivity.this, bean);
        rootView = findViewById(com.renmevex.bnzpnew.R.id.rootView);
        defaultView = findViewById(com.renmevex.bnzpnew.R.id.default_view);
        nullDataImage = findViewById(com.renmevex.bnzpnew.R.id.null_data_img);
        nullDataText = findViewById(com.renmevex.bnzpnew.R.id.nulldata);
        addButton = findViewById(com.renmevex.bnzpnew.R.id.add_button);
        addButton.setOnClickListener(new FollowWechatClickListener(this));
        submitItemContainer = findViewById(com.renmevex.bnzpnew.R.id.ll_task_submit_item);
        initSubmitFooter();
        // Inflated with no parent so that displaySubmitItem can append it under the submit items
        // when the detail carries tips.
        submitCautionView = inflater.inflate(R.layout.activity_sign_task_submit_caution_view, null);
        tipText = (TextView) submitCautionView.findViewById(R.id.tv_task_tip);

        // 审核按钮
        TextView verify = findViewById(R.id.sign_task_audi_tv);
        verify.setOnClickListener(this);

        ImageView ivWechatQrCode = findViewById(R.id.iv_new_people_wechar_qrcode);
        ImageLoaderProvider.getLoader().displayImage(ivWechatQrCode, "https://image-cdn.example/2016072900_real.jpg");
        ivWechatQrCode.setOnClickListener(new AvatarClickListener(this, ivWechatQrCode));

        // Long press derives the album file name from the URL's last path segment, so "a/b/c.jpg"
        // yields "c.jpg"; a URL ending in '/' gives an empty name, and a timestamped name is used
        // instead.
        ivWechatQrCode.setOnLongClickListener(v -> {
            String fileName = "https://image-cdn.example/2016072900_real.jpg";
            fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
            if (TextUtils.isEmpty(fileName)) {
                fileName = "qts_save_" + System.currentTimeMillis() + ".jpg";
            }
            openPop(Uri.parse("https://image-cdn.example/2016072900_real.jpg"), fileName, context);
            // Returning false leaves the long-press event unconsumed.
            return false;
        });
        setNavigationIconRes(com.renmevex.bnzpnew.R.drawable.close_dark);
        ((ScrollView) NewPeopleFollowWechatActivity.this.findViewById(com.renmevex.bnzpnew.R.id.sign_scroll)).smoothScrollTo(0, 0);
    }

    /**
     * @param view:
     * @return void
     * @Description 重新加载数据
     */
    final void reloadData(View view) {
        // Shows a progress message, then repeats the detail request; loadTaskDetail hides the
        // progress itself when there is no network.
        showProgress(getString(com.renmevex.bnzpnew.R.string.loading_msg));
        loadTaskDetail();
    }

    /**
     * @param imageView:
     * @return void
     * @Description 图片预览
     */
    final void showQrCodePreview(ImageView imageView, View clickedView) {
        // The viewer receives a one-entry list holding the same URL that initView loads into the
        // QR image, so only that image is shown; clickedView is not used.
        List<String> img = new ArrayList<>();
        img.add("https://image-cdn.example/2016072900_real.jpg");
        QtsViewImage.Companion.with(this).images(img).show(imageView);
    }

    /**
     * Shows a bottom sheet whose only visible action saves the image at uri under fileName, then
     * dims the window.
     */
    @Override
    public void openPop(final Uri uri, final String fileName, final Context mContext) {
        // The popup and its listeners are created on the first call only; later calls reuse them,
        // so the uri and fileName bound to the save option are the ones from that first call.
        if (null == previewPopup) {
            View contentView = LayoutInflater.from(mContext).inflate(com.renmevex.bnzpnew.R.layout.notice_company_pop, null);
            // The popup covers the full width and height.
            previewPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //设置popup可获取焦点
            previewPopup.setFocusable(true);
            TextView first = (TextView) contentView.findViewById(com.renmevex.bnzpnew.R.id.first);
            first.setVisibility(View.GONE);
            TextView sec = (TextView) contentView.findViewById(com.renmevex.bnzpnew.R.id.sec);
            sec.setVisibility(View.GONE);
            TextView third = (TextView) contentView.findViewById(com.renmevex.bnzpnew.R.id.thrid);
            third.setText("保存图片");
            third.setBackgroundResource(com.renmevex.bnzpnew.R.drawable.sp_round_graystroke_whitebg);
            third.setOnClickListener(new OpenUriClickListener(this, uri, fileName, mContext));
            TextView cancel = (TextView) contentView.findViewById(com.renmevex.bnzpnew.R.id.foure);
            cancel.setOnClickListener(new ActionClickListener(this));
            previewPopup.setAnimationStyle(com.renmevex.bnzpnew.R.style.popupWindowAnimationToDown);
            // On dismissal, a worker thread raises windowAlpha by 0.01 every 6 ms until it reaches
            // 1.0, posting each value to the Handler because window attributes are changed on the
            // main thread.
            previewPopup.setOnDismissListener(() -> new Thread(() -> {
                while (windowAlpha < 1f) {
                    try {
                        Thread.sleep(6);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    windowAlpha += 0.01f;
                    msg.obj = windowAlpha;
                    handler.sendMessage(msg);
                }
            }).start());
        }
        //在底部显示
        previewPopup.showAtLocation((View) NewPeopleFollowWechatActivity.this.findViewById(com.renmevex.bnzpnew.R.id.sign_scroll),
                Gravity.BOTTOM, 0, 0);
        // Dims from the current alpha down to 0.5: starting at 1.0, this takes about 50 steps of 6
        // ms, roughly 300 ms in all.
        new Thread(() -> {
            while (windowAlpha > 0.5f) {
                try {
                    Thread.sleep(6);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = handler.obtainMessage();
                msg.what = 1;
                windowAlpha -= 0.01f;
                msg.obj = windowAlpha;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * @param uri:
     * @param fileName:
     * @param mContext:
     * @param v:
     * @return void
     * @Description 保存图片并且取消弹窗
     */
    final void saveImageAndDismiss(Uri uri, String fileName, Context mContext, View v) {
        // Dismissing first starts the fade back to full brightness while the picture is saved.
        previewPopup.dismiss();
        PictureSaver.savePictureToAlbum(uri, fileName, mContext);
    }

    /**
     * @param view:
     * @return void
     * @Description 取消预览弹窗
     */
    final void dismissPreview(View view) {
        // The null check allows this to be called before openPop has ever created the popup.
        if (null != previewPopup) {
            previewPopup.dismiss();
        }
    }


    // 初始化提交区域
    private void initSubmitFooter() {
        // 提交footer
        submitFooterView = inflater.inflate(com.renmevex.bnzpnew.R.layout.activity_sign_task_submit_footer_view, null);
        // The footer is inflated without a parent; displaySubmitItem attaches it to the submit
        // container only when the task has an image step.
        submitImageItem = submitFooterView.findViewById(com.renmevex.bnzpnew.R.id.task_submit_image_item);
        submitImageTitle = submitFooterView.findViewById(com.renmevex.bnzpnew.R.id.task_submit_image_title);
        sampleImageItem = submitFooterView.findViewById(com.renmevex.bnzpnew.R.id.task_submit_sample_image_item);
        // 提交的照片
        submitImageGrid = submitFooterView.findViewById(com.renmevex.bnzpnew.R.id.task_submit_image_grid);
        submitImageGrid.setOnItemClickListener(new ListItemClickListener(this));
        // 示例的照片
        sampleImageGrid = submitFooterView.findViewById(com.renmevex.bnzpnew.R.id.task_submit_image_sample_grid);
        sampleImageGrid.setOnItemClickListener(new ListItemSelectListener(this));
    }

    /**
     * @param parent:
     * @param view:
     * @param ivPosition:
     * @param id:
     * @return void
     * @Description 添加图片的点击事件
     */
    final void onAddImageItemClick(AdapterView<?> parent, View view,
                                   int ivPosition, long id) {
        // The soft keyboard is hidden first so it does not cover the bottom popup.
        TextHelper.hideSoftInput(NewPeopleFollowWechatActivity.this);
        PhotoBean bean = (PhotoBean) parent.getAdapter().getItem(ivPosition);
        if (TextUtils.isEmpty(bean.imageMin)) {//需要添加图片
            // A count of 9 means 8 uploaded photos plus the trailing placeholder, so tapping the
            // placeholder at that point is refused.
            if (parent.getAdapter().getCount() == 9) {
                ToastUtil.showCustomizeToast(context, "最多上传8张图片哦");
            } else {
                commitPhoto(MODE_ADD_PHOTO);
                isAddingPhoto = true;
            }
        } else {
            // The tapped index is kept for delete_health and the preview; because the placeholder
            // is last, it also indexes imageUrls for uploaded photos.
            clickedPhotoIndex = ivPosition;
            commitPhoto(MODE_VIEW_PHOTO);
            isAddingPhoto = false;
            isViewingSample = false;

        }
    }

    // 查看示例被点击
    final void onSampleImageItemClick(AdapterView<?> parent, View view, int ivPosition, long id) {
        // Flags are set so that takePhotoOrPreview previews the sample list at the tapped position
        // instead of capturing a photo.
        isAddingPhoto = false;
        clickedPhotoIndex = ivPosition;
        isViewingSample = true;
        commitPhoto(MODE_VIEW_SAMPLE);
    }


    /**
     * @return void
     * @Description 任务详情
     */
    private void loadTaskDetail() {
        // With no network the request is skipped and the failure page is shown.
        if (!NetworkUtil2.isNetWork(context)) {
            hideProgress();
            ToastUtil.showCustomizeToast(context, getString(com.renmevex.bnzpnew.R.string.connect_server_fail_retry));
            netNull();
            return;
        }
        // The presenter is expected to report back through showProgressLayoutDetail,
        // displaySubmitItem or onError.
        presenter.getSignTaskDetailTask(taskApplyId);
    }


    @Override
    public void onClick(View v) {
        // The tracker is called before the switch, so every click is recorded whatever its id.
        ClickTracker.onClick(v);
        switch (v.getId()) {
            case com.renmevex.bnzpnew.R.id.sign_task_detail_info_item://报名信息栏被点击
                // The statistics event is sent only for statuses 30 and 50; the navigation below
                // does not depend on status.
                if (taskDetail != null && (taskDetail.status == 30 || taskDetail.status == 50)) {
                    StatisticsUtil.simpleStatisticsTaskIdAction(context, "C0530001", taskBaseId);
                }
                //跳转任务详情
                if (taskDetail != null && taskDetail.taskBaseId != 0L) {
                    // The detail page needs the base id; a zero id means the detail has not
                    // supplied one.
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskBaseId", taskDetail.taskBaseId);
                    RouteNavigator.newInstance("/smallTask/detail").withBundle(bundle).navigation(context);
                } else {
                    ToastUtil.showCustomizeToast(context, getString(com.renmevex.bnzpnew.R.string.extras_error));
                }
                break;
            case com.renmevex.bnzpnew.R.id.sign_task_detail_contact_service://客服
                CustomerServiceHelper.getInstance().toMeiqia(context);
                break;
            case com.renmevex.bnzpnew.R.id.sign_task_audi_tv://提交审核
                // The event is logged on each tap, before validation, so rejected attempts are
                // counted too.
                QTStatisticsBean bean = new QTStatisticsBean();
                bean.setEventId("C0691002");
                StatisticsUtil.simpleStatisticsActionNew(NewPeopleFollowWechatActivity.this, bean);// 控件被点击
                // 点击提交后,如果步骤中包含输入框,获取输入框的填写内容
                if (checkSubmitData()) {
                    // checkSubmitData must run first: it copies the typed text into the steps and
                    // sets submitSteps, which submitTask then extends.
                    submitTask();
                } else {
                    ToastUtil.showCustomizeToast(context, "提交信息不正确");
                }
                break;
            case com.renmevex.bnzpnew.R.id.sign_task_more_recommend_top://推荐任务列表
                StatisticsUtil.simpleStatisticsTaskIdAction(context, "C0530006", taskBaseId);
                ActivityJumper.startActivity(context, TaskHomeActivity.class);
                break;
        }
    }

    /**
     * Joins the uploaded URLs into the image step, appends it to the checked text steps, and sends
     * the JSON through the presenter.
     */
    private void submitTask() {
        showProgress("正在提交");
        StringBuilder imageStr = new StringBuilder();
        // The separator is written before every URL except the first, so ["x", "y", "z"] becomes
        // "x,y,z"; an empty list gives an empty string.
        for (int i = 0; i < imageUrls.size(); i++) {
            if (i != 0) {
                imageStr.append(",");
            }
            imageStr.append(imageUrls.get(i));
        }
        submitStep.content = imageStr.toString();
        // With no text steps, submitSteps is replaced by a new list, so the payload holds only the
        // image step.
        if (submitSteps == null || textStepList.isEmpty()) {
            submitSteps = new ArrayList<>();
        }
        submitSteps.add(submitStep);
        // fastjson serializes the step list into the single string parameter that the presenter
        // sends.
        String param = JSON.toJSONString(submitSteps);
        presenter.submitTask(taskApplyId, param, taskBaseId);
    }

    /**
     * Request code 100 comes from change_by_oldpwd (gallery pick) and 101 from takePhotoOrPreview
     * (camera); cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100: // 调用系统相册
                    // The gallery result is turned into a file path, which the upload task then
                    // compresses into tempImageFile.
                    imagePath = PhotoUtil.GetPhotoPath(context, data);
                    new UploadPhotoTask().execute();
                    break;
                case 101: // 拍照
                    // The camera writes into tempImageFile, so a missing file means there is
                    // nothing to upload.
                    if (tempImageFile == null || !tempImageFile.exists()) {
                        ToastUtil.showCustomizeToast(context, "文件不存在");
                    } else {
                        imagePath = tempImageFile.getAbsolutePath();
                        new UploadPhotoTask().execute();
                    }
                    break;
            }
        }
    }

    /**
     * @return boolean
     * @Description 检查提交数据, true-通过校验, false-未通过校验.
     */
    @Override
    public boolean checkSubmitData() {
        // Returns true only if at least one text step was filled or at least one image was
        // uploaded; a task with neither kind of step gives false.
        boolean isDataEntered = false;
        if (textStepList != null) {
            // A shallow clone: the list is new, but its TaskStepBean elements are the same objects
            // as in textStepList, so setting content below also changes them.
            ArrayList<TaskStepBean> tmpList = (ArrayList<TaskStepBean>) textStepList.clone();
            if (tmpList != null && tmpList.size() > 0) {
                for (int i = 0; i < tmpList.size(); i++) {
                    // textInputs is filled by addStepView in the order of the step list, so index
                    // i pairs each step with its input box.
                    String inputContent = textInputs.get(i).getText().toString();
                    if (TextUtils.isEmpty(inputContent)) {
                        ToastUtil.showCustomizeToast(context, "请填写完后再提交审核");
                        return false;
                    } else {
                        tmpList.get(i).content = inputContent;
                        isDataEntered = true;
                    }
                }
                // Becomes the list that submitTask appends the image step to.
                submitSteps = tmpList;
            }
            // Image steps require at least one uploaded URL; the upload count itself is limited to
            // 8 by onAddImageItemClick.
            if (imageStepList != null && imageStepList.size() > 0) {
                if (imageUrls != null && imageUrls.size() > 0) {
                    isDataEntered = true;
                } else {
                    ToastUtil.showCustomizeToast(context, "请上传图片后提交审核");
                    return false;
                }
            }
        }
        return isDataEntered;
    }

    /**
     * Shows the photo-action popup with options chosen by mode and dims the window like openPop.
     */
    @Override
    public void commitPhoto(int mode) {
        // Built once and reused; the three option views are kept in fields so that each later call
        // can reconfigure their visibility.
        if (photoPopup == null) {
            View contentView = getLayoutInflater().inflate(com.renmevex.bnzpnew.R.layout.pop_edit_health_certification, null);
            firstOptionView = contentView.findViewById(com.renmevex.bnzpnew.R.id.first);
            firstOptionView.setOnClickListener(new DeleteHealthClickListener(this));
            secondOptionView = contentView.findViewById(com.renmevex.bnzpnew.R.id.sec);
            secondOptionView.setOnClickListener(new ChangeByPhoneClickListener(this));
            thirdOptionView = contentView.findViewById(com.renmevex.bnzpnew.R.id.third);
            thirdOptionView.setOnClickListener(new ChangeByOldPwdClickListener(this));
            photoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //设置popup可获取焦点
            photoPopup.setFocusable(true);
            photoPopup.setAnimationStyle(com.renmevex.bnzpnew.R.style.popupWindowAnimationToDown);
            photoPopup.setOnDismissListener(() -> new Thread(() -> {
                while (windowAlpha < 1f) {
                    try {
                        Thread.sleep(6);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    windowAlpha += 0.01f;
                    msg.obj = windowAlpha;
                    handler.sendMessage(msg);
                }
            }).start());
        }
        //添加处理的mode
        if (mode == MODE_ADD_PHOTO) {
            // Add mode hides the first option and shows the second labelled as taking a photo,
            // plus the third.
            firstOptionView.setVisibility(View.GONE);
            secondOptionView.setVisibility(View.VISIBLE);
            secondOptionView.setText("拍照");
            thirdOptionView.setVisibility(View.VISIBLE);
        } else if (mode == MODE_VIEW_PHOTO) {
            // Viewing an uploaded photo shows the first option beside a view-full-image option;
            // sample mode below shows only the view option.
            firstOptionView.setVisibility(View.VISIBLE);
            secondOptionView.setVisibility(View.VISIBLE);
            secondOptionView.setText("查看大图");
            thirdOptionView.setVisibility(View.GONE);
        } else {
            firstOptionView.setVisibility(View.GONE);
            secondOptionView.setVisibility(View.VISIBLE);
            secondOptionView.setText("查看大图");
            thirdOptionView.setVisibility(View.GONE);
        }
        //在底部显示
        photoPopup.showAtLocation((View) NewPeopleFollowWechatActivity.this.findViewById(com.renmevex.bnzpnew.R.id.sign_scroll),
                Gravity.BOTTOM, 0, 0);
        // Same 0.01-per-6-ms fade toward 0.5 as in openPop.
        new Thread(() -> {
            while (windowAlpha > 0.5f) {
                try {
                    Thread.sleep(6);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = handler.obtainMessage();
                msg.what = 1;
                windowAlpha -= 0.01f;
                msg.obj = windowAlpha;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 无网络时显示加载失败页面
     *
     * @return void
     */
    @Override
    public void netNull() {
        // Switches the placeholder area to the offline image with a retry label on the add button.
        nullDataImage.setImageResource(com.renmevex.bnzpnew.R.drawable.no_connect_img);
        nullDataText.setVisibility(View.GONE);
        addButton.setText("加载失败，再试试");
        addButton.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the photo at clickedPhotoIndex from both the grid data and the URL list, then
     * refreshes the grid and closes the popup.
     */
    public void delete_health(View view) {
        if (photoList != null && photoList.size() > clickedPhotoIndex) {// 删除照片
            photoList.remove(clickedPhotoIndex);
        }
        // 同步删除已上传的图片地址
        if (imageUrls != null && imageUrls.size() > clickedPhotoIndex) {
            // imageUrls holds one URL per uploaded photo in the same order as photoList, so
            // removing the same index keeps the two lists aligned; each size check skips an index
            // past the end.
            imageUrls.remove(clickedPhotoIndex);
        }
        // The adapter receives the updated list, which still ends with the placeholder.
        if (adapter != null && photoList != null) {
            adapter.setStepBeanList(photoList);
        }
        if (photoPopup != null) {
            photoPopup.dismiss();
        }
    }

    /**
     * On Android 6.0 and later the camera permission is requested at runtime; request code 104 is
     * answered in onRequestPermissionsResult, which then continues with takePhotoOrPreview.
     */
    public void change_by_phone(View view) {
        // 实现运行时权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The request returns at once; the follow-up runs only after the user answers.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 104);
            } else {
                takePhotoOrPreview();
            }
        } else {
            takePhotoOrPreview();
        }
    }

    /**
     * Opens the system gallery with request code 100 and closes the photo popup.
     */
    public void change_by_oldpwd(View view) {
        // A fresh target file is created here as well, because UploadPhotoTask writes the
        // compressed picture into tempImageFile after a gallery pick.
        tempImageFile = PhotoUtil.getImageFile(context);
        Uri photoUri = Uri.fromFile(tempImageFile);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 100);
        // Dismissing also triggers the fade back to full brightness.
        dismissPhotoPopup(null);
    }

    /**
     * Acts on the flags set by the last grid click: capture when adding, otherwise open the viewer
     * on either the sample list or the uploaded URLs at clickedPhotoIndex.
     */
    private void takePhotoOrPreview() {
        // 拍照
        if (isAddingPhoto) {
            // The camera is told to write into this new file, which onActivityResult later checks
            // for under request code 101.
            tempImageFile = PhotoUtil.getImageFile(context);
            Uri photoUri = Uri.fromFile(tempImageFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.putExtra("return-data", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, 101);
        }
        // 预览示例大图
        else if (isViewingSample) {
            // The viewer gets each sample's imageMax in list order, so clickedPhotoIndex selects
            // the tapped sample.
            List<PhotoBean> list = sampleAdapter.getStepBeanList();
            if (list == null || list.size() == 0) {
                return;
            }
            List<String> img = new ArrayList<String>();
            for (int i = 0; i < list.size(); i++) {
                img.add(list.get(i).imageMax);
            }
            QtsViewImage.Companion.with(this).images(img).index(clickedPhotoIndex).isShowSave(false).show();
        } else {
            // Previews the uploaded URLs; because imageUrls excludes the trailing placeholder, the
            // tapped index points at the same photo.
            QtsViewImage.Companion.with(this).images(imageUrls).index(clickedPhotoIndex).isShowSave(false).show();
        }
        dismissPhotoPopup(null);
    }

    /**
     * Only code 104 is handled here; other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 104:
                // An empty results array is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoOrPreview();
                } else {
                    Toast.makeText(context, com.renmevex.bnzpnew.R.string.take_photo_denied, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Message 1 carries a Float alpha from a fade thread in obj; returning false lets the
     * Handler's own handling run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                backgroundAlpha((float) msg.obj);
                break;
        }
        return false;
    }

    /**
     * Applies the alpha to the whole window and adds the dim-behind flag; it is reached through
     * handleMessage, on the Handler's thread.
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Accepts a null view so it can be called directly, as in change_by_oldpwd and
     * takePhotoOrPreview.
     */
    public void dismissPhotoPopup(View view) {
        if (photoPopup != null) {
            photoPopup.dismiss();
        }
    }

    // 上传图片
    private class UploadPhotoTask extends AsyncTask<Void, Void, BaseResult> {
        /**
         * Runs in the background: compresses the chosen image with the bounds 480 and 800 into
         * tempImageFile and uploads that file.
         */
        @Override
        protected BaseResult doInBackground(Void... params) {
            // Reads the path set by onActivityResult; the compressed result overwrites
            // tempImageFile.
            Bitmap bitmap = PhotoUtil.CompresPhoto(imagePath, 480, 800);
            PhotoUtil.SaveBitmapFile(bitmap, tempImageFile);
            return NotificationSender.getInstance().universalImageUpload(context, tempImageFile);
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            handleUploadResult(result);
        }

        @Override
        protected void onPreExecute() {
            // Runs before doInBackground: a non-empty path starts the progress indicator that
            // handleUploadResult hides.
            if (StringUtils.isEmpty(imagePath)) {
                ToastUtil.showCustomizeToast(context, "获取图片失败");
            } else {
                showProgress("正在上传相片");
            }
        }

        /**
         * Runs on the main thread after the upload; null means no response, and an unsuccessful
         * result shows the server's error message.
         */
        protected void handleUploadResult(BaseResult result) {
            hideProgress();
            if (result != null) {
                if (result.isSuccess()) {
                    ToastUtil.showCustomizeToast(context, "上传成功");
                    PhotoBean photo = result.toObject(PhotoBean.class);
                    if (photo != null) {// 添加上传成功的图到列表
                        // The placeholder is taken out and put back after the new photo so it
                        // stays last: [p1, +] becomes [p1, p2, +].
                        photoList.remove(addPhotoPlaceholder);
                        photoList.add(photo);
                        photoList.add(addPhotoPlaceholder);
                        imageUrls.add(photo.imageMax);
                        // The adapter is normally created in displaySubmitItem; this branch
                        // creates it if an upload finishes first.
                        if (adapter == null) {
                            adapter = new PhotoAdapter(photoList, context, false);
                            submitImageGrid.setAdapter(adapter);
                        } else {
                            adapter.setStepBeanList(photoList);
                        }
                    }
                } else {
                    ToastUtil.showCustomizeToast(context, result.getErrMsg());
                }
            } else {// 上传失败,返回null
                ToastUtil.showCustomizeToast(context, getString(com.renmevex.bnzpnew.R.string.connect_server_fail_retry));
            }
        }
    }


    /**
     * Splits the steps by type, builds text inputs and the image section, and appends the footer
     * and tips view to the container.
     */
    @Override
    public void displaySubmitItem(List<TaskStepBean> steps) {// 显示提交的节点
        // The lists are cleared so that a repeated detail load replaces the steps instead of
        // adding to them.
        imageStepList.clear();
        textStepList.clear();
        textInputs.clear();
        // Type 2 goes to the image list and type 1 to the text list; any other type is ignored.
        for (TaskStepBean bean : steps) {
            if (bean.type == 2) {
                imageStepList.add(bean);
            } else if (bean.type == 1) {
                textStepList.add(bean);
            }
        }
        submitItemContainer.setVisibility(View.VISIBLE);
        // addStepView first removes all views from the container, so the footer and tips are
        // appended after the text inputs.
        if (textStepList.size() > 0) {
            addStepView(submitItemContainer, textStepList);
        }
        if (imageStepList.size() > 0) {
            submitImageItem.setVisibility(View.VISIBLE);
            // Only the first image step is used for the title, the samples and the extra submitted
            // step.
            submitImageTitle.setText(imageStepList.get(0).title);
            List<PhotoBean> sampleImages = imageStepList.get(0).imgList;
            if (sampleImages != null && sampleImages.size() > 0) {
                // The sample adapter is created once; a later load with different samples keeps
                // the first adapter.
                if (sampleAdapter == null) {
                    sampleAdapter = new PhotoAdapter(imageStepList.get(0).imgList, context, true);
                    sampleImageGrid.setAdapter(sampleAdapter);
                }
                sampleImageItem.setVisibility(View.VISIBLE);
            }
            // The placeholder is added only when the adapter is first created, so it is not
            // duplicated on reload.
            if (adapter == null) {
                photoList.add(addPhotoPlaceholder);
                adapter = new PhotoAdapter(photoList, context, false);
                submitImageGrid.setAdapter(adapter);
            }
            // The submitted image step mirrors the first image step's title and type, with its
            // content filled at submit time.
            submitStep.title = imageStepList.get(0).title;
            submitStep.type = imageStepList.get(0).type;
            if (submitFooterView != null && submitItemContainer != null) {
                // A view can have only one parent, so it is detached before being added again.
                if (submitFooterView.getParent() != null && submitFooterView != null) {
                    submitItemContainer.removeView(submitFooterView);
                }
                submitItemContainer.addView(submitFooterView);
            }
        }
        // taskDetail is set by showProgressLayoutDetail before this method is called from there.
        if (submitCautionView != null && submitItemContainer != null && !TextUtils.isEmpty(taskDetail.tips)) {
            tipText.setText(taskDetail.tips);
            if (submitCautionView.getParent() != null && submitCautionView != null) {
                submitItemContainer.removeView(submitCautionView);
            }
            submitItemContainer.addView(submitCautionView);
        }
    }

    /**
     * Replaces the container's children with one titled input per non-null step and records each
     * input in textInputs in the same order.
     */
    @Override
    public void addStepView(LinearLayout container, ArrayList<TaskStepBean> list) {
        if (list == null || container == null) {
            return;
        }
        // Clearing the container keeps repeated calls from stacking inputs.
        container.removeAllViews();
        for (TaskStepBean bean : list) {
            if (bean == null) {
                continue;
            }
            View inputView = inflater.inflate(R.layout.task_submit_text_view, null);
            TextView title = inputView.findViewById(R.id.task_submit_text_title);
            EditText input = inputView.findViewById(R.id.task_submit_text_content);
            title.setText(bean.title);
            input.addTextChangedListener(new TextLengthWatcher());
            // checkSubmitData reads these inputs by index when the user submits.
            textInputs.add(input);
            container.addView(inputView);
        }
    }

    /**
     * Stores the loaded detail; only status 30 with a non-empty condition list builds the submit
     * form.
     */
    @Override
    public void showProgressLayoutDetail(TaskDetailBean taskDetailBean) {
        if (taskDetailBean != null) {
            taskDetail = taskDetailBean;
            if (taskDetail.status == 30) {
                if (taskDetail != null && !CollectionUtil.isEmpty(taskDetail.condition)) {
                    displaySubmitItem(taskDetail.condition);
                }
            } else if (taskBaseId == 0L) {
                taskBaseId = taskDetail.taskBaseId;
            }
        }
    }


    @Override
    public void showNewPeopleRedTaskAwardDialog(float money) {
        // The amount is passed to the dialog as the string form of the float.
        NewPeopleDialog.showNewPeopleRedTaskAwardDialog(this, rootView, String.valueOf(money));
    }

    @Override
    public void onError() {
        finish();
    }

    @Override
    public AppCompatActivity getViewActivity() {
        return this;
    }

    /**
     * Only afterTextChanged is used; the other two callbacks are left empty.
     */
    private class TextLengthWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Warns exactly when the text length reaches 300; this watcher does not block longer
            // input.
            if (s.toString().length() == 300) {
                ToastUtil.showCustomizeToast(context, "最多输入300个字");
            }
        }
    }
}
