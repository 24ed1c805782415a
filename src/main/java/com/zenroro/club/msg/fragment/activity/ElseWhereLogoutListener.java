/*
 * Handles a logout click: it clears the user session, opens the phone login screen flagged as a
 * kick-out, and after a 300 ms delay hands off to LogoutDelayTask, which logs the activity out and
 * finishes it.
 */
package com.zenroro.club.msg.fragment.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.login.activity.PhoneLoginActivity;

class ElseWhereLogoutListener implements View.OnClickListener {
	// 注意，静态内部类不能访问外部类的非静态的成员，因此内部类必须持有外部类的引用
    final ElseWhereLoginActivity activity;
    
    ElseWhereLogoutListener(ElseWhereLoginActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        UserSession.getInstance().reset();
        Intent intent = new Intent();
        intent.setClass(activity, PhoneLoginActivity.class);
        intent.putExtra("kick_out", true); // 标识从异地登录界面过来
        activity.startActivity(intent);
        
        // 延迟300毫秒后注销并结束当前界面
        Handler handler = new Handler();
        // The Handler is bound to the thread running onClick, the UI thread, so the delayed task
        // runs there too.
        handler.postDelayed(new LogoutDelayTask(ElseWhereLogoutListener.this), 300);
    }
}
