/*
 * Shows the users in a room as a RecyclerView of avatars. onCreateViewHolder and onBindViewHolder
 * simply delegate to the public createHolder and bindHolder. Binding hides the icon view and loads
 * the avatar. When a listener has been set, binding also attaches a RoomUserClickListener that
 * calls back into onItemClick, which forwards the row view and position to the ItemClickListener.
 */
package com.zenroro.club.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenroro.club.R;
import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.utils.AppUtils;

import java.util.List;

public class RoomUserAdapter extends RecyclerView.Adapter<RoomUserAdapter.ViewHolder> {

    /**
     * Held by reference, so items the owner adds or removes show up once the adapter is notified.
     */
    private List<RoomUserInfo> users;
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        this.bindHolder(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    /**
     * Only rows bound after this call get a click listener; rows already on screen keep their
     * previous state until they are rebound.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public RoomUserAdapter(Context context, List<RoomUserInfo> users) {
        this.inflater = LayoutInflater.from(context);
        this.users = users;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the RecyclerView's layout
        // params without adding the view; RecyclerView adds it itself.
        View view = this.inflater.inflate(R.layout.room_user_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.photo = (ImageView) view.findViewById(R.id.room_user_photo);
        holder.icon = (ImageView) view.findViewById(R.id.room_user_ico);
        return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        try {
            RoomUserInfo user = this.users.get(position);
            // The icon is hidden on every bind, so a recycled row never shows it.
            holder.icon.setVisibility(View.GONE);
            this.loadAvatar(user, holder.photo);
            if (this.itemClickListener != null) {
                // The position passed here is the one captured at bind time.
                holder.itemView.setOnClickListener(RoomUserClickListener.create(this, holder, position));
            }
        } catch (Exception e) {
            // ignored
        }
    }

    final void onItemClick(ViewHolder holder, int position, View view) {
        // Passes holder.itemView rather than the view argument.
        this.itemClickListener.onItemClick(holder.itemView, position);
    }

    private void loadAvatar(RoomUserInfo user, ImageView avatar) {
        String avatarUrl = user.getAppface();
        // A null or empty appface shows the default face.
        if (avatarUrl != null && avatarUrl.length() > 0) {
            AppUtils.loadCircleImage(this.context, avatarUrl, R.drawable.default_newblogfaceico, avatar);
        } else {
            avatar.setImageResource(R.drawable.default_newblogfaceico);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
