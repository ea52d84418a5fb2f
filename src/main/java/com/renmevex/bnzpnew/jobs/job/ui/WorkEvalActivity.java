/*
 * Lets the user rate and review the job named by the jobId extra. initView checks the extras,
 * creates the presenter and binds the views. showWorkEval then fills the payment line and the four
 * star ratings from a PartJobEvaluation. The rating bars write into the score fields through
 * onRatingChanged, and checkAndSubmit sends those scores, the typed text and the chosen photos to
 * the presenter; submitWorkEvalResult reports success and closes the screen. For photos, the open
 * methods store a target file in photoFile, and onActivityResult compresses the returned image
 * into that file and adds its path to the photo layout.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.component.FlexibleRatingBar;
import com.renmevex.bnzpnew.jobs.job.contract.WorkEvalContract;
import com.renmevex.bnzpnew.jobs.job.entity.PartJobEvaluation;
import com.renmevex.bnzpnew.jobs.job.presenter.WorkEvalPresenter;
import com.obdatix.common.util.AnimationUtil;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.ImageUtil;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.component.SelectPhotoLayout;
import com.obdatix.lib.validate.PhotoUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.obdatix.mobile.qtsui.image.QtsViewImage;
import com.quanovan.tracking.hook.ClickTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 工作评价（线上 & 线下）
 */

@Route(path = "/jobs/work_eval")
public class WorkEvalActivity extends AbsBackActivity<WorkEvalContract.Presenter> implements View.OnClickListener, RatingBar.OnRatingBarChangeListener, WorkEvalContract.View2 {

    /**
     * Minimum number of characters the review text needs before checkAndSubmit will submit: 9
     * characters shows the alert, 10 submits.
     */
    private static final int MAX_CONTENT_COUNT = 10;
    /**
     * Request codes that route answers back: 104 to onRequestPermissionsResult, and 100 and 101 to
     * the album and camera branches of onActivityResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 104;
    private static final int REQUEST_CODE_PICK_PHOTO = 100;
    private static final int REQUEST_CODE_TAKE_PHOTO = 101;

    /**
     * Target file of the latest camera or album request. It is set when the picker opens and read
     * when its result returns, so a second request replaces it.
     */
    private File photoFile;

    // 线上/线下支付
    private TextView wrongPayToast, payStatusTv;

    // 评价内容
    private TextView submitTv, contentAlertTv;
    private EditText evalEdit;
    private SelectPhotoLayout photoLayout;
    private FlexibleRatingBar sumStar,environmentStar,describeStar,accountsStar;

    private long jobId;
    private String logo;
    private String title;
    /**
     * Scores start at 5.0 and are replaced by showWorkEval or by the user moving a bar. They are
     * sent as strings, so 5.0 goes out as "5.0".
     */
    private double starCount = 5.0;
    private double environmentScore = 5.0;
    private double contentScore = 5.0;
    private double efficiencyScore = 5.0;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.job_activity_work_eval;
    }

    @Override
    protected void initView() {
        setTitle("评价");
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // A missing jobId reads as 0 and is handled like an explicit 0 below: a toast is shown
            // and the screen closes.
            jobId = bundle.getLong("jobId", 0);
            logo = bundle.getString("logo", "");
            title = bundle.getString("title", "");
            if(0 == jobId){
                ToastUtils.showShortStr(getString(R.string.parameter_error));
                finish();
            } else {
                // No reference is kept here; checkAndSubmit reaches the presenter through the
                // inherited presenter field.
                new WorkEvalPresenter(this);
                // Views are bound only on this valid path, so the view fields are filled only when
                // jobId is non-zero.
                bindViews();
                wrongPayToast.setVisibility(View.VISIBLE);
                wrongPayToast.startAnimation(AnimationUtil.getFallInAnimation());
            }
        } else {
            // Without extras the screen closes with no toast.
            finish();
        }
    }

    /**
     * 绑定view
     */
    private void bindViews(){
        wrongPayToast = (TextView) findViewById(R.id.wrong_pay_toast);
        payStatusTv = (TextView) findViewById(R.id.pay_status_tv);
        SimpleDraweeView iconView = (SimpleDraweeView) findViewById(R.id.icon);
        TextView companyNameTv = (TextView) findViewById(R.id.company_name);
        sumStar = (FlexibleRatingBar) findViewById(R.id.sum_star);
        evalEdit = (EditText) findViewById(R.id.eval_edit);
        contentAlertTv = (TextView) findViewById(R.id.eva_content_10_char_alert);
        submitTv = (TextView) findViewById(R.id.tv_submit);

        environmentStar = (FlexibleRatingBar) findViewById(R.id.environment_star);
        describeStar = (FlexibleRatingBar) findViewById(R.id.describe_star);
        accountsStar = (FlexibleRatingBar) findViewById(R.id.accounts_star);

        photoLayout = (SelectPhotoLayout) findViewById(R.id.laySelectPhoto);

        // All four bars share one listener, and onRatingChanged tells them apart by reference.
        sumStar.setOnRatingBarChangeListener(this);
        environmentStar.setOnRatingBarChangeListener(this);
        describeStar.setOnRatingBarChangeListener(this);
        accountsStar.setOnRatingBarChangeListener(this);

        photoLayout.setOnSelectPhotoListener(new SelectPhotoLayout.PhotoSelectListener() {
            @Override
            public void onCameraSelect() {
                showPhotoDialog();
            }

            @Override
            public void onPhotoClick(ImageView image, List<String> data, int position) {
                // Opens a viewer over all selected photos, starting at the tapped one, with saving
                // turned off.
                QtsViewImage.Companion.with(WorkEvalActivity.this)
                        .images((ArrayList<String>) data)
                        .index(position)
                        .isShowSave(false)
                        .show(image);
            }
        });

        // An empty logo leaves the icon unset rather than parsing an empty URI.
        if(!TextUtils.isEmpty(logo)){
            iconView.setImageURI(Uri.parse(logo));
        }
        companyNameTv.setText(title);

        submitTv.setOnClickListener(this);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ClickTracker.onRatingChanged(this, ratingBar, rating, fromUser);
        // The checks are separate, but at most one matches because bars are compared by reference.
        // The float rating is widened to double, so 3.5f is stored as 3.5.
        if (ratingBar == sumStar) {
            this.starCount = rating;
        }
        if (ratingBar == environmentStar) {
            this.environmentScore = rating;
        }
        if (ratingBar == describeStar) {
            this.contentScore = rating;
        }
        if (ratingBar== accountsStar) {
            this.efficiencyScore = rating;
        }
    }

    @Override
    public void showWorkEval(PartJobEvaluation partJobEvaluation) {
        // Only this status shows the paid amount; any other value, null included, gets the offline
        // text. Putting the constant first keeps a null status from throwing.
        if ("ALREADY_SETTLEMENT_ONLINE".equals(partJobEvaluation.getSecondStatus())) {
            payStatusTv.setText(StringUtils.subZeroAndDot(partJobEvaluation.getPayMoney()) + "元  支付成功");
        } else {
            payStatusTv.setText("线下支付成功");
        }
        // Each star value arrives as a string and must be numeric, because Double.parseDouble
        // throws on null or non-numeric text. The setRating calls below also reach onRatingChanged
        // with the same values, so the fields and bars stay in step.
        this.starCount = Double.parseDouble(partJobEvaluation.getStarCount());
        this.environmentScore = Double.parseDouble(partJobEvaluation.getWorkEnvironmentStar());
        this.contentScore = Double.parseDouble(partJobEvaluation.getWorkContentStar());
        this.efficiencyScore = Double.parseDouble(partJobEvaluation.getSettlementEfficiencyStar());
        sumStar.setRating((float) starCount);
        environmentStar.setRating((float) environmentScore);
        describeStar.setRating((float) contentScore);
        accountsStar.setRating((float) efficiencyScore);
    }

    @Override
    public void submitWorkEvalResult() {
        ToastUtils.showShortStr(getString(R.string.eval_success));
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        // Two broadcasts ask other screens to refresh. Only the second carries a bundle, with
        // refreshNum set to true.
        BroadcastUtil.sendBroad(context, "UPDATE_SIGN_FRAGMENT_DATA", null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("refreshNum",true);
        BroadcastUtil.sendBroad(context, "UPDATE_ME_FRAGMENT_DATA", bundle);
        finish();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // submitTv is the only view given this listener in bindViews.
        if (v == submitTv) {
            checkAndSubmit();
        }
    }

    /**
     * 检查并提交
     */
    private void checkAndSubmit() {
        String evalContent = evalEdit.getText().toString();
        //输入字符串为空
        if (StringUtils.isEmpty(evalContent)) {
            ToastUtils.showShortStr(getString(R.string.choose_or_fill));
            //输入字符小于10
        } else if (evalEdit.getText().toString().length() < MAX_CONTENT_COUNT) {
            contentAlertTv.setVisibility(View.VISIBLE);
        } else {
            contentAlertTv.setVisibility(View.INVISIBLE);
            String content = evalEdit.getText().toString();
            // jobId + "" turns 123 into "123". Photos go as the layout's current data, which
            // includes the paths added in onActivityResult.
            presenter.submitWorkEval(context,
                    jobId + "",
                    String.valueOf(starCount),
                    content,
                    photoLayout.getData(),
                    String.valueOf(environmentScore),
                    String.valueOf(contentScore),
                    String.valueOf(efficiencyScore));
        }
    }

    /**
     * 显示拍照对话窗
     */
    private void showPhotoDialog() {
        // Item order matches listener order: the first item goes to the camera listener and the
        // second to the album listener.
        QtsBottomListDialog.Companion.with(this)
                .withItemTexts("拍照","从手机相册选择")
                .withItemClicks(new CameraItemClickListener(this), new AlbumItemClickListener(this))
                .show();
    }

    /**
     * 拍照
     */
    final void requestCameraPermission(View view) {
        // Below API 23 the camera permission is granted at install, so the camera opens directly.
        // From API 23 on, a missing grant is requested, and the answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    final void openAlbum(View view) {
        // The returned file is kept so onActivityResult can write the compressed pick into it.
        photoFile = PhotoUtil.takePhotoByLocal(this, REQUEST_CODE_PICK_PHOTO);
    }

    private void openCamera() {
        photoFile = PhotoUtil.takePhoto(this, REQUEST_CODE_TAKE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION: {
                // An empty grantResults array, which occurs when the request is interrupted,
                // counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(context, R.string.take_photo_denied, Toast.LENGTH_LONG).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and request codes other than the two below fall
        // through the switch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_PHOTO:
                    // 调用相册
                    if (data == null || "".equals(data)) {
                        ToastUtils.showShortStr("选择图片失败");
                        return;
                    }
                    // If photoFile is null here, a fresh image file from PhotoUtil is used as the
                    // target instead.
                    if (photoFile == null) {
                        photoFile = PhotoUtil.getImageFile(context);
                    }
                    // The picked image is read from its resolved path, compressed with bounds of
                    // 480 by 800, and written over photoFile. If the path can't be resolved,
                    // nothing is added and no message is shown.
                    String imagePaths = ImageUtil.GetPhotoPath(context, data);
                    if (!StringUtils.isEmpty(imagePaths)) {
                        Bitmap photo = ImageUtil.CompresPhoto(imagePaths, 480, 800);
                        ImageUtil.SaveBitmapFile(photo, photoFile);
                        photoLayout.addLocalPath(photoFile.getPath());
                    }
                    break;
                case REQUEST_CODE_TAKE_PHOTO:
                    // 调用照相机
                    if (photoFile == null) {
                        photoFile = PhotoUtil.getImageFile(context);
                    }
                    // The captured image is read from photoFile itself, so the file must exist. It
                    // is recompressed in place with bounds of 500 by 640 before its path is added.
                    if (photoFile != null && photoFile.exists()) {
                        Bitmap photo = ImageUtil.CompresPhoto(photoFile.getAbsolutePath(), 500, 640);
                        ImageUtil.SaveBitmapFile(photo, photoFile);
                        photoLayout.addLocalPath(photoFile.getPath());
                    } else {
                        ToastUtils.showShortStr("文件不存在");
                    }
                    break;
            }
        }
    }
}
