/*
 * Handles the profile reply for InfoViewHolder. On a successful result it writes the avatar and a
 * one-line summary into the holder's views, and it shows a toast on a server error or a network
 * failure. The user id is captured when the callback is built, so a reply that arrives after the
 * holder has moved on to another user is ignored.
 */
package com.zenroro.club.msg.fragment.session.viewholder;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenroro.club.R;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class ToUserRoomInfoCallback extends JsonResponseHandler {
    final InfoViewHolder owner;
    final String userId;

    ToUserRoomInfoCallback(InfoViewHolder infoViewHolder, Class cls) {
        super(cls);
        this.owner = infoViewHolder;
        // Copies the holder's user id at creation time, fixing which user this reply belongs to.
        this.userId = infoViewHolder.userId;
    }

    @Override // com.zenroro.club.common.net.JsonResponseHandler
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // A result of 1 is treated as success; any other value shows the server's message.
        if (httpBaseResponse.getResult() == 1) {
            ToUserRoomInfoResponse toUserRoomInfoResponse = (ToUserRoomInfoResponse) httpBaseResponse;
            // A reply for a user the holder no longer shows is dropped.
            if (toUserRoomInfoResponse.getData() != null && TextUtils.equals(userId, this.owner.userId)) {
                this.owner.roomInfo = toUserRoomInfoResponse.getData();
                // The load is tied to the application context, and the disk cache is skipped, so
                // the avatar is fetched again rather than read from disk.
                Glide.with(this.owner.context.getApplicationContext()).load(this.owner.roomInfo.getAppface()).error(R.drawable.default_newblogface).placeholder(R.drawable.default_newblogface).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.owner.avatarImage);
                // Converts to km: 2500 gives 2.5.
                float distance = this.owner.roomInfo.getDistance() / 1000f;
                // Joins nickname, age, distance in km and trade name, leaving the trade part empty
                // when no trade is present.
                String str = this.owner.roomInfo.getNickname() + "、" + this.owner.roomInfo.getAge() + "、" + distance + "km、" + (this.owner.roomInfo.getTrade() != null ? this.owner.roomInfo.getTrade().getName() : "");
                // Line breaks are removed so that the summary stays on one line.
                this.owner.infoText.setText(str.replace("\r\n", "").replace("\n", ""));
            }
        } else {
            AppUtils.showToast(this.owner.context.getApplicationContext(), httpBaseResponse.getMsg());
        }
    }

    @Override // com.zenroro.club.common.net.JsonResponseHandler
    public void onFailure(Throwable th) {
        AppUtils.showToast(this.owner.context.getApplicationContext(), this.owner.context.getString(R.string.fail_to_net));
    }
}
