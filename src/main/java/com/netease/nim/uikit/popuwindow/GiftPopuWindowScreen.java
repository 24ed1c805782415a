/*
 * Connects the gift picker to a paid send. The constructor sets the superclass listener so every
 * pick goes to payGift; only an accepted server reply reaches the listener set through
 * setmListener. On acceptance, the balance in ToUserCache is updated before that listener is
 * called, so code reacting to the call already sees the new balance.
 */
package com.netease.nim.uikit.popuwindow;

import android.app.Activity;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.netease.nim.uikit.bean.SendGiftSuccessResponse;
import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nim.uikit.viewinterface.OnGiftSendListener;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

import java.util.Map;

/**
 * The gift picker of a chat screen. A picked gift is first paid on the server
 * (/live/gift/im_send_gift: touid, giftID); the gift message is sent only when the server
 * accepted it, and the balance shown comes from the reply.
 */
public class GiftPopuWindowScreen extends GiftPopuWindow {
    private final Activity activity;
    private final String account;
    private OnGiftSendListener mListener;

    public GiftPopuWindowScreen(Activity activity, String account) {
        super(activity);
        this.activity = activity;
        this.account = account;
        // Set on the superclass, so a pick never reaches the outer listener directly. The gift
        // name passed here is not used.
        setListener(new OnGiftSendListener() {
            @Override
            public void sendGift(String giftId, String giftName) {
                payGift(giftId);
            }
        });
    }

    /**
     * Called with the gift id after the server accepts the payment. With no listener set, the
     * payment still happens and nothing else follows.
     */
    public void setmListener(OnGiftSendListener listener) {
        this.mListener = listener;
    }

    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    void payGift(final String giftId) {
        // Starts from the auth parameters and adds the target account and the gift id, both as
        // strings.
        Map<String, String> map = AuthParams.buildAuthParams();
        map.put("touid", account);
        map.put("giftID", giftId);
        ApiClient.post(ServerConfig.buildUrl("/live/gift/im_send_gift"), new RequestParams(map),
                new JsonResponseHandler(SendGiftSuccessResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        // A result of 1 counts as accepted. Any other result, or a null response,
                        // shows the server's message or a default failure toast.
                        if (response != null && response.getResult() == 1) {
                            // The handler was built for SendGiftSuccessResponse, so an accepted
                            // reply is cast to that type to read the balance.
                            SendGiftSuccessResponse res = (SendGiftSuccessResponse) response;
                            // The balance is written only when the reply has data and a peer bean
                            // is cached; otherwise the listener is still called.
                            if (res.getData() != null && ToUserCache.getInstance().getBean() != null) {
                                ToUserCache.getInstance().getBean().setCoin(res.getData().getCoin());
                            }
                            if (mListener != null) {
                                mListener.sendGift(giftId, account);
                            }
                        } else {
                            AppUtils.showToast(activity, response != null && response.getMsg() != null
                                    ? response.getMsg() : "送礼失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Network or parse failures show only a toast; the listener is not called.
                        AppUtils.showToast(activity, "送礼失败");
                    }
                });
    }
}
