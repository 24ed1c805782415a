/*
 * Lets a signed-in user change their password. A submit click runs three checks in order, old
 * password then new password then confirmation, and sends the request only if all pass. Each
 * failing check replaces the dialog field with a new ButtonDialog whose OK listener handles
 * dismissal. The old-password check compares a SHA-1 digest of the input with the digest saved
 * under key pwd at login, and skips that comparison when none is saved. The request carries the
 * three raw inputs plus the user parameters and passes the new password to UpdatePasswordCallback;
 * saveThirdLoginToken and logout have package access and are not called in this class.
 */
package com.zenroro.club.login.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.ActivityStack;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.bean.login.ThirdLogin;
import com.zenroro.club.bean.login.ThirdLoginHelper;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.msg.fragment.LogoutHelper;
import com.zenroro.club.tcp.chat.ChatSocketClient;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.PreferenceUtils;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener{

    private TextView titleView;
    private RelativeLayout backLayout;
    private EditText oldPasswordInput;
    /**
     * Has package access; initViews attaches a watcher to each of these two fields, built with
     * this activity.
     */
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    private TextView submitButton;

    private Resources resources;

    ThirdLoginHelper thirdLoginHelper;

    /**
     * Holds the dialog most recently shown, which each validation failure overwrites with a new
     * instance.
     */
    ButtonDialog dialog;
    /**
     * SHA-1 digest of the password as saved at login, or empty when no digest was stored.
     */
    private String savedPassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        resources = getResources();

        initViews();
        initData();

        thirdLoginHelper = ThirdLoginHelper.getInstance();
        // Read once at creation, so a digest written after this screen opens is not seen until the
        // screen is created again.
        savedPassword = getSharedPreferences("pwd", MODE_PRIVATE).getString("pwd", "");
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        oldPasswordInput = (EditText) findViewById(R.id.update_pwd_old);
        newPasswordInput = (EditText) findViewById(R.id.update_pwd_new);
        confirmPasswordInput = (EditText) findViewById(R.id.update_pwd_new_two);

        submitButton = (TextView) findViewById(R.id.update_pwd_btn);

                // Each watcher receives this activity, which is why the two fields it reads are
                // not private.
                newPasswordInput.addTextChangedListener(new UpdatePasswordNewWatcher(this));
                confirmPasswordInput.addTextChangedListener(new UpdatePasswordConfirmWatcher(this));

    }

    private void initData() {
        titleView.setText(resources.getString(R.string.update_pwd));

        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.update_pwd_btn:
                attemptUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when no dialog was shown. An empty input is reported first. Next comes the
     * digest comparison, which runs only when a digest is saved, so with none saved any non-empty
     * input goes straight to the length rule. Last, the length must be 4 to 16 characters.
     * Example: with a digest saved, a wrong 5-character input is reported as incorrect before its
     * length is checked.
     */
    public boolean checkOldPassword() {
        String oldPassword = oldPasswordInput.getText().toString();
        boolean cancel = false;

        if (AppUtils.isEmpty(oldPassword)) {
            dialog = new ButtonDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("请输入旧密码");
            dialog.setPositiveButton(getResources().getString(R.string.ok), new UpdatePasswordDismissListenerA(this));
            dialog.show();
            cancel = true;
        }else if (!AppUtils.isEmpty(savedPassword) && !AppUtils.sha1(oldPassword).equals(savedPassword)) {
            Log.d("tag","+++++++++++++++++++++++++++++++");

            dialog = new ButtonDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("旧密码不正确");
            dialog.setPositiveButton(getResources().getString(R.string.ok), new UpdatePasswordDismissListenerB(this));
            dialog.show();
            cancel = true;
        }else if (oldPassword.length() < 4 || oldPassword.length() > 16) {
            dialog = new ButtonDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("旧密码长度有误");
            dialog.setPositiveButton(getResources().getString(R.string.ok), new UpdatePasswordDismissListenerC(this));
            dialog.show();
            cancel = true;
        }
        return !cancel;
    }

    /**
     * Returns true only when no dialog was shown. The input is checked for emptiness, then for a
     * length of 4 to 16, then for letters and digits only. Example: "abc" fails on length, "ab_12"
     * has a valid length but fails the pattern, and "ab12" passes.
     */
    public boolean checkNewPassword() {
        String password = newPasswordInput.getText().toString();
        boolean cancel = false;

       // The pattern is compiled on every call. The matcher is built before the empty check but is
       // only consulted in the last branch.
       Pattern p = Pattern.compile("^[A-Za-z0-9]+$");
        Matcher m = p.matcher(password);

        if (AppUtils.isEmpty(password)) {
            dialog = new ButtonDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("请输入新密码");
            dialog.setPositiveButton(getResources().getString(R.string.ok), new UpdatePasswordDismissListenerD(this));
            dialog.show();
            cancel = true;
        } else if (password.length() < 4 || password.length() > 16) {
            dialog = new ButtonDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("新密码长度有误");
            dialog.setPositiveButton(getResources().getString(R.string.ok), new UpdatePasswordDismissListenerE(this));
            dialog.show();
            cancel = true;
        }else if (!m.matches()) {
            dialog = new ButtonDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("格式有误,只能为数字、字母");
            dialog.setPositiveButton(getResources().getString(R.string.ok), new UpdatePasswordDismissListenerF(this));
            dialog.show();
            cancel = true;
        }
        return !cancel;
    }

    /**
     * Checks the confirmation with the same three rules. Only once it is well-formed on its own
     * must it equal the new password. Example: new "abcd1" with confirmation "abcd2" passes length
     * and pattern but fails the equality test.
     */
    public boolean checkConfirmPassword() {
        String confirm_password = confirmPasswordInput.getText().toString();
        String new_password = newPasswordInput.getText().toString();
        boolean cancel = false;

        Pattern p = Pattern.compile("^[A-Za-z0-9]+$");
        Matcher m = p.matcher(confirm_password);

        // Uses TextUtils.isEmpty, while the two other checks use AppUtils.isEmpty.
        if (TextUtils.isEmpty(confirm_password)) {
            dialog = new ButtonDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("再次输入新密码不能为空");
            dialog.setPositiveButton(getResources().getString(R.string.ok), new UpdatePasswordDismissListenerG(this));
            dialog.show();
            cancel = true;
        } else if (confirm_password.length() < 4 || confirm_password.length() > 16) {
            dialog = new ButtonDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("再次输入新密码长度有误");
            dialog.setPositiveButton(getResources().getString(R.string.ok), new UpdatePasswordDismissListenerH(this));
            dialog.show();
            cancel = true;
        }else if (!m.matches()) {
            dialog = new ButtonDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("格式有误,只能为数字、字母");
            dialog.setPositiveButton(getResources().getString(R.string.ok), new UpdatePasswordDismissListenerI(this));
            dialog.show();
            cancel = true;
        }else if (!new_password.equals(confirm_password)) {
            dialog = new ButtonDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("两次输入密码不一致");
            dialog.setPositiveButton(getResources().getString(R.string.ok), new UpdatePasswordDismissListenerJ(this));
            dialog.show();
            cancel = true;
        }
        return !cancel;
    }

    private void attemptUpdate() {
        // Because && short-circuits, at most one dialog appears per click. The first failing check
        // shows its message and the later checks do not run.
        if (checkOldPassword() && checkNewPassword() && checkConfirmPassword()) {
            submitUpdate();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void submitUpdate() {
        // The loading indicator is shown before the post, and the passwords are sent as typed, not
        // as digests.
        showLoading();
        String old_password = oldPasswordInput.getText().toString();
        String new_password = newPasswordInput.getText().toString();
        String confirm_password = confirmPasswordInput.getText().toString();
        // Starts from the user parameters and adds the old password and the two new entries. The
        // new password is also handed to the callback.
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("old_password", old_password);
        params.put("new_password1", new_password);
        params.put("new_password2", confirm_password);

        ApiClient.post(ServerConfig.buildUrl("/account/edit_password"),new RequestParams(params),new UpdatePasswordCallback(this, HttpBaseResponse.class ,new_password) );

    }


    /**
     * Looks up the stored third-party record for the phone argument. If one exists, its access
     * token is replaced with the new password and the record is saved again. With no record, the
     * method returns without changes.
     */
    final void saveThirdLoginToken(String new_password,String unionid, String phone) {
        ThirdLogin thirdLogin = thirdLoginHelper.getThirdInfo(phone);
        if (thirdLogin == null) {
            return;
        }
        thirdLogin.setAccess_token(new_password);
        thirdLoginHelper.saveThirdInfo(thirdLogin);
    }

    /**
     * Tears down the session before returning to the login screen. A stored record of type 2 also
     * logs out the Tencent SDK. The chat socket is then closed asynchronously and stored login and
     * session state is cleared. Finally the login flag is removed, every activity in the stack is
     * finished, and LoginActivity is started.
     */
    final void logout() {
        ThirdLoginHelper thirdLoginHelper = ThirdLoginHelper.getInstance();
        ThirdLogin thirdLogin = thirdLoginHelper.getThirdInfo(thirdLoginHelper.getOpenId());
        if (thirdLogin != null && thirdLogin.getType() == 2) {
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
            tencent.logout(this);
        }

        ChatSocketClient.getInstance().closeAsync();
        thirdLoginHelper.clearLogin();
        LogoutHelper.logout();
        UserSession.getInstance().reset();
        PreferenceUtils.removeKey(this, "userLoginFlag");
        ActivityStack.finishAllActivities();
        Intent intent = new Intent(this, LoginActivity.class);
        // Sets the from_start_to_login extra to true on the intent that opens LoginActivity.
        intent.putExtra("from_start_to_login", true);
        startActivity(intent);
    }

    private Animation animation = null;

}
