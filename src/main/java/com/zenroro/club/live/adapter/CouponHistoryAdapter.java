/*
 * Backs a ranked coupon list in a ListView, turning the CouponClass at each position into a row.
 * Positions 0 to 2 are drawn on a larger front layout with a rank badge, and positions 3 and up on
 * a compact layout with a NO.n label. getView picks the layout by position and reuses a recycled
 * row only when its tag holder matches that layout. It then fills in the avatar, nickname, sex/age
 * badge, level and contribution score. loadAvatar and setNickname are shared by both layouts and
 * write a value every time, so recycled rows never keep an earlier user's data.
 */
package com.zenroro.club.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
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
import com.zenroro.club.bean.CouponBean.CouponClass;
import com.zenroro.club.utils.AppUtils;

import java.util.List;

public class CouponHistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * List index is rank: the adapter never sorts, so the list must already be in ranked order.
     */
    private List<CouponClass> coupons;

    public CouponHistoryAdapter(List<CouponClass> coupons, Context context) {
        this.coupons = coupons;
        this.context = context;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows.
        return this.coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return this.coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow an entry when the list is
        // reordered.
        return (long) position;
    }

    @SuppressLint({"NewApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponBehindViewHolder behindHolder;
        CouponFrontViewHolder frontHolder;
        RelativeLayout.LayoutParams params;
        CouponClass coupon = this.coupons.get(position);

        if (position <= 2) {
            // The adapter reports a single view type, so ListView may hand back a row of either
            // layout. The instanceof test on the tag makes a mismatched row get inflated anew
            // instead of being cast to the wrong holder.
            if (convertView == null || !(convertView.getTag() instanceof CouponFrontViewHolder)) {
                // Top-3: use the front layout
                frontHolder = new CouponFrontViewHolder(this);
                // Inflating with a null parent drops the root's layout attributes from the XML, so
                // the ListView applies its default row params.
                View frontView = LayoutInflater.from(this.context)
                        .inflate(R.layout.coupon_list_layout, null);
                frontHolder.topMenu = (RelativeLayout) frontView.findViewById(R.id.topmenu);
                frontHolder.rankingIcon = (ImageView) frontView.findViewById(R.id.leftimgRanking);
                frontHolder.avatar = (ImageView) frontView.findViewById(R.id.couponimg);
                frontHolder.nickname = (TextView) frontView.findViewById(R.id.usergouponname);
                frontHolder.sex = (TextView) frontView.findViewById(R.id.usergouponsex);
                frontHolder.level = (TextView) frontView.findViewById(R.id.usergouponlevle);
                frontHolder.couponNumber = (TextView) frontView.findViewById(R.id.usercouponnumber);
                frontHolder.photoLayout = (RelativeLayout) frontView.findViewById(R.id.userinfo_photo_layout);
                frontHolder.vipIcon = (ImageView) frontView.findViewById(R.id.usergouponvip);
                convertView = frontView;
                convertView.setTag(frontHolder);
            } else {
                frontHolder = (CouponFrontViewHolder) convertView.getTag();
            }

            // The cast needs rankingIcon's parent in coupon_list_layout to be a RelativeLayout.
            // The same params object is edited and then set back so that the new size triggers a
            // relayout.
            params = (RelativeLayout.LayoutParams) frontHolder.rankingIcon.getLayoutParams();
            // Each of the three positions sets the badge image, its size in pixels and the photo
            // background, so a row recycled from another top place is fully overwritten. Rank 1 is
            // 110x140, rank 2 is 100x130 and rank 3 is 90x120.
            if (position == 0) {
                frontHolder.rankingIcon.setImageDrawable(
                        this.context.getResources().getDrawable(R.drawable.rankingnb1));
                params.width = 110;
                params.height = 140;
                frontHolder.rankingIcon.setLayoutParams(params);
                frontHolder.photoLayout.setBackgroundDrawable(
                        this.context.getResources().getDrawable(R.drawable.rankingnb1_bg));
            } else if (position == 1) {
                frontHolder.rankingIcon.setImageDrawable(
                        this.context.getResources().getDrawable(R.drawable.rankingnb2));
                params.width = 100;
                params.height = 130;
                frontHolder.rankingIcon.setLayoutParams(params);
                frontHolder.photoLayout.setBackgroundDrawable(
                        this.context.getResources().getDrawable(R.drawable.rankingnb2_bg));
            } else if (position == 2) {
                frontHolder.rankingIcon.setImageDrawable(
                        this.context.getResources().getDrawable(R.drawable.rankingnb3));
                params.width = 90;
                params.height = 120;
                frontHolder.rankingIcon.setLayoutParams(params);
                frontHolder.photoLayout.setBackgroundDrawable(
                        this.context.getResources().getDrawable(R.drawable.rankingnb3_bg));
            }

            // A new listener is created on every bind, including for reused rows.
            frontHolder.topMenu.setOnClickListener(new CouponFrontClickListener(this));
            this.loadAvatar(coupon, frontHolder.avatar);
            this.setNickname(coupon.getNickname(), frontHolder.nickname);
            // Sex 1 gets the boy badge and the lv-style level background. Any other value,
            // including 0, gets the girl badge and the charm-style background. The level text is
            // the same in both branches.
            if (coupon.getSex() == 1) {
                frontHolder.sex.setBackgroundResource(R.drawable.boy);
                frontHolder.level.setBackgroundResource(R.drawable.like_user_lv);
                frontHolder.level.setText("" + coupon.getLevel());
            } else {
                frontHolder.sex.setBackgroundResource(R.drawable.girl);
                frontHolder.level.setBackgroundResource(R.drawable.like_user_charm);
                frontHolder.level.setText("" + coupon.getLevel());
            }
            // The sex badge shows the age. Concatenating with an empty string yields a String, so
            // the CharSequence overload of setText is used rather than setText(int), which would
            // look up a resource id.
            frontHolder.sex.setText("" + coupon.getAge());
            // The score is spliced into HTML so only the score is colored #ff5a21. For example, a
            // score of 250 shows the fixed label text with 250 in that color between its two
            // halves.
            frontHolder.couponNumber.setText(Html.fromHtml(
                    "贡献 <font color='#ff5a21'>" + coupon.getSocre() + "</font> 恋爱豆"));

        } else {
            // Fourth place onward: use the behind layout
            if (convertView == null || !(convertView.getTag() instanceof CouponBehindViewHolder)) {
                behindHolder = new CouponBehindViewHolder(this);
                View fourView = LayoutInflater.from(this.context)
                        .inflate(R.layout.coupon_list_behind_layout, null);
                behindHolder.menu = (LinearLayout) fourView.findViewById(R.id.fourmenu);
                behindHolder.rankingNum = (TextView) fourView.findViewById(R.id.rankingnum);
                behindHolder.avatar = (ImageView) fourView.findViewById(R.id.userimg);
                behindHolder.nickname = (TextView) fourView.findViewById(R.id.fourusergouponname);
                behindHolder.sex = (TextView) fourView.findViewById(R.id.fourusergouponsex);
                behindHolder.level = (TextView) fourView.findViewById(R.id.fourusergouponlevle);
                behindHolder.couponNumber = (TextView) fourView.findViewById(R.id.fourusercouponnumber);
                behindHolder.vipIcon = (ImageView) fourView.findViewById(R.id.fourusergouponvip);
                convertView = fourView;
                convertView.setTag(behindHolder);
            } else {
                behindHolder = (CouponBehindViewHolder) convertView.getTag();
            }

            behindHolder.menu.setOnClickListener(new CouponBehindClickListener(this));
            // Ranks are one-based: position 3 shows NO.4 and position 9 shows NO.10.
            behindHolder.rankingNum.setText("NO." + (position + 1));
            this.loadAvatar(coupon, behindHolder.avatar);
            this.setNickname(coupon.getNickname(), behindHolder.nickname);
            if (coupon.getSex() == 1) {
                behindHolder.sex.setBackgroundResource(R.drawable.boy);
                behindHolder.level.setBackgroundResource(R.drawable.like_user_lv);
                behindHolder.level.setText("" + coupon.getLevel());
            } else {
                behindHolder.sex.setBackgroundResource(R.drawable.girl);
                behindHolder.level.setBackgroundResource(R.drawable.like_user_charm);
                behindHolder.level.setText("" + coupon.getLevel());
            }
            behindHolder.sex.setText("" + coupon.getAge());
            behindHolder.couponNumber.setText(Html.fromHtml(
                    "贡献 <font color='#ff5a21'>" + coupon.getSocre() + "</font> 恋爱豆"));
        }

        // The returned row is either the reused view or the newly inflated one, and its tag is
        // already set to the matching holder.
        return convertView;
    }

    /**
     * A null or empty appface skips the load and shows the default face.
     */
    private void loadAvatar(CouponClass coupon, ImageView avatar) {
        // Both branches set an image so a recycled row's old avatar is replaced; the default face
        // is also passed to loadCircleImage as its third argument.
        String avatarUrl = coupon.getAppface();
        if (avatarUrl != null && avatarUrl.length() > 0) {
            AppUtils.loadCircleImage(this.context, avatarUrl,
                    R.drawable.default_newblogfaceico, avatar);
        } else {
            avatar.setImageResource(R.drawable.default_newblogfaceico);
        }
    }

    /**
     * A null or empty name clears the TextView's text.
     */
    private void setNickname(String name, TextView nickNameTxt) {
        // The empty-string branch is needed because the TextView may belong to a recycled row that
        // still shows another user's name.
        if (!TextUtils.isEmpty(name)) {
            nickNameTxt.setText(name);
        } else {
            nickNameTxt.setText("");
        }
    }
}
