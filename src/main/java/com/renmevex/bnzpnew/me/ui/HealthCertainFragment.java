package com.renmevex.bnzpnew.me.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.HealthCertContract;
import com.renmevex.bnzpnew.me.presenter.HealthCertPresenter;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * Health certificate: shows the held certificate (or an empty picture with an upload button),
 * uploads a new one from the camera or the album, and deletes it from the menu after a
 * confirmation. The arguments may carry the certificate URL as "healthCertificate".
 */
public class HealthCertainFragment extends AbsFragment<HealthCertContract.HealthCertPresenter>
        implements HealthCertContract.HealthCertView {
    /**
     * Request codes HealthCertPresenter starts the camera and the album with.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_ALBUM = 103;

    private SimpleDraweeView certImage;
    private TextView uploadButton;
    private TextView changeButton;
    private Dialog deleteDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_health_cert_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        certImage = view.findViewById(R.id.iv_health_cert);
        uploadButton = view.findViewById(R.id.tv_upload);
        changeButton = view.findViewById(R.id.tv_change);
        uploadButton.setOnClickListener(v -> {
            ClickTracker.onClick(v);
            QtsBottomListDialog.Companion.with(getContext())
                    .withItemTexts(getString(R.string.me_take_photo), getString(R.string.me_pick_photo), getString(R.string.me_cancel))
                    .withItemClicks(new HealthCertainClickListenerF(this), new HealthCertainClickListenerE(this))
                    .show();
        });
        changeButton.setOnClickListener(v -> {
            ClickTracker.onClick(v);
            QtsBottomListDialog.Companion.with(getContext())
                    .withItemTexts(getString(R.string.me_take_photo), getString(R.string.me_pick_photo), getString(R.string.me_cancel))
                    .withItemClicks(new HealthCertainClickListenerD(this), new HealthCertainClickListenerC(this))
                    .show();
        });
        // The presenter needs the context, so it is built once the fragment is attached.
        new HealthCertPresenter(this, getArguments());
        presenter.task();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.me_menu_delete, Menu.NONE, R.string.me_delete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.me_menu_delete);
        if (item != null) {
            // Only a held certificate can be deleted.
            item.setVisible(presenter != null && presenter.isShowMenu());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.me_menu_delete) {
            showDeleteDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            View content = LayoutInflater.from(getContext()).inflate(R.layout.me_dialog_health_delete, null);
            content.findViewById(R.id.tv_confirm).setOnClickListener(new HealthCertainClickListenerA(this));
            content.findViewById(R.id.tv_cancel).setOnClickListener(new HealthCertainClickListenerB(this));
            deleteDialog = new Dialog(getContext(), R.style.TranslucentDialog);
            deleteDialog.setContentView(content);
        }
        deleteDialog.show();
    }

    final void onDeleteConfirmClick(View view) {
        deleteDialog.dismiss();
        presenter.deleteHealthCert();
    }

    final void onDeleteCancelClick(View view) {
        deleteDialog.dismiss();
    }

    final void onRepickPhotoClick(View view) {
        presenter.takePhotoInLocal();
    }

    final void onRetakePhotoClick(View view) {
        presenter.takePhoto();
    }

    final void onUploadPickPhotoClick(View view) {
        presenter.takePhotoInLocal();
    }

    final void onUploadTakePhotoClick(View view) {
        presenter.takePhoto();
    }

    /**
     * The camera and the album are started from the activity, which hands their results here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            presenter.takePhotoCallBack();
        } else if (requestCode == REQUEST_CODE_ALBUM) {
            presenter.takePhotoInLocalCallBack(data);
        }
    }

    @Override
    public void showView(Uri uri, boolean empty) {
        if (empty) {
            certImage.setImageURI(Uri.parse("res://com.renmevex.bnzpnew/" + R.drawable.me_health_no_bg));
        } else {
            certImage.setImageURI(uri);
        }
        uploadButton.setVisibility(empty ? View.VISIBLE : View.GONE);
        changeButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (getActivity() != null) {
            // Rebuilt after this call returns, once the presenter holds the new state.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onDestroy() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }
}
