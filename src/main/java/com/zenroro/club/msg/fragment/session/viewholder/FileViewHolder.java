/*
 * Renders a file message as a generic icon, the file's display name and one status area. That area
 * shows either the size, the size plus a downloaded or not-downloaded note, or a transfer progress
 * bar. Bind stores the attachment in a field first, and the helper methods read that field
 * afterwards.
 */
package com.zenroro.club.msg.fragment.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenroro.club.R;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;

public class FileViewHolder extends MsgViewHolderBase {

    private ImageView iconImage;
    private TextView nameText;
    private TextView statusText;
    private ProgressBar progressBar;

    /**
     * Set at the start of every bind; the helpers below read it, so they must run after that
     * assignment.
     */
    private FileAttachment fileAttachment;

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_file;
    }

    @Override
    protected void inflateContentView() {
        iconImage = (ImageView) view.findViewById(R.id.message_item_file_icon_image);
        nameText = (TextView) view.findViewById(R.id.message_item_file_name_label);
        statusText = (TextView) view.findViewById(R.id.message_item_file_status_label);
        progressBar = (ProgressBar) view.findViewById(R.id.message_item_file_transfer_progress_bar);
    }


    @Override
    protected void bindContentView() {
        fileAttachment = (FileAttachment) message.getAttachment();
        String filePath = fileAttachment.getPath();

        // Icon and name are set for every path before the status area is chosen.
        bindFileInfo();

        // When the attachment has a non-empty local path, only the size is shown, whatever the
        // transfer status.
        if (!TextUtils.isEmpty(filePath)) {
            showSizeStatus();
        } else {
            AttachStatusEnum attachStatus = message.getAttachStatus();
            // Statuses other than the four listed leave the status label and progress bar as they
            // were.
            switch (attachStatus) {
            case transferred:
            case fail:
            case def:
                showDownloadState();
                break;
            case transferring:
                statusText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // The adapter reports progress as a fraction that is scaled to a percent, e.g.
                // 0.42 becomes 42.
                int progress = (int) (100 * getAdapter().getProgress(message));
                progressBar.setProgress(progress);
                break;
            }
        }
    }

    private void showSizeStatus() {
        statusText.setVisibility(View.VISIBLE);

        String size = FileUtil.formatFileSize(fileAttachment.getSize());
        statusText.setText(size + "");
        progressBar.setVisibility(View.GONE);
    }

    private void bindFileInfo() {
        // The same system chat icon is used whatever the file type.
        iconImage.setImageResource(android.R.drawable.stat_notify_chat);
        nameText.setText(fileAttachment.getDisplayName());
    }

    /**
     * 下载状态
     */
    private void showDownloadState() {
        statusText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        StringBuilder builder = new StringBuilder();
        builder.append(FileUtil.formatFileSize(fileAttachment.getSize()));
        builder.append("  ");
        // Whether the file counts as downloaded depends only on a file existing at the
        // attachment's save path.
        if (AttachmentStore.isFileExist(fileAttachment.getPathForSave())) {
            builder.append(context.getString(R.string.file_transfer_state_downloaded));
        } else {
            builder.append(context.getString(R.string.file_transfer_state_undownload));
        }
        statusText.setText(builder.toString());
    }

    @Override
    protected int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }
}
