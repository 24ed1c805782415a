/*
 * Two-tab screen showing a follow list and a fans list in a ViewPager. Tab clicks and page changes
 * both go through selectTab, which recolours the tab labels and moves the pager.
 */
package com.zenroro.club.msg.fragment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.msg.fragment.fragment.FansFragment;
import com.zenroro.club.msg.fragment.fragment.FollowFragment;
import com.zenroro.club.utils.Dimens;

import java.util.ArrayList;
import java.util.List;

public class FollowAndFansListActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TextView titleView;
    private View backButton;
    private TextView followTab;
    private TextView fansTab;
    /**
     * The tab underline is a sixth of the screen width. For example, a screenWidth of 1080 gives a
     * lineWidth of 180.
     */
    View lineView;
    int lineWidth;

    /**
     * Order matches the tab indices: 0 is follow and 1 is fans.
     */
    List<Fragment> fragments = new ArrayList<>();

    private TextView[] tabs = new TextView[2];

    /**
     * Index of the tab that is currently drawn black; selectTab greys this one before switching.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_and_fans_list);
        // initViews must run first because initFragments attaches the adapter and listener to the
        // viewPager it looks up.
        initViews();
        initFragments();
    }

    private void initFragments(){

        FollowFragment followFragment = new FollowFragment();
        FansFragment fansFragment = new FansFragment();

        fragments.add(followFragment);
        fragments.add(fansFragment);
        viewPager.setAdapter(new FollowFansPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new FollowFansPageListener(this));

    }

    /**
     * Greys the previously current tab, blackens the chosen one, records it and smooth-scrolls the
     * pager. Selecting the current index again greys and then re-blackens the same tab.
     */
    final void selectTab(int index) {
        tabs[currentIndex].setTextColor(getResources().getColor(R.color.color_grey_999999));
        tabs[index].setTextColor(getResources().getColor(R.color.black));
        currentIndex = index;
        viewPager.setCurrentItem(index, true);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.follow_and_fans_match_list_vp);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(getResources().getString(R.string.follow_and_fans));
        backButton = findViewById(R.id.top_back);
        backButton.setOnClickListener(this);
        lineView = findViewById(R.id.follow_and_fans_line_view);
        RelativeLayout.LayoutParams linelp = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        // Integer cast after the float division truncates. For example, 1000 / 6f = 166.67 becomes
        // 166.
        linelp.width = (int) (Dimens.screenWidth / 6f);
        lineWidth = linelp.width;

        fansTab = (TextView) findViewById(R.id.tab_fans);
        followTab = (TextView) findViewById(R.id.tab_follow);
        fansTab.setOnClickListener(this);
        followTab.setOnClickListener(this);

        // Positions here must match the fragment order so that tab index and page index agree.
        tabs[0] = followTab;
        tabs[1] = fansTab;
        
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_follow:
                selectTab(0);
                break;
            case R.id.tab_fans:
                selectTab(1);
                break;
            case R.id.top_back:
                finish();
                break;
        }
    }
}
