/*
 * Screen shown when the account is signed in on another device. On creation it wipes local login,
 * chat and unread data, then shows a dialog. Confirming the dialog finishes every tracked activity
 * and opens the login screen. The back key is ignored, so the user can leave only through the
 * dialog or the screen's button.
 */
package com.zenroro.club.msg.fragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenroro.club.ActivityStack;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.bean.login.ThirdLogin;
import com.zenroro.club.bean.login.ThirdLoginHelper;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.login.activity.LoginActivity;
import com.zenroro.club.msg.fragment.LogoutHelper;
import com.zenroro.club.tcp.chat.ChatSocketClient;
import com.zenroro.club.utils.PreferenceUtils;
import com.zenroro.club.utils.SharedPrefs;
import com.netease.nim.uikit.db.KitDBHelper;
import com.tencent.tauth.Tencent;

public class ElseWhereLoginActivity extends BaseActivity {

    private Button showButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showelsewhere_layout);
        showButton = (Button) findViewById(R.id.showbtn);
        showButton.setOnClickListener(new ElseWhereLogoutListener(this));
        // The data is cleared before the dialog appears, so it is gone whether or not the user
        // ever confirms.
        clearLocalData();
        final ButtonDialog dialog = new ButtonDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage("你的帐号已在其他设备登录，请注意帐号信息安全");
        dialog.setPositiveButton(getResources().getString(R.string.ok), view -> onConfirmClicked(dialog, view));
        dialog.show();
    }

    /**
     * Dismisses the dialog and finishes this and all other activities in ActivityStack before
     * starting LoginActivity. The login screen gets "from_start_to_login" set to true.
     */
    void onConfirmClicked(ButtonDialog dialog, View view) {
        dialog.dismiss();
        finish();
        ActivityStack.finishAllActivities();
        Intent intent = new Intent(ElseWhereLoginActivity.this, LoginActivity.class);
        intent.putExtra("from_start_to_login", true);
        startActivity(intent);
    }

    /**
     * Left empty so the back key cannot return to screens of the signed-out session.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Finishes only the activities stacked above this one, leaving this screen open.
     */
    final void logout() {
        ActivityStack.finishActivitiesAbove(this);
    }

    /**
     * 清除本地数据
     */
    private void clearLocalData() {
        // Both liked-uid preference files are emptied first.
        SharedPrefs likeUidPrefs = SharedPrefs.create(this, "file_likeuid");
        SharedPrefs likeCacheUidPrefs = SharedPrefs.create(this, "file_likecacheuid");
        likeUidPrefs.clear();
        likeCacheUidPrefs.clear();
        ThirdLoginHelper helper = ThirdLoginHelper.getInstance();
        ThirdLogin account = helper.getThirdInfo(helper.getOpenId());
        // A type 2 third-party login also signs out of the Tencent SDK. This check must run before
        // clearLogin below wipes the stored third-party info.
        if (account != null && account.getType() == 2) {
            Tencent.createInstance("YOUR_QQ_APP_ID", this).logout(this);
        }
        // The chat socket is closed asynchronously, so this call does not wait for the connection
        // to end.
        ChatSocketClient.getInstance().closeAsync();
        helper.clearLogin();
        new KitDBHelper(this).deleteAll();
        // All four unread counters are reset to 0 so no badge counts carry over to the next
        // account.
        SharedPrefs unreadPrefs = SharedPrefs.create(this, "im_message_unread_num");
        unreadPrefs.put("fans_message_unread_num", 0);
        unreadPrefs.put("match_message_unread_num", 0);
        unreadPrefs.put("official_message_unread_num", 0);
        unreadPrefs.put("super_like_message_unread_num", 0);
        LogoutHelper.logout();
        UserSession.getInstance().reset();
        PreferenceUtils.removeKey(this, "userLoginFlag");
    }
}
