/*
 * An Android screen for posting a clock-in mood. It reads a punch card from the launching intent,
 * takes up to 140 characters of text and up to three photos from the camera or gallery, and sends
 * them to the presenter. Camera and gallery results come back through onActivityResult, which
 * compresses the image into photoFile and adds it to the photo layout. A PhotoUploadPresenter is
 * built with this view at the end of initView. When it calls updateSuccess, the screen opens the
 * success route with the reward flag and card id, then closes.
 */
package com.renmevex.bnzpnew.clockIn.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.clockIn.R;
import com.renmevex.bnzpnew.clockIn.contract.PhotoUploadContract;
import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.clockIn.presenter.PhotoUploadPresenter;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.common.util.ImageUtil;
import com.obdatix.common.util.MaxLengthInputFilter;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.base.permission.PermissionCallback;
import com.obdatix.lib.component.SelectPhotoLayout;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.PhotoUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.obdatix.mobile.qtsui.image.QtsViewImage;

import java.io.File;
import java.util.List;

/**
 * @Description 上传打卡心情
 */
@Route(path = "/clockin/addMood")
public class AddClockMoodActivity extends AbsBackActivity<PhotoUploadContract.PhotoUploadPresenterContract> implements PhotoUploadContract.PhotoUploadViewContract {
    /**
     * Absolute path of the most recently added photo, written by both the camera and gallery
     * branches of onActivityResult.
     */
    public String photoPath="";
    private SparseArray<String> photoPathCache=new SparseArray<>();
    private EditText moodEditText;
    private SelectPhotoLayout photoLayout;
    private Button uploadButton;
    ClockInCardsEntity clockInCards;
    private String cardId;
    private String moodContent;
    private String defaultMood;
    /**
     * Shared between launching a picker and handling its result: requestCameraPhoto and
     * pickLocalPhoto set it, and onActivityResult writes the compressed bitmap into it.
     */
    private File photoFile;
    private Context context;
    @Override
    protected int getLayoutId() {
        return R.layout.clockin_add_mood_activity;
    }

    @Override
    protected void initView() {
        // Kept so the anonymous listeners can build dialogs, toasts and the image viewer.
        context=this;
        setTitle("添加打卡心情");
        photoLayout=(SelectPhotoLayout)findViewById(R.id.spl_clockin_mood);
        moodEditText=(EditText)findViewById(R.id.et_clockin_mood);
        uploadButton=(Button)findViewById(R.id.btn_upload_mood);
        // Must run after the views are found, because it sets the hint, listener and filter on
        // them.
        initCardData();
        initPhotoLayout();
        new PhotoUploadPresenter(this);
    }

    private void initCardData() {
        // Assumes the intent carries extras; a missing card only skips the hint and the upload
        // listener, so the button then does nothing.
        clockInCards=(ClockInCardsEntity)getIntent().getExtras().getSerializable("clockin_detail_info");
        if (clockInCards!=null){
            cardId=String.valueOf(clockInCards.getCardPunchVO().getId());
            // Default text is the "#坚持打卡#" tag plus the card's default emotion. It is shown as the
            // hint and is sent as-is if the user types nothing.
            moodContent="#坚持打卡#"+clockInCards.getCardPunchVO().getDefaultEmotion();
            moodEditText.setHint(moodContent);
            uploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.onClick(view);
                    // Typed text replaces the default, so an empty field uploads the hint text
                    // together with the layout's current photo list.
                    if (!TextUtils.isEmpty(moodEditText.getText())){
                        moodContent=moodEditText.getText().toString();
                    }
                    presenter.updatePhoto(String.valueOf(clockInCards.getCardPunchVO().getId()),moodContent,photoLayout.getData());
                }
            });

        }
        // Applied whether or not a card was found, capping input at 140 characters.
        moodEditText.setFilters(new InputFilter[]{new MaxLengthInputFilter(140)});

    }



    private void initPhotoLayout() {
        photoLayout.setOnSelectPhotoListener(new SelectPhotoLayout.PhotoSelectListener() {
            @Override
            public void onCameraSelect() {

                // With three photos already in the layout, the picker is refused and a toast is
                // shown instead.
                if (photoLayout.getData().size()==3){
                    ToastUtils.showShortStr("小主~ 最多只能上传三张照片");
                }else {
                    showPhotoSourceDialog();
                }


            }

            @Override
            public void onPhotoClick(ImageView view, List<String> data, int position) {

                // Opens the full-screen viewer at the tapped photo, with saving disabled.
                QtsViewImage.Companion.with(context).isShowSave(false).images(data).index(position).show(view);
            }
        });
    }

    private void showPhotoSourceDialog(){
        // The two click listeners pair with the two item texts in order, and each receives this
        // activity.
        QtsBottomListDialog.Companion.with(context)
                .withItemTexts("拍照", "从手机相册选择")
                .withItemClicks(new MoodSubmitClickListener(this),new MoodCancelClickListener(this)).show();
    }


    /**
     * Asks for camera permission first. Only on grant is the camera launched with request code
     * 101, whose result is matched in onActivityResult.
     */
    final void requestCameraPhoto(View view) {
        requestRunPermission(new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onGranted() {
                photoFile = PhotoUtil.takePhoto(AddClockMoodActivity.this,101);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ToastUtils.showShortStr(context.getResources().getString(R.string.take_photo_denied));
            }
        });
    }

    /**
     * Gallery pick uses request code 100. No runtime permission is requested here.
     */
    final void pickLocalPhoto(View view) {
        photoFile = PhotoUtil.takePhotoByLocal(AddClockMoodActivity.this,100);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled or failed pick is ignored, and photoFile is left as it was.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 101) {// 拍照返回
            if (photoFile != null && photoFile.exists()) {
                // The shot is compressed with limits 500 and 640, then saved back over the same
                // file before it is added.
                Bitmap bitmap = ImageUtil
                        .CompresPhoto(photoFile.getAbsolutePath(), 500,640);
                ImageUtil.SaveBitmapFile(bitmap, photoFile);

                photoPath=photoFile.getAbsolutePath();
                photoLayout.addFile(photoFile);


            } else {
                ToastUtils.showShortStr("文件不存在");
            }
        } else if (requestCode == 100) {
            if (data == null) {

                ToastUtils.showShortStr("选择图片失败");
            } else {

                // Falls back to a fresh image file from PhotoUtil when no destination was
                // prepared.
                if (photoFile==null){
                    photoFile=PhotoUtil.getImageFile(context);
                }
                String path = ImageUtil.GetPhotoPath(context, data);

                // If no path can be resolved from the result, nothing is added and no message is
                // shown.
                if (!StringUtils.isEmpty(path)) {
                    Bitmap bitmap = ImageUtil.CompresPhoto(path, 500, 800);
                    ImageUtil.SaveBitmapFile(bitmap, photoFile);
                    photoPath=photoFile.getAbsolutePath();
                    photoLayout.addFile(photoFile);

                }

            }

        }



    }


    @Override
    public void updateSuccess(boolean rewards) {
        // Passes the presenter's reward flag and the card id to the success screen. finish()
        // removes this screen, so going back skips it.
        RouteNavigator.newInstance("/clockin/success").withBoolean("clockin_rewards",rewards).withInt("clockin_id",clockInCards.getCardPunchVO().getId()).navigation(this);
        finish();

    }
}
