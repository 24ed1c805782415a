/*
 * Shows the user's coin balance and a list of recharge amounts, lets the user choose Alipay,
 * WeChat Pay or a third tab, and starts a payment for the tapped amount. A tab click sets payType,
 * which slides the indicator and updates the adapter. A tap on an item or its pay button then goes
 * through startPay to the order request for that type. Orders are posted through ApiClient with
 * callback objects. Alipay's payV2 runs on a background thread and passes its result map to
 * payHandler, and payInProgress blocks further orders until onResume clears it.
 */
package com.zenroro.club.settings.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.bean.RechargeRebate;
import com.zenroro.club.bean.http.CoinResponse;
import com.zenroro.club.bean.http.PayProportionResponse;
import com.zenroro.club.bean.http.recharge.AlipayResponse;
import com.zenroro.club.bean.http.recharge.WeChatResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.settings.adapter.RechargeRebateAdapter;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;
import com.zenroro.club.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backButton;
    private TextView titleText;
    private TextView rightText;
    private ListView rechargeList;
    /**
     * Lives in the list header rather than the activity layout, so it is looked up through
     * headerView.
     */
    TextView energyNumText;
    /**
     * Backs rebateAdapter; list positions are one higher than indexes here because of the header
     * view.
     */
    ArrayList<RechargeRebate> rebates;
    RechargeRebateAdapter rebateAdapter;
    private LinearLayout rechargeLineLayout;
    /**
     * Last indicator x offset as a fraction of the parent's width, used as the start point of the
     * next slide.
     */
    private float indicatorOffset = 0;
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;
    private LinearLayout beanLayout;
    /**
     * Multiplied by the order count to give the coin field of an Alipay order.
     */
    int coinRate;
    /**
     * Set by requestAlipay and requestWechatPay so a second order is not posted, and cleared in
     * onResume.
     */
    boolean payInProgress;
    /**
     * 0 is Alipay, 1 is WeChat Pay and 2 is the third tab, matching the ids in onClick and the
     * adapter's selected index.
     */
    private int payType = 0;
    /**
     * Sent with verifyAlipay; starts empty.
     */
    String sign = "";
    private int roomId;
    /**
     * Built at field initialisation with this activity as context; registerApp runs in onCreate,
     * before any sendReq.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    private View.OnTouchListener payTouchListener = RechargeTouchListener.create(this);
    /**
     * Receives the Alipay result map posted from the payment thread.
     */
    private Handler payHandler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Defaults to 0 when the extra is absent; sent with every order.
        roomId = getIntent().getIntExtra("roomid", 0);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        initViews();
        // Must follow initViews, which finds rechargeLineLayout.
        adjustIndicatorWidth();
        // Creates the adapter, so selectPayType cannot be used before this call.
        bindListeners();
    }

    private void initViews() {
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText(getString(R.string.my_recharge));
        rightText = (TextView) findViewById(R.id.top_right_text);
        rightText.setText(getString(R.string.recharge_detail));

        View headerView = LayoutInflater.from(this).inflate(
                R.layout.recharge_top_view, null);
        energyNumText = (TextView) headerView.findViewById(R.id.recharge_my_energy_num);
        rechargeLineLayout = (LinearLayout) headerView.findViewById(R.id.recharge_line_layout);
        rechargeList = (ListView) findViewById(R.id.recharge_list);
        // Added before setAdapter runs in bindListeners and marked not selectable; it takes list
        // position 0.
        rechargeList.addHeaderView(headerView, null, false);

        View footerView = LayoutInflater.from(this).inflate(
                R.layout.recharge_bottom_layout, null);
        rechargeList.addFooterView(footerView, null, false);

        // The payment tabs are inside the header view, not the activity layout.
        alipayLayout = (LinearLayout) headerView.findViewById(R.id.recharge_alipay);
        wechatLayout = (LinearLayout) headerView.findViewById(R.id.recharge_wechat);
        beanLayout = (LinearLayout) headerView.findViewById(R.id.recharge_bean);
    }

    private void adjustIndicatorWidth() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rechargeLineLayout
                .getLayoutParams();
        // Half the screen width, e.g. a 1080 px screen gives 540 px.
        layoutParams.width = (int) (Dimens.screenWidth / 2.0f);
        rechargeLineLayout.setLayoutParams(layoutParams);
    }

    private void bindListeners() {
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        beanLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rebates = new ArrayList<RechargeRebate>();
        rebateAdapter = new RechargeRebateAdapter(this, 0, rebates, payTouchListener);
        rechargeList.setAdapter(rebateAdapter);
        // Item clicks are routed back to onRebateItemClick.
        rechargeList.setOnItemClickListener(RechargeItemClickListener.create(this));
    }

    /**
     * Subtracts one for the header, so list position 1 pays rebates.get(0).getPrice().
     */
    final void onRebateItemClick(AdapterView parent, View view, int position, long id) {
        // position 0 is the header view
        startPay(rebates.get(position - 1).getPrice());
    }

    /**
     * Returns true on down and move to keep the gesture, restores the colours on cancel or up, and
     * on up pays the amount in the view's tag and returns false.
     */
    boolean onPayButtonTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundResource(R.drawable.btn_black);
                ((TextView) view).setTextColor(getResources()
                        .getColor(R.color.color_ffeb45));
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setBackgroundResource(R.drawable.btn_yellow);
                ((TextView) view).setTextColor(getResources()
                        .getColor(R.color.color_black_333333));
                break;
            case MotionEvent.ACTION_UP:
                view.setBackgroundResource(R.drawable.btn_yellow);
                ((TextView) view).setTextColor(getResources()
                        .getColor(R.color.color_black_333333));
                // The tag must be an integer string; "30" gives startPay(30), a non-numeric tag
                // throws NumberFormatException.
                startPay(Integer.valueOf(view.getTag().toString()));
                return false;
        }
        return true;
    }

    private void startPay(int price) {
        if (payType == 0) {
            requestAlipay(price, payType);
        } else if (payType == 1) {
            // Without WeChat installed a download prompt is shown and no order is posted.
            if (!wxApi.isWXAppInstalled()) showInstallWechatDialog();
            else requestWechatPay(price, payType);
        } else if (payType == 2) {
            // The third tab only shows a toast; no order is posted.
            AppUtils.showToast(this, "恋爱豆");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                // Returns RESULT_OK with an empty intent to the caller.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.recharge_alipay:
                selectPayType(0);
                break;
            case R.id.recharge_wechat:
                selectPayType(1);
                break;
            case R.id.recharge_bean:
                selectPayType(2);
                break;
            case R.id.top_right_text:
                startActivity(new Intent(this, RechargeDetailActivity.class));
                break;
        }
    }

    private void selectPayType(int type) {
        // Choosing the current tab again does nothing, so no animation restarts.
        if (payType != type) {
            payType = type;
            animateIndicator();
            rebateAdapter.setSelectedIndex(payType);
        }
    }

    /**
     * Shows the coin extra first (0 if absent), then posts for the server value, which
     * CoinCallback receives.
     */
    public void loadCoinBalance() {
        int coin = getIntent().getIntExtra("coin", 0);
        energyNumText.setText("" + coin);
        HashMap<String, String> params = AppUtils.getUserParams();
        ApiClient.post(ServerConfig.buildUrl("/account/coin"), new RequestParams(params), new CoinCallback(
                this, CoinResponse.class));
    }

    private void loadPayConfig() {
        showLoading();
        HashMap<String, String> params = AppUtils.getUserParams();
        ApiClient.post(ServerConfig.buildUrl("/pay/pay_cfg"), new RequestParams(params),
                new PayProportionCallback(this, PayProportionResponse.class));
    }

    private void animateIndicator() {
        // Animates from the previous offset; from Alipay to WeChat the indicator moves from 0 to
        // 0.5 of the parent width, and tab 2 targets 2/3.
        float old = indicatorOffset;
        if (payType == 0) {
            indicatorOffset = 0.0f;
        } else if (payType == 1) {
            indicatorOffset = 1f / 2;
        } else if (payType == 2) {
            indicatorOffset = 2f / 3;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, old, Animation.RELATIVE_TO_PARENT,
                indicatorOffset, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0);
        translateAnimation.setDuration(300);
        // The animation does not move the view's layout, so fill-after keeps the indicator drawn
        // at its end position.
        translateAnimation.setFillAfter(true);
        rechargeLineLayout.startAnimation(translateAnimation);
    }

    @Override
    protected void onResume() {
        // paySuccess is a static flag on WXPayEntryActivity; reset here so a WeChat success is
        // acted on once.
        if (WXPayEntryActivity.paySuccess) {
            loadCoinBalance();
            WXPayEntryActivity.paySuccess = false;
        }
        // Coming back to this screen re-enables ordering.
        payInProgress = false;
        super.onResume();
        loadCoinBalance();
        loadPayConfig();
    }

    /**
     * The same price is passed as both the fee and the count used for coins.
     */
    public void requestAlipay(long price, int payType) {
        if (!payInProgress) {
            payInProgress = true;
            postAlipayOrder(price, price, payType);
        }
    }

    protected void postAlipayOrder(long price, long count, int payType) {
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("roomid", roomId + "");
        // Coins are coinRate times count, e.g. rate 10 and count 30 give "300".
        params.put("coin", String.valueOf(coinRate * count));
        params.put("total_fee", String.valueOf(price));
        params.put("paytype", payType + "");
        ApiClient.post(ServerConfig.buildUrl("/pay/alipay_trade"), new RequestParams(params),
                new AlipayCallback(this, AlipayResponse.class));
    }

    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread instead of the main
     * thread.
     */
    protected void payInBackground(String data) {
        Runnable payRunnable = RechargeRunnable.create(this, data);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Runs on the payment thread; the result reaches the main thread only through payHandler as
     * message what 1.
     */
    final void payWithAlipay(String data) {
        PayTask alipay = new PayTask(this);
        Map<String, String> result = alipay.payV2(data, true);
        Log.i("msp", result.toString());
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    /**
     * Posts the stored sign with the payment content to the verify endpoint, handled by
     * ClearSignCallback.
     */
    protected void verifyAlipay(String content) {
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("sign", sign);
        params.put("content", content);
        ApiClient.post(ServerConfig.buildUrl("/pay/isverify"), new RequestParams(params),
                new ClearSignCallback(this, AlipayResponse.class));
    }

    public void requestWechatPay(long price, int payType) {
        if (!payInProgress) {
            payInProgress = true;
            postWechatOrder(price, price, payType);
        }
    }

    protected void postWechatOrder(long price, long count, int payType) {
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("roomid", roomId + "");
        // WeChat orders use a fixed 100 coins per unit instead of coinRate, e.g. count 6 gives
        // "600".
        params.put("coin", String.valueOf(100 * count));
        params.put("total_fee", String.valueOf(price));
        params.put("deviceSystemName", "android");
        params.put("paytype", payType + "");

        ApiClient.post(ServerConfig.buildUrl("/pay/wxpay"), new RequestParams(params),
                new WeChatCallback(this, WeChatResponse.class));
    }

    public void launchWechatPay(WeChatResponse.WeChatData weChatData) {
        // Only a return_msg equal to "OK" builds a request; any other value shows the signature
        // toast.
        if (weChatData.getReturn_msg().equals("OK")) {
            PayReq payRequest = new PayReq();
            payRequest.appId = weChatData.getAppid();
            payRequest.partnerId = weChatData.getMch_id();
            payRequest.prepayId = weChatData.getPrepay_id();
            // Fixed package value the WeChat SDK expects for app payments.
            payRequest.packageValue = "Sign=WXPay";
            payRequest.nonceStr = weChatData.getNonce_str();
            payRequest.timeStamp = weChatData.getTimestamp();
            payRequest.sign = weChatData.getSign();
            payRequest.extData = "app data";
            wxApi.sendReq(payRequest);
        } else {
            Toast.makeText(this, R.string.pay_result_signature,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirm opens the WeChat download page; cancel only dismisses.
     */
    public void showInstallWechatDialog() {
        ButtonDialog buttonDialog = new ButtonDialog(this);
        buttonDialog.setCanceledOnTouchOutside(true);
        buttonDialog.setMessage("未安装微信,是否马上下载");
        buttonDialog.setPositiveButton(getResources().getString(R.string.ok),
                RechargeDialogClickListener.create(this, buttonDialog));
        buttonDialog.setNegativeButton(getResources().getString(R.string.cancel),
                RechargeDialogButtonListener.create(buttonDialog));
        buttonDialog.show();
    }

    /**
     * Closes the dialog, then opens the page with an ACTION_VIEW intent.
     */
    final void openWechatDownload(ButtonDialog dialog, View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("http://weixin.qq.com");
        intent.setData(content_url);
        startActivity(intent);
    }

    static void dismissDialog(ButtonDialog dialog, View v) {
        dialog.dismiss();
    }
}
