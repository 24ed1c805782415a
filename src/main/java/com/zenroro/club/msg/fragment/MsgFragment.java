package com.zenroro.club.msg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.bean.SystemMessageConfig;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.db.KitDBHelper;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zenroro.club.R;
import com.zenroro.club.msg.fragment.activity.FriendListActivity;
import com.zenroro.club.msg.fragment.activity.IMFansMessageListActivity;
import com.zenroro.club.msg.fragment.activity.IMSuperLikeActivity;
import com.zenroro.club.msg.fragment.activity.LoveLikeActivity;
import com.zenroro.club.msg.fragment.activity.OfficialMsgActivity;
import com.zenroro.club.msg.fragment.chat.ChatLauncher;
import com.zenroro.club.msg.fragment.event.MessageEventBus;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message tab: recent one-to-one chats and the four pseudo-conversations (official 123456,
 * fans 123457, match 123458, super-like 123459), pinned first, then newest first. A pseudo row
 * takes its unread count, last text and time from the "im_message_unread_num" preferences that
 * the TCP pushes and system messages write, and opens its own list; any other row opens the chat.
 * A long press offers to clear the row. The title bar's 好友 opens the friend list.
 */
public class MsgFragment extends Fragment {
    /** Pseudo account, preference prefix, row title. */
    static final String[][] PSEUDO = {
            {SystemMessageConfig.SYSTEM_MESSAGE_UID, "official", "官方消息"},
            {SystemMessageConfig.LIKE_MESSAGE_UID, "fans", "粉丝消息"},
            {SystemMessageConfig.MATCH_MESSAGE_UID, "match", "恋爱对对碰"},
            {SystemMessageConfig.SUPER_LIKE_UID, "super_like", "勾搭"},
    };

    KitDBHelper dbHelper;
    final List<RecentContact> recentContacts = new ArrayList<>();
    final Map<String, RecentContact> recentContactMap = new HashMap<>();
    SharedPrefs unreadPrefs;
    RecentConstactsItemLongClickPopuWindow longClickPopup;
    private ListView listView;
    private View emptyView;
    private RecentAdapter adapter;
    private final Observer<List<RecentContact>> recentObserver = new RecentContactsObserver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.msg_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dbHelper = new KitDBHelper(getActivity());
        unreadPrefs = SharedPrefs.create(getActivity(), "im_message_unread_num");
        listView = (ListView) getView().findViewById(R.id.msg_recent_list);
        emptyView = getView().findViewById(R.id.msg_recent_empty);
        getView().findViewById(R.id.msg_friend_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FriendListActivity.class));
            }
        });
        adapter = new RecentAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openContact(recentContacts.get(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showLongClickMenu(recentContacts.get(position));
                return true;
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        loadRecentContacts();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            refreshAll(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
    }

    void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> list) {
                recentContacts.clear();
                if (list != null) {
                    recentContacts.addAll(list);
                }
                refreshAll(true);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /** Merges changed contacts (one row per contact id) and redraws. */
    void mergeContacts(List<RecentContact> changed) {
        for (RecentContact r : changed) {
            int index = -1;
            for (int i = 0; i < recentContacts.size(); i++) {
                if (recentContacts.get(i).getContactId().equals(r.getContactId())
                        && recentContacts.get(i).getSessionType() == r.getSessionType()) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                recentContacts.remove(index);
            }
            recentContacts.add(r);
        }
        recentContactMap.clear();
        refreshAll(true);
    }

    /** Sorts and redraws; with unreadChanged also posts the chat unread total (the home shell counts the pseudo rows itself). */
    void refreshAll(boolean unreadChanged) {
        Collections.sort(recentContacts, new RecentContactComparator());
        refreshListView();
        if (unreadChanged) {
            int total = 0;
            for (RecentContact r : recentContacts) {
                total += r.getUnreadCount();
            }
            MessageEventBus.getInstance().postUnreadCount(total);
        }
    }

    void refreshListView() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(recentContacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static String[] pseudoOf(String contactId) {
        for (String[] p : PSEUDO) {
            if (p[0].equals(contactId)) {
                return p;
            }
        }
        return null;
    }

    int getUnreadCount(RecentContact r) {
        String[] p = pseudoOf(r.getContactId());
        if (p == null) {
            return r.getUnreadCount();
        }
        Object v = unreadPrefs.get(p[1] + "_message_unread_num", 0);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    String getDigest(RecentContact r) {
        String[] p = pseudoOf(r.getContactId());
        if (p != null) {
            Object v = unreadPrefs.get(p[1] + "_last_message", "");
            if (v != null && !TextUtils.isEmpty(v.toString())) {
                return v.toString();
            }
        }
        return r.getContent();
    }

    long getTime(RecentContact r) {
        String[] p = pseudoOf(r.getContactId());
        if (p != null) {
            Object v = unreadPrefs.get(p[1] + "_time_line", 0L);
            if (v instanceof Number && ((Number) v).longValue() > 0) {
                long t = ((Number) v).longValue();
                // server time lines come in seconds
                return t < 100000000000L ? t * 1000 : t;
            }
        }
        return r.getTime();
    }

    String getName(RecentContact r) {
        String[] p = pseudoOf(r.getContactId());
        return p != null ? p[2] : NimUserInfoCache.getInstance().getUserDisplayName(r.getContactId());
    }

    void openContact(RecentContact r) {
        String[] p = pseudoOf(r.getContactId());
        if (p == null) {
            ChatLauncher.start(getActivity(), r.getContactId());
            return;
        }
        unreadPrefs.put(p[1] + "_message_unread_num", 0);
        Class<?> target;
        if (SystemMessageConfig.SYSTEM_MESSAGE_UID.equals(p[0])) {
            target = OfficialMsgActivity.class;
        } else if (SystemMessageConfig.LIKE_MESSAGE_UID.equals(p[0])) {
            target = IMFansMessageListActivity.class;
        } else if (SystemMessageConfig.MATCH_MESSAGE_UID.equals(p[0])) {
            target = LoveLikeActivity.class;
        } else {
            target = IMSuperLikeActivity.class;
        }
        startActivity(new Intent(getActivity(), target));
        refreshAll(true);
    }

    void showLongClickMenu(RecentContact r) {
        longClickPopup = new RecentConstactsItemLongClickPopuWindow(getActivity(),
                RecentConstactsItemLongClickPopuWindow.FROM_SESSION_CHAT_LIST,
                r.getMsgType() != null ? r.getMsgType().getValue() : 0);
        longClickPopup.setOnPopuItemclickListener(new RecentContactMenuListener(this, r));
        longClickPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    public List<RecentContact> getRecentContacts() {
        return recentContacts;
    }

    class RecentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return recentContacts.size();
        }

        @Override
        public RecentContact getItem(int position) {
            return recentContacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_recent_item, parent, false);
            }
            RecentContact r = recentContacts.get(position);
            ((TextView) convertView.findViewById(R.id.msg_recent_item_name)).setText(getName(r));
            ((TextView) convertView.findViewById(R.id.msg_recent_item_content)).setText(getDigest(r));
            long time = getTime(r);
            ((TextView) convertView.findViewById(R.id.msg_recent_item_time)).setText(time > 0 ? TimeUtil.getTimeShowString(time, true) : "");
            TextView unread = (TextView) convertView.findViewById(R.id.msg_recent_item_unread);
            int count = getUnreadCount(r);
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            ImageView avatar = (ImageView) convertView.findViewById(R.id.msg_recent_item_avatar);
            NimUserInfo info = pseudoOf(r.getContactId()) == null ? NimUserInfoCache.getInstance().getUserInfo(r.getContactId()) : null;
            AppUtils.loadCircleImage(parent.getContext(), info != null ? info.getAvatar() : null,
                    R.drawable.default_newblogfaceico, avatar);
            return convertView;
        }
    }
}
