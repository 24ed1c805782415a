/*
 * Renders one page's gifts as grid cells with icon, name, coin price and a check mark on any gift
 * whose checked flag is set. The given list is copied into a new ArrayList, but the IMGift objects
 * are the same ones, so flags written here are seen by GiftPageAdapter and by the other pages. A
 * click clears the flags in this list, checks the clicked gift, records its id, name and position,
 * redraws this grid, and then calls the listener.
 */
package com.netease.nim.uikit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.zenroro.club.R;
import com.netease.nim.uikit.bean.IMGiftBean;

import java.util.ArrayList;
import java.util.List;

public class GiftPageGridViewAdapter extends BaseAdapter {

   List<IMGiftBean.IMGift> mList;
   private Context mContext;
   String giftId;
   String giftName;
   /**
    * Position of the gift picked last in this list; starts at 0.
    */
   int lastPosition;

    public GiftPageGridViewAdapter(Context context, List<IMGiftBean.IMGift> list) {
        this.mContext = context;
        mList = new ArrayList<>();
        // A null list leaves the adapter empty, so getCount returns 0.
        if(list != null) {
            mList.clear();
            mList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New cells keep their ViewHolder in the view tag, so recycled cells skip the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gift_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final IMGiftBean.IMGift gift = mList.get(position);
        // Loads the icon through the application context, so the request is not tied to an
        // activity. A failed load shows the default gift icon, and every image variant is kept in
        // the disk cache.
        Glide.with(mContext.getApplicationContext()).load("http://img.example/images/imgift/" + gift.getGiftid() + ".png").error(R.drawable.im_gift_default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.icon);
        holder.name.setText(gift.getName());
        // Appends a fixed unit label to the coin count.
        holder.coin.setText(gift.getCoin() + "能量");

        // Visibility is set in both branches because a recycled cell may still show the previous
        // gift's mark.
        if(gift.isChecked()) {
            holder.ivChoose.setVisibility(View.VISIBLE);
        } else {
            holder.ivChoose.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so the click acts on the gift now at this position,
        // not on the gift a recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every gift in this list before checking the new one.
                for (IMGiftBean.IMGift item : mList) {
                    item.setChecked(false); //设置上一个
                }
                gift.setChecked(true);//设置选中
                giftId = gift.getGiftid();
                giftName = gift.getName();
                lastPosition = position;
                // Redraws only this grid; in GiftPageAdapter the listener below refreshes the
                // other pages.
                notifyDataSetChanged();
                if(listener != null)
                    listener.click(gift);
            }
        });
        return convertView;
    }

    class ViewHolder {
        public ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.gift_item_icon);
            name = (TextView) view.findViewById(R.id.gift_item_name);
            coin = (TextView) view.findViewById(R.id.gift_item_coin);
            ivChoose = (ImageView) view.findViewById(R.id.choose_iv);
        }

        ImageView icon;
        TextView name;
        TextView coin;
        ImageView ivChoose;
    }

    public interface OnItemClickListener {
        void click(IMGiftBean.IMGift gift);
    }

    OnItemClickListener listener;
    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
