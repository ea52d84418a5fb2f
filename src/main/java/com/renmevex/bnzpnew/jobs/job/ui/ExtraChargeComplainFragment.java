/*
 * Collects an extra-charge complaint for one job application and hands it to the presenter for
 * submission. The user picks one charge-type tag and answers bottom-sheet questions about paying
 * the merchant, the interview address and a contact type; each answer shows or hides an input row.
 * The user then writes a reason and attaches photos. The camera, gallery and address-editing
 * screens return through onActivityResult with request codes 101, 100 and 1001. On submit,
 * validateInput copies each field into an ExtraChargeEntity and stops at the first invalid one.
 * showComplainResult then reports the outcome and may close the host activity.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
import com.renmevex.bnzpnew.jobs.job.contract.ComplainSubmitContract;
import com.renmevex.bnzpnew.jobs.job.entity.ComplainInfoResp;
import com.renmevex.bnzpnew.jobs.job.entity.ExtraChargeEntity;
import com.renmevex.bnzpnew.jobs.job.popup.WorkDetailViewUtils;
import com.renmevex.bnzpnew.jobs.job.presenter.ComplainPresenter;
import com.obdatix.common.component.CommonBottomDialog;
import com.obdatix.common.entity.ChineseMode;
import com.obdatix.common.util.ImageUtils;
import com.obdatix.common.util.CustomerServiceHelper;
import com.obdatix.lib.base.permission.PermissionCallback;
import com.obdatix.lib.validate.PhotoUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.validate.ValidateUtils;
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

/**
 * Acts as both click listener and contract view; the inherited presenter field receives the
 * validated entity together with the photo list in onClick.
 */
public class ExtraChargeComplainFragment extends AbsFragment<ComplainSubmitContract.ComplainSubmitPresenter> implements View.OnClickListener, ComplainSubmitContract.ComplainSubmitView {
    private FixedQtTagFlowLayout tagLayout;
    private EditText reasonEdit;
    private SelectPhotoLayout photoLayout;
    private Button submitButton;

    private String partJobApplyId;
    /**
     * Key of the currently selected tag: null before any tap, "" after the selected tag is tapped
     * again; validateInput rejects both.
     */
    private String chargeType;
    private List<ChineseMode> tagList;
    private ExtraChargeEntity entity;
    /**
     * Destination file for the camera shot and also for the compressed gallery image; it is set
     * before an intent is launched and read back in onActivityResult.
     */
    private File photoFile;
    private TextView wordCountView;
    private View payLayout;
    private View contactLayout;
    private View addressLayout;
    private EditText payEdit;
    private EditText contactEdit;
    private TextView addressContent;
    /**
     * True only when "是" was chosen in the pay selector; copied into entity.isPay on submit.
     */
    private boolean payToMerchant;
    private View payContentFooter;
    private View contactContentFooter;
    private View addressContentFooter;
    private boolean needInterviewAddress;
    /**
     * One of the three contact labels offered by the contact selector, or null until one is
     * chosen; it picks the validation branch and the prefix of the submitted contact.
     */
    private String contactType;
    private View paySelectLayout;
    private View addressSelectLayout;
    private View contactSelectLayout;
    private TextView paySelect;
    private TextView addressSelect;
    private TextView contactSelect;
    /**
     * Created lazily and shared by all three selectors, so each selector replaces the options and
     * the listener before showing it.
     */
    private CommonBottomDialog bottomDialog;
    public static final String PART_JOB_APPLY_ID_KEY = "partJobApplyId";
    public static final String TAG_DATA_KEY = "tagData";

    /**
     * Tags go in as an ArrayList so the Bundle can store them as Serializable; onViewCreated reads
     * both values back under the same keys.
     */
    public static ExtraChargeComplainFragment newInstance(String partJobApplyId, ArrayList<ChineseMode> tags) {
        Bundle args = new Bundle();
        args.putString(PART_JOB_APPLY_ID_KEY, partJobApplyId);
        args.putSerializable(TAG_DATA_KEY, tags);
        ExtraChargeComplainFragment fragment = new ExtraChargeComplainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.jobs_fragment_extra_charge, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tagLayout = view.findViewById(R.id.flowTag);
        reasonEdit = view.findViewById(R.id.etReason);
        photoLayout = view.findViewById(R.id.laySelectPhoto);
        submitButton = view.findViewById(R.id.btnSubmit);
        wordCountView = view.findViewById(R.id.tv_count);
        payLayout = view.findViewById(R.id.ll_pay);
        contactLayout = view.findViewById(R.id.ll_contact);
        addressLayout = view.findViewById(R.id.ll_address);
        payEdit = view.findViewById(R.id.pay_content);
        payContentFooter = view.findViewById(R.id.pay_content_footer);
        contactEdit = view.findViewById(R.id.contact_content);
        contactContentFooter = view.findViewById(R.id.contact_content_footer);
        addressContent = view.findViewById(R.id.address_content);
        addressContentFooter = view.findViewById(R.id.address_content_footer);

        paySelectLayout = view.findViewById(R.id.pay_select_layout);
        addressSelectLayout = view.findViewById(R.id.address_select_layout);
        contactSelectLayout = view.findViewById(R.id.contact_select_layout);
        paySelect = view.findViewById(R.id.pay_select);
        addressSelect = view.findViewById(R.id.address_select);
        contactSelect = view.findViewById(R.id.contact_select);

        new ComplainPresenter(this);
        // The entity is created before the arguments are checked, so it exists even on the
        // early-exit paths.
        entity = new ExtraChargeEntity();
        Bundle argument = getArguments();
        // Without arguments, or with an empty application id, the screen shows a toast and closes,
        // and the return skips wiring every listener below.
        if (argument == null) {
            exitWithError();
            return;
        } else {
            partJobApplyId = argument.getString(PART_JOB_APPLY_ID_KEY, "");
            // Unchecked cast; the list is whatever was stored under TAG_DATA_KEY by newInstance.
            tagList = (List<ChineseMode>) argument.getSerializable(TAG_DATA_KEY);
            if (TextUtils.isEmpty(partJobApplyId)) {
                exitWithError();
                return;
            } else {
                entity.partJobApplyId = partJobApplyId;
            }
        }

        reasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.toString().length();
                // The counter display is capped at 300 (120 characters show 120, 350 show 300);
                // the text itself is not truncated here.
                if (count >= 300) {
                    wordCountView.setText(getString(R.string.complain_word_count, 300));
                } else {
                    wordCountView.setText(getString(R.string.complain_word_count, count));
                }
            }
        });

        tagLayout.setLimitLines(false);
        // Only one tag can be selected at a time, which keeps the layout's own selection in step
        // with the single chargeType value.
        tagLayout.setMaxSelectCount(1);

        tagLayout.setAdapter(new TagAdapter<ChineseMode>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, ChineseMode modelData) {
                View tagView = getLayoutInflater().inflate(R.layout.tag_complain, parent, false);
                TextView tvTag = tagView.findViewById(R.id.tvTag);
                tvTag.setText(modelData.getChinese());
                return tagView;
            }
        });
        tagLayout.setOnTagClickListener(new FixedTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Toggle logic: tapping tag "A" sets chargeType to "A", and tapping "A" again
                // clears it to "".
                if (tagList.get(position).getKey().equals(chargeType)) {
                    chargeType = "";
                } else {
                    chargeType = tagList.get(position).getKey();
                }
                return false;
            }
        });

        initListeners();

        paySelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The same dialog instance is reused, so setting a fresh listener here ensures the
                // chosen value goes to the pay row rather than to another selector.
                if (bottomDialog == null) {
                    bottomDialog = new CommonBottomDialog(v.getContext());
                }
                bottomDialog.setDateSet(new String[]{"是", "否"});
                bottomDialog.setBottomListener(new CommonBottomDialog.OnCompleteListener() {
                    @Override
                    public void onComplete(String date) {
                        paySelect.setText(date);
                        // Showing or hiding payLayout is what makes the amount required, because
                        // validateInput checks payLayout.isShown().
                        payToMerchant = "是".equals(date);
                        payLayout.setVisibility(payToMerchant ? View.VISIBLE : View.GONE);
                        payContentFooter.setVisibility(payToMerchant ? View.VISIBLE : View.GONE);
                    }
                });
                if (!bottomDialog.isShowing()) {
                    bottomDialog.show();
                }
            }
        });

        addressSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (bottomDialog == null) {
                    bottomDialog = new CommonBottomDialog(v.getContext());
                }
                bottomDialog.setDateSet(new String[]{"是", "否"});
                bottomDialog.setBottomListener(new CommonBottomDialog.OnCompleteListener() {
                    @Override
                    public void onComplete(String date) {
                        addressSelect.setText(date);
                        // The address row is shown only for "是", and its visibility decides in
                        // validateInput whether an interview address is required.
                        needInterviewAddress = "是".equals(date);
                        addressLayout.setVisibility(needInterviewAddress ? View.VISIBLE : View.GONE);
                        addressContentFooter.setVisibility(needInterviewAddress ? View.VISIBLE : View.GONE);
                    }
                });
                if (!bottomDialog.isShowing()) {
                    bottomDialog.show();
                }
            }
        });

        contactSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (bottomDialog == null) {
                    bottomDialog = new CommonBottomDialog(v.getContext());
                }
                bottomDialog.setDateSet(new String[]{"手机号", "微信", "QQ"});
                bottomDialog.setBottomListener(new CommonBottomDialog.OnCompleteListener() {
                    @Override
                    public void onComplete(String type) {
                        // Choosing a different contact type clears the previous entry; choosing
                        // the same type again keeps it.
                        if (!type.equals(contactType))
                            contactEdit.setText("");

                        contactType = type;
                        contactSelect.setText(type);
                        contactEdit.setHint("请输入" + type);
                        // Limits per type: WeChat allows 20 characters of text, QQ 15 digits, and
                        // the remaining case (手机号) 11 digits.
                        if (type.equals("微信")) {
                            contactEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                            contactEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                        } else if (type.equals("QQ")) {
                            contactEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                            contactEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else {
                            contactEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                            contactEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }

                        // The contact row becomes visible after any choice and is never hidden
                        // again here, so once a type is picked a contact value becomes required.
                        contactLayout.setVisibility(View.VISIBLE);
                        contactContentFooter.setVisibility(View.VISIBLE);
                    }
                });
                if (!bottomDialog.isShowing()) {
                    bottomDialog.show();
                }
            }
        });

        addressContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                Intent intent = new Intent(v.getContext(), EditAddressActivity.class);
                intent.putExtra(EditAddressActivity.EXTRA_ADDRESS, addressContent.getText().toString());
                // Request code 1001 is handled in onActivityResult, which reads EXTRA_ADDRESS from
                // the returned intent into addressContent.
                startActivityForResult(intent, 1001);
            }
        });
    }

    private void initListeners() {
        submitButton.setOnClickListener(this);

        photoLayout.setOnSelectPhotoListener(new SelectPhotoLayout.PhotoSelectListener() {
            @Override
            public void onCameraSelect() {
                showPhotoChooser();
            }

            @Override
            public void onPhotoClick(ImageView view, List<String> data, int index) {
                // Opens a viewer over all selected photos starting at the tapped one, with saving
                // turned off; the list is cast to ArrayList for images().
                QtsViewImage.Companion.with(getContext())
                        .isShowSave(false)
                        .images((ArrayList<String>) data)
                        .index(index)
                        .show(view);
            }
        });
    }

    private void showPhotoChooser() {
        // Offers two items, camera and album, each with its own click listener object built around
        // this fragment.
        QtsBottomListDialog.Companion.with(getContext())
                .withItemTexts("拍照", "从手机相册选择")
                .withItemClicks(new ExtraChargeDialogOkListener(this), new ExtraChargeDialogCancelListener(this))
                .show();
    }

    /**
     * 拍照上传
     */
    final void takePhotoWithPermission(View view) {
        // The camera is launched only after the CAMERA permission is granted; PhotoUtil returns
        // the file the shot will be written to, and the result arrives with request code 101.
        requestRunPermisssion(new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onGranted() {
                photoFile = PhotoUtil.takePhoto(ExtraChargeComplainFragment.this, 101);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showShortStr(getContext().getResources().getString(R.string.take_photo_denied));
            }
        });
    }

    /**
     * 本地选择图片上传
     */
    final void pickLocalPhoto(View view) {
        // Starts the gallery picker with request code 100; if this leaves photoFile null,
        // onActivityResult creates a destination file.
        photoFile = PhotoUtil.takePhotoByLocal(this, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the camera path, success is judged by whether photoFile exists, not by resultCode.
        if (requestCode == 101) {
            if (null != photoFile && photoFile.exists()) {
                // The shot is compressed with bounds 500 and 640 and written back over the same
                // file before it is added to the photo grid.
                Bitmap bitmap = ImageUtils.CompresPhoto(photoFile.getAbsolutePath(), 500, 640);
                ImageUtils.SaveBitmapFile(bitmap, photoFile);
                photoLayout.addFile(photoFile);
            } else {
                ToastUtils.showShortStr("文件不存在");
            }
        } else if (requestCode == 100) {
            // A null intent means no image came back, so the user is told the selection failed.
            if (data == null) {
                ToastUtils.showShortStr("选择图片失败");
                return;
            }
            if (photoFile == null) {
                photoFile = PhotoUtil.getImageFile(getContext());
            }
            // The picked image's path is resolved from the returned intent; its compressed copy
            // (bounds 500 and 800) is written into photoFile, and that file, not the original, is
            // added.
            String filePath = ImageUtils.GetPhotoPath(getContext(), data);
            if (!StringUtils.isEmpty(filePath)) {
                Bitmap bitmap = ImageUtils.CompresPhoto(filePath, 500, 800);
                ImageUtils.SaveBitmapFile(bitmap, photoFile);
                photoLayout.addFile(photoFile);
            }
        }else if(requestCode == 1001 && data != null){
            String address = data.getStringExtra(EditAddressActivity.EXTRA_ADDRESS);
            addressContent.setText(address);
        }
    }

    @Override
    public void showComplainResult(ComplainInfoResp complainInfoResp) {
        // A null response only shows a success toast and keeps the screen open; a non-null
        // response opens a non-cancellable dialog showing its prompt.
        if (complainInfoResp == null) {
            ToastUtils.showShortStr("投诉成功");
        } else {
            new QtsDialog.Builder(getContext())
                    .withContent(complainInfoResp.getPrompt())
                    .withTitle("投诉成功")
                    .withPositive("复制QQ")
                    .withNegative("在线客服")
                    .withCanceledOnTouchOutside(false)
                    .withOnNegativeClickListener((view, dialog) -> {
                        // Online support: closes the dialog, opens the customer-service chat, then
                        // reports RESULT_OK and finishes the host.
                        dialog.dismiss();
                        CustomerServiceHelper.getInstance().toMeiqia(view.getContext());
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    })
                    .withOnPositiveClickListener((view, dialog) -> {
                        // Copies the response's contact value to the clipboard, then reports
                        // RESULT_OK and finishes the host.
                        WorkDetailViewUtils.CopyToClipboard(view.getContext(), complainInfoResp.getContact());
                        ToastUtils.showShortStr("复制成功");
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    })
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Only the submit button is registered with this listener, in initListeners.
        if (v == submitButton) {
            if (validateInput()) {
                presenter.submitComplain(entity, photoLayout.getData());
            }
        }
    }

    /**
     * Checks run in a fixed order: charge type, pay choice, amount, address, contact, then reason.
     * The first failure shows a toast and returns false. Fields are written into entity as each
     * check passes, so a failed call can leave entity partly updated; that is harmless because
     * submission happens only when the result is true.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(chargeType)) {
            ToastUtils.showShortStr("请选择收费类型");
            return false;
        } else {
            entity.type = chargeType;
        }
        // The pay selector text stays empty until the user answers, so answering either way is
        // required.
        if (TextUtils.isEmpty(paySelect.getText().toString())) {
            ToastUtils.showShortStr("请选择是否向商家缴纳费用");
            return false;
        }

        // isShown is true only when the row and all its ancestors are visible, so answering "否"
        // skips the amount and clears both pay fields.
        if (payLayout.isShown()) {
            String payStr = payEdit.getText().toString().trim();
            if (TextUtils.isEmpty(payStr)) {
                ToastUtils.showShortStr("请输入收费金额");
                return false;
            } else if (payStr.equals("0")) {
                ToastUtils.showShortStr("收费金额不能为0");
                return false;
            } else {
                entity.demandPay = payStr;
                entity.actualPay = payStr;
            }
        } else {
            entity.demandPay = "";
            entity.actualPay = "";
        }
        entity.isPay = payToMerchant;

        if (addressLayout.isShown()) {
            String addressStr = addressContent.getText().toString().trim();
            if (TextUtils.isEmpty(addressStr)) {
                ToastUtils.showShortStr("请输入面试地址");
                return false;
            } else {
                entity.isInterview = true;
                entity.interviewAddress = addressStr;
            }
        } else {
            entity.isInterview = false;
            entity.interviewAddress = "";
        }

        // The contact stays "" when no type was ever chosen, because the row is still hidden.
        String contact = "";
        if (contactLayout.isShown()) {
            if (TextUtils.isEmpty(contactEdit.getText().toString().trim())) {
                ToastUtils.showShortStr("请输入" + contactType);
                return false;
            } else if ("手机号".equals(contactType)) {
                if (ValidateUtils.checkMobileNumberPower(contactEdit.getText().toString().trim())) {
                    contact = "tel:" + contactEdit.getText().toString().trim();
                } else {
                    ToastUtils.showShortStr("请输入正确的手机号码");
                    return false;
                }
            } else if ("微信".equals(contactType)) {
                if (ValidateUtils.checkWX(contactEdit.getText().toString().trim())) {
                    contact = "WeChat:" + contactEdit.getText().toString().trim();
                } else {
                    ToastUtils.showShortStr("请输入正确的微信号");
                    return false;
                }
            } else {
                if (ValidateUtils.checkQQ(contactEdit.getText().toString().trim())) {
                    contact = contactType + ":" + contactEdit.getText().toString().trim();
                } else {
                    ToastUtils.showShortStr("请输入正确的QQ号");
                    return false;
                }
            }
        }
        entity.companyContact = contact;

        String reasonStr = reasonEdit.getText().toString().trim();
        // The reason is measured after trimming and needs at least 10 characters; for example, 9
        // characters plus spaces still fails.
        if (TextUtils.isEmpty(reasonStr) || reasonStr.length() < 10) {
            ToastUtils.showShortStr("请详细描述你的投诉理由（不少于10个字）");
            return false;
        } else {
            entity.complaint = reasonStr;
        }

        return true;
    }

    @NonNull
    private String buildContactString(EditText contactEdit) {
        if (TextUtils.isEmpty(contactType))
            return "";
        return "手机号".equals(contactType) ? "tel:" + contactEdit.getText().toString().trim() : "微信".equals(contactType) ? "WeChat:" + contactEdit.getText().toString().trim() : contactType + ":" + contactEdit.getText().toString().trim();
    }

    /**
     * Shows the generic error toast and finishes the host activity.
     */
    private void exitWithError() {
        ToastUtils.showShortStr(getString(R.string.extra_error));
        getActivity().finish();
    }
}
