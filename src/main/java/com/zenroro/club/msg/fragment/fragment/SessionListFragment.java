/*
 * Hosts the conversation list. Its layout holds a status bar and a container; onActivityCreated
 * hides the bar, registers a SessionStatusObserver with the NIM auth service and puts a
 * RecentContactsFragment wired to a RecentContactsListener into the container. onDestroy removes
 * the observer. Statuses that will not log in again come back through handleOnlineStatus, which
 * empties the saved IM token and either shows a login-failure toast or opens
 * ElseWhereLoginActivity.
 */
package com.zenroro.club.msg.fragment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenroro.club.R;
import com.zenroro.club.msg.fragment.activity.ElseWhereLoginActivity;
import com.zenroro.club.msg.fragment.prefs.ImPrefs;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

/**
 * 会话列表
 */
public class SessionListFragment extends TFragment {

    // view
    View statusNotifyBar;
    private TextView statusDescLabel;

    private FragmentTransaction fragmentTransaction;

    private FragmentManager fragmentManager;

    private RecentContactsFragment recentContactsFragment;



    // data
    Observer<StatusCode> onlineStatusObserver = new SessionStatusObserver(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initStatusBar reads getView(), which is only set after onCreateView, so it runs here
        // rather than earlier.
        initStatusBar();

        // 监听在线状态
        observeOnlineStatus(true);

        // 初始化最近联系人列表
        initRecentContacts();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.session_list, null);
    }

    // 替换fragment
    private void replaceFragment(Fragment fragment, int viewId) {
        // The activity's fragment manager is used, so viewId must name a container reachable from
        // the activity's view hierarchy.
        fragmentManager = getActivity().getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(viewId, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroy() {
        // Unregisters the same observer instance registered in onActivityCreated, so the SDK stops
        // calling into this destroyed fragment.
        observeOnlineStatus(false);
        super.onDestroy();
    }

    private void observeOnlineStatus(boolean observe) {
        // true registers and false unregisters; both calls must pass the same onlineStatusObserver
        // object.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, observe);
    }

    private void initStatusBar() {
        statusNotifyBar = getView().findViewById(R.id.status_notify_bar);
        statusDescLabel = (TextView) getView().findViewById(R.id.status_desc_label);
        // The bar starts hidden; SessionStatusObserver hides it again for most statuses.
        statusNotifyBar.setVisibility(View.GONE);
    }

    void handleOnlineStatus(StatusCode statusCode) {
        // Runs before the branch, so the saved token is emptied both for a password error and for
        // every other status that reaches here.
        ImPrefs.setImToken("");
        if (statusCode == StatusCode.PWD_ERROR) {
            LogUtil.e("Auth", "user password error");
            Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
        } else {
            // Any status other than PWD_ERROR that reaches here opens ElseWhereLoginActivity in a
            // new task.
            Intent intent = new Intent(getActivity(), ElseWhereLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
        onStatusHandled();
    }

    private void onStatusHandled() {
        // do nothing
    }

    private void initRecentContacts() {
        recentContactsFragment = new RecentContactsFragment();
        replaceFragment(recentContactsFragment, R.id.messages_fragment);
        // commit only schedules the replace, so the callback is set before the new fragment starts
        // its lifecycle.
        recentContactsFragment.setCallback(new RecentContactsListener(this));
    }
}
