/*
 * Hosts a vertical DirectionalViewPager whose pages come from the views list. In viewer mode the
 * pages are a blurred background of the previous hall master, the live layout and a blurred
 * background of the next one; in broadcast mode the live layout is the only page. The pager and
 * its adapter are created in onFinishInflate, so setDisplayType must only be called after
 * inflation. The setters for previous and next data refresh the two background images. A guide
 * overlay is shown or hidden from a stored preference when inflation finishes.
 */
package com.zenroro.club.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.DirectionalViewPager;
import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class LiveMainFrameLayout extends FrameLayout {

    private Context context;
    private LayoutInflater inflater;
    private LiveMasterLayout liveMasterLayout;
    private DirectionalViewPager viewPager;
    private MainPagerAdapter pagerAdapter;
    HallMasterSelectListener switchLiveListener;
    private FrameLayout bgLayout1;
    private ImageView bgImage1;
    private FrameLayout bgLayout2;
    private ImageView bgImage2;
    HallMasterData lastHallMasterData;
    HallMasterData nextHallMasterData;

    SharedPrefs constantPrefs;
    RelativeLayout guideLayout;
    private TextView guideButton;
    private boolean guideShown;
    /**
     * Pages for the view pager; setDisplayType rebuilds this list and then notifies pagerAdapter.
     */
    List<View> views = new ArrayList<>();
    int currentIndex = -1;

    public LiveMainFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // These are inflated with a null root, so none of these views is attached to this layout
        // here.
        liveMasterLayout = (LiveMasterLayout) inflater.inflate(R.layout.activity_live, null);
        bgLayout1 = (FrameLayout) inflater.inflate(R.layout.imageview_match, null);
        bgImage1 = (ImageView) bgLayout1.findViewById(R.id.imageview);
        bgLayout2 = (FrameLayout) inflater.inflate(R.layout.imageview_match, null);
        bgImage2 = (ImageView) bgLayout2.findViewById(R.id.imageview);
    }

    public LiveMainFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMainFrameLayout(Context context) {
        this(context, null, 0);
    }

    public LiveMasterLayout getLiveMasterLayout() {
        return liveMasterLayout;
    }

    public void setSwitchLiveListener(HallMasterSelectListener listener) {
        this.switchLiveListener = listener;
    }

    public void setLastHallMasterData(HallMasterData data) {
        this.lastHallMasterData = data;
        // data must be non-null, since its background URL is read at once.
        loadLastBackground(lastHallMasterData.getRoombg());
    }

    public void setNextHallMasterData(HallMasterData data) {
        this.nextHallMasterData = data;
        loadNextBackground(nextHallMasterData.getRoombg());
    }

    public void setDisplayType(boolean isBroadcast) {
        if (isBroadcast) {
            views.clear();
            views.add(liveMasterLayout);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0, false);
        } else {
            views.clear();
            views.add(bgLayout1);
            views.add(liveMasterLayout);
            views.add(bgLayout2);
            pagerAdapter.notifyDataSetChanged();
            // Index 1 is the live layout, with the previous background at page 0 and the next at
            // page 2. For the list [bgLayout1, liveMasterLayout, bgLayout2], the pager opens on
            // the middle page without animation.
            viewPager.setCurrentItem(1, false);
        }
        // This is reset to -1 in both modes, leaving no recorded current index after the page list
        // changes.
        currentIndex = -1;
    }

    public void loadLastBackground(String bgUrl) {
        // An empty or null URL leaves the current image untouched instead of loading anything.
        if (!TextUtils.isEmpty(bgUrl) && bgImage1 != null) {
            AppUtils.loadBlurredImage(context, bgUrl, R.drawable.default_dynamic_bg, bgImage1);
        }
    }

    public void loadNextBackground(String bgUrl) {
        // The same rule as loadLastBackground applies, but for the image on the page after the
        // live layout.
        if (!TextUtils.isEmpty(bgUrl) && bgImage2 != null) {
            AppUtils.loadBlurredImage(context, bgUrl, R.drawable.default_dynamic_bg, bgImage2);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        guideLayout = (RelativeLayout) findViewById(R.id.live_guide_layout);
        guideButton = (TextView) findViewById(R.id.live_guide_btn);
        // initGuide runs before the pager setup and dereferences guideLayout and guideButton found
        // just above, so both ids must exist in the inflated children.
        initGuide();
        viewPager = (DirectionalViewPager) findViewById(R.id.live_main_viewpager);
        viewPager.setOrientation(DirectionalViewPager.VERTICAL);
        pagerAdapter = new MainPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    private void initGuide() {
        constantPrefs = SharedPrefs.create(context, "file_live_constant");
        // The stored flag is negated: a missing or false value gives guideShown true and a visible
        // guide with its close listener, while a stored true hides it. The cast assumes get
        // returns a Boolean for this key.
        guideShown = !(Boolean) constantPrefs.get("live_guide", false);
        if (!guideShown) {
            guideLayout.setVisibility(View.GONE);
        } else {
            guideLayout.setVisibility(View.VISIBLE);
            guideButton.setOnClickListener(new GuideCloseClickListener(this));
        }
    }
}
