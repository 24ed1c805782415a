package com.zenroro.club.home.activity;

import com.zenroro.club.bean.OfficialBean;
import com.zenroro.club.bean.http.SystemMessageResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Iterator;
import java.util.List;

class SystemMessageCallback extends JsonResponseHandler {
    final HomeActivity activity;

    SystemMessageCallback(HomeActivity homeActivity, Class cls) {
        super(cls);
        this.activity = homeActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            SystemMessageResponse systemMessageResponse = (SystemMessageResponse) httpBaseResponse;
            if (systemMessageResponse.getData() != null && systemMessageResponse.getData().size() > 0 && ((OfficialBean) systemMessageResponse.getData().get(systemMessageResponse.getData().size() - 1)).getFeed() != null) {
                List data = systemMessageResponse.getData();
                this.activity.officialUnreadCount += systemMessageResponse.getData().size();
                this.activity.unreadStore.put("official_message_unread_num", Integer.valueOf(this.activity.officialUnreadCount));
                this.activity.unreadStore.put("official_time_line", Long.valueOf(((OfficialBean) data.get(data.size() - 1)).getTimeline()));
                this.activity.unreadStore.put("official_last_message", ((OfficialBean) data.get(data.size() - 1)).getFeed().getContent());
                IMMessage createTextMessage = MessageBuilder.createTextMessage("123456", SessionTypeEnum.P2P, "");
                createTextMessage.setContent(((OfficialBean) data.get(data.size() - 1)).getFeed().getContent());
                NIMClient.getService(MsgService.class).sendMessage(createTextMessage, false);
                this.activity.refreshUnreadBadge();
                Iterator it = data.iterator();
                while (it.hasNext()) {
                    this.activity.dbHelper.insertOfficalTable(this.activity.dbHelper.buildOfficialMessageTableContentValues((OfficialBean) it.next()));
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
