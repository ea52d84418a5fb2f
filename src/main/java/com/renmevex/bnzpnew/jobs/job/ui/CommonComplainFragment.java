/*
 * Base fragment for complaining about a job. The user selects one reason tag, writes a description
 * of at least 10 trimmed characters, may attach photos from the camera or the gallery, and submits
 * through ComplainPresenter3. newInstance picks the concrete subclass by complaint type, and each
 * subclass supplies the message shown when no reason is selected. jobId comes from the host
 * activity's intent, and the tag options come from the fragment arguments. photoFile is shared by
 * the photo-dialog clicks, the camera permission result and onActivityResult. showComplainResult
 * reports the outcome and may finish the host activity.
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
import android.support.annotation.Nullable;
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
import com.renmevex.bnzpnew.jobs.job.component.TagAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.ComplainPostContract;
import com.renmevex.bnzpnew.jobs.job.presenter.ComplainPresenter3;
import com.renmevex.bnzpnew.jobs.job.entity.ComplainInfoResp;
import com.obdatix.common.entity.ChineseMode;
import com.obdatix.common.util.CustomerServiceHelper;
import com.obdatix.common.util.ImageUtil;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.component.SelectPhotoLayout;
import com.obdatix.lib.validate.PhotoUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.obdatix.mobile.qtsui.dialog.QtsDialog;
import com.obdatix.mobile.qtsui.image.QtsViewImage;
import com.quanovan.tracking.hook.ClickTracker;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class CommonComplainFragment extends AbsFragment<ComplainPostContract.ComplainPostPresenter> implements View.OnClickListener, ComplainPostContract.ComplainPostView {
    private View rootView;
    private Button btnSave;
    protected TextView typeTitle;
    protected TextView tvWordCount;
    private EditText etReason;
    private FixedQtTagFlowLayout tagLayout;
    private SelectPhotoLayout selectPhotoLayout;
    /**
     * The reason options shown as tags. onCreate clears their selected flags.
     */
    private ArrayList<ChineseMode> chineseModes;
    /**
     * Target file for the capture in progress. The gallery path writes its compressed copy into it
     * as well.
     */
    private File photoFile;
    /**
     * 0 when the host intent has no "jobId" extra. It is sent as a string on submit.
     */
    private long jobId;

    public static CommonComplainFragment newInstance(int complainType, ArrayList<ChineseMode> data) {
        CommonComplainFragment fragment;
        // Only TYPE_DESCRIPTION_ERROR gets DisagreeComplainFragment. Every other type gets
        // OtherComplainFragment. The list travels under "data", which onCreate reads back.
        if(complainType == ComplainActivity.TYPE_DESCRIPTION_ERROR){
            fragment = new DisagreeComplainFragment();
        }else{
            fragment = new OtherComplainFragment();
        }
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is already attached in onCreate, so the host intent can be read here.
        jobId = getActivity().getIntent().getLongExtra("jobId", 0);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            chineseModes = (ArrayList<ChineseMode>) mBundle.getSerializable("data");
        }
        // Clears any selected flag carried in the list, so every tag starts unselected, in line
        // with selectedKey starting out null.
        if (chineseModes != null && chineseModes.size() > 0) {
            for (int i = 0; i < chineseModes.size(); i++) {
                chineseModes.get(i).setSelected(false);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragmen_common_complain, container, false);
        return rootView;

    }

    private String submitKey;

    /**
     * Toast text shown when submit is pressed with no reason tag selected.
     */
    @NonNull
    public abstract String getNotifyMsg();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on rootView, which onCreateView has already inflated.
        initViews();
    }

    private void initViews() {
        btnSave = (Button) rootView.findViewById(R.id.btnsave);
        btnSave.setOnClickListener(this);
        etReason = (EditText) rootView.findViewById(R.id.reason_de);
        tvWordCount = (TextView) rootView.findViewById(R.id.tv_count);
        tagLayout = (FixedQtTagFlowLayout) rootView.findViewById(R.id.flowTag);
        selectPhotoLayout = (SelectPhotoLayout) rootView.findViewById(R.id.laySelectPhoto);
        selectPhotoLayout.setOnSelectPhotoListener(new SelectPhotoLayout.PhotoSelectListener() {
            @Override
            public void onCameraSelect() {
                showPhotoDialog();
            }

            @Override
            public void onPhotoClick(ImageView imageView, List<String> photos, int position) {
                // Opens the full-screen viewer at the tapped photo, with saving turned off.
                QtsViewImage.Companion.with(getContext()).isShowSave(false)
                    .images((ArrayList<String>) photos).index(position)
                    .show(imageView);
            }
        });
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter stops at 300: 320 characters show 300 and 45 show 45. The text
                // itself is not cut.
                String wordCount = s.toString();
                int point = wordCount.length();
                if (point >= 300) {
                    tvWordCount.setText(getString(R.string.complain_word_count, 300));
                } else {
                    tvWordCount.setText(getString(R.string.complain_word_count, point));
                }
            }
        });
        typeTitle = (TextView) rootView.findViewById(R.id.type_title);

        // No line limit, and at most one tag can be selected at a time.
        tagLayout.setLimitLines(false);
        tagLayout.setMaxSelectCount(1);
        tagLayout.setAdapter(new TagAdapter<ChineseMode>(chineseModes) {
            @Override
            public View getView(FlowLayout parent, int position, ChineseMode s) {
                View view = getLayoutInflater().inflate(R.layout.tag_complain, parent, false);
                TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                tvTag.setText(s.getChinese());
                return view;
            }
        });
        // Tapping the selected tag again clears selectedKey to "", and tapping a different tag
        // replaces it. submitComplain rejects both null and "".
        tagLayout.setOnTagClickListener(new FixedTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if(chineseModes.get(position).getKey().equals(selectedKey)) {
                    selectedKey = "";
                }else{
                    selectedKey = chineseModes.get(position).getKey();
                }
                return false;
            }
        });
        // Created last, once every view it may touch has been found.
        new ComplainPresenter3(this);
    }

    private void takePhoto() {
        // Request code 101 matches the camera branch of onActivityResult.
        photoFile = PhotoUtil.takePhoto(this, 101);
    }

    /**
     * null until the first tag tap, "" after a deselect, otherwise the key of the chosen
     * ChineseMode.
     */
    private String selectedKey;
    private void showPhotoDialog() {
        QtsBottomListDialog.Companion.with(getContext())
            .withItemTexts("拍照", "从手机相册选择")
            .withItemClicks(new CommonComplainDialogOkListener(this),
                new CommonComplainDialogCancelListener(this))
            .show();
    }


    /**
     * On API 23 and above without the camera permission, it asks with code 104.
     * onRequestPermissionsResult then calls takePhoto only if the permission is granted.
     */
    final void onTakePhotoClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 104);
            } else {
                takePhoto();
            }
        } else {
            takePhoto();
        }
    }

    final void onPickPhotoClick(View view) {
        // Request code 100 matches the gallery branch of onActivityResult.
        photoFile = PhotoUtil.takePhotoByLocal(this, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera writes into photoFile. The image is compressed with limits 500 and 640,
        // written back over the same file, and added to the layout.
        if (requestCode == 101) {
            if (photoFile == null || !photoFile.exists()) {
                ToastUtils.showShortStr("文件不存在");
            } else {
                Bitmap bitmap = ImageUtil.CompresPhoto(photoFile.getAbsolutePath(), 500, 640);
                ImageUtil.SaveBitmapFile(bitmap, photoFile);
                selectPhotoLayout.addFile(photoFile);
            }
        } else if (requestCode == 100) {
            // If photoFile was never set, a file from PhotoUtil.getImageFile receives the
            // compressed copy (limits 500 and 800). An empty path adds nothing and shows no toast.
            if (data == null || "".equals(data)) {
                ToastUtils.showShortStr("选择图片失败");
            } else {
                if (photoFile == null) {
                    photoFile = PhotoUtil.getImageFile(getContext());
                }
                String imgPath = ImageUtil.GetPhotoPath(getContext(), data);
                if (!StringUtils.isEmpty(imgPath)) {
                    Bitmap bmp = ImageUtil.CompresPhoto(imgPath, 500, 800);
                    ImageUtil.SaveBitmapFile(bmp, photoFile);
                    selectPhotoLayout.addFile(photoFile);
                }
            }
        }
    }

    /**
     * The checks run in order: a reason must be selected first, then the trimmed text must have at
     * least 10 characters. For example, "  abc def ghij " trims to 12 characters and passes. The
     * post carries jobId, the key, the trimmed text, the photo list and two empty strings.
     */
    private void submitComplain() {
        if (TextUtils.isEmpty(selectedKey)) {
            ToastUtils.showShortStr(getNotifyMsg());
            return;
        }
        submitKey = selectedKey;
        if (etReason.getText().toString().trim().length() < 10) {
            ToastUtils.showShortStr("字数不能少于10个");
        } else {
            presenter.postComplainTask(String.valueOf(jobId), submitKey, etReason.getText().toString().trim(),
                    selectPhotoLayout.getData(), "", "");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 104 is handled here; any other code goes to super.
        switch (requestCode) {
            case 104:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    ToastUtils.showShortStr(getContext().getResources().getString(R.string.take_photo_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onClick(View v) {
        // Tracking is recorded for every click, not only for clicks on the save button.
        ClickTracker.onClick(v);
        if (v == btnSave) {
            submitComplain();
        }
    }

    @Override
    public void showComplainResult(ComplainInfoResp response) {
        if(response == null){
            ToastUtils.showShortStr("投诉成功");
        }else{
            new QtsDialog.Builder(getContext())
                    .withContent(response.getPrompt())
                    .withTitle("投诉成功")
                    .withPositive("知道了")
                    .withNegative("在线客服")
                    .withCanceledOnTouchOutside(false)
                    .withOnNegativeClickListener((view, dialog) -> {
                        dialog.dismiss();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        CustomerServiceHelper.getInstance().toMeiqia(view.getContext());
                    })
                    .withOnPositiveClickListener((view, dialog) -> {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }).show();
        }
    }
}
