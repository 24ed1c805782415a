/*
 * Vertical LinearLayout that wraps one list or scroll view with a header above it and a footer
 * below it, and lets the user drag the content past its top or bottom edge. The header is hidden
 * by a negative top margin equal to its height. onInterceptTouchEvent takes over a move once the
 * child sits at an edge, and onTouchEvent then shifts that margin by a damped share of each move.
 * Releasing a downward pull either opens the header and enters refreshing state 4 or springs it
 * back. An upward pull always springs back. State changes are also posted as message codes to
 * stateHandler.
 */
package com.zenroro.club.base.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenroro.club.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class PullToRefreshView extends LinearLayout {

    private LoadMoreListener tipsListener;

    /**
     * Header state codes set here: 2 while partly shown, 3 once fully shown, and 4 while
     * refreshing; canPullBy refuses pulls in state 4.
     */
    int state;

    int headerHeight;
    private int footerState;

    private int footerHeight;
    /**
     * Share of finger movement applied to the header margin; canPullBy sets it to 0.2 for pulls
     * down and 0.6 for pulls up.
     */
    private float pullRatio;
    /**
     * Holds LinearLayout.VERTICAL for a pull down from the top and HORIZONTAL for a pull up from
     * the bottom; it is not the layout orientation.
     */
    private int pullDirection;

    private TextView headerText;
    private TextView footerText;

    PullToRefreshListener headerListener;
    private PullRefreshMarker footerListener;
    /**
     * Raw screen Y of the last handled event, which stays steady when the header margin moves the
     * children under the finger.
     */
    private int lastY;
    private LayoutInflater inflater;
    private View headerView;
    private View footerView;
    ImageView arrowImage;
    int[] arrowFrames = new int[]{R.drawable.turn_aina1, R.drawable.turn_aina2, R.drawable.turn_aina3, R.drawable.turn_aina4, R.drawable.turn_aina5, R.drawable.turn_aina6, R.drawable.turn_aina7, R.drawable.turn_aina8};//箭头数组
    /**
     * Position in arrowFrames, reset to 0 when the header springs back or refreshing stops.
     */
    int frameIndex = 0;
    private boolean pullEnabled = true;
    private View menuView;
    int touchSlop;
    AdapterView<?> adapterView;
    ScrollView scrollView;
    private String refreshingText;

    private AnimatorSet showMenuAnimator;

    private AnimatorSet hideMenuAnimator;
    
    int retryCount=0;
    int retryLimit=0;
    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public PullToRefreshView(Context context) {
        super(context);
        setup(context);
    }

    public void setMenuLayout(View vMenu){
        menuView = vMenu;
    }

    private void setup(Context context) {
        // setup runs during construction, so the header becomes child 0, ahead of any children
        // inflated from XML.
        refreshingText = context.getResources().getString(R.string.pull_to_refreshing);
        inflater = LayoutInflater.from(getContext());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initHeader();
    }

    private void initHeader() {
        headerView = inflater.inflate(R.layout.refresh_header, this, false);
        arrowImage = (ImageView)headerView.findViewById(R.id.pull_to_refresh_image_left);
        headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        // A negative margin equal to the header's height keeps it just above the visible area
        // until a pull reduces it.
        lp.topMargin = -headerHeight;
        addView(headerView, lp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added, so the scrollable child can be found; the footer
        // is appended afterwards and ends up last.
        findScrollChild();
        initFooter();
    }

    private void initFooter() {
        footerView = inflater.inflate(R.layout.foot_layout, this, false);
        footerText = (TextView) footerView.findViewById(R.id.foottext);
        measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, footerHeight);
        addView(footerView, lp);
    }

    private void findScrollChild() {
        int childCount = getChildCount();
        // The count includes the header added in the constructor, so this needs at least one
        // inflated child besides it.
        if (childCount < 2) {
            throw new IllegalArgumentException("this layout must contain 2 child views,and AdapterView or ScrollView must in the second position!");
        }
        // Every AdapterView or ScrollView child gets touchListener; with several of one kind, the
        // field keeps the last.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof AdapterView<?>) {
                adapterView = (AdapterView<?>) child;
                adapterView.setOnTouchListener(touchListener);
            }
            if (child instanceof ScrollView) {
                scrollView = (ScrollView) child;
                scrollView.setOnTouchListener(touchListener);
            }
        }
        if (adapterView == null && scrollView == null) {
            throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
        }
    }

    /**
     * 测量一个view，使其初始化尺寸没有那么奇怪
     * @param child 要测量的view
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The width is measured against an unspecified parent of size 0. The height is exact when
        // the params give a positive height and unconstrained otherwise, so getMeasuredHeight
        // gives the natural height before any layout pass.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public void setPullToRefreshState(boolean refreshing) {
        if (refreshing) {
            startRefreshing();
        } else {
            stopRefreshing();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Log.i("PullToRefreshView", "onInterceptTouchEvent");
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is never intercepted, so the child still gets taps and normal scrolling; it
                // only records the start point and notifies tipsListener.
                lastY = y;
                if(tipsListener != null){
                    tipsListener.onLoadMore();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int detaY = y - lastY;
                // The gesture is taken from the child only after moving beyond the touch slop with
                // the child at the matching edge; from then on onTouchEvent gets the events.
                if (Math.abs(detaY) > touchSlop && canPullBy(detaY)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }

    /**
     * 显示menu
     */
    @TargetApi(11)
    final void showMenu(){
        // A running hide animation is cancelled first, so the menu animates back to translationY 0
        // over 500 ms from wherever it is now.
        if (hideMenuAnimator != null && hideMenuAnimator.isRunning()) hideMenuAnimator.cancel();
        if (hideMenuAnimator == null || !hideMenuAnimator.isRunning()) {
            showMenuAnimator = new AnimatorSet();
            ArrayList<Animator> ams = new ArrayList<Animator>();
            if (menuView != null) ams.add(ObjectAnimator.ofFloat(menuView, "translationY", menuView.getTranslationY(),  0));

            showMenuAnimator.setDuration(500);
            showMenuAnimator.playTogether(ams);
            showMenuAnimator.start();
        }
    }

    /**
     * 隐藏menu
     */
    @TargetApi(11)
    final void hideMenu(){
        // Cancels a running show animation, then slides the menu down by its own height over 300
        // ms from its current translation.
        if (showMenuAnimator != null && showMenuAnimator.isRunning()) showMenuAnimator.cancel();
        if (showMenuAnimator == null || !showMenuAnimator.isRunning()) {
            hideMenuAnimator = new AnimatorSet();
            ArrayList<Animator> ams = new ArrayList<Animator>();
            if (menuView != null) ams.add(ObjectAnimator.ofFloat(menuView, "translationY", menuView.getTranslationY(), menuView.getHeight()));

            hideMenuAnimator.setDuration(300);
            hideMenuAnimator.playTogether(ams);
            hideMenuAnimator.start();
        }
    }

    /**
     * Estimates the list's scroll offset as if every row were as tall as the first visible one.
     * With first position 3, row height 50 and top -20 it returns 20 + 150 = 170; an empty list
     * gives 0.
     */
    public int getAdapterViewScrollY() {
        View c = adapterView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = adapterView.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight() ;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("PullToRefreshView", "onTouchEvent");
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Starts from the lastY stored during interception and updates it afterwards, so
                // each event adds only its own step.
                int detaY = y - lastY;
                if (pullDirection == LinearLayout.VERTICAL) {// 下拉刷新
                    Log.i("PullToRefreshView", " pull down!parent view move!");
                    updateDownState(detaY);
                } else if (pullDirection == HORIZONTAL){
                    Log.i("PullToRefreshView", "pull up!parent view move!");
                    logHeaderPull(detaY);
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int topMargin = getHeaderTopMargin();
                if (pullDirection == LinearLayout.VERTICAL) {
                    // With header height 100, a release at margin -50 is under 60, so the header
                    // opens to 0 and refreshes. At -70 it springs back to -100 and the arrow
                    // returns to its first frame.
                    if (topMargin < 0 && Math.abs(topMargin) < headerHeight * 3 / 5) {// 下拉超过五分之二，展开并刷新
                        animateTopMargin(topMargin,  0);
                        startRefreshing();
                    } else if (topMargin >= 0) {// 刷新
                        startRefreshing();
                    } else {
                        animateTopMargin(getHeaderTopMargin(), -headerHeight);
                        arrowImage.setImageResource(arrowFrames[0]);
                        frameIndex = 0;
                    }
                } else if (pullDirection == HORIZONTAL) {
                    // An upward pull always returns to -headerHeight, taking 500 ms instead of 200
                    // ms once the margin reached the header plus footer height.
                    if (Math.abs(topMargin) >= headerHeight + footerHeight) {
                        animateTopMarginSlow(getHeaderTopMargin(),  -headerHeight);
                    } else {
                        animateTopMargin(getHeaderTopMargin(), -headerHeight);
                    }
                }
                break;
            } // end of ACTION_UP
        } // end of switch
        return super.onTouchEvent(event);
    }

    /**
     * 上拉到最底端后的慢速回弹
     */
    private void animateTopMarginSlow(int from, int to) {
        // Unlike animateTopMargin, this uses the default interpolator and adds only
        // HeaderAnimatorListener, with no lifecycle listener.
        ValueAnimator oa = ObjectAnimator.ofInt(from, to)
                .setDuration(500);
        oa.addUpdateListener(new HeaderAnimatorListener(this));
        oa.start();
    }

    /**
     * Field initializers run during construction, so touchListener exists before onFinishInflate
     * attaches it.
     */
    View.OnTouchListener touchListener = new PullTouchListener(this);

    Handler animHandler = new PullRefreshHandler(this);

    Handler stateHandler = new RefreshHandler(this);

    /**
     * 过滤一换滑事件
     */
    private boolean canPullBy(int deltaY) {
        boolean ret = false;

        // No pull starts while pulling is disabled or while the header or footer is in state 4.
        if (!pullEnabled || state == 4 || footerState == 4) {
            return ret;
        }

        if (adapterView != null) {
            // 下拉刷新
            if (deltaY > 0) {
                // A pull down is allowed on an empty list, with the first row exactly at the top,
                // or with the first row within 8 px of the list's top padding.
                View child = adapterView.getChildAt(0);
                if (child == null) {
                    pullDirection = LinearLayout.VERTICAL;
                    ret = true;
                    pullRatio = 0.2f;
                } else if (adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
                    pullDirection = LinearLayout.VERTICAL;
                    ret = true;
                    pullRatio = 0.2f;
                } else {
                    int top = child.getTop();
                    int pad = adapterView.getPaddingTop();
                    if ((adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - pad) <= 8)) {
                        pullDirection = LinearLayout.VERTICAL;
                        ret = true;
                        pullRatio = 0.2f;
                    }
                }
                return ret;
            }
            // 上拉加载更多

            else if (deltaY < 0) {
                // A pull up needs the last row shown with its bottom inside this layout's height;
                // an empty list does not qualify.
                View child = adapterView.getChildAt(adapterView.getChildCount() - 1);
                if (child != null && child.getBottom() <= getHeight()
                        && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
                    pullRatio = 0.6f;
                    pullDirection = LinearLayout.HORIZONTAL;
                    ret = true;
                }
                return ret;
            }
        }

        if (scrollView != null) {
            // 子scroll view滑动到最顶端
            View child = scrollView.getChildAt(0);
            if (deltaY > 0 && scrollView.getScrollY() == 0) {
                pullDirection = LinearLayout.VERTICAL;
                pullRatio = 0.2f;
                ret = true;
            } else if (deltaY < 0 && child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
                pullDirection = LinearLayout.HORIZONTAL;
                pullRatio = 0.6f;
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Uses the same edge tests as canPullBy but leaves pullDirection and pullRatio alone, and it
     * treats an empty list as at both edges. A pull down not at a list's top falls through to the
     * ScrollView test.
     */
    final boolean isAtEdge(int detaY) {
        boolean result = false;
        if (adapterView != null) {
            // 下拉刷新
            if (detaY > 0) {
                View child = adapterView.getChildAt(0);
                if (child == null) {
                    // 如果mListView无子节点，说明mListView无数据
                    result = true;
                } else if (adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
                    result = true;
                } else {
                    int top = child.getTop();
                    int pad = adapterView.getPaddingTop();
                    if ((adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - pad) <= 8)) {
                        result = true;
                    }
                }
                if (result) {
                    return result;
                }
            }
            // 上拉加载更多

            else if (detaY < 0) {
                View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
                if (lastChild == null) {
                    // 如果mListView无子节点，也说明mListView无数据
                    result = true;
                } else if (lastChild.getBottom() <= getHeight()
                        && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
                    result = true;
                }
                return result;
            }
        }

        if (scrollView != null) {
            // 子scroll view滑动到最顶端
            View child = scrollView.getChildAt(0);
            if (detaY > 0 && scrollView.getScrollY() == 0) {
                result = true;
            } else if (detaY < 0 && child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
                result = true;
            }
        }
        return result;
    }


    /**
     * 下拉布局
     * @param deltaY 本次移动的距离
     */
    private void updateDownState(int deltaY) {
        // Message 1 is sent on every move. State becomes 3 once the margin reaches 0 and 2 while
        // the header is partly shown.
        final int newTopMargin = computeTopMargin(deltaY);
        stateHandler.sendEmptyMessage(1);
        if (newTopMargin >= 0 && state != 3) {
            state = 3;
        } else if (newTopMargin < 0 && newTopMargin > -headerHeight) {
            state = 2;
        }
    }

    /**
     * 检测是否上拉到底部了,上拉到底后再向上拉
     *
     * @param deltaY 本次移动的距离
     */
    private void logHeaderPull(int deltaY) {
        // Moves the header for an upward pull through computeTopMargin and logs the new margin
        // along with the header and footer heights.
        final int newTopMargin = computeTopMargin(deltaY);
        Log.i("PullToRefreshView", "newTopMargin: " + newTopMargin);
        Log.i("PullToRefreshView", "mHeaderViewHeight: " + headerHeight);
        Log.i("PullToRefreshView", "mFooterViewHeight: " + footerHeight);
        if (Math.abs(newTopMargin) >= headerHeight + footerHeight) {
        }
    }

    /**
     * 计算移动值
     */
    private int computeTopMargin(int deltaY) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        // Only a share of the move is applied, then cast to int; with pullRatio 0.2, a 30 px move
        // shifts the header 6 px.
        float newTopMargin = lp.topMargin + deltaY * pullRatio;
        // Some moves toward rest are ignored: moving down in an upward pull while the margin is
        // not below -headerHeight, or moving up in a downward pull once the header is fully
        // hidden. The current margin is returned either way.
        if (deltaY > 0 && pullDirection == LinearLayout.HORIZONTAL && Math.abs(lp.topMargin) <= headerHeight) {
        } else if (deltaY < 0 && pullDirection == LinearLayout.VERTICAL
                && Math.abs(lp.topMargin) >= headerHeight) {
        } else {
            lp.topMargin = (int) newTopMargin;
            headerView.setLayoutParams(lp);
            invalidate();
        }
        return lp.topMargin;
    }

    private void startRefreshing() {
        // State 4 makes canPullBy refuse new pulls; the header is pinned open at margin 0 before
        // message 0 is posted.
        state = 4;
        headerText.setText(refreshingText);
        setHeaderTopMargin(0);
        stateHandler.sendEmptyMessage(0);
    }

    final void setHeaderTopMargin(int newTopMargin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        lp.topMargin = newTopMargin;
        headerView.setLayoutParams(lp);
        invalidate();
    }

    /**
     * 下拉后松开的回弹
     */
    final void animateTopMargin(int from, int to) {
        // Runs for 200 ms at linear speed from one margin to another; HeaderMarginUpdater receives
        // each value and HeaderResetAnimListener gets the lifecycle events.
        ValueAnimator va = ObjectAnimator.ofInt(from, to).setDuration(200);
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener(new HeaderMarginUpdater(this));
        va.addListener(new HeaderResetAnimListener(this));
        va.start();
    }

    public void stopRefreshing() {
        // Drops pending messages 2 and 3, rewinds the arrow frames, and runs
        // ScrollToRefreshRunnable half a second later through the header text view.
        resetAnimation();
        headerText.setVisibility(View.VISIBLE);
        headerText.postDelayed(new ScrollToRefreshRunnable(this), 500);
    }

    private void resetAnimation() {
        stateHandler.removeMessages(2);
        stateHandler.removeMessages(3);
        frameIndex = 0;
    }

    public void stopRefreshingWithTip(CharSequence textContent) {
        this.setTipsText(textContent);
        stopRefreshing();
    }

    public void setHeaderTipsText(CharSequence t1, CharSequence t2) {
        applyHeaderTips(t1, t2);
    }

    public void setHeaderTipsText(CharSequence t1, int textColor, CharSequence t2) {
        applyHeaderTipsColored(t1, textColor, t2);
    }

    private void setTipsText(CharSequence tips) {
        headerText.setText(tips);
    }

    private void applyHeaderTipsColored(CharSequence t1, int textColor, CharSequence t2) {
        // The colour stays on the header text for later texts too, including the refreshing text.
        headerText.setTextColor(textColor);
        headerText.setText(t1);
    }

    private void applyHeaderTips(CharSequence t1, CharSequence t2) {
        headerText.setText(t1);
    }

    final int getHeaderTopMargin() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        return params.topMargin;
    }

    public void setOnHeaderRefreshListener(PullToRefreshListener headerRefreshListener) {
        this.headerListener = headerRefreshListener;
    }

    public void setOnFooterRefreshListener(PullRefreshMarker footerRefreshListener) {
        this.footerListener = footerRefreshListener;
    }

    public void setOnSetTipsTextListener(LoadMoreListener tipsTextListener){
        this.tipsListener = tipsTextListener;
    }

    public void setPullEnable(boolean pullEnabled) {
        this.pullEnabled = pullEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean processed = super.dispatchTouchEvent(ev);
        return processed;
    }
}
