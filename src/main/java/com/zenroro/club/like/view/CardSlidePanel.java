/*
 * Runs a draggable stack of four recycled CardItemViews over a user list. viewList holds them
 * front first (children are added in reverse so the front draws on top), and currentIndex is the
 * list index of the user on viewList.get(0). ViewDragHelper moves the front card; each position
 * change runs onCardPositionChanged, which scales and shifts the two cards behind it and fades in
 * the fourth. A release or setMode queues the card in releasedViewList and starts a settle that
 * computeScroll drives; once the helper is idle, orderViewStack moves the flown card to the back
 * with the next unshown user and advances currentIndex. slideCallback can veto a swipe through
 * canSwipe and hears drag progress, each swipe and each new front card.
 */
package com.zenroro.club.like.view;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.zenroro.club.bean.http.like.LikeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The like tab's card stack: four CardItemViews, the front one draggable (CardSlideDragCallback),
 * the ones behind it scaled down and shifted, following the front card as it moves. A card let go
 * far enough or fast enough to a side flies out: right (type 1) is a like, left (type 0) a pass; the
 * callback hears it through onPositionChanged(index, type) and the next card through
 * onSwiped(index). setMode(type) sends the front card out the same way without a drag.
 */
public class CardSlidePanel extends ViewGroup {
    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;
    /**
     * Four cards exist but only three depth places do; the fourth sits at the third place, fully
     * transparent.
     */
    private static final int VIEW_COUNT = 4;
    /**
     * Depth 2 is drawn at 0.84.
     */
    private static final float SCALE_STEP = 0.08f;
    /**
     * Pixels of |dx| + |dy| over which the cards behind move fully forward one place.
     */
    private static final int MAX_SLIDE_DISTANCE_LINKAGE = 500;
    /**
     * Compared with the release velocities ViewDragHelper reports, in pixels per second.
     */
    private static final int X_VEL_THRESHOLD = 800;

    int touchSlop;
    View excludedView;
    List<LikeResponse.LikeUser> dataList;
    /**
     * Order changes only in orderViewStack, which moves a flown card to the end.
     */
    final List<CardItemView> viewList = new ArrayList<CardItemView>();
    /**
     * Cards sent out but not yet recycled, oldest first.
     */
    private final List<View> releasedViewList = new ArrayList<View>();
    /**
     * Cleared in computeScroll once the helper is idle.
     */
    boolean dragLocked;
    final Point downPoint = new Point();
    CardSlideCallback slideCallback;
    int currentIndex;
    private final ViewDragHelper dragHelper;
    private final GestureDetector moveDetector;
    private int initCenterViewX, initCenterViewY;
    private int allWidth, allHeight, childWidth;
    /**
     * Twelve dp between depth places, e.g. 24 px at density 2.
     */
    private final int yOffsetStep;
    /**
     * A hundred dp of drag sends a card out on release, and is also the divisor for drag progress.
     */
    private final int xDistanceThreshold;

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        yOffsetStep = (int) (12 * density);
        xDistanceThreshold = (int) (100 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Sensitivity 10 makes the helper start a drag after less movement than the default.
        dragHelper = ViewDragHelper.create(this, 10f, new CardSlideDragCallback(this));
        moveDetector = new GestureDetector(context, new CardGestureListener(this));
        // With long press off, a held finger does not end the gesture stream the detector sees.
        moveDetector.setIsLongpressEnabled(false);
        for (int i = 0; i < VIEW_COUNT; i++) {
            CardItemView card = new CardItemView(context);
            card.setPanel(this);
            card.setVisibility(View.INVISIBLE);
            viewList.add(card);
        }
        // the front card is drawn last
        for (int i = VIEW_COUNT - 1; i >= 0; i--) {
            addView(viewList.get(i));
        }
    }

    public void setSlideCallback(CardSlideCallback callback) {
        this.slideCallback = callback;
    }

    /**
     * A new list starts the stack again from its first user; the same list grown by a further page
     * only fills the cards that had nothing to show.
     */
    public void setData(List<LikeResponse.LikeUser> list) {
        // Compared by identity, not equals: the same list object with more items counts as grown,
        // not new.
        boolean fresh = list != dataList;
        dataList = list;
        if (fresh) {
            currentIndex = 0;
            releasedViewList.clear();
        }
        for (int i = 0; i < viewList.size(); i++) {
            CardItemView card = viewList.get(i);
            int index = currentIndex + i;
            if (list != null && index < list.size()) {
                // For the same list, only hidden cards are refilled, so visible cards keep their
                // users.
                if (fresh || card.getVisibility() != View.VISIBLE) {
                    card.fillData(list.get(index));
                    card.setVisibility(View.VISIBLE);
                }
            } else {
                // Cards past the end of the list are hidden.
                card.setVisibility(View.INVISIBLE);
            }
        }
        if (fresh) {
            // A new list resets every card's place and announces its first user, unless the list
            // is empty.
            resetStack();
            if (slideCallback != null && list != null && list.size() > 0) {
                slideCallback.onSwiped(currentIndex);
            }
        }
    }

    public CardItemView getFirstSlideView() {
        return viewList.get(0);
    }

    /**
     * Sends the front card out without a drag: 0 to the left (pass), 1 to the right (like).
     */
    public void setMode(int type) {
        View front = viewList.get(0);
        // Ignored when there is no data, the front card is hidden, or it is already flying.
        if (dataList == null || front.getVisibility() != View.VISIBLE || releasedViewList.contains(front)) {
            return;
        }
        if (slideCallback != null && !slideCallback.canSwipe(currentIndex)) {
            return;
        }
        // The target is 100 px past either edge, half the panel's height lower.
        int finalX = type == VANISH_TYPE_LEFT ? -childWidth - 100 : allWidth + 100;
        releasedViewList.add(front);
        // smoothSlideViewTo returns true while the card still has to move; the invalidate makes
        // computeScroll run the settle frame by frame.
        if (dragHelper.smoothSlideViewTo(front, finalX, initCenterViewY + allHeight / 2)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        if (slideCallback != null) {
            // The callback hears the swipe when the flight starts; onSwiped follows after
            // recycling.
            slideCallback.onPositionChanged(currentIndex, type);
        }
    }

    void onCardPositionChanged(CardItemView changed) {
        int index = viewList.indexOf(changed);
        // Progress is reported only for the front card while held, clamped to -1..1; 100 px left
        // of start with a 200 px threshold gives -0.5.
        if (index == 0 && slideCallback != null && !releasedViewList.contains(changed)) {
            float progress = (changed.getLeft() - initCenterViewX) / (float) xDistanceThreshold;
            slideCallback.onDragProgress(Math.max(-1f, Math.min(1f, progress)));
        }
        // The last card in viewList has no card behind it to move.
        if (index + 2 > viewList.size()) {
            return;
        }
        // A distance of 250 gives rate 0.5: the next card moves half a place, the one after 0.4,
        // as rate2 lags by 0.1.
        int distance = Math.abs(changed.getTop() - initCenterViewY) + Math.abs(changed.getLeft() - initCenterViewX);
        float rate = distance / (float) MAX_SLIDE_DISTANCE_LINKAGE;
        float rate1 = Math.min(rate, 1f);
        float rate2 = Math.max(0f, Math.min(rate - 0.1f, 1f));
        adjustLinkedCard(index, rate1, 1);
        adjustLinkedCard(index, rate2, 2);
        // The hidden fourth card fades in as the third moves up.
        viewList.get(viewList.size() - 1).setAlpha(rate2);
    }

    private void adjustLinkedCard(int changedIndex, float rate, int step) {
        if (changedIndex + step >= viewList.size()) {
            return;
        }
        int initPosY = yOffsetStep * step;
        float initScale = 1 - SCALE_STEP * step;
        int nextPosY = yOffsetStep * (step - 1);
        float nextScale = 1 - SCALE_STEP * (step - 1);
        // Step 1 at rate 0.5 with 24 px steps runs from 24 toward 0, giving 12, and scale 0.92
        // toward 1 gives 0.96.
        int offset = (int) (initPosY + (nextPosY - initPosY) * rate);
        float scale = initScale + (nextScale - initScale) * rate;
        View view = viewList.get(changedIndex + step);
        // Shifted by the difference, so the card's top lands on initCenterViewY plus the offset.
        view.offsetTopAndBottom(offset - view.getTop() + initCenterViewY);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    void onCardReleased(CardItemView changed, int xvel, int yvel) {
        int dx = changed.getLeft() - initCenterViewX;
        int dy = changed.getTop() - initCenterViewY;
        int type = -1;
        // Speed or distance alone is enough, and a rightward fling or drag is checked first.
        if (xvel > X_VEL_THRESHOLD || dx > xDistanceThreshold) {
            type = VANISH_TYPE_RIGHT;
        } else if (xvel < -X_VEL_THRESHOLD || dx < -xDistanceThreshold) {
            type = VANISH_TYPE_LEFT;
        }
        // The callback can veto the swipe, which then snaps back like a short drag.
        if (type >= 0 && slideCallback != null && !slideCallback.canSwipe(currentIndex)) {
            type = -1;
        }
        if (type < 0) {
            changed.animTo(initCenterViewX, initCenterViewY);
            if (slideCallback != null) {
                // -1000 lies outside the -1..1 range drag progress is clamped to.
                slideCallback.onDragProgress(-1000f);
            }
            return;
        }
        // At least 1, so a release at the start column cannot divide by zero.
        int absDx = Math.max(1, Math.abs(dx));
        int finalX = type == VANISH_TYPE_RIGHT ? allWidth : -childWidth;
        // Continues the drag's slope to the exit: dx 200, dy 50, childWidth 1000 and
        // initCenterViewX 0 put the end 250 px below the current top, then clamped to the panel.
        int finalY = dy * (childWidth + initCenterViewX) / absDx + changed.getTop();
        finalY = Math.max(-allHeight / 2, Math.min(allHeight, finalY));
        releasedViewList.add(changed);
        if (dragHelper.smoothSlideViewTo(changed, finalX, finalY)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        if (slideCallback != null) {
            slideCallback.onPositionChanged(currentIndex, type);
        }
    }

    @Override
    public void computeScroll() {
        // While the helper is still moving a card, frames keep coming; once idle, the stack is
        // recycled and dragging unlocked.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            orderViewStack();
            dragLocked = false;
        }
    }

    /**
     * Puts a card that flew out at the back of the stack with the next user not yet shown.
     */
    private void orderViewStack() {
        if (releasedViewList.isEmpty()) {
            return;
        }
        CardItemView changed = (CardItemView) releasedViewList.remove(0);
        // A queued card back at its start column is dropped from the queue without moving to the
        // back.
        if (changed.getLeft() == initCenterViewX) {
            return;
        }
        changed.offsetLeftAndRight(initCenterViewX - changed.getLeft());
        // Goes two depth places down at scale 0.84, transparent, the same place resetStack gives
        // the fourth card.
        changed.offsetTopAndBottom(initCenterViewY - changed.getTop() + yOffsetStep * 2);
        float scale = 1.0f - SCALE_STEP * 2;
        changed.setScaleX(scale);
        changed.setScaleY(scale);
        changed.setAlpha(0);
        LayoutParams lp = changed.getLayoutParams();
        // The InLayout variants move it to the bottom of the drawing order without requesting a
        // new layout.
        removeViewInLayout(changed);
        addViewInLayout(changed, 0, lp, true);
        // Computed before currentIndex grows: the four cards cover currentIndex to currentIndex +
        // 3, so this is the first user not yet shown.
        int newIndex = currentIndex + VIEW_COUNT;
        if (dataList != null && newIndex < dataList.size()) {
            changed.fillData(dataList.get(newIndex));
        } else {
            changed.setVisibility(View.INVISIBLE);
        }
        viewList.remove(changed);
        viewList.add(changed);
        // currentIndex can reach dataList.size(), after which onSwiped is no longer called.
        if (dataList != null && currentIndex + 1 <= dataList.size()) {
            currentIndex++;
        }
        if (slideCallback != null) {
            slideCallback.onDragProgress(-1000f);
            if (dataList != null && currentIndex < dataList.size()) {
                slideCallback.onSwiped(currentIndex);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both the helper and the detector see every event; the panel takes the gesture only when
        // both agree.
        boolean shouldIntercept = dragHelper.shouldInterceptTouchEvent(ev);
        boolean moved = moveDetector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A card still queued from a finished flight is recycled before the new touch, and the
            // helper gets the DOWN so it has the drag's start point.
            orderViewStack();
            dragHelper.processTouchEvent(ev);
            downPoint.x = (int) ev.getX();
            downPoint.y = (int) ev.getY();
        }
        return shouldIntercept && moved;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException ignored) {
            // pointer ids out of order after a cancelled gesture
        }
        // Returning true keeps the rest of the gesture coming to this panel.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With no size given, the width falls back to the screen width and the height to four
        // thirds of it: 1080 gives 1440.
        if (width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        if (height == 0) {
            height = width * 4 / 3;
        }
        setMeasuredDimension(width, height);
        int childW = width - getPaddingLeft() - getPaddingRight();
        // Leaves room for the two depth steps below the front card; clamped at 0 for a small
        // panel.
        int childH = height - getPaddingTop() - getPaddingBottom() - yOffsetStep * 2;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childH), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        allWidth = getMeasuredWidth();
        allHeight = getMeasuredHeight();
        for (int i = 0; i < viewList.size(); i++) {
            View card = viewList.get(i);
            card.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + card.getMeasuredWidth(),
                    getPaddingTop() + card.getMeasuredHeight());
        }
        // Every card is laid out at the padding origin; resetStack then shifts each by its depth.
        initCenterViewX = getPaddingLeft();
        initCenterViewY = getPaddingTop();
        childWidth = viewList.get(0).getMeasuredWidth();
        resetStack();
    }

    private void resetStack() {
        for (int i = 0; i < viewList.size(); i++) {
            View card = viewList.get(i);
            // Cards in flight are skipped so a layout pass does not pull them back.
            if (releasedViewList.contains(card)) {
                continue;
            }
            // Capped at 2, so the fourth card shares the third's place and stays hidden by alpha
            // 0.
            int step = Math.min(i, 2);
            card.offsetLeftAndRight(initCenterViewX - card.getLeft());
            card.offsetTopAndBottom(initCenterViewY + yOffsetStep * step - card.getTop());
            float scale = 1 - SCALE_STEP * step;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setAlpha(i == viewList.size() - 1 ? 0f : 1f);
        }
    }
}
