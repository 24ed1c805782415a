package com.netease.nim.uikit.recent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zenroro.club.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The UI kit's recent-contacts list: newest first, name, digest, time and unread count of each
 * contact; the host (RecentContactsCallback) opens a clicked contact, gives digests of custom
 * and tip messages and receives the unread total.
 */
public class RecentContactsFragment extends Fragment {
    private RecentContactsCallback callback;
    final List<RecentContact> items = new ArrayList<>();
    private BaseAdapter adapter;

    private final Observer<List<RecentContact>> observer = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            for (RecentContact r : changed) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).getContactId().equals(r.getContactId())
                            && items.get(i).getSessionType() == r.getSessionType()) {
                        items.remove(i);
                    }
                }
                items.add(r);
            }
            refresh();
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setId(R.id.recent_contacts_list);
        return list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListView list = (ListView) getView();
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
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
                RecentContact r = items.get(position);
                ((TextView) convertView.findViewById(R.id.msg_recent_item_name))
                        .setText(NimUserInfoCache.getInstance().getUserDisplayName(r.getContactId()));
                ((TextView) convertView.findViewById(R.id.msg_recent_item_content)).setText(digestOf(r));
                ((TextView) convertView.findViewById(R.id.msg_recent_item_time))
                        .setText(TimeUtil.getTimeShowString(r.getTime(), true));
                TextView unread = (TextView) convertView.findViewById(R.id.msg_recent_item_unread);
                unread.setVisibility(r.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                unread.setText(String.valueOf(r.getUnreadCount()));
                return convertView;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    callback.onItemClick(items.get(position));
                }
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, true);
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> list) {
                items.clear();
                if (list != null) {
                    items.addAll(list);
                }
                refresh();
                if (callback != null) {
                    callback.onRecentContactsLoaded();
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, false);
    }

    String digestOf(RecentContact r) {
        if (callback != null && r.getMsgType() == MsgTypeEnum.tip) {
            return callback.getDigestOfTipMsg(r);
        }
        if (callback != null && r.getAttachment() != null) {
            String d = callback.getDigestOfAttachment(r.getAttachment());
            if (d != null) {
                return d;
            }
        }
        return r.getContent();
    }

    void refresh() {
        Collections.sort(items, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        int total = 0;
        for (RecentContact r : items) {
            total += r.getUnreadCount();
        }
        if (callback != null) {
            callback.onUnreadCountChange(total);
        }
    }
}
