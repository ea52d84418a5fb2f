/*
 * Renders a file message bubble in the chat list: inflateContentView caches the icon, name, status
 * and progress views from the file item layout, and bindContentView fills them from the message's
 * file attachment. When the attachment has a local path, the status shows only the formatted size.
 * Otherwise the attach status chooses between a "size plus downloaded or not downloaded" label and
 * a progress bar fed by the adapter's progress for this message. The show helpers rely on the
 * views cached by inflateContentView and on the attachment stored at bind time. A tap opens the
 * download screen for the message.
 */
package com.quanovan.qtsim.nimdemo.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.quanovan.qtsim.R;
import com.quanovan.qtsim.nimdemo.file.FileIcons;
import com.quanovan.qtsim.nimdemo.session.activity.FileDownloadActivity;

public class FileViewHolder extends MsgViewHolderBase {

    private TextView nameLabel;
    private TextView statusLabel;
    private ImageView iconImage;
    private ProgressBar progressBar;

    /**
     * Replaced on every bind; the show helpers read it, so they are only called after it is set at
     * the top of bindContentView.
     */
    private FileAttachment attachment;

    public FileViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_file;
    }

    @Override
    protected void inflateContentView() {
        iconImage = (ImageView) view.findViewById(R.id.message_item_file_icon_image);
        nameLabel = (TextView) view.findViewById(R.id.message_item_file_name_label);
        statusLabel = (TextView) view.findViewById(R.id.message_item_file_status_label);
        progressBar = (ProgressBar) view.findViewById(R.id.message_item_file_transfer_progress_bar);
    }

    @Override
    protected void bindContentView() {
        attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();

        showFileIcon();

        // A non-empty attachment path takes the size-only branch, and the attach status is not
        // consulted at all.
        if (!TextUtils.isEmpty(path)) {
            showFileSize();
        } else {
            AttachStatusEnum status = message.getAttachStatus();
            switch (status) {
                case def:
                    showTransferState();
                    break;
                case transferred:
                case fail:
                    showTransferState();
                    break;
                case transferring:
                    // The status label is hidden while the bar is shown, the reverse of the other
                    // branches.
                    statusLabel.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // The adapter's progress is scaled to a whole percent; for example 0.375 gives
                    // 37.5, which the int cast truncates to 37.
                    int progress = (int) (100 * getMsgAdapter().getProgress(message));
                    progressBar.setProgress(progress);
                    break;
            }
        }
    }

    private void showFileSize() {
        statusLabel.setVisibility(View.VISIBLE);
        String sizeString = FileUtil.formatFileSize(attachment.getSize());
        statusLabel.setText("" + sizeString);

        progressBar.setVisibility(View.GONE);
    }

    /**
     * The icon is chosen from the display name through FileIcons.smallIcon, and the name label
     * shows that same display name.
     */
    private void showFileIcon() {
        int iconResId = FileIcons.smallIcon(attachment.getDisplayName());

        iconImage.setImageResource(iconResId);
        nameLabel.setText(attachment.getDisplayName());
    }

    private void showTransferState() {
        statusLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        StringBuilder sb = new StringBuilder();
        sb.append(FileUtil.formatFileSize(attachment.getSize()));
        sb.append("  ");
        // Downloaded or not is decided by whether a file exists at the attachment's save path, not
        // by the attach status.
        if (AttachmentStore.isFileExist(attachment.getPathForSave())) {
            sb.append(context.getString(R.string.file_transfer_state_downloaded));
        } else {
            sb.append(context.getString(R.string.file_transfer_state_undownload));
        }

        statusLabel.setText(sb.toString());
    }

    @Override
    protected void onItemClick() {
        // A tap hands the whole message to FileDownloadActivity.
        FileDownloadActivity.start(context, message);
    }

    @Override
    protected int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_message_right_green_bg;
    }
}
