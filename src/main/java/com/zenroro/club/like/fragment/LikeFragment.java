/*
 * The like tab's fragment. onViewCreated finds the views, attaches the swipe, click and touch
 * listeners and calls loadData for page 1. The response callbacks call back into prepareUsers,
 * refreshCardStack, retryLoad, showEmptyState or showLoadError. Each swipe goes through
 * handleLikeSwipe, which posts the like or pass and triggers loadMore near the end of the stack.
 * animateCard slides the profile view in and out over the card and, once it closes, applies the
 * chosen answer. Shared state lives in package-private fields that the callback and listener
 * classes read and write directly.
 */
package com.zenroro.club.like.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.BaseFragment;
import com.zenroro.club.bean.http.CoinResponse;
import com.zenroro.club.bean.http.like.LikeResponse;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.bean.http.my.LikematchingResponse;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.home.dialog.SuperLikeDialog;
import com.zenroro.club.home.dialog.SuperLikeListener;
import com.zenroro.club.like.view.CardSlidePanel;
import com.zenroro.club.like.view.MatchSuccessDialog;
import com.zenroro.club.like.view.MyLikeScrollView;
import com.zenroro.club.like.view.RadarView;
import com.zenroro.club.like.view.RingView;
import com.zenroro.club.like.view.UserInfoMoreDialog;
import com.zenroro.club.msg.fragment.chat.ChatLauncher;
import com.zenroro.club.my.activity.UserInfoActivity;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.SharedPrefs;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The like tab: a stack of cards of users to like (swipe right) or pass (swipe left), fed page by
 * page from /social/match/like_list and answered to /social/match/send_like. A like returned both
 * ways shows the mutual-like dialog. Tapping a card opens its profile over the stack; the super-like
 * (above 3000 coins) sends a super-like. With nothing left to show, a radar waits on an empty page.
 */
public class LikeFragment extends BaseFragment implements SuperLikeListener, View.OnClickListener {
    CardSlidePanel cardStack;
    /**
     * Backs the card stack; refreshCardStack hands this same list to cardStack.setData, and
     * handleLikeSwipe compares positions against its size.
     */
    List<LikeResponse.LikeUser> users = new ArrayList<LikeResponse.LikeUser>();
    MyLikeScrollView cardContainer;
    View cardOverlay;
    ImageView cardImageView;
    View loadingView;
    View emptyView;
    View tipView;
    ViewGroup rootLayout;
    RadarView hintViewLeft;
    RadarView hintViewRight;
    RingView leftAnimator;
    RingView rightAnimator;
    float cardOriginY, cardEndY, scaleXFactor, scaleYFactor;
    /**
     * pageNumber starts at 0 and is raised only in loadMore, which then asks for pageNumber + 1;
     * the first call requests page 2 and the second page 3.
     */
    int cardTop, cardWidth, cardHeight, screenWidth, lastUserId, swipeCount, pageNumber, emptyPageCount;
    /**
     * prepareUsers matches entries as the uid followed by "_", so uid 42 must be held as "42_" to
     * be filtered out.
     */
    Set<String> viewedUsers = new HashSet<String>();
    Map<String, Integer> likedUsers = new HashMap<String, Integer>();
    SuperLikeDialog superLikeDialog;
    UserInfoMoreDialog moreDialog;
    /**
     * A weak reference, so get() returns null once the activity is collected; showMutualLike
     * checks for that.
     */
    WeakReference<Context> contextRef;
    SharedPrefs unreadStore;
    ToUserRoomInfoResponse.TouserRoom toUserInfo;
    String pendingImageUrl;
    boolean isSuperLike;
    /**
     * While true, isSwipeable shows a login toast and refuses every swipe.
     */
    boolean loginRequired;
    private TextView detailName, detailAge, detailIntro, detailDistance;
    /**
     * Bound to the main looper; onDestroyView clears all of its callbacks so no delayed retry or
     * result runnable runs after the view is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LikeFragment newInstance() {
        return new LikeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_like, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken from getActivity while the fragment is attached.
        contextRef = new WeakReference<Context>(getActivity());
        unreadStore = SharedPrefs.create(getActivity(), "im_message_unread_num");
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        rootLayout = (ViewGroup) view.findViewById(R.id.like_root);
        cardStack = (CardSlidePanel) view.findViewById(R.id.like_card_stack);
        cardContainer = (MyLikeScrollView) view.findViewById(R.id.like_detail_container);
        cardOverlay = view.findViewById(R.id.like_card_overlay);
        loadingView = view.findViewById(R.id.like_loading);
        emptyView = view.findViewById(R.id.like_empty);
        tipView = view.findViewById(R.id.like_tip);
        hintViewLeft = (RadarView) view.findViewById(R.id.like_hint_left);
        hintViewRight = (RadarView) view.findViewById(R.id.like_hint_right);
        leftAnimator = (RingView) view.findViewById(R.id.like_ring_left);
        rightAnimator = (RingView) view.findViewById(R.id.like_ring_right);
        detailName = (TextView) view.findViewById(R.id.like_detail_name);
        detailAge = (TextView) view.findViewById(R.id.like_detail_age);
        detailIntro = (TextView) view.findViewById(R.id.like_detail_intro);
        detailDistance = (TextView) view.findViewById(R.id.like_detail_distance);
        // The swipe listener receives this fragment so it can call back into the package-private
        // methods and fields.
        cardStack.setSlideCallback(new CardSwipeListener(this));
        cardOverlay.setOnTouchListener(new TouchConsumeListener(this));
        tipView.setOnTouchListener(new TouchConsumeListener(this));
        view.findViewById(R.id.like_tip_btn).setOnClickListener(new HomeButtonClickListener(this));
        view.findViewById(R.id.like_btn_dislike).setOnClickListener(this);
        view.findViewById(R.id.like_btn_like).setOnClickListener(this);
        view.findViewById(R.id.like_btn_super).setOnClickListener(this);
        view.findViewById(R.id.like_more).setOnClickListener(this);
        // The close button reaches this fragment through LikeCardHolder.
        view.findViewById(R.id.like_detail_close).setOnClickListener(new ImageReloadClickListener(new LikeCardHolder(this)));
        view.findViewById(R.id.like_detail_dislike).setOnClickListener(this);
        view.findViewById(R.id.like_detail_like).setOnClickListener(this);
        view.findViewById(R.id.like_detail_super).setOnClickListener(this);
        view.findViewById(R.id.like_detail_profile).setOnClickListener(this);
        // The ring animations started here are stopped in onDestroyView.
        leftAnimator.start();
        rightAnimator.start();
        // Runs last, after cardStack is set, since loadData returns early while cardStack is null.
        loadData();
    }

    /**
     * Loads the first page of users; LikeListCallback shows them.
     */
    @Override
    public void loadData() {
        // Null before onViewCreated, so an early call does nothing.
        if (cardStack == null) {
            return;
        }
        HashMap<String, String> params = AppUtils.getUserParams();
        // Always requests page 1 and leaves pageNumber unchanged.
        params.put("page", "1");
        ApiClient.post(ServerConfig.buildUrl("/social/match/like_list"), new RequestParams(params),
                new LikeListCallback(this, LikeResponse.class));
    }

    void loadMore() {
        // Incremented before the request, so a failing request still moves the page counter on.
        pageNumber++;
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("page", "" + (pageNumber + 1));
        ApiClient.post(ServerConfig.buildUrl("/social/match/like_list"), new RequestParams(params),
                new LikeMoreCallback(this, LikeResponse.class));
    }

    /**
     * Drops the users already swiped in this session.
     */
    void prepareUsers(List<LikeResponse.LikeUser> list) {
        if (list == null) {
            return;
        }
        // Removes through the iterator, which avoids ConcurrentModificationException; the caller's
        // list is changed in place.
        Iterator<LikeResponse.LikeUser> it = list.iterator();
        while (it.hasNext()) {
            if (viewedUsers.contains(it.next().getUid() + "_")) {
                it.remove();
            }
        }
    }

    void refreshCardStack() {
        loadingView.setVisibility(View.GONE);
        // Passes the list reference itself, so later changes to users reach the stack only through
        // another setData call.
        cardStack.setData(users);
    }

    /**
     * Too few users came back: asks again a little later.
     */
    void retryLoad() {
        // Retries page 1 after 2000 ms; the pending retry is dropped if onDestroyView runs first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 2000);
    }

    void showEmptyState() {
        loadingView.setVisibility(View.GONE);
        cardStack.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // The two radar views animate only while the empty page shows and are stopped in
        // onDestroyView.
        hintViewLeft.start();
        hintViewRight.start();
    }

    void showLoadError() {
        loadingView.setVisibility(View.GONE);
        AppUtils.showToast(contextRef.get(), getString(R.string.fail_to_net));
    }

    /**
     * After 10 swipes, and every 100 after that, a tip points to the live rooms.
     */
    void showSwipeTip() {
        tipView.setVisibility(View.VISIBLE);
    }

    /**
     * The photo of the card now in front; the detail view starts from it.
     */
    void showPhotoPreview(List<ToUserRoomInfoResponse.photos> photos) {
        // Only the first photo is taken; with a null or empty list the previous URL stays in
        // place.
        if (photos != null && photos.size() > 0) {
            pendingImageUrl = photos.get(0).getImg_url();
        }
    }

    boolean isSwipeable(int index) {
        if (loginRequired) {
            AppUtils.showToast(contextRef.get(), "请先登录");
            return false;
        }
        // An index at or past the end of users, or a null list, refuses the swipe.
        return users != null && index < users.size();
    }

    void loadUserRoomInfo(int uid) {
        HashMap<String, String> params = AppUtils.getUserParams();
        // The target uid is sent as a string; ToUserRoomInfoCallback handles the reply.
        params.put("touid", "" + uid);
        ApiClient.post(ServerConfig.buildUrl("/user/space"), new RequestParams(params),
                new ToUserRoomInfoCallback(this, ToUserRoomInfoResponse.class));
    }

    void showUserRoom(ToUserRoomInfoResponse.TouserRoom room) {
        detailName.setText(room.getNickname());
        detailAge.setText(room.getAge() + "岁");
        detailIntro.setText(room.getIntro());
        // Divides by 1000 as a float, so 1500 shows as "1.5" and 1234 as "1.234" before the unit
        // text.
        detailDistance.setText(room.getDistance() / 1000f + "公里");
        if (room.getPhoto() != null && room.getPhoto().size() > 0) {
            showPhotoPreview(room.getPhoto());
        }
    }

    /**
     * Opens (0 to 1) or closes (1 to 0) the detail view over the card. Once closed, option 0 passes
     * on the card, 1 likes it, 2 opens the super-like dialog (-1: nothing).
     */
    void animateCard(int from, int to, final int option) {
        // Null when the host is not a HomeActivity, which picks the simpler close path below.
        final HomeActivity home = getActivity() instanceof HomeActivity ? (HomeActivity) getActivity() : null;
        if (from == 0) {
            if (home != null) {
                home.setBottomBarVisible(0);
            }
            // Set from the root's current height plus cardHeight, so the layout must already be
            // measured.
            cardOriginY = rootLayout.getHeight() + cardHeight;
            ImageView overlay = (ImageView) cardOverlay;
            // The overlay takes the card's drawable and the card image is hidden, so only one copy
            // shows while the detail moves.
            if (cardImageView != null) {
                overlay.setImageDrawable(cardImageView.getDrawable());
                cardImageView.setVisibility(View.INVISIBLE);
            }
            cardOverlay.setVisibility(View.VISIBLE);
            cardContainer.setVisibility(View.VISIBLE);
        }
        // Runs from the from value to the to value over 300 ms; CardAnimationListener applies each
        // frame.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(new CardAnimationListener(this));
        // Only the closing run gets an end listener; opening just stops with the detail shown.
        if (to == 0) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (home != null) {
                        // Inside HomeActivity the cleanup and the chosen option are left to
                        // ResultDisplayRunnable, posted on the main handler.
                        handler.post(new ResultDisplayRunnable(LikeFragment.this, 1, home, option));
                    } else {
                        cardOverlay.setVisibility(View.GONE);
                        if (cardImageView != null) {
                            cardImageView.setVisibility(View.VISIBLE);
                        }
                        cardContainer.setVisibility(View.GONE);
                        // In this path only options 0 and 1 reach setMode; 2 and -1 leave the
                        // stack as it is.
                        if (option == 0 || option == 1) {
                            cardStack.setMode(option);
                        }
                    }
                }
            });
        }
        animator.start();
    }

    /**
     * Reports a swipe: right is a like (a super-like while isSuperLike is set), left a pass. When
     * three cards or fewer are left, the next page is fetched.
     */
    static void handleLikeSwipe(LikeFragment fragment, int position, int direction, LikeResponse.LikeUser user) {
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("touid", "" + user.getUid());
        String url = ServerConfig.buildUrl("/social/match/send_like");
        // Only a right swipe counts as a like; every other direction falls to the pass branch with
        // status -1.
        if (direction == CardSlidePanel.VANISH_TYPE_RIGHT) {
            params.put("status", "1");
            // The super flag is added only while isSuperLike is set; SuperLikeCallback receives
            // the same params and user.
            if (fragment.isSuperLike) {
                params.put("super", "1");
            }
            ApiClient.post(url, new RequestParams(params),
                    new SuperLikeCallback(fragment, LikematchingResponse.class, params, user));
        } else {
            params.put("status", "-1");
            ApiClient.post(url, new RequestParams(params), new LikeStatusCallback(fragment, HttpBaseResponse.class));
        }
        // With 20 users, positions 17, 18 and 19 each leave 3 or fewer, so each of those swipes
        // calls loadMore and raises the page again.
        if (fragment.users.size() - position <= 3) {
            fragment.loadMore();
        }
    }

    static void showMutualLike(final LikeFragment fragment, final LikeResponse.LikeUser user) {
        Context context = fragment.contextRef.get();
        // Returns quietly once the activity has been collected.
        if (context == null) {
            return;
        }
        final MatchSuccessDialog dialog = new MatchSuccessDialog(context);
        String mine = UserSession.getInstance().getAccount();
        // Each null value becomes an empty string before it reaches the dialog.
        dialog.setLeftImage(mine == null ? "" : mine)
                .setRightImage(user.getAppface() == null ? "" : user.getAppface())
                .setLoveText(user.getNickname() == null ? "" : user.getNickname())
                .setContinueClickListener(v -> dialog.dismiss())
                .setStarCharClickListener(v -> {
                    dialog.dismiss();
                    // Opens the chat with the matched user's uid as a string after closing the
                    // dialog.
                    ChatLauncher.launch(context, "" + user.getUid());
                });
        dialog.show();
    }

    /**
     * The super-like dialog's button: checks the coins first (CoinBalanceCallback).
     */
    @Override
    public void onSuperLike() {
        HashMap<String, String> params = AppUtils.getUserParams();
        ApiClient.post(ServerConfig.buildUrl("/account/coin"), new RequestParams(params),
                new CoinBalanceCallback(this, CoinResponse.class));
    }

    private void showSuperLikeDialog() {
        // A new dialog is built on each press, with this fragment as its listener so its button
        // reaches onSuperLike.
        superLikeDialog = new SuperLikeDialog(contextRef.get());
        superLikeDialog.setListener(this);
        superLikeDialog.show();
    }

    private void showMoreDialog() {
        moreDialog = new UserInfoMoreDialog(contextRef.get());
        moreDialog.setCanceledOnTouchOutside(true);
        moreDialog.setReportClickListener(new ReportClickListener(this));
        moreDialog.setCancelClickListener(new DismissClickListener(this));
        // The follow button is given a listener from NoOpClickListener together with the argument
        // "1".
        moreDialog.setFollowClickListener(new NoOpClickListener(this), "1");
        moreDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.like_btn_dislike) {
            // Toolbar buttons swipe the front card in code, using the same vanish types as a drag.
            cardStack.setMode(CardSlidePanel.VANISH_TYPE_LEFT);
        } else if (id == R.id.like_btn_like) {
            cardStack.setMode(CardSlidePanel.VANISH_TYPE_RIGHT);
        } else if (id == R.id.like_btn_super) {
            showSuperLikeDialog();
        } else if (id == R.id.like_more) {
            showMoreDialog();
        } else if (id == R.id.like_detail_dislike) {
            // The detail buttons first close the detail view; the third argument chooses what
            // happens once it is closed.
            animateCard(1, 0, 0);
        } else if (id == R.id.like_detail_like) {
            animateCard(1, 0, 1);
        } else if (id == R.id.like_detail_super) {
            animateCard(1, 0, 2);
        } else if (id == R.id.like_detail_profile && toUserInfo != null) {
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            intent.putExtra("touid", toUserInfo.getUid());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops a pending retry and any posted result runnable before the views go away.
        handler.removeCallbacksAndMessages(null);
        // Only leftAnimator is tested; the other three views are stopped on the assumption that
        // they were found along with it.
        if (leftAnimator != null) {
            leftAnimator.stop();
            rightAnimator.stop();
            hintViewLeft.stop();
            hintViewRight.stop();
        }
        super.onDestroyView();
    }
}
