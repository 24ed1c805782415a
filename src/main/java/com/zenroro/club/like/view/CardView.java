package com.zenroro.club.like.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.zenroro.club.bean.Card;

/**
 * One card of CardGroup, wrapping the content view the app gives for its Card. The front card
 * follows the finger (onSwipeTouch), tilting as it goes; let go past the threshold it flies out to
 * that side, otherwise it springs back. A tap on the front card turns it (onFlipTouch) and reports
 * an item click; the cards behind only take touches so nothing reaches the views under them
 * (onRestoreTouch); onPressTouch dims a pressed card.
 */
public class CardView extends FrameLayout {
    private static final float MAX_ROTATION = 15f;
    CardGroup<? extends Card> group;
    Card card;
    private float downX, downY;
    private boolean moved;
    private final int touchSlop;

    public CardView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void bind(CardGroup<? extends Card> group, Card card, View content) {
        this.group = group;
        this.card = card;
        removeAllViews();
        if (content != null) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public Card getCard() {
        return card;
    }

    /**
     * The tilt of a card being let go or moving back, in degrees.
     */
    public void setReleaseRotation(float rotation) {
        setRotation(rotation);
    }

    public boolean onSwipeTouch(View view, MotionEvent event) {
        if (group == null || group.isAnimating()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                if (Math.abs(dx) + Math.abs(dy) > touchSlop) {
                    moved = true;
                }
                scrollTo(-dx, -dy);
                setReleaseRotation(MAX_ROTATION * dx / Math.max(1, getWidth()));
                group.onDragProgress(this, dx);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    return onFlipTouch(view, event);
                }
                group.onCardReleased(this, dx, dy, getRotation());
                return true;
            }
            default:
                return true;
        }
    }

    public boolean onFlipTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && group != null && !group.isAnimating()) {
            group.flip(this);
            group.onItemClick(this);
        }
        return true;
    }

    public boolean onPressTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            setAlpha(0.8f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setAlpha(1f);
        }
        return false;
    }

    public boolean onRestoreTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && (getScrollX() != 0 || getScrollY() != 0)) {
            scrollTo(0, 0);
            setReleaseRotation(0);
        }
        return true;
    }
}
