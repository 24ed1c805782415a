/*
 * Withdrawal screen with two tabs under a sliding underline and fields for amount, name and
 * account. Input is checked against maxAmount and a minimum of 100 before the request is posted.
 * User info is requested on every resume and handled by WithdrawalsInfoCallback. The requesting
 * flag links submitWithdrawal and fetchUserInfo: the refresh shows the loading indicator only
 * while a withdrawal is pending.
 */
package com.zenroro.club.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.a.DecimalInputFilter;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

import java.util.HashMap;

public class WithdrawalsActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout topBackLayout;
    private TextView titleView;

    private LinearLayout tabLineLayout;
    private LinearLayout alipayLayout, wechatLayout;
    private TextView rightTextView;

    private EditText amountInput, nameInput, accountInput;
    private Button submitButton;
    /**
     * Fraction of the parent width where the underline now sits: 0 for the first tab, 0.5 for the
     * second. It is the start point of the next animation.
     */
    private float lineOffset = 0;
    /**
     * Selected tab, 0 or 1. selectTab animates only when it changes.
     */
    private int tabIndex = 0;

    float balance;

    TextView balanceTextView, tipsView;
    private TextView balanceView;
    /**
     * Upper limit for one withdrawal, checked by validateInput. It is package-visible and is not
     * assigned in this class.
     */
    float maxAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        initViews();
        adjustLineWidth();
        bindClicks();
    }

    public void initViews() {
        topBackLayout = (RelativeLayout) findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(getString(R.string.my_withdraw));
        rightTextView=(TextView) findViewById(R.id.top_right_text);
        rightTextView.setText(getString(R.string.recharge_detail));
        balanceView = (TextView) findViewById(R.id.withdrawals_num);
        tabLineLayout = (LinearLayout) findViewById(R.id.withdrawals_line_layout);
        alipayLayout = (LinearLayout) findViewById(R.id.withdrawals_alipay);
        wechatLayout = (LinearLayout) findViewById(R.id.withdrawals_wechat);
        // Looks up the same view id as balanceView, so both fields refer to one TextView.
        balanceTextView = (TextView) findViewById(R.id.withdrawals_num);
        tipsView = (TextView) findViewById(R.id.withdrawals_tips_num2);
        amountInput = (EditText) findViewById(R.id.withdrawals_price);
        // setFilters replaces any filters from the layout, leaving DecimalInputFilter as the only
        // one.
        InputFilter[] filters = {new DecimalInputFilter()};
        amountInput.setFilters(filters);
        nameInput = (EditText) findViewById(R.id.withdrawals_name);
        accountInput = (EditText) findViewById(R.id.withdrawals_alipay_id);
        submitButton = (Button) findViewById(R.id.withdrawals_btn);

    }

    private void bindClicks() {
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        topBackLayout.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void adjustLineWidth() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLineLayout.getLayoutParams();
        // The underline spans half the screen width, one tab's share; for example, a 1080 px
        // screen gives 540.
        params.width = (int) (Dimens.screenWidth / 2f);
        tabLineLayout.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                setResult(RESULT_OK, new Intent());
                finish();
                break;

            case R.id.withdrawals_alipay:
                selectTab(0);
                break;

            case R.id.withdrawals_wechat:
                selectTab(1);
                break;

            case R.id.withdrawals_btn:
                if (validateInput()) {
                    submitWithdrawal();
                }
                break;
            case R.id.top_right_text:
                Intent intent = new Intent(this,PresentDetailActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first problem, showing its toast: empty amount,
     * above maxAmount, below 100, empty name, then empty account. For example, 150 with maxAmount
     * 200 and both text fields filled passes, while 80 fails the minimum check.
     */
    private boolean validateInput() {
        String amount = amountInput.getText().toString();
        boolean valid = false;
        if (TextUtils.isEmpty(amount.trim())) {
            AppUtils.showToast(this, "请输入领取金额");
        } else if (Float.valueOf(amount) > maxAmount) {
            AppUtils.showToast(this, "不能超过最大领取金额");
        } else if (Float.valueOf(amount) < 100) {
            AppUtils.showToast(this, "单笔提现不得低于100元");
        } else if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            AppUtils.showToast(this, "请输入您的姓名");
        } else if (TextUtils.isEmpty(accountInput.getText().toString().trim())) {
            AppUtils.showToast(this, "请输入支付宝帐号");
        } else {
            valid = true;
        }

        return valid;
    }

    private void selectTab(int idx) {
        if (tabIndex != idx) {
            tabIndex = idx;
            animateLine();
        }
    }

    private void animateLine() {
        float prevOffset = lineOffset;
        if (tabIndex == 0) {
            lineOffset = 0f;
        } else if (tabIndex == 1) {
            lineOffset = 0.5f;
        }
        // Moves only along x, in fractions of the parent width; switching to tab 1 slides it from
        // 0 to 0.5 over 300 ms.
        TranslateAnimation mAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                prevOffset, Animation.RELATIVE_TO_PARENT, lineOffset, Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 0f);
        mAnim.setDuration(300);
        // Fill-after keeps the drawn line at its end position, because the animation does not move
        // the view's layout position.
        mAnim.setFillAfter(true);
        tabLineLayout.startAnimation(mAnim);
    }

    /**
     * Posts the user info request. The loading indicator is shown only while a withdrawal is
     * pending, so a plain resume refreshes without it.
     */
    public void fetchUserInfo() {
        if (requesting) {
            showLoading();
        }
        HashMap<String, String> params = AppUtils.getUserParams();
        ApiClient.post(ServerConfig.buildUrl("/account/userinfo"),
                new RequestParams(params), new WithdrawalsInfoCallback(this,ToUserRoomInfoResponse.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchUserInfo();
    }

    /**
     * Set when a withdrawal is sent, so repeated taps don't send it twice; cleared when its reply
     * (and the refresh after it) is in.
     */
    boolean requesting;

    /**
     * Sends the typed texts as cash, realname and account without trimming them, and the reply
     * goes to WithdrawalsCallback.
     */
    public void submitWithdrawal() {
        if (!requesting) {
            requesting = true;
            showLoading();
            String amount = amountInput.getText().toString();
            String realname = nameInput.getText().toString();
            String account = accountInput.getText().toString();
            HashMap<String, String> params = AppUtils.getUserParams();
            params.put("cash", amount);
            params.put("realname", realname);
            params.put("account", account);
            ApiClient.post(ServerConfig.buildUrl("/account/exchange_cash"),
                    new RequestParams(params), new WithdrawalsCallback(this,HttpBaseResponse.class));

        }
    }

}
