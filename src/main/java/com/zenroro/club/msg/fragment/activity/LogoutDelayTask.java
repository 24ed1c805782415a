/*
 * Run after the delay posted by ElseWhereLogoutListener, it logs that listener's activity out and
 * then finishes it.
 */
package com.zenroro.club.msg.fragment.activity;

class LogoutDelayTask implements Runnable {
	final ElseWhereLogoutListener outer; // 记录外部类实例引用    
    
    LogoutDelayTask(ElseWhereLogoutListener outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        outer.activity.logout();
        outer.activity.finish();
    }
    
}
