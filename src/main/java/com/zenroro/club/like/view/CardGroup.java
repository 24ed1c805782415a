/*
 * Runs a swipeable card stack in which cards and contents hold every added card and its view side
 * by side, current points at the front card's entry, and cardViews keeps at most three on-screen
 * views with index 0 at the front. addCard appends data and calls fillViews, which creates views
 * for the next unshown cards and places them by depth. A fly-out runs one ValueAnimator whose
 * listeners move the front card and lift the others. When it ends, the front view is dropped,
 * current advances and fillViews refills the back. The animating flag stops button swipes from
 * starting while a flight runs.
 */
package com.zenroro.club.like.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenroro.club.bean.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * A second card stack, built on plain animators: up to three CardViews, each one behind the
 * front smaller and lower. The front card goes left (direction 0) or right (1) by swipe or by the
 * two buttons (CardGroupClickListener / CardGroupNextListener); the others move up one place and
 * the next card fades in behind them. Listeners hear about added cards, the new front card, item
 * clicks, drag progress and the end of each fly-out.
 */
public class CardGroup<T extends Card> extends FrameLayout {
    /**
     * Caps cardViews, so depth positions run 0 to 2.
     */
    private static final int VISIBLE_COUNT = 3;
    /**
     * Each depth step shrinks a card by this amount, so position 2 is drawn at 0.88.
     */
    private static final float SCALE_STEP = 0.06f;
    /**
     * Milliseconds for fly-outs, fade-ins and the flip; the snap-back after a short drag uses
     * half, 150 ms.
     */
    private static final int DURATION = 300;
    /**
     * Parallel to contents: contents.get(i) shows cards.get(i), and addCard keeps both lists the
     * same length.
     */
    private final List<T> cards = new ArrayList<T>();
    private final List<View> contents = new ArrayList<View>();
    /**
     * Entry i shows cards.get(current + i), so the front card is always entry 0.
     */
    private final List<CardView> cardViews = new ArrayList<CardView>();
    /**
     * Grows by one at the end of each fly-out and is never lowered, so cards already swiped are
     * not shown again.
     */
    private int current;
    private int swipeDirection;
    /**
     * Set when a flight starts and cleared when it ends; only the button path through flyOut(int)
     * checks it.
     */
    private boolean animating;
    private final int yStep;
    private CardItemClickListener<T> itemClickListener;
    private CardAddListener<T> addListener;
    private CardChangeListener<T> changeListener;
    private AnimationDoneListener animationDoneListener;
    private ProgressListener progressListener;

    public CardGroup(Context context) {
        this(context, null);
    }

    public CardGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ten dp truncated to whole pixels, e.g. 30 at density 3.
        yStep = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(CardItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setOnCardAddListener(CardAddListener<T> listener) {
        addListener = listener;
    }

    public void setOnCardChangeListener(CardChangeListener<T> listener) {
        changeListener = listener;
    }

    public void setAnimationDoneListener(AnimationDoneListener listener) {
        animationDoneListener = listener;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Buttons that send the front card left (pass) and right (next).
     */
    public void setButtons(View leftButton, View rightButton) {
        if (leftButton != null) {
            leftButton.setOnClickListener(new CardGroupClickListener(this));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new CardGroupNextListener(this));
        }
    }

    /**
     * Adds a card at the end of the stack, shown by the given content view.
     */
    public void addCard(T card, View content) {
        cards.add(card);
        contents.add(content);
        // The add listener runs before fillViews, so it hears of the card before any view shows
        // it.
        if (addListener != null) {
            addListener.onCardAdded(card);
        }
        fillViews();
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setSwipeDirection(int direction) {
        swipeDirection = direction;
    }

    public void swipeLeft() {
        flyOut(0);
    }

    public void swipeRight() {
        flyOut(1);
    }

    private void fillViews() {
        // Adds views only while fewer than three exist and cards remain; with current 5, two views
        // and ten cards, it binds index 7 at position 2.
        while (cardViews.size() < VISIBLE_COUNT && current + cardViews.size() < cards.size()) {
            int index = current + cardViews.size();
            CardView view = new CardView(getContext());
            view.bind(this, cards.get(index), contents.get(index));
            int position = cardViews.size();
            cardViews.add(view);
            // Index 0 puts each new view at the bottom of the drawing order, so the front card
            // stays on top.
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            placeAt(view, position);
            // Only cards behind the front fade in; a front card built here appears at once.
            if (position > 0) {
                view.setAlpha(0f);
                ValueAnimator fadeIn = ValueAnimator.ofFloat(0f, 1f);
                fadeIn.setDuration(DURATION);
                fadeIn.addUpdateListener(CardUpdateListener.create(view));
                fadeIn.start();
            }
        }
        // Every view gets its listener again because the front changes after each fly-out: entry 0
        // can be swiped and the rest get the restore listener.
        for (int i = 0; i < cardViews.size(); i++) {
            CardView view = cardViews.get(i);
            view.setOnTouchListener(i == 0 ? CardSwipeTouchListener.create(view) : CardRestoreTouchListener.create(view));
        }
    }

    private void placeAt(View view, int position) {
        // Position 1 gives scale 0.94 and one yStep down; position 2 gives 0.88 and two steps.
        float scale = 1 - SCALE_STEP * position;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationY(yStep * position);
    }

    void onDragProgress(CardView view, int dx) {
        if (progressListener != null) {
            // Progress is dx over a third of the width: width 900 and dx 150 give 0.5. Math.max
            // keeps the divisor at least 1 for widths under 3.
            progressListener.onProgress(dx / (float) Math.max(1, getWidth() / 3));
        }
    }

    void onCardReleased(CardView view, int dx, int dy, float rotation) {
        // Past a third of the width the card leaves, toward the side dx points to; otherwise it
        // animates back.
        if (Math.abs(dx) > getWidth() / 3) {
            setSwipeDirection(dx > 0 ? 1 : 0);
            // Offsets are negated because the flight is drawn with scrollTo, which moves content
            // opposite to its argument.
            flyOut(view, -dx, -dy, rotation);
            return;
        }
        // Runs from 1 to 0 so the drag offsets shrink to nothing over half the usual duration.
        ValueAnimator back = ValueAnimator.ofFloat(1f, 0f);
        back.setDuration(DURATION / 2);
        back.addUpdateListener(new CardMoveUpdateListener(this, view, -dx, -dy, rotation));
        back.start();
    }

    void onItemClick(CardView view) {
        // Reports the front card only while one remains in the list.
        if (itemClickListener != null && current < cards.size()) {
            itemClickListener.onItemClick(view, cards.get(current));
        }
    }

    /**
     * Turns the card half-way and back, as a tap feedback.
     */
    void flip(CardView view) {
        ValueAnimator turn = ValueAnimator.ofFloat(0f, 1f);
        turn.setDuration(DURATION);
        turn.addUpdateListener(CardViewUpdateListener.create(view));
        turn.start();
    }

    private void flyOut(int direction) {
        if (cardViews.isEmpty() || animating) {
            return;
        }
        setSwipeDirection(direction);
        // A button flight starts with zero offset and zero rotation.
        flyOut(cardViews.get(0), 0, 0, 0f);
    }

    private void flyOut(final CardView view, int fromX, int fromY, float fromRotation) {
        animating = true;
        // scrollTo moves content opposite to its argument, so direction 1 gets a negative toX and
        // the card goes right; width 1080 gives -1620, off screen by half a width.
        int toX = (swipeDirection == 1 ? -1 : 1) * getWidth() * 3 / 2;
        float endRotation = swipeDirection == 1 ? 20f : -20f;
        ValueAnimator out = ValueAnimator.ofFloat(0f, 1f);
        out.setDuration(DURATION);
        out.addUpdateListener(CardGroupTransitionListener.create(this, view, fromX, fromY, toX, fromRotation, endRotation, DURATION));
        // Each card behind the front gets a listener with its own depth index, starting at 1.
        for (int i = 1; i < cardViews.size(); i++) {
            out.addUpdateListener(CardGroupPositionListener.create(this, i));
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The finished view leaves both the layout and cardViews before current advances,
                // so entry 0 is the next card when fillViews runs.
                removeView(view);
                cardViews.remove(view);
                current++;
                // Cleared before fillViews and the callbacks, so a listener may start the next
                // swipe at once.
                animating = false;
                fillViews();
                // No change is reported once the last card has gone.
                if (changeListener != null && current < cards.size()) {
                    changeListener.onCardChanged(cards.get(current));
                }
                if (animationDoneListener != null) {
                    animationDoneListener.onAnimationDone();
                }
            }
        });
        out.start();
    }

    /**
     * A card behind the front one moves up a place as the front card leaves.
     */
    void updatePosition(int position, ValueAnimator animation) {
        // Skips a depth index that no longer has a view.
        if (position >= cardViews.size()) {
            return;
        }
        float f = (Float) animation.getAnimatedValue();
        float from = position;
        // The card slides one place forward as the fraction goes 0 to 1: position 2 moves to 1,
        // scale 0.88 to 0.94.
        float at = from - f;
        View view = cardViews.get(position);
        float scale = 1 - SCALE_STEP * at;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationY(yStep * at);
    }

    /**
     * One frame of the front card's flight: from (fromX, fromY) scroll to toX, turning from
     * startRotation to endRotation.
     */
    void updateTransition(CardView view, int fromX, int fromY, int toX, float startRotation, float endRotation,
                          int duration, ValueAnimator animation) {
        float f = (Float) animation.getAnimatedValue();
        // x runs linearly to toX while y returns to 0; fromX -200, toX 1620 and f 0.5 give 710.
        view.scrollTo((int) (fromX + (toX - fromX) * f), (int) (fromY * (1 - f)));
        view.setReleaseRotation(startRotation + (endRotation - startRotation) * f);
    }

    /**
     * A new card behind the stack fades in.
     */
    static void updateCardAnimation(CardView view, ValueAnimator animation) {
        view.setAlpha((Float) animation.getAnimatedValue());
    }

    /**
     * Tap feedback: the card turns about its vertical axis to 90 degrees and back.
     */
    static void onCardAnimationUpdate(CardView view, ValueAnimator animation) {
        float f = (Float) animation.getAnimatedValue();
        // The angle rises to 90 degrees at the halfway point and falls back to 0, so the card ends
        // unturned.
        view.setRotationY(f < 0.5f ? f * 180f : (1 - f) * 180f);
    }
}
