package com.zenroro.club.like.fragment;

import android.content.Intent;
import android.util.Log;

import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.bean.http.like.LikeResponse.LikeUser;
import com.zenroro.club.bean.http.my.LikematchingResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.msg.fragment.MessageSender;
import com.zenroro.club.msg.fragment.activity.IMSuperLikeActivity;
import com.zenroro.club.utils.AppUtils;
import com.netease.nim.uikit.db.KitDBHelper;

import java.util.HashMap;

class SuperLikeCallback extends JsonResponseHandler {
    final LikeFragment fragment;
    final HashMap params;
    final LikeUser user;

    SuperLikeCallback(LikeFragment likeFragment, Class cls, HashMap hashMap, LikeUser likeUser) {
        super(cls);
        this.fragment = likeFragment;
        this.params = hashMap;
        this.user = likeUser;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        this.fragment.isSuperLike = false;
        Log.i("dev", "isSuperLike=" + this.fragment.isSuperLike + ",result=" + httpBaseResponse.getResult());
        if (httpBaseResponse.getResult() == 1) {
            LikematchingResponse likematchingResponse = (LikematchingResponse) httpBaseResponse;
            if (this.params.get("super") == null || !((String) this.params.get("super")).equals("1")) {
                if (likematchingResponse.getData() != null && likematchingResponse.getData().getLikeRelation() == 2) {
                    LikeFragment.showMutualLike(this.fragment, this.user);
                }
            } else {
                this.fragment.isSuperLike = false;
                KitDBHelper kitDBHelper = new KitDBHelper(this.fragment.getActivity());
                MatchMessageBean matchMessageBean = new MatchMessageBean();
                matchMessageBean.setContent("super_like_send");
                matchMessageBean.setNickname(this.user.getNickname());
                matchMessageBean.setCat(3);
                matchMessageBean.setSex(this.user.getSex());
                matchMessageBean.setAge(this.user.getAge());
                matchMessageBean.setWhoSend(1);
                matchMessageBean.setAppface(this.user.getAppface());
                matchMessageBean.setUid(this.user.getUid());
                matchMessageBean.setLevel(this.user.getLevel());
                matchMessageBean.setTimeline(System.currentTimeMillis());
                kitDBHelper.insertSuperLikeTable(kitDBHelper.buildSuperTableContentValues(matchMessageBean));
                MessageSender.sendGreetingMessage(this.user.getUid() + "");
                int intValue = (Integer) this.fragment.unreadStore.get("super_like_message_unread_num", Integer.valueOf(0));
                this.fragment.unreadStore.put("super_like_message_unread_num", Integer.valueOf(intValue + 1));
                this.fragment.unreadStore.put("super_like_last_message", matchMessageBean.getContent());
                this.fragment.unreadStore.put("super_like_time_line", Long.valueOf(System.currentTimeMillis()));
                if (likematchingResponse.getData() == null) {
                    AppUtils.showToast(this.fragment.contextRef.get(), "勾搭消息已发送成功");
                } else if (likematchingResponse.getData().getSuperLike() == 1) {
                    this.fragment.superLikeDialog.dismiss();
                    Intent intent = new Intent(this.fragment.getActivity(), IMSuperLikeActivity.class);
                    this.fragment.startActivity(intent);
                }
            }
        } else if (httpBaseResponse.getResult() == -4) {
            this.fragment.loginRequired = true;
        } else if (httpBaseResponse.getResult() == -3 && httpBaseResponse.getMsg().equals("coin_not_enough")) {
            this.fragment.isSuperLike = false;
            AppUtils.showToast(this.fragment.contextRef.get(), "你的余额不足，请充值！");
        }
    }

    @Override
    public void onFailure(Throwable th) {
        this.fragment.isSuperLike = false;
    }
}
