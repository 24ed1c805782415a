/*
 * Binds a weekly contribution ranking to list rows, picking between two row layouts by position
 * and filling the avatar, nickname, sex badge with age, level and score from each
 * CouponBean.CouponClass. getView inflates or reuses a row and caches its subviews in a tag
 * holder. It then fills the shared fields through loadAvatar and setTextOrHide. Tapping a row goes
 * through onCouponClick to openUserInfo, which starts UserInfoActivity for that entry's uid. The
 * list is kept by reference, so its order is the displayed rank order and position 0 is first
 * place.
 */
package com.zenroro.club.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.zenroro.club.bean.CouponBean;
import com.zenroro.club.my.activity.UserInfoActivity;
import com.zenroro.club.utils.AppUtils;

import java.util.List;

//贡献排行列表，前3名使用单独的布局
public class CouponWeekAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. Each index is the rank minus one, and getCount, getItem and
     * getView all read this list directly, so changes to it appear only after the adapter is
     * notified that the data changed.
     */
    private List<CouponBean.CouponClass> coupons;
    /**
     * Used to inflate rows, load drawables and images, and start UserInfoActivity.
     */
    private Context context;

    public CouponWeekAdapter(List<CouponBean.CouponClass> coupons, Context context) {
        this.coupons = coupons;
        this.context = context;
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
        // The row position doubles as the id, so ids do not stay with an entry if the list is
        // reordered.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RankFrontViewHolder holderFront;
        RankBehindViewHolder holderBehind;
        CouponBean.CouponClass couponClass = coupons.get(position);
        // Rows 0 to 2 use the large podium layout and every later row uses the compact one.
        // getViewTypeCount is not overridden, so the list may hand back a view of either layout
        // for any position.
        if (position <= 2) {
            // The instanceof test on the tag catches a null view or a recycled compact row, and
            // inflates a fresh podium row instead of casting the wrong holder.
            if (convertView == null || !(convertView.getTag() instanceof RankFrontViewHolder)) {
                holderFront = new RankFrontViewHolder(this);
                convertView = LayoutInflater.from(context).inflate(R.layout.coupon_list_layout, null);
                holderFront.topMenu = (RelativeLayout) convertView.findViewById(R.id.topmenu);//所有菜单
                holderFront.rankingIcon = (ImageView) convertView.findViewById(R.id.leftimgRanking);//排名图标
                holderFront.avatar = (ImageView) convertView.findViewById(R.id.couponimg);//头像
                holderFront.nickname = (TextView) convertView.findViewById(R.id.usergouponname);//昵称
                holderFront.sex = (TextView) convertView.findViewById(R.id.usergouponsex);//性别
                holderFront.level = (TextView) convertView.findViewById(R.id.usergouponlevle);//等级
                holderFront.couponNumber = (TextView) convertView.findViewById(R.id.usercouponnumber);//贡献数
                holderFront.photoLayout = (RelativeLayout) convertView.findViewById(R.id.userinfo_photo_layout);
                holderFront.vipIcon = (ImageView) convertView.findViewById(R.id.usergouponvip);//VIP图标
                convertView.setTag(holderFront);
            } else {
                holderFront = (RankFrontViewHolder) convertView.getTag();
            }
            // The same LayoutParams object is resized on every bind, so a recycled podium row
            // never keeps the size from its previous rank.
            RelativeLayout.LayoutParams parames = (RelativeLayout.LayoutParams) holderFront.rankingIcon.getLayoutParams();
            // Sizes are in pixels and shrink by rank: first place is 110 by 140, second 100 by
            // 130, third 90 by 120. Each rank also swaps the medal image and the photo frame
            // background.
            if (position == 0) {
                holderFront.rankingIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.rankingnb1));
                parames.width = 110;
                parames.height = 140;
                holderFront.rankingIcon.setLayoutParams(parames);
                holderFront.photoLayout.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.rankingnb1_bg));
            } else if (position == 1) {
                holderFront.rankingIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.rankingnb2));
                parames.width = 100;
                parames.height = 130;
                holderFront.rankingIcon.setLayoutParams(parames);
                holderFront.photoLayout.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.rankingnb2_bg));
            } else if (position == 2) {
                holderFront.rankingIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.rankingnb3));
                parames.width = 90;
                parames.height = 120;
                holderFront.rankingIcon.setLayoutParams(parames);
                holderFront.photoLayout.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.rankingnb3_bg));
            }
            // The lambda captures this bind's item, so the row opens the current user's profile.
            holderFront.topMenu.setOnClickListener(v -> onCouponClick(couponClass, v));
            loadAvatar(couponClass, holderFront.avatar);
            setTextOrHide(couponClass.getNickname(), holderFront.nickname);
            // Only sex 1 gets the boy badge and the lv level background. A value of 0, or any
            // other value, falls to the girl badge and the charm background. The level number is
            // shown in both cases.
            if (couponClass.getSex() == 1) {
                holderFront.sex.setBackgroundResource(R.drawable.boy);//性别
                holderFront.level.setBackgroundResource(R.drawable.like_user_lv);
                holderFront.level.setText((couponClass.getLevel()) + "");
            } else {
                holderFront.sex.setBackgroundResource(R.drawable.girl);
                holderFront.level.setBackgroundResource(R.drawable.like_user_charm);
                holderFront.level.setText((couponClass.getLevel()) + "");
            }
            // The sex badge carries the age as its text, which the empty-string concatenation
            // turns into a string.
            holderFront.sex.setText((couponClass.getAge()) + "");
            // The score is wrapped in a font tag so that only the number takes color #ff5a21. For
            // example, a score of 520 renders as 贡献 520 恋爱豆 with just 520 colored.
            holderFront.couponNumber.setText(Html.fromHtml(
                    "贡献 " + "<font color='#ff5a21'>" + couponClass.getSocre() +
                            "</font> 恋爱豆"));
        } else {
            // Mirrors the podium check: a missing view, or one carrying a podium holder, is
            // replaced by a freshly inflated compact row.
            if (convertView == null || !(convertView.getTag() instanceof RankBehindViewHolder)) {
                holderBehind = new RankBehindViewHolder(this);
                convertView = LayoutInflater.from(context).inflate(R.layout.coupon_list_behind_layout, null);
                holderBehind.menu = (LinearLayout) convertView.findViewById(R.id.fourmenu);//所有菜单
                holderBehind.rankingNum = (TextView) convertView.findViewById(R.id.rankingnum);//排名数
                holderBehind.avatar = (ImageView) convertView.findViewById(R.id.userimg);//头像
                holderBehind.nickname = (TextView) convertView.findViewById(R.id.fourusergouponname);//昵称
                holderBehind.sex = (TextView) convertView.findViewById(R.id.fourusergouponsex);//性别
                holderBehind.level = (TextView) convertView.findViewById(R.id.fourusergouponlevle);//等级
                holderBehind.couponNumber = (TextView) convertView.findViewById(R.id.fourusercouponnumber);//贡献数
                holderBehind.vipIcon = (ImageView) convertView.findViewById(R.id.fourusergouponvip);//VIP图标
                convertView.setTag(holderBehind);
            } else {
                holderBehind = (RankBehindViewHolder) convertView.getTag();
            }
            // Rebound on each call, as on the podium rows, so a recycled row's listener targets
            // the entry now at this position.
            holderBehind.menu.setOnClickListener(v -> onCouponClick(couponClass, v));
            // The rank label is one-based: position 3 shows NO.4 and position 9 shows NO.10.
            holderBehind.rankingNum.setText("NO." + (position + 1));
            loadAvatar(couponClass, holderBehind.avatar);
            setTextOrHide(couponClass.getNickname(), holderBehind.nickname);
            if (couponClass.getSex() == 1) {
                holderBehind.sex.setBackgroundResource(R.drawable.boy);//性别
                holderBehind.level.setBackgroundResource(R.drawable.like_user_lv);
                holderBehind.level.setText((couponClass.getLevel()) + "");
            } else {
                holderBehind.sex.setBackgroundResource(R.drawable.girl);
                holderBehind.level.setBackgroundResource(R.drawable.like_user_charm);
                holderBehind.level.setText((couponClass.getLevel()) + "");
            }
            holderBehind.sex.setText((couponClass.getAge()) + "");
            holderBehind.couponNumber.setText(Html.fromHtml(
                    "贡献 " + "<font color='#ff5a21'>" + couponClass.getSocre() +
                            "</font> 恋爱豆"));
        }


        return convertView;
    }

    /**
     * Package-visible hook between both row listeners and openUserInfo. The clicked view is passed
     * in, but which profile opens depends only on couponClass.
     */
    void onCouponClick(CouponBean.CouponClass couponClass, View view) {
        openUserInfo(couponClass);
    }

    /**
     * A null or empty URL shows the default face.
     */
    private void loadAvatar(CouponBean.CouponClass couponClass, ImageView avatar) {
        // Setting the default image explicitly matters on recycled rows, which would otherwise
        // keep the previous user's face. For a non-empty URL, the same default is passed to
        // AppUtils.loadCircleImage as the placeholder.
        String avatarUrl = couponClass.getAppface();
        if (avatarUrl != null && avatarUrl.length() > 0) {
            AppUtils.loadCircleImage(context, avatarUrl, R.drawable.default_newblogfaceico, avatar);
        } else {
            avatar.setImageResource(R.drawable.default_newblogfaceico);
        }
    }

    /**
     * Empty or null source clears the view's text.
     */
    private void setTextOrHide(String source, TextView target) {
        // Writing an empty string, rather than skipping the call, keeps a recycled row from
        // showing the previous entry's nickname.
        if (!TextUtils.isEmpty(source)) {
            target.setText(source);
        } else {
            target.setText("");
        }
    }

    private void openUserInfo(CouponBean.CouponClass couponClass) {
        // Passes the entry's uid under the touid extra, the same key HallListAdapter uses when
        // starting UserInfoActivity.
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("touid", couponClass.getUid());
        context.startActivity(intent);
    }
}
