package com.renmevex.bnzpnew.me.ui;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.adapter.ImageGridAdapter;
import com.renmevex.bnzpnew.me.contract.PhotoUploadContract;
import com.renmevex.bnzpnew.me.presenter.FeedbackPresenter;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.base.permission.PermissionCallback;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback: a text and up to four photos from the camera or the album. The text must not be
 * empty; a successful submit closes the screen.
 */
@Route(path = "/me/feedback", name = "意见反馈")
public class FeedbackActivity extends AbsBackActivity<PhotoUploadContract.PhotoUploadPresenter>
        implements PhotoUploadContract.PhotoUploadView {
    /**
     * Request codes FeedbackPresenter starts the album and the camera with.
     */
    private static final int REQUEST_CODE_ALBUM = 100;
    private static final int REQUEST_CODE_CAMERA = 101;

    private EditText contentEdit;
    private ImageGridAdapter imageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.me_feedback_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_feedback_title);
        new FeedbackPresenter(this);
        contentEdit = findViewById(R.id.et_content);
        GridView imageGrid = findViewById(R.id.gv_images);
        imageAdapter = new ImageGridAdapter(new ArrayList<>());
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener((parent, view, position, id) -> {
            ClickTracker.onItemClick(this, parent, view, position, id);
            // The cell after the last image is the add cell.
            if (position >= imageAdapter.getData().size()) {
                QtsBottomListDialog.Companion.with(this)
                        .withItemTexts(getString(R.string.me_take_photo), getString(R.string.me_pick_photo), getString(R.string.me_cancel))
                        .withItemClicks(new FeedbackSubmitClickListener(this), new FeedbackCancelClickListener(this))
                        .show();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            ClickTracker.onClick(v);
            TextHelper.hideSoftInput(this);
            presenter.submit(contentEdit.getText().toString().trim(), imageAdapter.getData());
        });
    }

    final void onPickPhotoClick(View view) {
        presenter.takePhotoInLocal();
    }

    final void onTakePhotoClick(View view) {
        requestRunPermission(new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onGranted() {
                presenter.takePhoto();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showShortStr(R.string.take_photo_denied);
            }
        });
    }

    @Override
    public void addImage(String path) {
        imageAdapter.addList(path);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            presenter.takePhotoCallBack();
        } else if (requestCode == REQUEST_CODE_ALBUM) {
            presenter.takePhotoInLocalCallBack(data);
        }
    }
}
