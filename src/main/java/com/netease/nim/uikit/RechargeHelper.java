/*
 * Sends chat-charge and price-config requests to the server and reports charge outcomes through
 * one optional listener. sendMessageKF posts the recipient and a category string, then maps the
 * server's result and the caller's message type to one of the RECHARGE_RESULT codes. getChatPrice
 * stores the returned price data in the shared ChatPriceCache. needKF and getCatergory are pure
 * helpers for deciding whether to charge and which category to send. The listener field is read
 * when each response arrives, not when the request is made, so replacing it mid-request redirects
 * that response.
 */
package com.netease.nim.uikit;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.netease.nim.uikit.bean.ChatPriceCache;
import com.netease.nim.uikit.bean.ChatPriceResponse;
import com.netease.nim.uikit.bean.RechargeSuccessBeanResponse;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.HashMap;

public class RechargeHelper {
    /**
     * Non-negative codes are successes chosen by message type; -1 means the server refused the
     * charge and -2 means the request itself failed.
     */
    public static final int RECHARGE_RESULT_WORDS_SUCCESS=0;//文本等回复结果
    public static final int RECHARGE_RESULT_VOICE_SUCCESS=1;//语音回复结果
    public static final int RECHARGE_RESULT_AUDIOMIN_SUCCESS=2;//语音通话结果
    public static final int RECHARGE_RESULT_VIDEOMIN_SUCCESS=3;//视频通话结果
    public static final int RECHARGE_RESULT_FAILED=-1;//失败
    public static final int RECHARGE_RESULT_NETWORK=-2;//网络异常
    /**
     * Null is allowed; every callback checks it and skips notifying.
     */
    public RechargeResultListener rechargeResultListener;

    public RechargeResultListener getRechargeResultListener() {
        return rechargeResultListener;
    }

    public void setRechargeResultListener(RechargeResultListener rechargeResultListener) {
        this.rechargeResultListener = rechargeResultListener;
    }

    /**
     * messageType only picks the success code, while cat is sent as given; for example, with cat
     * from getCatergory(audio) as "voice", a reply with result 1 yields
     * RECHARGE_RESULT_VOICE_SUCCESS.
     */
    public void sendMessageKF(String touid, final int messageType, String cat) {
        HashMap<String, String> map = AuthParams.buildAuthParams();
        map.put("cat", cat);
        map.put("touid", touid);
        ApiClient.post(ServerConfig.buildUrl("/im/msg/chat"), new RequestParams(map),
                new JsonResponseHandler(RechargeSuccessBeanResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        // Only a result of 1 counts as charged; any other value reports
                        // RECHARGE_RESULT_FAILED with the server's response attached.
                        if (response.getResult() == 1) {
                            // A message type matching none of these branches gets no callback at
                            // all, even when the charge succeeds.
                            if (messageType == MsgTypeEnum.text.getValue() || messageType == MsgTypeEnum.image.getValue()) {
                                if(rechargeResultListener!=null){
                                    rechargeResultListener.result(RECHARGE_RESULT_WORDS_SUCCESS,response);
                                }
                            } else if (messageType == MsgTypeEnum.audio.getValue()) {
                                if(rechargeResultListener!=null){
                                    rechargeResultListener.result(RECHARGE_RESULT_VOICE_SUCCESS,response);
                                }
                            } else if (messageType == MsgTypeEnum.avchat.getValue()) {
                                if(rechargeResultListener!=null){
                                    rechargeResultListener.result(RECHARGE_RESULT_AUDIOMIN_SUCCESS,response);
                                }
                            } else if(messageType == MsgTypeEnum.video.getValue()){
                                if(rechargeResultListener!=null){
                                    rechargeResultListener.result(RECHARGE_RESULT_VIDEOMIN_SUCCESS,response);
                                }
                            }
                        } else {
                            //无法扣费
                            if(rechargeResultListener!=null){
                                rechargeResultListener.result(RECHARGE_RESULT_FAILED,response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if(rechargeResultListener!=null){
                            // Listeners must not dereference the response for this code, since it
                            // is null here.
                            rechargeResultListener.result(RECHARGE_RESULT_NETWORK,null);
                        }
                    }
                });
    }

    //请求计费接口
    public void getChatPrice(){
        HashMap<String, String> map = AuthParams.buildAuthParams();
        ApiClient.post(ServerConfig.buildUrl("/im/msg/price_cfg"), new RequestParams(map),
                new JsonResponseHandler(ChatPriceResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        if (response.getResult() == 1) {
                            // The handler was built with ChatPriceResponse.class, which this cast
                            // depends on.
                            ChatPriceResponse res=(ChatPriceResponse)response;
                            if(res!=null){
                                // Only a result of 1 replaces the cached prices; refused or failed
                                // requests leave the previous cache in place.
                                ChatPriceCache.getInstance().setBean(res.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
    }
    //是否需要扣费
    public boolean needKF(int type,int gender){
        if(type==1){
            if(gender==2){
                return true;
            }else{
                return false;
            }
        }else{
            if(type==0){
                return false;
            }else{
                return false;
            }
        }
    }

    /**
     * Text and image map to "words", audio to "voice", and any other type, such as avchat or
     * video, falls back to the initial "words".
     */
    public static String getCatergory(int messageType){
        String cat = "words";
        if (messageType == MsgTypeEnum.text.getValue() || messageType == MsgTypeEnum.image.getValue()) {
            cat = "words";
        } else if (messageType == MsgTypeEnum.audio.getValue()) {
            cat = "voice";
        }
        return cat;
    }

    public interface RechargeResultListener {

        /**
         * @param response 网络异常时为 null
         */
        void result(int cat,HttpBaseResponse response);
    }
}
