/*
 * Collects an unpaid-wages complaint for one job: the user picks one complaint type from a tag
 * list, enters two amounts and a written reason, and can attach photos from the camera or the
 * album. The tag options arrive through newInstance's arguments and the job id through the host
 * activity's intent. onViewCreated wires the views, and submitComplain validates the form before
 * passing everything to the presenter. Each photo is a round trip: the chooser launches the camera
 * (after a permission check) or the album with photoFile as the target, and onActivityResult
 * compresses the result into that file and adds it to the photo grid. The presenter reports back
 * through showComplainResult, which can close the host activity with RESULT_OK.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.component.FixedQtTagFlowLayout;
import com.renmevex.bnzpnew.jobs.job.component.FixedTagFlowLayout;
import com.renmevex.bnzpnew.jobs.job.component.SelectDayPop;
import com.renmevex.bnzpnew.jobs.job.component.TagAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.ComplainPostContract.ComplainPostPresenter;
import com.renmevex.bnzpnew.jobs.job.contract.ComplainPostContract.ComplainPostView;
import com.renmevex.bnzpnew.jobs.job.presenter.ComplainPresenter3;
import com.renmevex.bnzpnew.jobs.job.entity.ComplainInfoResp;
import com.obdatix.common.entity.ChineseMode;
import com.obdatix.common.util.BitmapUtil;
import com.obdatix.common.util.CustomerServiceHelper;
import com.obdatix.common.util.NetworkUtil;
import com.obdatix.lib.validate.PhotoUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.component.SelectPhotoLayout;
import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.obdatix.mobile.qtsui.dialog.QtsDialog;
import com.obdatix.mobile.qtsui.image.QtsViewImage;
import com.quanovan.tracking.hook.ClickTracker;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AccountComplainFragment extends AbsFragment<ComplainPostPresenter> implements View.OnClickListener, ComplainPostView {
    private EditText offsetPayEdit;
    private EditText surePayEdit;
    private EditText reasonEdit;
    private SelectPhotoLayout photoLayout;
    private SelectDayPop daySelectPop;
    private Button saveButton;
    /**
     * Key of the chosen tag. It is null before any tap and "" after the chosen tag is tapped
     * again, and submitComplain treats both as no choice.
     */
    private String selectedTag;
    private boolean dayFlag;
    private long jobId;
    private ArrayList<ChineseMode> chineseModes;
    /**
     * File the camera or album flow writes into. It is set before the external activity launches
     * and read back in onActivityResult, so the value must persist between the two.
     */
    private File photoFile;
    private TextView wordCountView;
    private FixedQtTagFlowLayout tagLayout;
    private String tagKey;
    private View rootView;

    /**
     * Stores the tag options as a Serializable argument under "data", the same key onCreate reads
     * back.
     */
    public static AccountComplainFragment newInstance(ArrayList<ChineseMode> data) {
        AccountComplainFragment accountComplainFragment = new AccountComplainFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        accountComplainFragment.setArguments(args);
        return accountComplainFragment;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.jobs_fragmen_account_complain, container, false);
        return rootView;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The job id comes from the host activity's intent, not from the fragment arguments. It
        // defaults to 0 when absent and is sent as a string on submit.
        jobId = getActivity().getIntent().getLongExtra("jobId", 0);
        Bundle arguments = getArguments();
        if (arguments != null) {
            chineseModes = (ArrayList<ChineseMode>) arguments.getSerializable("data");
        }

        // Clears every option's selected flag so the tag list starts with nothing chosen, which
        // matches selectedTag being unset.
        if (chineseModes != null && chineseModes.size() > 0) {
            for (int i = 0; i < chineseModes.size(); i++) {
                chineseModes.get(i).setSelected(false);
            }
        }

    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tagLayout = (FixedQtTagFlowLayout) rootView.findViewById(R.id.flowTag);
        saveButton = (Button) view.findViewById(R.id.btnsave);
        saveButton.setOnClickListener(this);
        reasonEdit = (EditText) view.findViewById(R.id.reason_de);
        surePayEdit = (EditText) view.findViewById(R.id.sure_pay);
        offsetPayEdit = (EditText) view.findViewById(R.id.need_offset_pay);
        wordCountView = (TextView) rootView.findViewById(R.id.tv_count);
        photoLayout = (SelectPhotoLayout) view.findViewById(R.id.laySelectPhoto);
        photoLayout.setOnSelectPhotoListener(new SelectPhotoLayout.PhotoSelectListener() {
            @Override
            public void onCameraSelect() {
                showPhotoChooser();
            }

            @Override
            public void onPhotoClick(ImageView imageView, List<String> data, int position) {
                QtsViewImage.Companion.with(getContext())
                        .images(((ArrayList<String>) data))
                        .index(position)
                        .isShowSave(false)
                        .show(imageView);
            }
        });

        reasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                int length = trim.length();
                // The counter never shows more than 300; for example, 320 typed characters still
                // display as 300. The length here is untrimmed, unlike the reason checked on
                // submit.
                if (length >= 300) {
                    wordCountView.setText(getString(R.string.complain_word_count, 300));
                } else {
                    wordCountView.setText(getString(R.string.complain_word_count, length));
                }
            }
        });

        tagLayout.setLimitLines(false);
        // At most one selection, which matches the single selectedTag string.
        tagLayout.setMaxSelectCount(1);
        tagLayout.setAdapter(new TagAdapter<ChineseMode>(chineseModes) {
            @Override
            public View getView(FlowLayout parent, int position, ChineseMode data) {
                View view = getLayoutInflater().inflate(R.layout.tag_complain,
                        parent, false);
                TextView tvTag = view.findViewById(R.id.tvTag);
                tvTag.setText(data.getChinese());
                return view;
            }
        });
        tagLayout.setOnTagClickListener(new FixedTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the chosen tag again clears it, and tapping another tag replaces it. For
                // example, tapping key "A" gives "A", tapping "A" again gives "", and tapping "B"
                // then gives "B".
                if (chineseModes.get(position).getKey().equals(selectedTag)) {
                    selectedTag = "";
                } else {
                    selectedTag = chineseModes.get(position).getKey();
                }
                return false;
            }
        });
        // Created after all views are wired. The instance is not stored locally; submitComplain
        // reads the inherited presenter field instead.
        new ComplainPresenter3(this);
    }

    private void showPhotoChooser() {
        QtsBottomListDialog.Companion.with(getContext())
                .withItemTexts("拍照", "从手机相册选择")
                .withItemClicks(view -> requestCameraPermission(view), view -> pickPhotoFromAlbum(view))
                .show();
    }

    /**
     * 请求相机权限
     */
    final void requestCameraPermission(View view) {
        // Runtime permission checks exist only from Android M onward; on older versions the camera
        // launches directly. Request code 104 routes the user's answer to
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        104);
            } else {
                takePhotoByCamera();
            }
        } else {
            takePhotoByCamera();
        }
    }

    final void pickPhotoFromAlbum(View view) {
        // Request code 100 is matched by the album branch of onActivityResult.
        photoFile = PhotoUtil.takePhotoByLocal(this, 100);
    }


    private void takePhotoByCamera() {
        // Request code 101 is matched by the camera branch of onActivityResult, which reads the
        // file stored here.
        photoFile = PhotoUtil.takePhoto(this, 101);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (v.getId() == R.id.btnsave) {
            // Submission proceeds only when NetworkUtil reports a connection; otherwise this
            // handler does nothing further.
            boolean netWork = NetworkUtil.isNetWork(getContext());
            if (netWork) {
                submitComplain();
            }
        }
    }

    private void submitComplain() {
        // Checks run in a fixed order and stop at the first failure with a single toast: tag,
        // payable amount, owed amount, then reason.
        if (TextUtils.isEmpty(selectedTag)) {
            ToastUtils.showShortStr("请选择拖欠工资类型");
        } else {
            tagKey = selectedTag;
            String needPay = surePayEdit.getText().toString();
            String offsetPay = offsetPayEdit.getText().toString();
            if (TextUtils.isEmpty(needPay)) {
                ToastUtils.showShortStr("应付工资金额不能为空");
            } else if ("0".equals(needPay)) {
                ToastUtils.showShortStr("应付工资金额不能为0");
            } else if (TextUtils.isEmpty(offsetPay)) {
                ToastUtils.showShortStr("拖欠金额不能为空");
            } else if ("0".equals(offsetPay)) {
                ToastUtils.showShortStr("拖欠金额不能为0");
            } else {
                String reason = reasonEdit.getText().toString().trim();
                // The reason is trimmed first, so "   short   " counts as 5 characters and fails
                // the 10-character minimum.
                if (TextUtils.isEmpty(reason) || reason.length() < 10) {
                    ToastUtils.showShortStr("请详细描述你的投诉理由（不少于10个字）");
                } else {
                    // Photos are passed as whatever photoLayout holds at this moment, possibly
                    // none. Both amounts are passed as the entered strings.
                    presenter.postComplainTask(String.valueOf(jobId), tagKey, reason, photoLayout.getData(), needPay, offsetPay);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is inspected. The camera branch depends on photoFile set in
        // takePhotoByCamera, and the album branch depends on the returned intent.
        switch (requestCode) {
            case 101:
                if (photoFile != null && photoFile.exists()) {
                    // The compressed bitmap overwrites the captured file in place before the file
                    // is added to the photo grid.
                    Bitmap bitmap = BitmapUtil.CompresPhoto(
                            photoFile.getAbsolutePath(), 500, 640);
                    BitmapUtil.SaveBitmapFile(bitmap, photoFile);
                    if (daySelectPop != null) {
                        daySelectPop.dismiss();
                    }
                    photoLayout.addFile(photoFile);
                } else {
                    ToastUtils.showShortStr("文件不存在");
                }
                break;
            case 100:
                if (data == null || "".equals(data)) {
                    ToastUtils.showShortStr("选择图片失败");
                } else {
                    // If no target file was prepared, a new one comes from PhotoUtil.getImageFile.
                    // The chosen image is compressed and written into that file, and the file, not
                    // the original image, is attached.
                    if (null == photoFile) {
                        photoFile = PhotoUtil.getImageFile(getContext());
                    }
                    String realPath = BitmapUtil.GetPhotoPath(getContext(), data);
                    // If the resolved path is empty, nothing is added and no message is shown.
                    if (!StringUtils.isEmpty(realPath)) {
                        Bitmap bitmap = BitmapUtil.CompresPhoto(realPath, 500, 800);
                        BitmapUtil.SaveBitmapFile(bitmap, photoFile);
                        photoLayout.addFile(photoFile);
                        if (daySelectPop != null) {
                            daySelectPop.dismiss();
                        }
                    }
                }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 104:
                // An empty grantResults array counts as denied and shows the denial toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoByCamera();
                } else {
                    String text = getContext().getResources().getString(R.string.take_photo_denied);
                    ToastUtils.showShortStr(text);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void showComplainResult(ComplainInfoResp data) {
        // With no response data, only a toast is shown and the screen stays open. With data, both
        // dialog buttons finish the host activity with RESULT_OK.
        if (data == null) {
            ToastUtils.showShortStr("投诉成功");

        } else {
            // The dialog shows the response's prompt text. Touching outside does not cancel it, so
            // the user has to pick one of the two buttons.
            new QtsDialog.Builder(getContext())
                    .withContent(data.getPrompt())
                    .withTitle("投诉成功")
                    .withPositive("知道了")
                    .withNegative("在线客服")
                    .withCanceledOnTouchOutside(false)
                    .withOnNegativeClickListener((view, dialog) -> {
                        dialog.dismiss();
                        // The negative button opens customer service through the helper first,
                        // then still closes the screen as a success.
                        CustomerServiceHelper.getInstance().toMeiqia(view.getContext());
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    })
                    .withOnPositiveClickListener((view, dialog) -> {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    })
                    .show()
            ;

        }
    }
}
