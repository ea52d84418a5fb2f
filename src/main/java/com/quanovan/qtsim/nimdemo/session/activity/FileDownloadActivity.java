package com.quanovan.qtsim.nimdemo.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.quanovan.qtsim.R;

/**
 * The file of a file message: its name, size and whether it has been downloaded to its save path.
 */
public class FileDownloadActivity extends UI {
    private static final String INTENT_EXTRA_DATA = "INTENT_EXTRA_DATA";

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_DATA, message);
        intent.setClass(context, FileDownloadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_file_download_activity);
        NimToolBarOptions options = new NimToolBarOptions();
        options.titleString = "文件";
        setToolBar(R.id.toolbar, options);

        TextView nameLabel = findView(R.id.file_name);
        TextView stateLabel = findView(R.id.file_state);

        IMMessage message = (IMMessage) getIntent().getSerializableExtra(INTENT_EXTRA_DATA);
        // Only a message with a file attachment has anything to show.
        if (message == null || !(message.getAttachment() instanceof FileAttachment)) {
            return;
        }
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        nameLabel.setText(attachment.getDisplayName());
        String state = AttachmentStore.isFileExist(attachment.getPathForSave())
                ? getString(R.string.file_transfer_state_downloaded)
                : getString(R.string.file_transfer_state_undownload);
        stateLabel.setText(FileUtil.formatFileSize(attachment.getSize()) + "  " + state);
    }
}
