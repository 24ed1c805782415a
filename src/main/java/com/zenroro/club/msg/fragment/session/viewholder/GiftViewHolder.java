/*
 * Renders a gift message as a fixed-ratio card showing the gift icon, its name, a label for who
 * sent it to whom and, on received gifts, the coins earned. Bind first resets every view to
 * defaults, then looks the gift id up in the shared GiftCache list to fill in the real values.
 * Tapping the card passes the numeric gift id to the adapter's event listener.
 */
package com.zenroro.club.msg.fragment.session.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenroro.club.R;
import com.zenroro.club.msg.fragment.attachment.GiftAttachment;
import com.zenroro.club.common.account.UserSession;
import com.netease.nim.uikit.cache.GiftCache;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

public class GiftViewHolder extends MsgViewHolderBase {
    @Override
    protected int getContentResId() {
        return R.layout.message_item_gift;
    }

    @Override
    protected void inflateContentView() {
        giftIcon = (ImageView) view.findViewById(R.id.im_gift_icon);
        coinText = (TextView) view.findViewById(R.id.im_gift_b);
        giftNameText = (TextView) view.findViewById(R.id.im_gift_name);
        labelText = (TextView) view.findViewById(R.id.im_gift_text_label);

        layoutParams_ = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Width is the display width less fixed margins. E.g. 1080 px with dip2px giving 120, 24
        // and 60 yields 1080 - 240 - 48 - 60 - 50 = 682.
        layoutParams_.width = ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(40) * 2 - ScreenUtil.dip2px(8) * 2 - ScreenUtil.dip2px(20) - 50;
        // Height follows from GIFT_ASPECT: 682 / 2.5 = 272.8, truncated to 272.
        layoutParams_.height = (int) (layoutParams_.width / GIFT_ASPECT);
        super.setMessageContainerLayoutParams(layoutParams_);
    }

    @Override
    protected void bindContentView() {
        attachment = (GiftAttachment) message.getAttachment();
        // If the list is null or no entry matches the id, the views show the default icon and
        // empty text.
        Glide.with(giftIcon.getContext()).load(R.drawable.im_gift_default_icon).into(giftIcon);
        giftNameText.setText("");
        labelText.setText("");
        coinText.setVisibility(View.GONE);
        if (GiftCache.getInstance().getGiftList() != null) {
            // The loop does not stop at a match, so if several entries share the id, the last one
            // wins.
            for (int i = 0; i < GiftCache.getInstance().getGiftList().size(); i++) {
                if (attachment.getGiftId().equals(GiftCache.getInstance().getGiftList().get(i).getGiftid())) {

                    // The icon is fetched by gift id, and the default icon is shown if loading
                    // fails.
                    Glide.with(giftIcon.getContext())
                            .load("http://test.example/images/imgift/" + GiftCache.getInstance().getGiftList().get(i).getGiftid() + ".png")
                            .error(R.drawable.im_gift_default_icon)
                            .into(giftIcon);
                    giftNameText.setText(GiftCache.getInstance().getGiftList().get(i).getName());

                    if (isReceivedMessage()) {
                        if (GiftCache.getInstance().getGiftList().get(i) != null) {
                            // Coins shown are this gift's coin × its reper ÷ 100. E.g. coin 100
                            // and reper 60 give "+60恋爱豆".
                            coinText.setText("+" + GiftCache.getInstance().getGiftList().get(i).getCoin() * GiftCache.getInstance().getGiftList().get(i).getReper() / 100 + "恋爱豆");
                            coinText.setVisibility(View.VISIBLE);
                            // A sex label of 1 picks the junior or senior wording from the
                            // signed-in user's gender; any other value gives the neutral classmate
                            // wording.
                            if (attachment.getSexLabel() == 1) {
                                if (UserSession.getInstance().getGender() == 1) {
                                    labelText.setText("学妹送的礼物");
                                } else {
                                    labelText.setText("学长送的礼物");
                                }
                            } else {
                                labelText.setText("同学送的礼物");
                            }
                        } else {
                            labelText.setText("同学送的礼物");
                        }
                    } else {
                        // Sent gifts never show coins.
                        coinText.setVisibility(View.GONE);
                        if (attachment.getSexLabel() == 1) {
                            if (UserSession.getInstance().getGender() == 1) {
                                labelText.setText("送给学妹的礼物");
                            } else {
                                labelText.setText("送给学长的礼物");
                            }
                        } else {
                            labelText.setText("送给同学的礼物");
                        }
                    }
                }
            }
        }
    }

    @Override
    protected int leftBackground() {
        // The container background is set directly, and 0 is returned so that no other background
        // resource is chosen.
        super.setMessageContainerLRBG(R.drawable.im_gift_receive);
        return 0;
    }

    @Override
    protected int rightBackground() {
        super.setMessageContainerLRBG(R.drawable.im_gift_send);
        return 0;
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        String giftId = attachment.getGiftId();
        // The gift id must parse as an integer, or Integer.valueOf throws NumberFormatException.
        getAdapter().getEventListener().onGiftItemClick(Integer.valueOf(giftId), 1);
    }

    private static final double GIFT_ASPECT = 2.5; // 礼物图片宽高比

    FrameLayout.LayoutParams layoutParams_;

    private ImageView giftIcon;
    private TextView coinText;
    private TextView giftNameText;
    private TextView labelText;

    private GiftAttachment attachment;
}
