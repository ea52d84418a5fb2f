/*
 * Drives the second resume-editing screen: self-introduction, tags, a credit score and a photo
 * grid, with a next button that opens the third step. It reads the UserBean and percent from the
 * launching intent or fetches them. initData renders each section and sets four has-flags, and
 * updateNextButton enables next when at least one flag is true. Camera or album results return
 * through request codes 100 and 101 to the presenter, and addImageFile and updateList then append
 * the photo. Deletions go through the presenter into removeView. Results from the tag (115) and
 * introduction (116) screens patch the bean, redraw, and request a new percent.
 */
package com.renmevex.bnzpnew.me.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.ResumeBaseInfoContract;
import com.renmevex.bnzpnew.me.entity.UserBean;
import com.renmevex.bnzpnew.me.entity.UserTagVos;
import com.renmevex.bnzpnew.me.presenter.ResumeInfoPresenter;
import com.obdatix.common.entity.PhotoBean;
import com.obdatix.common.util.ActivityJumper;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.component.SelectPhotoLayout;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.obdatix.mobile.qtsui.image.QtsViewImage;
import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.quanovan.tracking.hook.ClickTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserResumeStepTwoActivity extends UserResumeBaseActivity implements Handler.Callback {

    private TextView tvIntroductionScore, tvZmScore, tvOneSub, tvTwoSub, tvResumeIntroduce, tvAliCredit;
    private RelativeLayout rlResumeIntroduce, rlResumeTags;
    private LinearLayout llResumeTag, llResumeAliCredit;
    private Button btnNext;
    private SelectPhotoLayout selectPhotoLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.me_resume_step_two_activity;
    }

    /**
     * These flags drive updateNextButton, so each one must be updated before that method runs.
     */
    private boolean hasIntroduction, hasTags, hasImages,hasZmScore;

    @Override
    protected void initView() {
        setTitleDividerVisible(false);
        // Messages sent to this handler reach handleMessage below, which changes the window
        // background alpha.
        handler = new Handler(this);
        tvIntroductionScore = findViewById(R.id.tv_introductionScore);

        tvZmScore = findViewById(R.id.tv_zmScore);
        rlResumeTags = findViewById(R.id.rl_resume_tags);
        rlResumeIntroduce = findViewById(R.id.rl_resume_introduce);
        tvOneSub = findViewById(R.id.tv_one_sub);
        tvTwoSub = findViewById(R.id.tv_two_sub);
        tvResumeIntroduce = findViewById(R.id.tv_resume_introduce);

        llResumeTag = findViewById(R.id.ll_resume_tag);
        llResumeAliCredit = findViewById(R.id.ll_resume_ali_credit);
        tvAliCredit = findViewById(R.id.tv_ali_credit);
        btnNext = findViewById(R.id.btn_next);
        selectPhotoLayout = findViewById(R.id.laySelectPhoto);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rlResumeIntroduce.setOnClickListener(this);
        rlResumeTags.setOnClickListener(this);
        llResumeAliCredit.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        // A missing percent or bean is fetched, and a present bean is rendered immediately; with
        // no extras at all, only the resume info is fetched.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            userBean = (UserBean) extras.getSerializable("userbean");
            resumePercent = extras.getString("percent");
            if (TextUtils.isEmpty(resumePercent)) {
                presenter.getPercentage();
            } else {
                setTitle("简历完善度" + resumePercent + "%");
            }

            if (userBean == null) {
                showLoadingDialog();
                getUserResumeInfo();
                presenter.getPercentage();
            } else {
                initData();
            }
        } else {
            getUserResumeInfo();
        }
        // The interceptor handles deleting, adding and previewing photos in the grid.
        selectPhotoLayout.setOnSelectPhotoListener(new SelectPhotoLayout.PhotoDeleteInterceptor() {
            @Override
            public boolean onPhotoDelete(View view, String localPath) {
                // Deletion runs only with a ResumeInfoPresenter. The local path is compared with
                // getImageMax of every photoList entry, and when several match, the last one wins.
                // An empty path or no match shows a failure toast.
                if (presenter instanceof ResumeInfoPresenter) {
                    if (TextUtils.isEmpty(localPath)) {
                        ToastUtils.showShortStr("删除失败");
                    } else {
                        PhotoBean photoBean = null;
                        for (int i = 0; i < photoList.size(); i++) {
                            photoBean = photoList.get(i).getImageMax().equals(localPath) ? photoList.get(i) : photoBean;
                        }
                        if (photoBean == null) {
                            ToastUtils.showShortStr("删除失败");
                        } else {
                            ((ResumeInfoPresenter) presenter).deletePhoto(view, photoBean);
                        }
                    }

                }
                // Returns true in every case, including the failure toasts above.
                return true;
            }

            @Override
            public void onCameraSelect() {
                // Shows a bottom dialog with three item texts. The two click handlers map to the
                // first two items, camera then album; the third item gets no handler here.
                QtsBottomListDialog.Companion.with(UserResumeStepTwoActivity.this)
                        .withItemTexts("拍照", "我的相册", "取消")
                        .withItemClicks(v -> {
                            takePhoto(v);
                        }, v -> {
                            takePhotoByLocal(v);
                        })
                        .show();
            }


            void takePhoto(View v) {
                // On API 23 and above, the camera permission is checked at runtime. If it is
                // missing, it is requested with code 104, and the photo is taken later from
                // onRequestPermissionsResult. Older versions grant it at install, so the presenter
                // is called directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(UserResumeStepTwoActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 104);
                    } else {
                        ((ResumeBaseInfoContract.Presenter) presenter).takePhoto(UserResumeStepTwoActivity.this);
                    }
                } else {
                    ((ResumeBaseInfoContract.Presenter) presenter).takePhoto(UserResumeStepTwoActivity.this);
                }
            }

            void takePhotoByLocal(View v) {
                ((ResumeBaseInfoContract.Presenter) presenter).takePhotoByLocal(UserResumeStepTwoActivity.this);
            }

            @Override
            public void onPhotoClick(ImageView imageView, List<String> photos, int index) {
                // Opens a full-screen viewer over the grid's paths, starting at the tapped index,
                // with saving turned off.
                QtsViewImage.Companion.with(UserResumeStepTwoActivity.this).images((ArrayList) photos).index(index)
                        .isShowSave(false).show(imageView);
            }
        });


        // Records a page-view statistics event for this screen once setup is done.
        StatisticsUtil.simpleStatisticsAction(context, "P1000002");
    }

    @Override
    public void initData() {
        // Score labels are set only when the bean carries taskScore.
        if (userBean.taskScore != null) {
            tvIntroductionScore.setText(userBean.taskScore.introductionScore);
            tvZmScore.setText(userBean.taskScore.zmScore);
        }

        // showIntroduction calls updateNextButton before this bean's tag, image and credit flags
        // are set. The last updateNextButton call in this method is the one that reflects all
        // four.
        showIntroduction(userBean.introduction);

        if (userBean.userTags != null && userBean.userTags.size() > 0) {
            tvTwoSub.setVisibility(View.GONE);
            llResumeTag.removeAllViews();
            llResumeTag.addView(getChangeableView(userBean.userTags, 0));
            llResumeTag.setVisibility(View.VISIBLE);
            hasTags = true;
        } else {
            tvTwoSub.setVisibility(View.VISIBLE);
            llResumeTag.setVisibility(View.GONE);
            hasTags = false;
        }

        showImages(userBean.userImages);

        // A positive zmScore is shown and counts toward enabling next; zero or below leaves the
        // label text unchanged.
        if (userBean.zmScore > 0) {
            tvAliCredit.setText(String.valueOf(userBean.zmScore));
            hasZmScore = true;
        } else {
            hasZmScore = false;
        }

        updateNextButton();
    }

    @Override
    public void addImageFile(File file) {
        // A newly added file counts as an image, so next becomes enabled even when every other
        // section is empty.
        selectPhotoLayout.addFile(file);
        hasImages = true;
        updateNextButton();
    }

    @Override
    public void updateList(PhotoBean photoBean) {
        // photoList is null when the bean had no images, so it is created on demand before the
        // uploaded photo is appended.
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        photoList.add(photoBean);
    }

    @Override
    public void removeView(View view, PhotoBean photo) {

        // Removes only the first entry whose getImageMax equals the deleted photo's, then removes
        // the grid view by that same path.
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getImageMax().equals(photo.getImageMax())) {
                photoList.remove(i);
                break;
            }
        }
        selectPhotoLayout.deletePhotoView(view, photo.getImageMax());
    }

    private void showImages(List<PhotoBean> userImages) {
        // When non-null, the field refers to the bean's own list, so later updateList and
        // removeView calls change userImages as well.
        photoList = userImages;
        if (photoList != null && photoList.size() > 0) {
            hasImages = true;
        } else {
            hasImages = false;
        }

        //如果布局已经加载 就不要再加载了
        if (selectPhotoLayout.getData() == null || selectPhotoLayout.getData().size() > 0) {
            return;
        }

        // This local list hides the photoList field; it holds the image path strings given to
        // initMap and to the grid.
        List<String> photoList = new ArrayList<>();
        if (userImages != null) {
            for (PhotoBean photoBean : userImages) {
                photoList.add(photoBean.getImageMax());
            }
        }
        ((ResumeBaseInfoContract.Presenter) presenter).initMap(photoList);
        //队列空闲时执行, 相对于延时执行要好, 该方法等其他任务执行完毕后执行
        Looper.myQueue().addIdleHandler(() -> {
            for (String path : photoList) {
                selectPhotoLayout.addLocalPath(path);
            }
            return false;
        });

    }

    private void showIntroduction(String introduction) {
        // An empty or null introduction shows the placeholder text instead and clears
        // hasIntroduction.
        if (!TextUtils.isEmpty(introduction)) {
            tvOneSub.setVisibility(View.GONE);
            tvResumeIntroduce.setVisibility(View.VISIBLE);
            tvResumeIntroduce.setText(introduction);
            hasIntroduction = true;
        } else {
            tvOneSub.setVisibility(View.VISIBLE);
            tvResumeIntroduce.setVisibility(View.GONE);
            hasIntroduction = false;
        }
        updateNextButton();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_resume_introduce) {
            Bundle bundle = new Bundle();
            // The current introduction is passed to the editor, whose result comes back under 116.
            bundle.putString(EditDesActivity.EXTRA_DESCRIPTION, userBean.introduction);
            ActivityJumper.startActivityForResult(context, EditDesActivity.class, bundle, 116);
        } else if (id == R.id.rl_resume_tags) {
            // Tag selection comes back under 115 with a userTags list.
            ActivityJumper.startActivityForResult(context, LabelActivity.class, 115);
        } else if (id == R.id.ll_resume_ali_credit) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "芝麻信用");
            // The credit page URL is the configured AuthCredit value, or AppConfig.authUrl as the
            // fallback, with the user token appended. It opens through the common web route.
            bundle.putString("prdUrl", ConfigCenter.ConfigValues.getValue("AuthCredit", AppConfig.authUrl) + DBUtil.getToken(context));
            bundle.putString("from", "homeme_qtbao");
            RouteNavigator.newInstance("/common/baseweb").withBundle(bundle).navigation(this);
        } else if (id == R.id.btn_next) {
            // Passes the bean and percent forward, so step three can render without refetching.
            // Code 121 matches no case in this class's switch and falls to default.
            Bundle bundle = new Bundle();
            bundle.putSerializable("userbean", userBean);
            bundle.putString("percent", resumePercent);
            ActivityJumper.startActivityForResult(context, UserResumeStepThreeActivity.class, bundle, 121);
        }
    }

    @Override
    public void finish() {
        // Every exit returns RESULT_OK with the current bean, percent and finishFlag.
        Intent intent = new Intent();
        intent.putExtra("mUserBean", userBean);
        intent.putExtra("percent", resumePercent);
        intent.putExtra("finish", finishFlag);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 104: {
                // Handles the camera permission requested with 104: a grant takes the photo, and a
                // denial shows a long toast. Other codes go to the base class.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.takePhoto(this);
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


        // A cancelled child screen only hides the progress indicator; the base class
        // onActivityResult is called only for RESULT_OK.
        if (resultCode != RESULT_OK) {
            hideProgress();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                // Code 100 passes the album result's intent to the presenter, while 101 calls the
                // camera callback without the intent.
                case 100:
                    presenter.takePhotoByLocalCallBack(data);
                    break;
                case 101:
                    presenter.takePhotoCallBack();
                    break;
                case 115: {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // Only UserTagVos instances are kept, and the bean takes the filtered
                        // list. A non-empty result redraws the tag container. A null or empty
                        // result clears the container and sets the bean's tags to null.
                        ArrayList<UserTagVos> userTags = (ArrayList<UserTagVos>) extras.getSerializable("userTags");
                        if (userTags != null && userTags.size() > 0) {
                            ArrayList<UserTagVos> userTagVosArrayList = new ArrayList<>();
                            for (Object obj : userTags) {
                                if (obj instanceof UserTagVos) {
                                    userTagVosArrayList.add((UserTagVos) obj);
                                }
                            }
                            if (!CollectionUtil.isEmpty(userTagVosArrayList)) {
                                tvTwoSub.setVisibility(View.GONE);
                                llResumeTag.removeAllViews();
                                llResumeTag.addView(getChangeableView(userTagVosArrayList, 0));
                                llResumeTag.setVisibility(View.VISIBLE);
                                hasTags = true;
                            } else {
                                hasTags = false;
                            }
                            userBean.userTags = userTagVosArrayList;
                        } else {
                            tvTwoSub.setVisibility(View.VISIBLE);
                            llResumeTag.removeAllViews();
                            llResumeTag.setVisibility(View.GONE);
                            userBean.userTags = null;
                            hasTags = false;
                        }
                        // The flags are already updated at this point, as the field comment
                        // requires, before the button state is recomputed.
                        updateNextButton();
                        presenter.getPercentage();
                    }
                    break;
                }
                case 116: {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // A missing extra becomes "", which showIntroduction renders as the
                        // placeholder, clearing hasIntroduction.
                        String content = extras.getString(EditDesActivity.EXTRA_DESCRIPTION, "");
                        showIntroduction(content);
                        userBean.introduction = content;
                        presenter.getPercentage();
                    }
                    break;
                }
                default:
                    break;

            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Message 1 carries a Float alpha for backgroundAlpha. Returning false lets the
                // Handler's own handleMessage run as well.
                Float alpha = (Float) msg.obj;
                backgroundAlpha(alpha);
                break;
        }
        return false;
    }

    private void updateNextButton() {
        // Next is enabled when any one of the four sections has content; for example, only a
        // credit score of 650 is enough. With all four flags false, it is both disabled and
        // unclickable.
        if (hasIntroduction || hasTags || hasImages || hasZmScore) {
            btnNext.setClickable(true);
            btnNext.setEnabled(true);
        } else {
            btnNext.setClickable(false);
            btnNext.setEnabled(false);
        }
    }
}
