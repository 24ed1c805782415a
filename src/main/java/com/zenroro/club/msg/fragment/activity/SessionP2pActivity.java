/*
 * Hosts a one-to-one chat by placing a MessageFragment in its container, passing the account extra
 * from the launching intent on as the fragment's account argument.
 */
package com.zenroro.club.msg.fragment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.netease.nim.uikit.session.fragment.MessageFragment;

/**
 * 点对点聊天界面
 */
public class SessionP2pActivity extends BaseActivity {
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_session_p2p);
		if (savedInstanceState != null) {
			return; // 已恢复的fragment由FragmentManager重新添加
		}
		MessageFragment fragment = new MessageFragment();
		Bundle data = new Bundle();
		data.putString("account", getIntent().getStringExtra("account")); // 帐号
		fragment.setArguments(data);
		// Run only on a fresh start, so a restored activity does not get a second fragment stacked
		// in the container.
		addFragment(fragment, R.id.session_p2p_container);
	}
	
	/**
	 * 添加一个fragment
	 */
	private void addFragment(Fragment fragment, int containerResId) {
		// The manager and transaction are kept in fields, but each call begins a new transaction.
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		transaction.add(containerResId, fragment);
		transaction.commit();
	}
}
