/*
 * Settings menu that opens sub-screens and logs the user out after confirmation. Item clicks go
 * through onClick to start activities; the exit item opens a ButtonDialog whose confirm listener
 * calls onLogoutConfirmed, which runs logout and then dismisses. logout clears local like caches,
 * third-party login, the chat socket, the IM database, unread counters, the session and the login
 * flag, then finishes all activities and starts LoginActivity.
 */
package com.zenroro.club.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.ActivityStack;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.bean.login.ThirdLogin;
import com.zenroro.club.bean.login.ThirdLoginHelper;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.login.activity.LoginActivity;
import com.zenroro.club.login.activity.UpdatePasswordActivity;
import com.zenroro.club.msg.fragment.LogoutHelper;
import com.zenroro.club.my.view.MyItemLayout;
import com.zenroro.club.tcp.chat.ChatSocketClient;
import com.zenroro.club.utils.PreferenceUtils;
import com.zenroro.club.utils.SharedPrefs;
import com.netease.nim.uikit.db.KitDBHelper;
import com.tencent.tauth.Tencent;

public class SettingsActivity extends BaseActivity implements View.OnClickListener{

    private TextView titleText;
    private RelativeLayout backButton;
    private MyItemLayout ysItem;
    private MyItemLayout blacklistItem;
    private MyItemLayout appItem;
    private MyItemLayout passwordItem;
    /**
     * Set by logout and not cleared in this class, so repeated confirms in this activity run the
     * teardown once.
     */
    private boolean exiting;
    private TextView exitButton;
    /**
     * Two like-uid preference files, both cleared at logout.
     */
    private SharedPrefs likeUidPrefs,likeCacheUidPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        likeUidPrefs = SharedPrefs.create(this,"file_likeuid");
        likeCacheUidPrefs = SharedPrefs.create(this,"file_likecacheuid");
        initViews();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.top_title);
        backButton = (RelativeLayout) findViewById(R.id.top_back);

        ysItem = (MyItemLayout) findViewById(R.id.settings_ys_tz);
        blacklistItem = (MyItemLayout) findViewById(R.id.settings_blacklist);
        appItem = (MyItemLayout) findViewById(R.id.settings_app);
        passwordItem = (MyItemLayout) findViewById(R.id.settings_modify_password);

        exitButton = (TextView) findViewById(R.id.settings_exit);

        ysItem.setOnClickListener(this);
        blacklistItem.setOnClickListener(this);
        appItem.setOnClickListener(this);
        passwordItem.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        titleText.setText("设置");
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_back:
                finish();
                break;
            case R.id.settings_ys_tz:
                startActivity(new Intent(this, PnSettingsActivity.class));
                break;
            case R.id.settings_blacklist:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.settings_modify_password:
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                break;
            case R.id.settings_app:
                startActivity(new Intent(this, AppSettingsActivity.class));
                break;
            case R.id.settings_exit:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        ButtonDialog confirmDialog = new ButtonDialog(this);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setMessage("确定要退出登录吗？");
        confirmDialog.setPositiveButton(getResources()
                        .getString(R.string.ok),
                ActivityDialogClickListener.create(this, confirmDialog));
        confirmDialog.setNegativeButton(getResources().getString(R.string.cancel),
                DialogClickListener.create(confirmDialog));
        confirmDialog.show();
    }

    /**
     * logout runs before the dialog is dismissed.
     */
    final void onLogoutConfirmed(ButtonDialog confirmDialog, View v) {
        logout();
        confirmDialog.dismiss();
    }

    static void dismissDialog(ButtonDialog confirmDialog, View v) {
        confirmDialog.dismiss();
    }

    private void logout() {
        // Only the first call does anything; later calls skip the whole teardown.
        if(!exiting){
            exiting = true;
            likeUidPrefs.clear();
            likeCacheUidPrefs.clear();
            ThirdLoginHelper thirdLoginHelper = ThirdLoginHelper.getInstance();
            // Looks up the third-party record by the stored open id; null means no third-party
            // login, so no SDK logout runs.
            ThirdLogin thirdLogin = thirdLoginHelper.getThirdInfo(thirdLoginHelper.getOpenId());
            if (thirdLogin != null) {
                // Type 2 is the only type that gets a Tencent SDK logout.
                if (thirdLogin.getType() == 2) {
                    Tencent.createInstance("YOUR_QQ_APP_ID", this).logout(this);
                }
            }
            // Closes the chat socket asynchronously, so logout continues without waiting for it.
            ChatSocketClient.getInstance().closeAsync();
            // The third-party record is read above, before this clears the login data.
            thirdLoginHelper.clearLogin();
            new KitDBHelper(this).deleteAll();
            // Sets the four unread counters to 0 rather than removing their keys.
            SharedPrefs pref = SharedPrefs.create(SettingsActivity.this, "im_message_unread_num");
            pref.put("fans_message_unread_num", 0);
            pref.put("match_message_unread_num", 0);
            pref.put("official_message_unread_num", 0);
            pref.put("super_like_message_unread_num", 0);
            LogoutHelper.onLogout();
            UserSession.getInstance().reset();
            // Removes the stored login flag.
            PreferenceUtils.removeKey(this, "userLoginFlag");
            finish();
            // Finishes every activity after this one, then starts LoginActivity from this context
            // with from_start_to_login set to true.
            ActivityStack.finishAllActivities();
            Intent login = new Intent(this, LoginActivity.class);
            login.putExtra("from_start_to_login", true);
            startActivity(login);
        }
    }
}
