/*
 * Form for writing a diary entry, or re-submitting an existing one, for a job application.
 * initView reads the ids from the intent, wires the title and content fields with a length
 * counter, the photo grid, the date popup and the location dialog, and in re-edit mode asks the
 * presenter for the existing entry, which comes back through showDetail to prefill the form. The
 * chosen dates are held in startTime and endTime and sent with the text fields to performCommit. A
 * successful commit ends in showCommitSuccess. Photos go from showPhotoDialog through the
 * permission check to the presenter, whose results arrive via onActivityResult and addImageFile.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.component.LocationBottomDialog;
import com.renmevex.bnzpnew.jobs.job.component.SelectedDateDismissListener;
import com.renmevex.bnzpnew.jobs.job.component.SelectedDatePopupWindowNew;
import com.renmevex.bnzpnew.jobs.job.contract.VolunteerCommitContract;
import com.renmevex.bnzpnew.jobs.job.entity.SelectedDateBean;
import com.renmevex.bnzpnew.jobs.job.entity.VolunteerDetailResp;
import com.renmevex.bnzpnew.jobs.job.popup.DateFormatUtil;
import com.renmevex.bnzpnew.jobs.job.presenter.DiaryEditPresenterImpl;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.component.SelectPhotoLayout;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.obdatix.mobile.qtsui.dialog.QtsDialog;
import com.obdatix.mobile.qtsui.image.QtsViewImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


@Route(path = "/jobs/diary/edit")
public class DiaryEditActivity
        extends AbsBackActivity<VolunteerCommitContract.VolunteerCommitPresenter>
        implements VolunteerCommitContract.VolunteerCommitView {
    /**
     * Boolean intent extra. When true, the screen loads the existing entry and relabels the submit
     * button.
     */
    public static final String EXTRA_RE_EDIT = "reEdit";
    // 内容最大长度
    public final static int MAX_CONTENT_LENGTH = 5000;
    /**
     * Used both as the runtime permission request code and as the camera request code checked in
     * onActivityResult.
     */
    private final static int REQUEST_CAMERA_PERMISSION = 101;
    private SelectPhotoLayout photoLayout;
    private EditText titleEdit;
    private EditText contentEdit;
    private TextView countView;
    private TextView modelButton;
    private Button commitButton;
    private View timeLayout;
    private View locationLayout;
    private View tipsLayout;
    private TextView timeView;
    private TextView locationView;
    private LocationBottomDialog locationDialog;
    private SelectedDatePopupWindowNew datePopup;
    private long partJobApplyId;
    private long partJobId;
    /**
     * Epoch milliseconds of the chosen range. Both stay 0 until a date is picked or a re-edit
     * fills them, and they are sent to performCommit as they are.
     */
    private long startTime;
    private long endTime;
    private boolean reEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diary_edit;
    }

    @Override
    protected void initView() {
        new DiaryEditPresenterImpl(this);
        if (getIntent() != null) {
            // -1 marks a missing id. Without an apply id the screen shows a toast and finishes.
            partJobApplyId = getIntent().getLongExtra("partJobApplyId", -1);
            partJobId = getIntent().getLongExtra("partJobId", -1);
            reEdit = getIntent().getBooleanExtra(EXTRA_RE_EDIT, false);
        } else {
            partJobApplyId = -1;
        }
        if (partJobApplyId == -1) {
            ToastUtils.showShortStr("操作失败");
            finish();
        }
        setTitle("写日志");

        titleEdit = (EditText) findViewById(R.id.title);
        contentEdit = (EditText) findViewById(R.id.content);
        countView = (TextView) findViewById(R.id.tv_count);
        photoLayout = (SelectPhotoLayout) findViewById(R.id.select_photo);
        modelButton = (TextView) findViewById(R.id.model_button);
        timeLayout = findViewById(R.id.time_ll);
        locationLayout = findViewById(R.id.location_ll);
        locationView = (TextView) findViewById(R.id.location_tv);
        timeView = (TextView) findViewById(R.id.time_tv);
        tipsLayout = findViewById(R.id.tips_ll);
        commitButton = (Button) findViewById(R.id.button);
        datePopup = new SelectedDatePopupWindowNew(this);
        // One picked date makes a single-day range. Otherwise the first and last entries bound the
        // range, so picking three days gives start = index 0 and end = index 2. An empty or null
        // list leaves the previous range unchanged.
        datePopup.setOnDateSelectedListener(new SelectedDateDismissListener() {
            @Override
            public void onSelectedDateDismiss(List<SelectedDateBean> selectedDates) {
                if (selectedDates == null || selectedDates.size() == 0) return;
                if (selectedDates.size() == 1) {
                    startTime = endTime = selectedDates.get(0).getTimeStamp();
                } else {
                    startTime = selectedDates.get(0).getTimeStamp();
                    endTime = selectedDates.get(selectedDates.size() - 1).getTimeStamp();
                }
                showTimeRange(startTime, endTime);
            }
        });

        locationDialog = new LocationBottomDialog(this);
        locationDialog.setDialogCallBack(this::setLocationText);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter caps its displayed value at MAX_CONTENT_LENGTH. A 5200-character
                // text shows 5000, and a 120-character text shows 120.
                int length = editable.toString().length();
                if (length >= MAX_CONTENT_LENGTH) {
                    countView.setText(getString(R.string.diary_word_count, MAX_CONTENT_LENGTH));
                } else {
                    countView.setText(getString(R.string.diary_word_count, length));
                }
            }
        });

        // Photo grid callbacks. A deletion is passed to the presenter, the camera tile opens the
        // source chooser, and a thumbnail tap opens a full-screen viewer at that position with
        // saving turned off.
        photoLayout.setOnSelectPhotoListener(new SelectPhotoLayout.PhotoDeleteListener() {
            @Override
            public void onPhotoDelete(String path) {
                presenter.deletePhoto(path);
            }

            @Override
            public void onCameraSelect() {
                showPhotoDialog();
            }

            @Override
            public void onPhotoClick(ImageView imageView, List<String> mFilePath, int position) {
                QtsViewImage.Companion.with(DiaryEditActivity.this)
                        .images((ArrayList<String>) mFilePath)
                        .index(position)
                        .isShowSave(false)
                        .show(imageView);
            }
        });
        modelButton.setOnClickListener(this::openWorkDetail);
        timeLayout.setOnClickListener(this::showDatePicker);
        locationLayout.setOnClickListener(this::showLocationPicker);
        commitButton.setOnClickListener(this::submitDiary);

        // Passing null renders both fields in their empty, black-styled state until a value is
        // chosen.
        setLocationText(null);
        setTimeText(null);

        if (reEdit) {
            presenter.fetchDetail("" + partJobApplyId);
            commitButton.setText("重新提交");
        }

        // The tips button's visibility is fetched only when a job id was supplied; the result
        // arrives in showTips.
        if (partJobId != -1) {
            presenter.fetchTipsStatus("" + partJobId);
        }
    }

    /**
     * Opens the job detail route for this job, with the toVolunteer flag set.
     */
    final void openWorkDetail(View v) {
        RouteNavigator.newInstance("/jobs/workdetail")
                .withLong("partJobId", partJobId)
                .withBoolean("toVolunteer", true)
                .navigation(getViewActivity());
    }

    final void showDatePicker(View v) {
        showPopupWindow(datePopup);
    }

    /**
     * Passes the current location text to the dialog; the guard stops a second show while it is
     * already open.
     */
    final void showLocationPicker(View v) {
        if (!locationDialog.isShowing()) {
            locationDialog.show(locationView.getText().toString());
        }
    }

    /**
     * Sends the raw field texts and the current range. startTime and endTime are still 0 if no
     * date was ever chosen.
     */
    final void submitDiary(View v) {
        presenter.performCommit(partJobApplyId,
                titleEdit.getText().toString(),
                contentEdit.getText().toString(),
                locationView.getText().toString(),
                startTime, endTime);
    }

    /**
     * Back press asks for confirmation first. Only the negative choice dismisses the dialog and
     * actually leaves through the superclass handler.
     */
    @Override
    public void onBackPressed() {
        new QtsDialog.Builder(this)
                .withContent("是否放弃编辑日志，放弃后内容会清空！")
                .withTitle("提示")
                .withPositive("继续编辑")
                .withNegative("放弃")
                .withOnNegativeClickListener((view, dialog) -> {
                    dialog.dismiss();
                    DiaryEditActivity.super.onBackPressed();
                })
                .show();
    }

    /**
     * Any result other than RESULT_OK hides the progress indicator and is otherwise ignored. Code
     * 100 is the album pick, and REQUEST_CAMERA_PERMISSION is the camera capture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            hideProgress();
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                presenter.takePhotoCallBack();
                break;
            case 100:
                presenter.takePhotoByLocalCallBack(data);
                break;
        }
    }

    /**
     * The only button sets RESULT_OK for the caller, sends the "UPDATE_SIGN_FRAGMENT_DATA"
     * broadcast without extras, and closes the screen.
     */
    @Override
    public void showCommitSuccess() {
        new QtsDialog.Builder(this)
                .withContent("请耐心等待，内容需要1-3个工作日的审核，优质的内容越容易被官方平台选中推荐在平台展示，获取额外青豆奖励哦！")
                .withTitle("提交成功")
                .withPositive("知道了")
                .withSinglePositive(true)
                .withOnPositiveClickListener(new QtsDialog.OnQtsDialogClickListener() {
                    @Override
                    public void onClick(@org.jetbrains.annotations.Nullable View v, @org.jetbrains.annotations.Nullable AlertDialog dialog) {
                        setResult(RESULT_OK);
                        BroadcastUtil.sendBroad(getViewActivity(), "UPDATE_SIGN_FRAGMENT_DATA", null);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Prefills the form from an existing entry and places the cursor at the end of the content.
     * Start and end are parsed separately, but the time label and the popup preselection are set
     * only when both exist.
     */
    @Override
    public void showDetail(VolunteerDetailResp resp) {
        titleEdit.setText(resp.getTitle());
        locationView.setText(resp.getSite());
        contentEdit.setText(resp.getContent());
        contentEdit.setSelection(resp.getContent().length());
        if (!TextUtils.isEmpty(resp.getStartTime())) {
            startTime = Long.parseLong(resp.getStartTime());
        }
        if (!TextUtils.isEmpty(resp.getEndTime())) {
            endTime = Long.parseLong(resp.getEndTime());
        }
        setLocationText(resp.getSite());
        if (!TextUtils.isEmpty(resp.getStartTime()) && !TextUtils.isEmpty(resp.getEndTime())) {
            showTimeRange(Long.parseLong(resp.getStartTime()), Long.parseLong(resp.getEndTime()));
            selectDateRange(Long.parseLong(resp.getStartTime()), Long.parseLong(resp.getEndTime()));
        }

        // The presenter gets the URL list first. The grid additions are deferred to an idle
        // handler on the main looper's queue, and returning false removes that handler after its
        // single run.
        if (!CollectionUtil.isEmpty(resp.getUrls())) {
            presenter.initMap(resp.getUrls());
            Looper.myQueue().addIdleHandler(() -> {
                for (String url : resp.getUrls()) {
                    photoLayout.addLocalPath(url);
                }
                return false;
            });
        }
    }

    /**
     * A camera permission grant goes straight to taking a photo, and a denial shows a toast. Other
     * request codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.takePhoto(this);
                } else {
                    //用户拒绝了取相机权限
                    ToastUtils.showShortStr(getResources().getString(R.string.take_photo_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showTips(boolean show) {
        modelButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLocation(String location) {
        setLocationText(location);
    }

    @Override
    public void addImageFile(File file) {
        photoLayout.addFile(file);
    }

    /**
     * Formats both ends and joins them with "-". A single-day range shows the same date on both
     * sides.
     */
    private void showTimeRange(long start, long end) {
        setTimeText(formatTime(start) + "-" + formatTime(end));
    }

    private String formatTime(long timestamp) {
        return DateFormatUtil.dateToStr(new Date(timestamp));
    }

    private void setLocationText(@Nullable String location) {
        applyIconText(locationView, getResources().getDrawable(R.drawable.diary_location_icon), location);
    }

    /**
     * Puts the start and end days into the popup so it opens with them selected; a 0 on either end
     * skips this. Calendar uses the default time zone, and MONTH is zero-based (January is 0),
     * which is stored as it is.
     */
    private void selectDateRange(long start, long end) {
        if (start == 0 || end == 0) return;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        SelectedDateBean startDateBean = new SelectedDateBean();
        startDateBean.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        startDateBean.setMonth(calendar.get(Calendar.MONTH));
        startDateBean.setYear(calendar.get(Calendar.YEAR));

        calendar.setTimeInMillis(end);
        SelectedDateBean endDateBean = new SelectedDateBean();
        endDateBean.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        endDateBean.setMonth(calendar.get(Calendar.MONTH));
        endDateBean.setYear(calendar.get(Calendar.YEAR));
        datePopup.initSelectDate(startDateBean, endDateBean);
    }

    private void setTimeText(@Nullable String time) {
        applyIconText(timeView, getResources().getDrawable(R.drawable.diary_time_icon), time);
    }

    /**
     * Empty or null text gives a black icon and black text. Any value gives both the c_main
     * colour. The text is set in either case.
     */
    private void applyIconText(TextView tv, Drawable drawable, @Nullable String s) {
        if (TextUtils.isEmpty(s)) {
            drawable.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tv.setTextColor(getResources().getColor(R.color.black));
        } else {
            drawable.setColorFilter(getResources().getColor(R.color.c_main), PorterDuff.Mode.SRC_IN);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tv.setTextColor(getResources().getColor(R.color.c_main));
        }
        tv.setText(s);
    }

    /**
     * Shows the popup anchored at the bottom of root_view with no offset, and does nothing if that
     * view or the popup is missing.
     */
    private void showPopupWindow(final PopupWindow pop) {
        if (this == null || this.findViewById(R.id.root_view) == null || pop == null)
            return;
        pop.showAtLocation(this.<View>findViewById(R.id.root_view), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Three items, but only the first two (camera and album) get click handlers.
     */
    private void showPhotoDialog() {
        QtsBottomListDialog.Companion.with(this)
                .withItemTexts("拍照", "我的相册", "取消")
                .withItemClicks(
                        this::onCameraClick,
                        this::onAlbumClick)
                .show();
    }

    /**
     * From API 23 the camera permission is checked at runtime. If it is missing, it is requested,
     * and the answer arrives in onRequestPermissionsResult, which then takes the photo.
     */
    final void onCameraClick(View v) {
        if (Build.VERSION.SDK_INT >= 23)
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
                //请求相机权限
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                presenter.takePhoto(this);
            }
        else
            presenter.takePhoto(this);
    }

    final void onAlbumClick(View v) {
        presenter.takePhotoByLocal(this);
    }
}
