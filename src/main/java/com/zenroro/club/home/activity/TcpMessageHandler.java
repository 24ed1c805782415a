package com.zenroro.club.home.activity;

import com.zenroro.club.bean.Feed;
import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.bean.OfficialBean;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.msg.fragment.MessageSender;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpOneToOneResponse;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class TcpMessageHandler implements ResultCallback {
    final HomeActivity activity;

    TcpMessageHandler(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onResult(Object obj) {
        if (obj instanceof TcpOneToOneResponse) {
            TcpOneToOneResponse tcpOneToOneResponse = (TcpOneToOneResponse) obj;
            MatchMessageBean data = tcpOneToOneResponse.getData();
            data.setUid(tcpOneToOneResponse.getSrcUserId());
            StringBuilder stringBuilder;
            IMMessage message;
            if (data.getCat() == 1) {
                MessageSender.sendCustomMessage("" + data.getUid());
                if (this.activity.dbHelper.queryMatchMessageById("" + data.getUid()) != null) {
                    this.activity.dbHelper.updateMatchMessageById("" + data.getUid(), this.activity.dbHelper.buildMatchMessageTableContentValues(data));
                } else {
                    this.activity.dbHelper.insertMatchTable(this.activity.dbHelper.buildMatchMessageTableContentValues(data));
                    this.activity.matchUnreadCount++;
                }
                MatchMessageBean querySuperLikeById = this.activity.dbHelper.querySuperLikeById("" + data.getUid());
                if (querySuperLikeById != null) {
                    querySuperLikeById.setContent("super_like_success");
                    this.activity.dbHelper.updateSuperLikeById("" + data.getUid(), this.activity.dbHelper.buildSuperTableContentValues(querySuperLikeById));
                }
                message = MessageBuilder.createTextMessage("123458", SessionTypeEnum.P2P, "");
                long queryMatchMessageCount = this.activity.dbHelper.queryMatchMessageCount();
                if (UserSession.getInstance().getGender() == 1) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("你在恋爱对对碰中匹配了");
                    stringBuilder.append(queryMatchMessageCount);
                    stringBuilder.append("位学妹");
                    message.setContent(stringBuilder.toString());
                } else {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("你在恋爱对对碰中匹配了");
                    stringBuilder.append(queryMatchMessageCount);
                    stringBuilder.append("位学长");
                    message.setContent(stringBuilder.toString());
                }
                this.activity.unreadStore.put("match_message_unread_num", Integer.valueOf(this.activity.matchUnreadCount));
                this.activity.unreadStore.put("match_last_message", message.getContent());
                this.activity.unreadStore.put("match_time_line", Long.valueOf(data.getTimeline()));
                NIMClient.getService(MsgService.class).sendMessage(message, false);
            } else if (data.getCat() == 2) {
                if (this.activity.dbHelper.queryFansMessageById("" + data.getUid()) != null) {
                    this.activity.dbHelper.updateFansMessageById("" + data.getUid(), this.activity.dbHelper.buildFansMessageTableContentValues(data));
                } else {
                    this.activity.dbHelper.insertFansMessageTable(this.activity.dbHelper.buildFansMessageTableContentValues(data));
                    HomeActivity homeActivity2 = this.activity;
                    homeActivity2.fansUnreadCount++;

                }
                this.activity.unreadStore.put("fans_message_unread_num", Integer.valueOf(this.activity.fansUnreadCount));
                this.activity.unreadStore.put("fans_last_message", data.getContent());
                this.activity.unreadStore.put("fans_time_line", Long.valueOf(data.getTimeline()));
                IMMessage createTextMessage = MessageBuilder.createTextMessage("123457", SessionTypeEnum.P2P, "");
                createTextMessage.setContent(data.getContent());
                NIMClient.getService(MsgService.class).sendMessage(createTextMessage, false);
            } else if (data.getCat() == 0) {
                OfficialBean officialBean = new OfficialBean();
                officialBean.setCat(0);
                officialBean.setUid("" + data.getUid());
                officialBean.setTimeline(data.getTimeline());
                Feed feed = new Feed();
                feed.setTitle(data.getTitle());
                feed.setUrl(data.getUrl());
                feed.setContent(data.getContent());
                officialBean.setFeed(feed);
                this.activity.officialUnreadCount = this.activity.officialUnreadCount + 1;
                this.activity.unreadStore.put("official_message_unread_num", Integer.valueOf(this.activity.officialUnreadCount));
                this.activity.unreadStore.put("official_time_line", Long.valueOf(officialBean.getTimeline()));
                this.activity.unreadStore.put("official_last_message", officialBean.getFeed().getContent());
                message = MessageBuilder.createTextMessage("123456", SessionTypeEnum.P2P, "");
                message.setContent(officialBean.getFeed().getContent());
                NIMClient.getService(MsgService.class).sendMessage(message, false);

                this.activity.dbHelper.insertOfficalTable(this.activity.dbHelper.buildOfficialMessageTableContentValues(officialBean));
            } else if (data.getCat() == 3) {
                if (this.activity.dbHelper.querySuperLikeById("" + data.getUid()) != null) {
                    this.activity.dbHelper.updateSuperLikeById("" + data.getUid(), this.activity.dbHelper.buildSuperTableContentValues(data));
                } else {
                    this.activity.dbHelper.insertSuperLikeTable(this.activity.dbHelper.buildSuperTableContentValues(data));
                    this.activity.superLikeUnreadCount++;
                }
                message = MessageBuilder.createTextMessage("123459", SessionTypeEnum.P2P, "");
                if (UserSession.getInstance().getGender() == 1) {
                    message.setContent("Hi~学长,我来勾搭你");
                } else {
                    message.setContent("Hi~学妹,我来勾搭你");
                }
                this.activity.unreadStore.put("super_like_message_unread_num", Integer.valueOf(this.activity.superLikeUnreadCount));
                this.activity.unreadStore.put("super_like_last_message", message.getContent());
                this.activity.unreadStore.put("super_like_time_line", Long.valueOf(System.currentTimeMillis()));
                NIMClient.getService(MsgService.class).sendMessage(message, false);
            }
            this.activity.refreshUnreadBadge();
        }
    }
}
