/*
 * Renders an audio or video call record in the chat list, and lets a tap on a record from another
 * account call that account back. Binding chooses the side (left for received, right for sent),
 * the audio or video icon, the text colour and a status line built from the attachment's call
 * state. The click path first checks the shared CallManager so that a second call cannot start. It
 * then stores a minimum balance in the shared ToUserCache, taken from the price tier for the
 * peer's charm level, and opens AVChatActivity as an outgoing call.
 */
package com.zenroro.club.msg.fragment.session.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.msg.fragment.MsgConfig;
import com.zenroro.club.msg.fragment.avchat.activity.AVChatActivity;
import com.zenroro.club.msg.fragment.session.CallManager;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.utils.AppUtils;
import com.netease.nim.uikit.bean.ChatPriceCache;
import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;

public class AVChatViewHolder extends MsgViewHolderBase {

    // in left
    private ImageView leftTypeImage; // 音视频图标

    // in right
    private ImageView rightTypeImage; // 音视频图标

    // both
    private TextView stateText; // 状态文本


    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_avchat;
    }

    @Override
    protected void inflateContentView() {
        // in left
        leftTypeImage = (ImageView) findViewById(R.id.message_item_avchat_type_img);
        // A single status label serves both sides; only its colour and text change per record.
        stateText = (TextView) findViewById(R.id.message_item_avchat_state);

        // in right
        rightTypeImage = (ImageView) findView(R.id.message_item_avchat_type_in_img_right);
    }

    @Override
    protected void bindContentView() {
        // A record without an attachment gets neither icon nor status text set.
        if (message.getAttachment() == null) {
            return;
        }
        updateTypeIcon();
        updateStateText();
    }

    /**
     * 左、右两侧的图标，哪一侧需要显示，将该侧设置为VISIBLE，
     * 另外一侧的设置为GONE.
     * in left or right
     */
    private void setSideVisibility(boolean isRightSide) {
        // Exactly one of the two icons is visible at a time; the other is GONE, so it takes no
        // space.
        leftTypeImage.setVisibility(isRightSide ? View.GONE : View.VISIBLE);
        rightTypeImage.setVisibility(!isRightSide ? View.GONE : View.VISIBLE);
    }

    private void updateTypeIcon() {
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        if (isReceivedMessage()) { // 左侧
            setSideVisibility(false);
            if (attachment.getType() == AVChatType.AUDIO) {
                leftTypeImage.setImageResource(R.drawable.avchat_left_type_audio);
            } else {
                leftTypeImage.setImageResource(R.drawable.avchat_left_type_video);
            }

            // Received records get grey status text; sent records get white text in the branch
            // below.
            stateText.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
        } else { // 右侧
            setSideVisibility(true);
            if (attachment.getType() == AVChatType.AUDIO) {
                rightTypeImage.setImageResource(R.drawable.avchat_right_type_audio);
            } else {
                rightTypeImage.setImageResource(R.drawable.avchat_right_type_video);
            }
            stateText.setTextColor(Color.WHITE);
        }
    }

    @Override
    protected void onItemClick() {
        // Records sent from the account in MsgConfig, or from the signed-in user's uid, do nothing
        // on tap; only records from another account start a call back.
        if (message.getFromAccount().equals(MsgConfig.getAccount())) {

        } else if (message.getFromAccount().equals(String.valueOf(UserSession.getInstance().getUid()))) {

        } else {
            // While a call is running, no new call is started and a toast reports that a call is
            // in progress.
            if (CallManager.getInstance().isCalling()) {
                AppUtils.showToast(context, "正在通话中");
            } else {
                if (( (AVChatAttachment) message.getAttachment()).getType() == AVChatType.AUDIO) {

                    // The recharge threshold is updated only when the peer's profile is cached and
                    // a price tier exists for its charm level; otherwise the earlier value stays
                    // and the call still launches.
                    if (ToUserCache.getInstance().getBean() != null) {
                        if (ChatPriceCache.getInstance().getBeanByCharmLevel(ToUserCache.getInstance().getBean().getCharmLevel()) != null) {
                            // Audio calls take the tier's voiceMin as the balance needed.
                            ToUserCache.getInstance().setNeedRecharge(ChatPriceCache.getInstance().getBeanByCharmLevel(ToUserCache.getInstance().getBean().getCharmLevel()).getVoiceMin());
                        }
                    }

                    // Calls the sender's account back with the same media type as the tapped
                    // record.
                    AVChatActivity.launchOutgoing(context, message.getFromAccount(), AVChatType.AUDIO.getValue(), 1);
                } else {

                    if (ToUserCache.getInstance().getBean() != null) {
                        if (ChatPriceCache.getInstance().getBeanByCharmLevel(ToUserCache.getInstance().getBean().getCharmLevel()) != null) {
                            // Video calls take the tier's liveMin instead of voiceMin.
                            ToUserCache.getInstance().setNeedRecharge(ChatPriceCache.getInstance().getBeanByCharmLevel(ToUserCache.getInstance().getBean().getCharmLevel()).getLiveMin());
                        }
                    }
                    AVChatActivity.launchOutgoing(context, message.getFromAccount(), AVChatType.VIDEO.getValue(), 1);
                }
            }
        }

    }

    private void updateStateText() {
        String stateStr = "";
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        // Any state not listed keeps the empty string, and that empty text still overwrites the
        // label.
        switch (attachment.getState()) {
        case Success:
            // Success shows the duration label, followed by the attachment's duration in seconds
            // formatted by secToTime.
            stateStr = context.getString(R.string.avchat_time) + TimeUtil.secToTime(attachment.getDuration());
            break;
        case Missed:
            // For Missed, a received record reads as cancelled by the other side and a sent record
            // reads as cancelled.
            stateStr = isReceivedMessage() ? "对方已取消" : "已取消";
            break;
        case Rejected:
            // For Rejected, a received record uses the refuse string resource and a sent record
            // reads as rejected by the other side.
            stateStr = isReceivedMessage() ? context.getString(R.string.avchat_refuse) : "对方已拒绝";
            break;
        case Canceled:
            stateStr = "已取消";
            break;
        default:
            break;
        }
        stateText.setText(stateStr);
    }
}
