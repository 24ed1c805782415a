package com.zenroro.club.like.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zenroro.club.R;
import com.zenroro.club.bean.http.like.LikeResponse;

/**
 * One card of the like stack: the user's photo (card_top_layout / card_image_view) with the two swipe
 * stamps, and the nickname and age under it. Two rebound springs move the card back or out after a
 * drag; on every step they set the card's position and tell the panel (positionCallback).
 */
public class CardItemView extends FrameLayout {
    CardSlidePanel positionCallback;
    private final Spring springX;
    private final Spring springY;
    final ImageView imageView;
    private final View topLayout;
    private final TextView nameText;
    private final TextView ageText;

    public CardItemView(Context context) {
        this(context, null);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.card_item, this, true);
        topLayout = findViewById(R.id.card_top_layout);
        imageView = (ImageView) findViewById(R.id.card_image_view);
        nameText = (TextView) findViewById(R.id.card_user_name);
        ageText = (TextView) findViewById(R.id.card_user_age);
        SpringConfig config = SpringConfig.fromBouncinessAndSpeed(15, 20);
        SpringSystem system = SpringSystem.create();
        springX = system.createSpring().setSpringConfig(config);
        springY = system.createSpring().setSpringConfig(config);
        springX.addListener(new CardItemXListener(this));
        springY.addListener(new CardItemYListener(this));
    }

    void setPanel(CardSlidePanel panel) {
        positionCallback = panel;
        topLayout.setOnClickListener(new CardTopClickListener(panel));
    }

    void fillData(LikeResponse.LikeUser user) {
        nameText.setText(user.getNickname());
        ageText.setText(user.getAge() + "岁");
        ageText.setBackgroundResource(user.getSex() == 1 ? R.drawable.boy : R.drawable.girl);
        findViewById(R.id.item_swipe_left_indicator).setAlpha(0f);
        findViewById(R.id.item_swipe_right_indicator).setAlpha(0f);
        Glide.with(getContext()).load(user.getAppface()).centerCrop().into(imageView);
    }

    public void setScreenX(int screenX) {
        offsetLeftAndRight(screenX - getLeft());
    }

    public void setScreenY(int screenY) {
        offsetTopAndBottom(screenY - getTop());
    }

    /**
     * Springs the card from where it is to (x, y).
     */
    void animTo(int x, int y) {
        springX.setCurrentValue(getLeft());
        springY.setCurrentValue(getTop());
        springX.setEndValue(x);
        springY.setEndValue(y);
    }

    /**
     * A drag takes over: the springs stop where they are.
     */
    public void prepareDrag() {
        springX.setAtRest();
        springY.setAtRest();
    }

    /**
     * Only a touch on the photo part of the card starts a drag.
     */
    public boolean shouldCapture(int x, int y) {
        int left = getLeft() + topLayout.getLeft();
        int top = getTop() + topLayout.getTop();
        return x >= left && x < left + topLayout.getWidth() && y >= top && y < top + topLayout.getHeight();
    }
}
