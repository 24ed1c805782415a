/*
 * Feeds an AdapterView with one row per CouponBean.CouponClass entry, using two row layouts:
 * positions 0 to 2 get a medal image and tinted backgrounds, and later positions get a numbered
 * badge. getView reuses a recycled row only when its tag holds the matching holder type. Otherwise
 * it inflates the right layout and caches its views in a new holder. Both branches then fill
 * avatar, name, gender icon, level and numid through the private helpers and AppUtils, and attach
 * a new RankListClickListener. The list passed in is kept as is, so its current size drives
 * getCount.
 */
package com.zenroro.club.live.rank.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.CouponBean;
import com.zenroro.club.live.rank.activity.UserConsumPtionActivity;
import com.zenroro.club.utils.AppUtils;

import java.util.List;

public class RankListAdapter extends BaseAdapter {

    /**
     * Backing list: each position from 0 to size()-1 maps to one row, and a null list makes
     * getCount throw.
     */
    private List<CouponBean.CouponClass> coupons;
    /**
     * Serves as the Context for inflating rows, reading drawables and the AppUtils calls.
     */
    private UserConsumPtionActivity activity;

    public RankListAdapter(List<CouponBean.CouponClass> coupons, UserConsumPtionActivity activity) {
        this.coupons = coupons;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The position must lie inside the list, or get throws before any view work starts.
        CouponBean.CouponClass cc = coupons.get(position);

        RankTopViewHolder topholder = null;
        RankFourViewHolder holder = null;


        // The test uses the zero-based position, so ranks 1 to 3 are positions 0 to 2 and rank 4
        // is position 3.
        if (position <= 2) { // 前三名

            // A recycled row may come from the other layout, so the instanceof test on its tag
            // decides reuse; a null tag also fails the test and forces a fresh inflate.
            if (convertView == null || !(convertView.getTag() instanceof RankTopViewHolder)) {
                topholder = new RankTopViewHolder(this);
                // Inflating with a null root gives the layout's root no layout params taken from
                // the list.
                convertView = LayoutInflater.from(activity).inflate(R.layout.today_list_layout, null);


                topholder.menuLayout = (LinearLayout) convertView.findViewById(R.id.menu);

                topholder.rankingImg = (ImageView) convertView.findViewById(R.id.leftimgRanking);
                topholder.avatarImg = (ImageView) convertView.findViewById(R.id.userimg);
                topholder.nameText = (TextView) convertView.findViewById(R.id.fourusergouponname);
                topholder.sexImg = (ImageView) convertView.findViewById(R.id.fourusergouponsex);
                topholder.levelText = (TextView) convertView.findViewById(R.id.fourusergouponlevle);
                topholder.todayNumberText = (TextView) convertView.findViewById(R.id.usertodaynumber);

                topholder.vipImg = (ImageView) convertView.findViewById(R.id.fourusergouponvip);
                topholder.avatarMenu = (RelativeLayout) convertView.findViewById(R.id.userimgmenu);
                topholder.couponNumberText = (TextView) convertView.findViewById(R.id.fourusercouponnumber);
                topholder.liangIcon = (ImageView) convertView.findViewById(R.id.liangicon);
                // The holder stored as the tag is what the next getView reads back for a recycled
                // row, skipping these lookups.
                convertView.setTag(topholder);
            } else {
                topholder = (RankTopViewHolder) convertView.getTag();
            }
            // Each of the three cases sets the medal, row background and avatar background
            // together, so a recycled top row never keeps another rank's look; position is at most
            // 2 here, which leaves the default branch with nothing to do.
            switch (position) {
                case 0:
                    topholder.rankingImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb1));
                    topholder.menuLayout.setBackgroundResource(R.drawable.star_today_bg1);
                    topholder.avatarMenu.setBackgroundResource(R.drawable.headbg_yellow);

                    break;
                case 1:
                    topholder.rankingImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb2));
                    topholder.menuLayout.setBackgroundResource(R.drawable.star_today_bg2);
                    topholder.avatarMenu.setBackgroundResource(R.drawable.headbg_silvery);

                    break;
                case 2:
                    topholder.rankingImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb3));
                    topholder.menuLayout.setBackgroundResource(R.drawable.star_today_bg3);
                    topholder.avatarMenu.setBackgroundResource(R.drawable.headbg_coppery);

                    break;
                default:
                    break;
            }
            topholder.couponNumberText.setText(String.valueOf(cc.getNumid())); // 设置用户的id
            // The remaining binds run for every top row and overwrite whatever a recycled row last
            // showed.
            loadAvatar(cc, topholder.avatarImg);
            setNameText(cc.getNickname(), topholder.nameText);
            setGenderIcon(cc.getSex(), topholder.sexImg);
            AppUtils.bindGrade(activity, cc.getLevel(), topholder.levelText);

        } else { // 第4名及以后的样式

            // The same reuse rule as above, but only a row tagged with a RankFourViewHolder is
            // taken.
            if (convertView == null || !(convertView.getTag() instanceof RankFourViewHolder)) {
                holder = new RankFourViewHolder(this);
                convertView = LayoutInflater.from(activity).inflate(R.layout.today_fourlist_layout, null);

                holder.rankText = (TextView) convertView.findViewById(R.id.rankingimg);
                holder.avatarImg = (ImageView) convertView.findViewById(R.id.fouruserimg);
                holder.nameText = (TextView) convertView.findViewById(R.id.usergouponname);
                holder.sexImg = (ImageView) convertView.findViewById(R.id.usergouponsex);
                holder.levelText = (TextView) convertView.findViewById(R.id.usergouponlevle);
                holder.couponNumberText = (TextView) convertView.findViewById(R.id.fourusercouponnumber);
                holder.vipImg = (ImageView) convertView.findViewById(R.id.usergouponvip);
                holder.liangIcon = (ImageView) convertView.findViewById(R.id.liangicon);
                holder.todayNumberText = (TextView) convertView.findViewById(R.id.usertodaynumber);


                convertView.setTag(holder);
            } else {
                holder = (RankFourViewHolder) convertView.getTag();
            }

            // Background and white text are set on every bind, so all positions from 3 onward look
            // the same.
            holder.rankText.setBackgroundResource(R.drawable.today_fourbg);
            holder.rankText.setTextColor(Color.WHITE);
            // The displayed rank is position plus one, e.g. position 3 shows 4.
            holder.rankText.setText((position + 1) + ""); // 设置用户名的排名
            loadAvatar(cc, holder.avatarImg);
            setNameText(cc.getNickname(), holder.nameText);
            setGenderIcon(cc.getSex(), holder.sexImg);
            AppUtils.bindGrade(activity, cc.getLevel(), holder.levelText);
            holder.couponNumberText.setText(String.valueOf(cc.getNumid()));
        }
        // A new listener is built on every bind and replaces the one a recycled row carried.
        convertView.setOnClickListener(new RankListClickListener(this));

        return convertView;
    }

    /**
     * Only a non-empty appface triggers a load, with the default face drawable as placeholder.
     * Otherwise the image view shows the default face drawable.
     */
    private void loadAvatar(CouponBean.CouponClass cc, ImageView img) {
        String uri = cc.getAppface();

        // The null check runs before length(), so a null appface falls back to the default face
        // instead of throwing.
        if (uri != null && uri.length() > 0) {
            AppUtils.loadCircleImage(activity, uri, R.drawable.default_newblogfaceico, img);
        } else {
            img.setImageResource(R.drawable.default_newblogfaceico);
        }
    }

    /**
     * A null or empty name clears the current text.
     */
    private void setNameText(String txt, TextView textView) {
        if (!TextUtils.isEmpty(txt)) {
            textView.setText(txt);
        } else {
            // Clearing explicitly matters for recycled rows, which would otherwise keep the
            // previous user's name.
            textView.setText("");
        }
    }

    // 1 为男性，其余为女性
    @SuppressLint("NewApi")
    private void setGenderIcon(int sex, ImageView img) {
        // The icon goes on the background rather than the image source, and is set on every bind
        // so a recycled row always switches to the right one.
        if (sex == 1) {
            img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gender_boy));
        } else {
            img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gender_girl));
        }
    }
}
