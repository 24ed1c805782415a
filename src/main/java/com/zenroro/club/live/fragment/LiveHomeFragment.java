/*
 * Hosts the live home screen: a three-page ViewPager holding the follow, hall and found fragments
 * in that order, plus a tab row whose underline and text colour mark the current page. selectTab
 * moves the pager and records currentTab; tab clicks and LiveFollowFragment's tab listener both
 * reach it. Entering the follow page, or using the live or message button, sends a logged-out user
 * to LoginActivity, and a RESULT_OK outcome moves the pager to the hall page. Entering the found
 * page may show a GPS prompt, limited by a timestamp kept in the file_settings preferences.
 */
package com.zenroro.club.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.BaseFragment;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.live.activity.WantToLiveActivity;
import com.zenroro.club.login.activity.LoginActivity;
import com.zenroro.club.search.SearchActivity;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.SharedPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveHomeFragment extends BaseFragment implements View.OnClickListener, OnIndexSelectedListener {
    /**
     * Indexed by page position: 0 is follow, 1 is hall and 2 is found, matching the order in
     * initFragments.
     */
    private RelativeLayout[] tabLayouts = new RelativeLayout[3];
    private TextView[] tabLines = new TextView[3];
    private TextView[] tabTexts = new TextView[3];

    private ViewPager viewPager;
    private LiveHomeFragmenPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    private RelativeLayout topLayout;
    private RelativeLayout searchBtn;
    private RelativeLayout messageBtn;
    private ImageView openLiveImg;

    /**
     * -1 means no tab has been chosen yet, so the first selectTab call skips restyling a previous
     * tab.
     */
    private int currentTab = -1;
    /**
     * Static, so it is shared across instances and replaced with a new HomeHandler on each
     * onViewCreated.
     */
    public static Handler messageHandler;

    WeakReference<Activity> activityRef;

    private ImageView messageImg;
    private ImageView messagePoint;

    /**
     * Created lazily on the first showGpsDialog call and reused afterwards.
     */
    ButtonDialog gpsDialog;
    private double lastLatitude = 0;
    private double lastLongitude = 0;
    private SharedPrefs prefs;
    /**
     * Set in onViewCreated when the last prompt is more than a day old, and cleared once the
     * dialog has been shown.
     */
    private boolean showGpsPrompt;

    private RelativeLayout hideLiveLayout;
    private TextView goToLikeText;

    public static LiveHomeFragment newInstance() {
        Bundle bundle = new Bundle();
        LiveHomeFragment frag = new LiveHomeFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_home, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fragments are built before initViews, because initViews hands the list to the pager
        // adapter.
        initFragments(view);
        initViews(view);
        // activityRef is only set in initViews, so this line must come after it.
        prefs = SharedPrefs.create(activityRef.get(), "file_settings");
        // the GPS prompt is shown at most once a day
        long lastTime = (Long) prefs.get("push_pos_start", new Long(0));
        // 1000 × 60 × 60 × 24 = 86,400,000 ms. With no stored value, the default of 0 makes the
        // gap larger than that, so the prompt is armed.
        if (System.currentTimeMillis() - lastTime > 1000 * 60 * 60 * 24) {
            showGpsPrompt = true;
        }
        // Starts on the hall page; because currentTab is still -1, this call does not change the
        // tab styling.
        selectTab(1);
        messageHandler = new HomeHandler(this);
    }

    private void initFragments(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.home_content_viewpager);
        LiveFollowFragment followFragment = LiveFollowFragment.newInstance();
        followFragment.setTabListener(this);
        // This list order fixes the page indexes that selectTab, onHiddenChanged and the follow
        // tab's listener rely on.
        fragments.add(followFragment);
        fragments.add(LiveHallFragment.newInstance());
        fragments.add(LiveFoundFragment.newInstance());
    }

    private void initViews(View view) {
        activityRef = new WeakReference<Activity>(getActivity());

        messageImg = (ImageView) view.findViewById(R.id.home_message_btn_img);
        messagePoint = (ImageView) view.findViewById(R.id.home_message_point);

        // A limit of 3 with three pages keeps every page's fragment attached, matching the empty
        // destroyItem below.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new LiveHomeFragmenPagerAdapter(this, getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        topLayout = (RelativeLayout) view.findViewById(R.id.home_top_layout);

        tabLayouts[0] = (RelativeLayout) view.findViewById(R.id.home_focus);
        tabLayouts[1] = (RelativeLayout) view.findViewById(R.id.home_hall);
        tabLayouts[2] = (RelativeLayout) view.findViewById(R.id.home_found);

        tabTexts[0] = (TextView) view.findViewById(R.id.home_focus_btn);
        tabTexts[1] = (TextView) view.findViewById(R.id.home_hall_btn);
        tabTexts[2] = (TextView) view.findViewById(R.id.home_found_btn);

        tabLines[0] = (TextView) view.findViewById(R.id.home_focus_line);
        tabLines[1] = (TextView) view.findViewById(R.id.home_hall_line);
        tabLines[2] = (TextView) view.findViewById(R.id.home_found_line);

        searchBtn = (RelativeLayout) view.findViewById(R.id.home_search_btn);
        messageBtn = (RelativeLayout) view.findViewById(R.id.home_message_btn);
        openLiveImg = (ImageView) view.findViewById(R.id.home_open_live_img);
        hideLiveLayout = (RelativeLayout) view.findViewById(R.id.home_hide_live);
        goToLikeText = (TextView) view.findViewById(R.id.home_live_goto_like);

        bindClickListeners();
    }

    private void bindClickListeners() {
        tabLayouts[0].setOnClickListener(this);
        tabLayouts[1].setOnClickListener(this);
        tabLayouts[2].setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        messageBtn.setOnClickListener(this);
        goToLikeText.setOnClickListener(this);
        openLiveImg.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
    }

    private void showGpsDialog() {
        // The dialog and its buttons are built only once; later calls just show it again.
        if (gpsDialog == null) {
            gpsDialog = new ButtonDialog(getActivity());
            gpsDialog.setCanceledOnTouchOutside(true);
            gpsDialog.setMessage("是否打开GPS定位服务？");
            gpsDialog.setPositiveButton(getResources().getString(R.string.ok), new LocationSettingsClickListener(this));
            gpsDialog.setNegativeButton(getResources().getString(R.string.cancel), new DismissClickListener(this));
        }
        gpsDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_open_live_img:
            case R.id.home_message_btn:
                // The live and message buttons share this branch: logged-out users go to login,
                // and everyone else opens WantToLiveActivity.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(activityRef.get(), LoginActivity.class);
                    // Launched from the activity rather than this fragment, with request code
                    // 10003, the same code onActivityResult checks.
                    activityRef.get().startActivityForResult(intent, 10003);
                } else {
                    startActivity(new Intent(activityRef.get(), WantToLiveActivity.class));
                }

                break;
            case R.id.home_search_btn:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.home_focus:
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(activityRef.get(), LoginActivity.class);
                    activityRef.get().startActivityForResult(intent, 10003);
                } else {
                    selectTab(0);
                }
                break;
            case R.id.home_hall:
                selectTab(1);
                break;
            case R.id.home_found:
                selectTab(2);
                break;
            case R.id.home_live_goto_like:
                HomeActivity homeAct = (HomeActivity) getActivity();
                // Switches the host HomeActivity's own tab to 0; the attached activity must be a
                // HomeActivity, or the cast throws ClassCastException.
                homeAct.selectTab(0);
                break;
        }
    }


    @Override
    public void onItemSelected(int index) {
        selectTab(index);
    }

    public void selectTab(int i) {
        // Re-selecting the current tab does nothing, so the GPS check and the login redirect run
        // only on a change.
        if (currentTab != i) {
            if (currentTab >= 0) {
                tabLines[currentTab].setVisibility(View.INVISIBLE);
                tabLines[i].setVisibility(View.VISIBLE);
                tabTexts[currentTab].setTextColor(activityRef.get().getResources().getColor(R.color.main_text_color));
                tabTexts[i].setTextColor(Color.BLACK);
            }
            viewPager.setCurrentItem(i);
            currentTab = i;
            // The prompt appears only on the found page, only when armed and only if GPS is off.
            // Saving the timestamp here makes the next prompt wait another day.
            if (i == 2 && showGpsPrompt && !AppUtils.isGpsEnabled(getActivity())) {
                showGpsDialog();
                showGpsPrompt = false;
                prefs.put("push_pos_start", new Long(System.currentTimeMillis()));
            }
            if (i == 0) {
                // The follow page is still selected first, and login opens over it when no user is
                // logged in.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(activityRef.get(), LoginActivity.class);
                    activityRef.get().startActivityForResult(intent, 10003);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10003:
                // -1 is Activity.RESULT_OK. The pager moves to the hall page through
                // setCurrentItem directly, so currentTab and the tab styling are not updated here.
                if (resultCode == -1) {
                    viewPager.setCurrentItem(1);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hall fragment hears the change, and only while it is the current page, so its
        // banner pauses when the home screen is hidden.
        if (currentTab == 1) {
            Fragment hallFrag = fragments.get(1);
            hallFrag.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadData() {
        if ((loaded) && (!userVisible)) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setLiveEntranceVisible(boolean shown) {
        // The null check covers calls made before onViewCreated has looked up the layout.
        if(hideLiveLayout != null){
            if(shown){
                hideLiveLayout.setVisibility(View.VISIBLE);
            } else {
                hideLiveLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * getItem returns the fragments prepared in initFragments instead of creating new ones.
     */
    public static class LiveHomeFragmenPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList();
        final LiveHomeFragment homeFragment;

        public LiveHomeFragmenPagerAdapter(LiveHomeFragment fragment, FragmentManager fm, ArrayList arraylist) {
            super(fm);
            this.homeFragment = fragment;
            // The caller's list is used directly, replacing the empty list from the field
            // initializer.
            fragments = arraylist;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        // pages are kept alive, so nothing is destroyed here
        @Override
        public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
