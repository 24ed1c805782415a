/*
 * Shares a ShareBean as a web page link through the WeChat or QQ SDKs, chosen by an integer
 * platform code. share routes codes 0 and 1 to WeChat and codes 2 and 3 to QQ; any other code does
 * nothing. The QQ paths pass this object as the IUiListener, so only QQ shares reach the toast
 * callbacks at the end; WeChat results are not handled here.
 */
package com.zenroro.club.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.zenroro.club.R;
import com.zenroro.club.bean.ShareBean;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareHelper implements IUiListener {

    /**
     * Edge length in pixels of the square thumbnail sent to WeChat.
     */
    private final int thumbSize = 100;

    /**
     * Created on the first QQ share and reused for later ones.
     */
    private Tencent tencentApi;
    private Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public void share(ShareBean shareBean, int platform) {

        switch (platform) {
            case 0:
            case 1:
                shareToWeChat(shareBean, platform);
                break;
            case 2:
            case 3:
                shareToQq(shareBean, platform);
                break;
        }
    }

    private void shareToWeChat(ShareBean shareBean, int platform) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = shareBean.getTargetUrl();
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            // getParams must hold at least two entries: index 0 is the title and index 1 the
            // description, in both the WeChat and QQ paths.
            msg.title = shareBean.getParams()[0];
            msg.description = shareBean.getParams()[1];
            // May be null when the logo cannot be decoded or scaling fails, in which case
            // thumbData is left null.
            msg.thumbData = getThumbBytes();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            // Code 0 targets a chat session and code 1 the timeline; transaction labels the
            // request.
            switch (platform) {
                case 0:
                    req.transaction = "share_to_wechat";
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    break;
                case 1:
                    req.transaction = "share_to_wechat_friends";
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    break;
            }

            api.sendReq(req);
        } else {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    private byte[] getThumbBytes() {
        byte[] bytes = null;
        try {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
            if (thumb != null) {
                // The logo is scaled to 100 by 100 regardless of its aspect ratio, then
                // PNG-encoded; the quality argument has no effect on PNG.
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(thumb, thumbSize, thumbSize, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                thumbBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                bytes = baos.toByteArray();
            }
        } catch (Exception e) {
        }
        return bytes;
    }

    private void shareToQq(ShareBean shareBean, int platform) {
        if (tencentApi == null) {
            tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }

        if (platform == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareBean.getParams()[0]);
            bundle.putString("summary", shareBean.getParams()[1]);
            bundle.putString("targetUrl", shareBean.getTargetUrl());
            bundle.putString("imageUrl", shareBean.getImageIconURL());
            bundle.putString("appName", context.getString(R.string.app_name));

            // The cast requires the Context given to the constructor to be an Activity; any other
            // Context throws ClassCastException here.
            tencentApi.shareToQQ((Activity) context, bundle, this);

        } else if (platform == 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareBean.getParams()[0]);
            bundle.putString("summary", shareBean.getParams()[1]);
            bundle.putString("targetUrl", shareBean.getTargetUrl());

            ArrayList<String> urlList = new ArrayList<String>();
            urlList.add(shareBean.getImageIconURL());
            // Qzone takes its image as a list of URLs, while the QQ branch above passes a single
            // string under the same key.
            bundle.putStringArrayList("imageUrl", urlList);

            tencentApi.shareToQzone((Activity) context, bundle, this);
        }
    }

    /**
     * Called by the QQ SDK with this helper as listener; each of these callbacks only shows a
     * toast.
     */
    @Override
    public void onCancel() {
        AppUtils.showToast(context, "取消分享");
    }

    @Override
    public void onComplete(Object arg0) {
        AppUtils.showToast(context, "分享成功");
    }

    @Override
    public void onError(UiError arg0) {
        AppUtils.showToast(context, "分享失败");
    }

}
