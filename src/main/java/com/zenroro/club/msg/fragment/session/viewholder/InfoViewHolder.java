/*
 * Renders a message that shares a user profile. Binding picks the sender or receiver corner image
 * and then requests that user's profile from the server. The reply arrives later in
 * ToUserRoomInfoCallback, which fills the avatar and info line through this holder's
 * package-visible fields. A tap opens UserInfoActivity for the shared uid.
 */
package com.zenroro.club.msg.fragment.session.viewholder;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.RoundImageView;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.msg.fragment.attachment.UserAttachment;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.my.activity.UserInfoActivity;
import com.zenroro.club.utils.AppUtils;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

import java.util.HashMap;

public class InfoViewHolder extends MsgViewHolderBase {
    private TextView tipsText;
    RoundImageView avatarImage;
    TextView infoText;
    private ImageView recoverIcon;
    private UserAttachment attachment;
    ToUserRoomInfoResponse.TouserRoom roomInfo;
    /**
     * Id of the user this holder currently shows; the callback compares against it to discard
     * replies for another user.
     */
    String userId;

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_info;
    }

    @Override
    protected void inflateContentView() {
        avatarImage = (RoundImageView) findView(R.id.msg_item_appface);
        infoText = (TextView) findView(R.id.msg_item_info);
        tipsText = (TextView) findView(R.id.msg_item_tips);
        recoverIcon = (ImageView) findViewById(R.id.msg_item_recover);
    }

    @Override
    protected void bindContentView() {
        attachment = (UserAttachment) message.getAttachment();
        if (attachment != null) {
            // userId has to be set before loadUserInfo, because the callback reads it from the
            // holder when it is constructed.
            userId = attachment.getUserUid();
            if (isReceivedMessage()) {
                recoverIcon.setImageResource(R.drawable.im_image_receiver);
            } else {
                recoverIcon.setImageResource(R.drawable.im_image_sender);
            }
            // A request is sent on every bind. The callback writes into this holder's avatar and
            // info views when the response arrives, unless the holder shows another user by then.
            loadUserInfo(userId);
        }
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        Intent intent = new Intent(context, UserInfoActivity.class);
        // Depends on bind having stored the attachment, and the uid must parse as an integer.
        intent.putExtra("touid", Integer.valueOf(attachment.getUserUid()));
        context.startActivity(intent);
    }

    /**
     * Posts the signed-in user's parameters plus the target uid; the response is parsed as
     * ToUserRoomInfoResponse.
     */
    public void loadUserInfo(String userId) {
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("touid", userId);
        ApiClient.post(ServerConfig.buildUrl("/user/space"), new RequestParams(params), new ToUserRoomInfoCallback(this, ToUserRoomInfoResponse.class));
    }

}
