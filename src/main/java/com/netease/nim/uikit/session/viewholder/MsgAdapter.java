/*
 * Feeds a chat list with one row per IMMessage from the caller's list, which this adapter reads
 * but does not copy. getView reuses a recycled row when its tag is a MsgViewHolderBase; otherwise
 * NimUIKit creates a holder, and create builds the row and gives the holder this adapter. bind
 * then fills the row, so rows never show stale messages. Holders report long presses back through
 * onItemLongClick and read transfer progress that this adapter keeps per message UUID.
 */
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Rows of the chat list: one view holder per message, chosen by the attachment class
 * (NimUIKit.registerMsgItemViewHolder), text otherwise.
 */
public class MsgAdapter extends BaseAdapter {
    /** What the rows report back to the chat screen. */
    public interface ViewHolderEventListener {
        void onGiftItemClick(int giftId, int count);

        boolean onMessageLongClick(IMMessage message);
    }

    private final Context context;
    private final List<IMMessage> items;
    private final ViewHolderEventListener eventListener;
    /**
     * Keyed by message UUID. ConcurrentHashMap lets puts and reads run from different threads
     * without extra locking.
     */
    private final Map<String, Float> progress = new ConcurrentHashMap<>();

    public MsgAdapter(Context context, List<IMMessage> items, ViewHolderEventListener eventListener) {
        this.context = context;
        this.items = items;
        this.eventListener = eventListener;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    /** Transfer progress (0..1) of a file message. */
    public float getProgress(IMMessage message) {
        // An unknown UUID yields 0. A null UUID throws, because ConcurrentHashMap rejects null
        // keys.
        Float p = progress.get(message.getUuid());
        return p == null ? 0 : p;
    }

    public void putProgress(IMMessage message, float value) {
        progress.put(message.getUuid(), value);
    }

    boolean onItemLongClick(IMMessage message) {
        // Without a listener this returns false, so the long press is not consumed.
        return eventListener != null && eventListener.onMessageLongClick(message);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IMMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return NimUIKit.getViewHolderTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter requires this value to lie in 0..getViewTypeCount()-1. A recycled row is
        // only handed back for a position of the same type.
        return NimUIKit.getViewHolderType(items.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IMMessage message = items.get(position);
        MsgViewHolderBase holder;
        // A recycled row whose tag is not a holder is rebuilt rather than cast.
        if (convertView == null || !(convertView.getTag() instanceof MsgViewHolderBase)) {
            holder = NimUIKit.createViewHolder(message);
            // create must run before bind, because bind uses the content container that create
            // builds.
            convertView = holder.create(context, parent, this);
            convertView.setTag(holder);
        } else {
            holder = (MsgViewHolderBase) convertView.getTag();
        }
        holder.bind(message);
        return convertView;
    }
}
