/*
 * Collects a sign task's text answers and uploaded photos, then submits them as one JSON step list
 * through the presenter. The fragment reads the task from its arguments, splits its steps into
 * text inputs and a single photo section, and builds the views for them. Photos from the gallery
 * or camera are compressed and uploaded in the background. Each returned PhotoBean is added to the
 * grid, and its imageMax is added to imagePaths. The grid click handlers set clickPosition,
 * addPhotoMode and isSamplePreview, and the popup callbacks read them later, so those flags must
 * be set before the popup or preview opens. On a valid submit the image paths are joined into the
 * photo step, and on success the activity finishes and opens the sign detail page.
 */
package com.renmevex.bnzpnew.task.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.adapter.PhotoAdapter;
import com.renmevex.bnzpnew.task.component.popupwindow.PhotoPickerPopup;
import com.renmevex.bnzpnew.task.contract.SubmitContract;
import com.renmevex.bnzpnew.task.entity.PhotoBean;
import com.renmevex.bnzpnew.task.entity.TaskDetailBean;
import com.renmevex.bnzpnew.task.entity.TaskStepBean;
import com.renmevex.bnzpnew.task.photo.ShowPhotoKt;
import com.renmevex.bnzpnew.task.presenter.TaskSubmitPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.common.component.pinned.NoScrollGridView;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.util.BitmapUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TextHelper;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.validate.GsonUtil;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.image.QtsViewImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubmitSignTaskFragment extends AbsFragment<SubmitContract.SubmitPresenter> implements View.OnClickListener, SubmitContract.SubmitView {
    private TaskDetailBean taskDetail;
    /**
     * Read from the arguments and sent with the submit; also passed with taskBaseId to the detail
     * page after success.
     */
    private long taskApplyId;
    private long taskBaseId;
    private String currentImagePath;
    private View rootView;
    private TextView auditButton;
    private LayoutInflater inflater;
    private LinearLayout taskSubmitLayout;
    /**
     * 多张图片的地址
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * One entry per text step, in the same order as textStepList, because checkSubmitValid pairs
     * them by index.
     */
    private ArrayList<EditText> editTexts = new ArrayList<>();
    private ProgressDialog progressDialog;

    //图片底部布局
    private View footerView;
    private LinearLayout imageItemLayout;
    private TextView imageTitleView;
    private NoScrollGridView imageGrid;
    private NoScrollGridView sampleGrid;

    //提交的步骤
    private ArrayList<TaskStepBean> submitStepList;
    /**
     * Holds the photo step: its title and type come from the first type-2 step, and its content is
     * the comma-joined image list built in onClick.
     */
    private TaskStepBean submitStep = new TaskStepBean();
    private PhotoAdapter photoAdapter;
    /**
     * Uploaded photos followed by addPhotoBean, which is kept last as the add slot so that photo
     * index i lines up with imagePaths index i.
     */
    private ArrayList<PhotoBean> photoList;

    private PhotoAdapter sampleAdapter;

    /**
     * Set by either grid's click handler and read later by the popup callbacks and the preview, so
     * it refers to whichever grid was tapped last.
     */
    private int clickPosition;
    private boolean isSamplePreview;
    private boolean addPhotoMode;
    private PhotoBean addPhotoBean = new PhotoBean();

    PhotoPickerPopup popupWindow;
    private View cautionView;
    private TextView tipTextView;

    private LinearLayout sampleItemLayout;

    private ArrayList<TaskStepBean> textStepList = new ArrayList<>();
    private ArrayList<TaskStepBean> signStepList = new ArrayList<>();

    public SubmitSignTaskFragment() {
        photoList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // The inflated view is cached, so a view recreated while the fragment lives reuses it and
        // skips creating a second presenter and restarting it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.task_fragment_submit_sign_task, container, false);
            initView(rootView);
            // the presenter binds itself to this view when created
            new TaskSubmitPresenter(this);
            presenter.start(getArguments());
        }
        return rootView;
    }

    private void initView(View rootView) {
        taskSubmitLayout = rootView.findViewById(R.id.ll_task_submit_item);
        auditButton = rootView.findViewById(R.id.sign_task_audi_tv);
        auditButton.setOnClickListener(this);

        cautionView = inflater.inflate(R.layout.task_submit_caution, null);
        tipTextView = cautionView.findViewById(R.id.tv_task_tip);

        initFooterView();
        Bundle bundle = getArguments();
        taskDetail = (TaskDetailBean) bundle.getSerializable("keyTaskDetail");
        taskApplyId = bundle.getLong("taskApplyId");
        taskBaseId = bundle.getLong("taskBaseId");
        // Without the task detail there are no steps to show, so the activity is closed and
        // bindSteps is never reached.
        if (taskDetail == null) {
            ToastUtils.showShortStr("数据异常，请尝试重新提交");
            getActivity().finish();
        } else {
            bindSteps(taskDetail.condition);
        }
    }

    private void initFooterView() {
        footerView = inflater.inflate(R.layout.activity_sign_task_submit_footer_view, null);
        imageItemLayout = footerView.findViewById(R.id.task_submit_image_item);
        imageTitleView = footerView.findViewById(R.id.task_submit_image_title);
        sampleItemLayout = footerView.findViewById(R.id.task_submit_sample_image_item);
        imageGrid = footerView.findViewById(R.id.task_submit_image_grid);
        imageGrid.setOnItemClickListener(this::onPhotoGridItemClick);
        sampleGrid = footerView.findViewById(R.id.task_submit_image_sample_grid);
        sampleGrid.setOnItemClickListener(this::onSampleGridItemClick);

    }

    final void onPhotoGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextHelper.hideSoftInput(getActivity());
        PhotoBean photoBean = (PhotoBean) parent.getAdapter().getItem(position);
        // An item with an empty imageMin is the trailing add slot. For example, 8 uploaded photos
        // plus the slot make 9 items, so the limit toast appears instead of the picker.
        if (TextUtils.isEmpty(photoBean.imageMin)) {
            if (parent.getAdapter().getCount() == 9) {
                showToast("最多上传8张图片哦");
            } else {
                showPhotoPopup(0);
                addPhotoMode = true;
            }
        } else {
            // Indexes into imagePaths work because uploaded photos sit before the add slot in the
            // same order as their paths.
            currentImagePath = imagePaths.get(position);
            clickPosition = position;
            showPhotoPopup(1);
            addPhotoMode = false;
            isSamplePreview = false;
        }
    }

    /**
     * Sample images are opened in a viewer; the flags are still set so that a later
     * showPhotoOrPreview call shows the samples' imageMax list.
     */
    final void onSampleGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        addPhotoMode = false;
        clickPosition = position;
        isSamplePreview = true;
        ShowPhotoKt.showPhoto(parent.getContext(), sampleAdapter.getStepBeanList(), position);
    }

    private void showPhotoPopup(int type) {
        if (popupWindow == null) {
            popupWindow = new PhotoPickerPopup();
        }
        popupWindow.commitPhoto(getActivity(), type, new PhotoPickerPopup.PhotoPickerCallback() {
            @Override
            public void clickDelete() {
                // Removes by position from the grid list but by value from imagePaths, which drops
                // the first path equal to the tapped one.
                photoList.remove(clickPosition);
                photoAdapter.setStepBeanList(photoList);
                imagePaths.remove(currentImagePath);
            }

            @Override
            public void cancel() {

            }

            @Override
            public void takePhoto() {
                showPhotoOrPreview();
            }

            @Override
            public void takeLocalPhoto() {
                // The selection cap counts the add slot. With 3 photos the adapter holds 4 items,
                // so up to 9 - 4 = 5 more can be picked, for 8 in total. Results return with
                // request code 100.
                PictureSelector.create(SubmitSignTaskFragment.this).openGallery(PictureMimeType.ofImage()).isCamera(false).compress(true).maxSelectNum(9 - photoAdapter.getCount()).forResult(100);
            }

        });
    }

    private void showPhotoOrPreview() {
        // The camera is used only when the add slot was tapped; otherwise the same entry point
        // previews either the samples or the uploaded photos at clickPosition.
        if (addPhotoMode) {
            PictureSelector.create(SubmitSignTaskFragment.this).openCamera(PictureMimeType.ofImage()).compress(true).forResult(101);
        } else if (isSamplePreview) {
            List<PhotoBean> list = sampleAdapter.getStepBeanList();
            if (list == null || list.size() == 0) {
                return;
            }
            List<String> maxList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                maxList.add(list.get(i).imageMax);
            }
            QtsViewImage.Companion.with(getContext()).index(clickPosition).images(maxList).isShowSave(false).show();
        } else {
            QtsViewImage.Companion.with(getContext()).index(clickPosition).images(imagePaths).isShowSave(false).show();
        }
    }

    private void bindSteps(List<TaskStepBean> submitSteps) {
        // Type 2 steps are photo steps and type 1 steps are text steps; any other type is ignored.
        for (TaskStepBean taskStepBean : submitSteps) {
            if (taskStepBean.type == 2) {
                signStepList.add(taskStepBean);
            } else if (taskStepBean.type == 1) {
                textStepList.add(taskStepBean);
            }
        }
        taskSubmitLayout.setVisibility(View.VISIBLE);

        // addTextInputs clears taskSubmitLayout first, so it must run before the footer and
        // caution views are added.
        if (textStepList.size() > 0) {
            addTextInputs(taskSubmitLayout, textStepList);
        }
        if (signStepList.size() > 0) {
            imageItemLayout.setVisibility(View.VISIBLE);
            // Only the first photo step is used, for the title, the sample images and the
            // submitted photo step.
            imageTitleView.setText(signStepList.get(0).title);

            List<PhotoBean> beanList = signStepList.get(0).imgList;
            // The sample section is shown only when the first photo step has sample images; the
            // photo grid is set up either way, starting with just the add slot.
            if (beanList != null && beanList.size() > 0) {
                if (sampleAdapter == null) {
                    sampleAdapter = new PhotoAdapter(signStepList.get(0).imgList, getContext(), true);
                    sampleGrid.setAdapter(sampleAdapter);
                }
                sampleItemLayout.setVisibility(View.VISIBLE);
            }
            if (photoAdapter == null) {
                photoList.add(addPhotoBean);
                photoAdapter = new PhotoAdapter(photoList, getContext(), false);
                imageGrid.setAdapter(photoAdapter);
            }

            submitStep.title = signStepList.get(0).title;
            submitStep.type = signStepList.get(0).type;

            if (footerView != null && taskSubmitLayout != null) {
                // The footer is detached before being added, so adding it again never fails
                // because it already has a parent.
                if (footerView.getParent() != null && footerView != null) {
                    taskSubmitLayout.removeView(footerView);
                }
                taskSubmitLayout.addView(footerView);
            }
        }
        if (cautionView != null && taskSubmitLayout != null && !TextUtils.isEmpty(taskDetail.tips)) {
            tipTextView.setText(taskDetail.tips);

            if (cautionView.getParent() != null && cautionView != null) {
                taskSubmitLayout.removeView(cautionView);
            }
            // Index 0 puts the tips above the text inputs and the photo footer.
            taskSubmitLayout.addView(cautionView, 0);
        }


    }

    private void addTextInputs(LinearLayout stepLayout, ArrayList<TaskStepBean> steps) {
        if (steps == null || stepLayout == null) {
            return;
        }
        stepLayout.removeAllViews();

        for (TaskStepBean taskStepBean : steps) {
            if (taskStepBean != null) {
                View taskSubmitTextView = inflater.inflate(R.layout.task_submit_text_view, null);
                TextView title = taskSubmitTextView.findViewById(R.id.task_submit_text_title);
                EditText text = taskSubmitTextView.findViewById(R.id.task_submit_text_content);
                title.setText(taskStepBean.title);

                // Each input gets its own watcher holding its EditText, so the 100-character trim
                // rewrites the right field.
                text.addTextChangedListener(new TextLimitWatcher(text));
                editTexts.add(text);
                stepLayout.addView(taskSubmitTextView);
            }
        }
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The loading dialog and the request start only after validation passes; checkSubmitValid
        // also fills submitStepList with the text steps.
        if (v.getId() == R.id.sign_task_audi_tv && checkSubmitValid()) {
            showLoadingDiag("正在提交");
            StringBuilder builder = new StringBuilder();
            // Joins the uploaded image URLs with commas, for example "a,b,c" for three uploads,
            // with no trailing comma.
            for (int i = 0; i < imagePaths.size(); i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(imagePaths.get(i));
            }
            submitStep.content = builder.toString();
            if (submitStepList == null || textStepList.isEmpty()) {
                submitStepList = new ArrayList<>();
            }
            // The photo step is appended after any text steps, so the JSON lists text answers
            // first and the photo step last.
            submitStepList.add(submitStep);
            String infoJson = GsonUtil.GsonString(submitStepList);
            presenter.submit(taskApplyId, infoJson);
        }
    }

    private boolean checkSubmitValid() {
        boolean result = false;
        if (textStepList != null) {
            // clone copies only the list, so each content assigned below is written onto the same
            // TaskStepBean objects held in textStepList.
            ArrayList<TaskStepBean> taskStepBeans = (ArrayList<TaskStepBean>) textStepList.clone();
            if (taskStepBeans != null && taskStepBeans.size() > 0) {
                for (int i = 0; i < taskStepBeans.size(); i++) {
                    String strInput = editTexts.get(i).getText().toString();
                    // The first empty input stops validation with a toast; text steps are filled
                    // in order, up to that point.
                    if (TextUtils.isEmpty(strInput)) {
                        showToast("请填写完后再提交审核");
                        return result;
                    } else {
                        taskStepBeans.get(i).content = strInput;
                    }
                }
                submitStepList = taskStepBeans;
                result = true;
            }
            if (signStepList != null && signStepList.size() > 0) {
                List<PhotoBean> sampleList = signStepList.get(0).imgList;
                // The upload count must be at least the number of sample images. For example, 2
                // samples with 1 upload fails, while 2 or more uploads pass as long as there is at
                // least one.
                if (imagePaths != null && sampleList != null && imagePaths.size() < sampleList.size()) {
                    showToast("提交图片数量不符合要求");
                    return false;
                } else if (imagePaths != null && imagePaths.size() > 0) {
                    result = true;
                } else {
                    showToast("请上传图片后提交审核");
                    return false;
                }
            }
        }

        // Stays false when there are neither text steps nor photo steps, so nothing is submitted.
        return result;
    }

    @Override
    public void showToast(int stringId) {
        ToastUtils.showShortStr(stringId);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortStr(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 104:
                // Permission request code 104: when the first permission is granted, the pending
                // camera or preview action is retried; otherwise a long toast explains the denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPhotoOrPreview();
                } else {
                    Toast.makeText(getContext(), R.string.take_photo_denied, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                // Camera result (101). It is handled the same way as the gallery result (100): one
                // background upload per item that has a compressed file path.
                case 101:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {//Result Callback
                        for (int i = 0; i < selectList.size(); i++) {
                            if (!TextUtils.isEmpty(selectList.get(i).getCompressPath())) {
                                new UploadPhotoTask(new File(selectList.get(i).getCompressPath())).execute();
                            }
                        }
                    }
                    break;
                case 100:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            if (!TextUtils.isEmpty(selectList.get(i).getCompressPath())) {
                                new UploadPhotoTask(new File(selectList.get(i).getCompressPath())).execute();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * This dialog cannot be cancelled, although the back key still dismisses it.
     * showCancelableLoading shares the same field, so whichever method creates the dialog fixes its
     * cancel setting until it is dismissed.
     */
    public void showLoadingDiag(String msg) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getViewActivity(), ProgressDialog.THEME_HOLO_LIGHT);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                    }
                    return false;
                });
            }
            progressDialog.setMessage(msg);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares progressDialog with showLoadingDiag: if a dialog already exists, only its message
     * changes and its cancel setting stays as it was created.
     */
    public void showCancelableLoading(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    dialog.dismiss();
                }
                return false;
            });
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Clearing the field means the next show call builds a new dialog with that method's
            // own cancel setting; it is cleared only if the dialog was showing.
            progressDialog = null;
        }
    }

    @Override
    public void successFinish() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
        RouteNavigator.newInstance("/smallTask/signDetail").withLong("taskApplyId", taskApplyId)
                .withLong("taskBaseId", taskBaseId).navigation(this.getContext());
        StatisticsUtil.simpleStatisticsTaskIdAction(getActivity(), "C0530003", taskBaseId);
    }

    private class TextLimitWatcher implements TextWatcher {
        EditText editText;

        public TextLimitWatcher(EditText text) {
            editText = text;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String editable = s.toString();
            int len = editable.length();
            int maxNum = 100;
            // Cuts the text to 100 characters and moves the cursor to the end. For example,
            // pasting 120 characters keeps the first 100. The setText call triggers this watcher
            // again, but the length is then 100, so it does not cut again.
            if (len > maxNum) {
                CharSequence newStr = editable.subSequence(0, maxNum);
                editText.setText(newStr);
                editable = newStr.toString();
                editText.setSelection(editable.length());
                ToastUtil.showCustomizeToast(getContext(), "最多输入100个字");
            }
        }
    }

    /**
     * One task runs per selected image; the file is resized and uploaded off the main thread, and
     * the result is applied on the main thread.
     */
    private class UploadPhotoTask extends AsyncTask<Void, Void, BaseResult> {

        private File imageFile;

        public UploadPhotoTask(File imageFile) {
            this.imageFile = imageFile;
        }

        @Override
        protected void onPreExecute() {
            showCancelableLoading("正在上传相片");
        }

        @Override
        protected BaseResult doInBackground(Void... params) {
            // The result of CompresPhoto with 480 and 800 is saved back into the same file before
            // that file is uploaded.
            Bitmap bitmap = BitmapUtil.CompresPhoto(imageFile.getAbsolutePath(), 480, 800);
            BitmapUtil.SaveBitmapFile(bitmap, imageFile);
            return NotificationSender.getInstance().universalImageUpload(getContext(), imageFile);
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            onUploadResult(result);
        }

        protected void onUploadResult(BaseResult result) {
            dismissProgressDialog();
            // The upload can finish after the fragment has left its activity, so the views and
            // lists are left untouched in that case.
            if (!isAdded() || isDetached() || getActivity() == null) {
                return;
            }
            if (result == null) {
                showToast(getString(R.string.connect_server_fail_retry));
                return;
            }

            if (result.isSuccess()) {
                PhotoBean photoBean = result.toObject(PhotoBean.class);
                if (photoBean != null) {
                    // The add slot is removed and re-added so it stays last after the new photo,
                    // keeping photoList and imagePaths aligned.
                    photoList.remove(addPhotoBean);
                    photoList.add(photoBean);
                    photoList.add(addPhotoBean);
                    imagePaths.add(photoBean.imageMax);
                    // The adapter is created here only if bindSteps did not already create one;
                    // otherwise the existing adapter gets the updated list.
                    if (photoAdapter == null) {
                        photoAdapter = new PhotoAdapter(photoList, getContext(), false);
                        imageGrid.setAdapter(photoAdapter);
                    } else {
                        photoAdapter.setStepBeanList(photoList);
                    }
                }
            } else {
                showToast(result.getErrMsg());
            }
        }
    }
}
