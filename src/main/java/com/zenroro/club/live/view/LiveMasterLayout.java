/*
 * Builds the host-side overlay of a live room that sits on a Cocos2d-x GL surface: the bottom
 * menu, a chat bar with an emoticon pager and a danmaku toggle, the gift popup with its combo
 * countdown, three frame-animated head effects, an offline screen and a horizontal swipe that
 * slides the panels aside. After inflation, onFinishInflate loads the frame arrays, binds every
 * view and listener through initViews, then builds the emoticon pages. Most user actions arrive in
 * onClick and are passed on to the LiveRoomListener given to setLiveListener, so that listener
 * must be set before the first tap. Work for the renderer is queued onto the GL thread with
 * queueEvent, while UI work stays on the main thread and its Handler.
 */
package com.zenroro.club.live.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.PagePoint;
import com.zenroro.club.base.ui.view.SharePopupWindow;
import com.zenroro.club.bean.ShareBean;
import com.zenroro.club.bean.http.CoinResponse;
import com.zenroro.club.bean.http.GetGiftListResponse;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.live.adapter.PagerEmotionAdapter;
import com.zenroro.club.live.listener.LiveRoomListener;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class LiveMasterLayout extends RelativeLayout implements View.OnClickListener {
    Context context;
    private UserSession userManager;

    /**
     * Static, so the list is shared by every instance and is filled only once per process, when
     * initViews finds it empty. localPaths and localNames are parallel: entry i in each describes
     * the same file.
     */
    public static ArrayList<String> localPaths = new ArrayList<String>();
    public static ArrayList<String> localNames = new ArrayList<String>();
    Cocos2dxGLSurfaceView glSurfaceView;
    RelativeLayout bottomLayout;
    LinearLayout conversationBottom;
    EditText messageInput;
    ImageView offlineBg;
    private boolean danmuFlag;
    /**
     * Resource key for the emoticon set; getFaceIndexes and loadEmotions return data only for
     * "face".
     */
    String faceKey = "face";
    int currentPage = 0;

    private ViewPager emotionViewPager;
    private PagerEmotionAdapter emotionAdapter;
    PagePoint emotionPoint;
    private ArrayList<ArrayList<HashMap<String, Object>>> emotionData;
    /**
     * Cached face codes from the string array, filled by loadEmotions and reloaded by
     * checkEmotionLimit if still null.
     */
    String[] faceIndexes;

    boolean emotionMode;
    RelativeLayout emotionLayout;
    RelativeLayout giftProgressLayout;
    RoundProgressBar giftProgressBar;
    LinearLayout numIdLayout;
    private GiftImageView giftImage;
    private TextView giftNumText;
    /**
     * Three banner slots; setEmotionVisible hides slots 1 and 2 and leaves slot 0 alone.
     */
    GiftbannerViewItemLayout[] giftbannerViews = new GiftbannerViewItemLayout[3];
    CountdownRunnable giftCountdownRunnable;
    boolean fromKeyboardFlag;
    boolean bannersShown = true;
    /**
     * Same directory that createLocalDir makes and loadLocalFiles scans.
     */
    String sdcardDir = Environment.getExternalStorageDirectory() + "/loveclub";
    boolean flag;
    boolean swipeDisabled = false;
    /**
     * Local coin count; sendMessage subtracts 10 from it for each paid danmaku.
     */
    int coinNum;
    Handler handler = new Handler();
    private String packageName;
    AdapterView.OnItemClickListener itemClickListener = new FaceGridItemClickListener(this);

    HeadFireImage headFireView;
    private HeadFireImage headIcoFireView;
    HeadFireImage headBombFireView;
    private int[] headFireImages;
    private int[] icoFireImages;
    private int[] bombImages;


    private OfflineImageAnimator offlineHelper;
    GiftPopupWindow flowerDialog;
    private VolumeDialog musicDialog;
    private SharePopupWindow shareDialog;

    private ImageView manageView;
    private RelativeLayout offlineLayout;
    private RelativeLayout effectLayout;

    private LinearLayout msgView;
    private ImageView shareView;
    private ImageView msgIcoView;
    private ImageView flowerView;
    ImageView flowerView2;
    ImageView exitView;
    private ImageView musicView;
    private ImageView danmuView;
    private ImageView faceIcoView;

    private Button sendMsgBtn;
    private RelativeLayout faceView;

    /**
     * When true, set through setWantToLiveFlag, onInterceptTouchEvent skips the swipe handling
     * entirely.
     */
    private boolean ignoreTouch;
    /**
     * Horizontal distance in pixels a finger must move before a swipe opens or closes the side
     * panels.
     */
    private int swipeDistance;
    /**
     * Raw X captured on ACTION_DOWN, the origin for measuring swipe distance.
     */
    private int firstX;
    private String shareUrl;
    private String roomLogo;
    LiveRoomListener livehouseCallback;


    /**
     * The other two constructors delegate here, so each path sets the 100-pixel swipe threshold
     * and the session reference.
     */
    public LiveMasterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.swipeDistance = 100;
        userManager = UserSession.getInstance();
    }

    public LiveMasterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMasterLayout(Context context) {
        this(context, null, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //火焰特效
        headFireImages = new int[]{R.drawable.head_fire0, R.drawable.head_fire1, R.drawable.head_fire2,
                R.drawable.head_fire3, R.drawable.head_fire4, R.drawable.head_fire5,
                R.drawable.head_fire6, R.drawable.head_fire7, R.drawable.head_fire8,
                R.drawable.head_fire9, R.drawable.head_fire10, R.drawable.head_fire11,
                R.drawable.head_fire12, R.drawable.head_fire13, R.drawable.head_fire14,
                R.drawable.head_fire15, R.drawable.head_fire16, R.drawable.head_fire17,
                R.drawable.head_fire18, R.drawable.head_fire19};
        icoFireImages = new int[]{R.drawable.icon_fire0, R.drawable.icon_fire1, R.drawable.icon_fire2, R.drawable.icon_fire3,
                R.drawable.icon_fire4, R.drawable.icon_fire5, R.drawable.icon_fire6, R.drawable.icon_fire7, R.drawable.icon_fire8,
                R.drawable.icon_fire9, R.drawable.icon_fire10, R.drawable.icon_fire11};
        bombImages = new int[]{R.drawable.bomb0, R.drawable.bomb1, R.drawable.bomb2, R.drawable.bomb3, R.drawable.bomb4,
                R.drawable.bomb5, R.drawable.bomb6, R.drawable.bomb7};
        initViews();
        createLocalDir();
        packageName = context.getPackageName();
        emotionData = loadEmotions("face", null);
        emotionAdapter = new PagerEmotionAdapter(emotionData, this.context, itemClickListener, false, 1.0F);
        emotionViewPager.setAdapter(emotionAdapter);
    }

    /**
     * Binds views by id and wires this class as the click listener. It also loads the shared file
     * list, requests the coin balance and installs the keyboard visibility listener on the view
     * tree.
     */
    private void initViews() {
        // 特效
        headFireView = (HeadFireImage) this.findViewById(R.id.live_head_fire);
        headIcoFireView = (HeadFireImage) this.findViewById(R.id.live_head_ico_fire);
        headBombFireView = (HeadFireImage) this.findViewById(R.id.live_head_bomb_fire);

        headFireView.setResIds(headFireImages);
        headIcoFireView.setResIds(icoFireImages);
        headBombFireView.setResIds(bombImages);

        effectLayout = (RelativeLayout) this.findViewById(R.id.live_effect_layout);
        numIdLayout = (LinearLayout) this.findViewById(R.id.live_numid_layout2);

        // 房间管理
        manageView = (ImageView) this.findViewById(R.id.live_manage);
        manageView.setOnClickListener(this);

        // Banner礼物
        giftbannerViews[0] = (GiftbannerViewItemLayout) this.findViewById(R.id.giftbannerone);
        giftbannerViews[1] = (GiftbannerViewItemLayout) this.findViewById(R.id.giftbannertwo);
        giftbannerViews[2] = (GiftbannerViewItemLayout) this.findViewById(R.id.giftbannerthree);

        // OffLine
        offlineLayout = (RelativeLayout) this.findViewById(R.id.live_master_offline);
        offlineBg = (ImageView) this.findViewById(R.id.live_master_offline_bg);
        offlineHelper = new OfflineImageAnimator(this);

        // bottom menu
        musicView = (ImageView) this.findViewById(R.id.live_bottom_music);
        msgView = (LinearLayout) this.findViewById(R.id.live_bottom_msg_input);
        shareView = (ImageView) this.findViewById(R.id.live_bottom_share);
        msgIcoView = (ImageView) this.findViewById(R.id.live_bottom_msg);
        flowerView = (ImageView) this.findViewById(R.id.live_bottom_send_flower);
        flowerView2 = (ImageView) this.findViewById(R.id.live_bottom_send_flower2);
        exitView = (ImageView) this.findViewById(R.id.live_bottom_exit2);
        bottomLayout = (RelativeLayout) this.findViewById(R.id.live_bottom_layout);
        glSurfaceView = (Cocos2dxGLSurfaceView) this.findViewById(R.id.live_zhangyu_layout);

        msgView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        msgIcoView.setOnClickListener(this);
        flowerView.setOnClickListener(this);
        flowerView2.setOnClickListener(this);
        exitView.setOnClickListener(this);
        musicView.setOnClickListener(this);

        conversationBottom = (LinearLayout) this.findViewById(R.id.live_conversation_bottom);
        faceView = (RelativeLayout) findViewById(R.id.live_conversation_face_btn);
        faceIcoView = (ImageView) findViewById(R.id.live_conversation_face_img);
        faceView.setOnClickListener(this);

        emotionLayout = (RelativeLayout) findViewById(R.id.live_conversation_emotion_layout);
        emotionViewPager = (ViewPager) findViewById(R.id.live_conversation_emotion_viewpager);
        emotionPoint = (PagePoint) findViewById(R.id.live_conversation_emotion_point);
        // The page dot count is fixed at 4 and is not taken from the number of pages loadEmotions
        // builds.
        emotionPoint.setPageCount(4);

        emotionViewPager.setOnTouchListener(new ChatTouchNoopListener(this));
        emotionViewPager.setOnPageChangeListener(new PointPageChangeListener(this));
        // Touches on the GL surface go to ChatTouchListener, so a tap on the video area can be
        // handled by the chat bar.
        glSurfaceView.setOnTouchListener(new ChatTouchListener(this));

        danmuView = (ImageView) findViewById(R.id.live_danmu_ico);
        danmuView.setOnClickListener(this);


        messageInput = (EditText) this.findViewById(R.id.live_conversation_send_input);
        messageInput.setOnClickListener(this);
        messageInput.setFilters(new InputFilter[]{new SpaceInputFilter(this)});
        messageInput.addTextChangedListener(new FaceTextWatcher(this));
        messageInput.setOnEditorActionListener(new SendEditorActionListener(this));

        sendMsgBtn = (Button) this.findViewById(R.id.live_conversation_send_btn);
        sendMsgBtn.setOnClickListener(this);
        // Runs only while the static list is empty, so later instances reuse the paths loaded by
        // the first one.
        if (localPaths.size() <= 0)
            loadLocalFiles(sdcardDir);
        getCoinNum();

        giftProgressLayout = (RelativeLayout) this.findViewById(R.id.gift_conn_progress_layout);
        giftProgressBar = (RoundProgressBar) findViewById(R.id.gift_send_progress);
        giftImage = (GiftImageView) this.findViewById(R.id.gift_send_conn_img);
        giftNumText = (TextView) this.findViewById(R.id.gift_conn_num);
        // The countdown runnable exists only if the layout holds the gift progress view;
        // showGiftSend and the remove calls depend on it.
        if (giftProgressLayout != null)
            giftCountdownRunnable = new CountdownRunnable(this);

        // A global layout listener fires on every layout pass, which lets
        // KeyboardVisibilityListener notice the soft keyboard opening and closing.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_manage: {
                if (livehouseCallback.isOpened()) {
                    livehouseCallback.onReset();
                } else {
                    AppUtils.showToast(context, "聊天未连接，请等待重连");
                }
            }
            break;
            case R.id.live_conversation_face_btn: {
                setEmotionVisible(!emotionMode);
            }
            break;
            case R.id.live_conversation_send_btn: {
                sendMessage();
            }
            break;
            case R.id.live_danmu_ico: {
                // Switches between normal chat and danmaku: the icon, the input hint and danmuFlag
                // change together, and sendMessage reads danmuFlag to pick the send path.
                if (danmuFlag) {
                    danmuView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_danmaku_close));
                    messageInput.setHint(context.getResources().getString(R.string.live_msg_hint1));
                    danmuFlag = false;
                } else {
                    danmuView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_danmaku_open));
                    messageInput.setHint(context.getResources().getString(R.string.live_msg_hint2));
                    danmuFlag = true;
                }
            }
            break;
            case R.id.live_bottom_msg_input: {
                // Opens the chat bar only while the listener reports the room visible. It
                // refreshes the coin balance, swaps the bottom menu for the input row, focuses the
                // field and raises the keyboard.
                if (livehouseCallback.isVisible()) {
                    getCoinNum();
                    bottomLayout.setVisibility(View.GONE);
                    exitView.setVisibility(View.GONE);
                    conversationBottom.setVisibility(View.VISIBLE);
                    messageInput.requestFocus();
                    livehouseCallback.onMuteChanged(false);
                    AppUtils.toggleKeyboard(true, context, messageInput);
                }
            }
            break;
            case R.id.live_conversation_send_input: {
                setEmotionVisible(false);
            }
            break;
            case R.id.live_bottom_exit:
            case R.id.live_bottom_exit2: {
                livehouseCallback.onEnd();
            }
            break;
            case R.id.live_bottom_share: {
                // The share popup is built once, and only after setShareUrl has given a non-empty
                // URL; until then a tap on share does nothing.
                if (shareDialog == null && !TextUtils.isEmpty(shareUrl)) {
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTargetUrl(shareUrl);
                    shareBean.setImageIconURL(roomLogo);
                    shareBean.setParams(AppUtils.getShareTips(context));
                    shareDialog = new SharePopupWindow(context, shareBean, 0);
                    shareDialog.setOnDismissListener(new SharePopupDismissListener(this));
                }
                if (shareDialog != null) {
                    shareDialog.showAtLocation((View) findViewById(R.id.live_master_layout), Gravity.BOTTOM, 0, 0);
                    slideOut(bottomLayout);
                    slideOut(exitView);
                }
            }
            break;
            case R.id.live_bottom_send_flower2: {
                // No break here on purpose: the second flower button first slides the panels back,
                // then falls into the same gift-popup code as the first.
                hideSidePanels();
            }
            case R.id.live_bottom_send_flower: {
                if (livehouseCallback.isVisible()) {
                    // The gift popup is created once and then reused. Its dismiss listener is a
                    // PopupDismissListener bound to this layout.
                    if (flowerDialog == null) {
                        flowerDialog = new GiftPopupWindow(context);
                        flowerDialog.setListener(livehouseCallback);
                        flowerDialog.setOnDismissListener(new PopupDismissListener(this));
                    }
                    // Before showing the popup, any running combo is cancelled: the countdown is
                    // removed from the handler, progress is set to 0, the ring is hidden and a
                    // reset is queued on the GL thread.
                    if (livehouseCallback.isOpened()) {
                        flowerDialog.showAtLocation((View) findViewById(R.id.live_master_layout), Gravity.BOTTOM, 0, 0);
                        flowerDialog.loadCoin();
                        flowerDialog.setRoomId(livehouseCallback.getOnlineCount());
                        slideOut(bottomLayout);
                        slideOut(exitView);
                        livehouseCallback.onShowChanged(false);
                        handler.removeCallbacks(giftCountdownRunnable);
                        giftProgressBar.setProgress(0);
                        giftProgressLayout.setVisibility(View.INVISIBLE);
                        glSurfaceView.queueEvent(ResetLayoutRunnable.getInstance());
                        flowerDialog.clearPending();
                    } else {
                        AppUtils.showToast(context, "聊天未连接，请等待重连");
                    }
                }
            }
            break;
            case R.id.live_bottom_music: {
                // The volume dialog is built once, anchored to the bottom and dismissible by
                // touching outside it. Each tap shows it and slides the bottom menu and exit
                // button away.
                if (musicDialog == null) {
                    musicDialog = new VolumeDialog(context);
                    musicDialog.setCanceledOnTouchOutside(true);
                    musicDialog.getWindow().setGravity(Gravity.BOTTOM);
                    musicDialog.setCancelable(true);
                    musicDialog.setOnDismissListener(new DialogDismissListener(this));
                }
                musicDialog.show();
                slideOut(bottomLayout);
                slideOut(exitView);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Tells the native renderer to show the thumb-up button. showThumbupButtonOnResume and
     * showThumbupButtonOnStop make the same call.
     */
    static void showThumbupButton() {
        Cocos2dxRenderer.nativeSetThumbupBtnVisible(true);
    }

    /**
     * An empty field shows a toast and sends nothing. In danmaku mode a message uses one unit of
     * energy if any is left; otherwise it costs 10 local coins. With coinNum 7 and energy 0, a
     * toast appears and the text stays in the field. A danmaku is wrapped in a size-32 font tag
     * and passed to onNoticeReceived. A normal message gets the user's nickname in colored bold
     * link markup and goes to onMessageReceived.
     */
    final void sendMessage() {
        String message = messageInput.getText().toString();
        if (TextUtils.isEmpty(message)) {
            AppUtils.showToast(context, "消息内容不能为空");
        } else {
            String msg = String.format("[color=ffd4a92e][link bg_click=00000000][b]%s[/b][/link]:[/color]%s", UserSession.getInstance().getNickname(), message);
            if (danmuFlag) {
                int energy = UserSession.getInstance().getEnergy();
                if (energy <= 0) {
                    // 判断金币数量
                    if (coinNum >= 10)
                        coinNum -= 10;
                    else {
                        AppUtils.showToast(context, "金币不足");
                        return;
                    }
                }
                if (energy > 0) UserSession.getInstance().setEnergy(energy - 1);
                messageInput.setText("");
                message = String.format("<font size='32'>%s</font>", message);
                livehouseCallback.onNoticeReceived(message);
            } else {
                livehouseCallback.onMessageReceived(msg);
                messageInput.setText("");
            }
        }
    }

    /**
     * Opening the emoticon panel hides the keyboard and, 100 ms later, BottomMarginRunnable
     * adjusts the layout, which gives the keyboard time to close. Closing it raises the keyboard,
     * sets the GL surface's bottom margin back to 0 in its existing params, hides banner slots 1
     * and 2 and removes the emoticon panel.
     */
    private void setEmotionVisible(boolean visible) {
        emotionMode = visible;
        if (emotionMode) {
            faceIcoView.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_bottom_keyboard));
            AppUtils.toggleKeyboard(!emotionMode, context, messageInput);
            handler.postDelayed(new BottomMarginRunnable(this), 100);
        } else {
            faceIcoView.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_face));
            AppUtils.toggleKeyboard(true, context, messageInput);
            LayoutParams params = (LayoutParams) glSurfaceView.getLayoutParams();
            params.bottomMargin = 0;
            for (int i = 1; i < giftbannerViews.length; i++) {
                giftbannerViews[i].setVisibility(View.INVISIBLE);
            }
            emotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Plays push_down_in on the view. ShowViewAnimationListener handles the view when the
     * animation ends.
     */
    void slideIn(View toView) {
        Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.push_down_in);
        slideIn.setAnimationListener(new ShowViewAnimationListener(this, toView));
        toView.startAnimation(slideIn);
    }

    /**
     * Plays push_down_out; HideViewAnimationListener deals with the view when it finishes, so the
     * caller does not change its visibility directly.
     */
    private void slideOut(View fromView) {
        Animation slideOut = AnimationUtils.loadAnimation(context, R.anim.push_down_out);
        slideOut.setAnimationListener(new HideViewAnimationListener(this, fromView));
        fromView.startAnimation(slideOut);
    }

    public void setLiveListener(LiveRoomListener callback) {
        livehouseCallback = callback;
    }

    /**
     * Counts every occurrence of each face code in the input and returns true while the total is
     * under 10. So nine faces still allow one more, and ten block further input.
     */
    final boolean checkEmotionLimit() {
        if (faceIndexes == null)
            faceIndexes = getFaceIndexes("face");
        int faceCount = 0;
        String result = messageInput.getText().toString();
        // 限制10个表情数
        for (String index : faceIndexes) {
            faceCount += countSubstring(result, index);
        }
        return faceCount < 10;
    }

    /**
     * 统计表情数量
     */
    private int countSubstring(String str, String substr) {
        int pos = str.indexOf(substr);
        return pos != -1 ? (1 + countSubstring(str
                .substring(pos + substr.length()), substr)) : 0;
    }

    /**
     * Called when the delete key is pressed with the text just before the cursor at insert. If
     * content is a whole face code, that code is removed in one step: with insert 12 and a code of
     * length 4, the range 8 to 12 is deleted. Otherwise only the single character before the
     * cursor is removed.
     */
    void deleteEmotion(String content, int insert) {
        ArrayList<String[]> faces = new ArrayList<String[]>();
        faces.add(getStringArrayRes(R.array.chat_face_room_index));

        for (int i = 0; i < faces.size(); i++) {
            String[] indexs = faces.get(i);
            for (String index : indexs) {
                if (index.equals(content)) {
                    messageInput.getText().delete(insert - content.length(), insert);
                    return;
                }
            }
        }
        messageInput.getText().delete(insert - 1, insert);
    }

    /**
     * Splits the face codes into pages of 23 entries, and each page ends with a delete item, so a
     * full page has 24 cells. For example, 50 codes give pages of 23, 23 and 4. For "face", each
     * cell holds the drawable id named key plus a 1-based index such as face1. Any other key puts
     * entries[j] strings in the cells and uses the string "delete" as the last item.
     */
    private ArrayList<ArrayList<HashMap<String, Object>>> loadEmotions(String key, String[] entries) {
        faceIndexes = getFaceIndexes(key);
        ArrayList<ArrayList<HashMap<String, Object>>> dataArrays = new ArrayList<ArrayList<HashMap<String, Object>>>();
        if (key.equals("face")) {
            for (int i = 0, len = faceIndexes.length, count = 23; i < len; ) {
                ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
                // j and i advance together, so when a page is filled the outer loop continues at
                // the first code of the next page. max caps the last page at len.
                for (int j = i, max = i + count > len ? len : i + count; j < max; j++, i++) {
                    HashMap<String, Object> item = new HashMap<String, Object>();
                    int id = getDrawableId(key + String.valueOf(j + 1));
                    item.put("emotion_face", id);
                    data.add(item);
                }
                addDeleteButton(data);
                dataArrays.add(data);
            }
        } else {
            for (int i = 0, len = faceIndexes.length, count = 23; i < len; ) {
                ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
                for (int j = i, max = i + count > len ? len : i + count; j < max; j++, i++) {
                    HashMap<String, Object> item = new HashMap<String, Object>();
                    item.put("emotion_face", entries[j]);
                    data.add(item);
                }
                HashMap<String, Object> item = new HashMap<String, Object>();
                item.put("emotion_face", "delete");
                data.add(item);
                dataArrays.add(data);
            }
        }
        return dataArrays;
    }

    /**
     * Returns null for any key other than "face".
     */
    private String[] getFaceIndexes(String key) {
        String[] index = null;
        if (key.equals("face")) {
            index = getStringArrayRes(R.array.chat_face_room_index);
        }
        return index;
    }

    private String[] getStringArrayRes(int id) {
        return getResources().getStringArray(id);
    }

    /**
     * Looks up a drawable by name at runtime; getIdentifier returns 0 when no such drawable
     * exists.
     */
    final int getDrawableId(String key) {
        return getResources().getIdentifier(key, "drawable", packageName);
    }

    private void addDeleteButton(final ArrayList<HashMap<String, Object>> data) {
        HashMap<String, Object> item = new HashMap<String, Object>();
        item.put("emotion_face", R.drawable.face_del);
        data.add(item);
    }

    public void setFlowerGold(int gold) {
        if (flowerDialog != null) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (ignoreTouch) {
            return super.onInterceptTouchEvent(event);
        }
        int y = (int) event.getRawY();
        if (y <= Dimens.screenHeight / 3f || y >= Dimens.screenHeight * 2f / 3f) {
            return super.onInterceptTouchEvent(event);
        }
        int x = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                firstX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning false while swipes are disabled lets the child views keep the move
                // events.
                if (swipeDisabled) {
                    return false;
                }
                // Moving more than 100 pixels right of the down point slides the panels off to the
                // right edge, and moving more than 100 pixels left slides them back to 0.
                if ((x - firstX) > 0 && (x - firstX) > swipeDistance) {
                    showSidePanels();
                    return true;
                } else if ((x - firstX) < 0 && (firstX - x) > swipeDistance) {
                    hideSidePanels();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Moves the GL surface, effect layer and bottom menu together to x equal to the screen width,
     * from wherever they are now. Only the GL surface animation carries a listener, so there is
     * one completion callback.
     */
    private void showSidePanels() {
        animateX(glSurfaceView, glSurfaceView.getX(), Dimens.screenWidth, new ShowPanelAnimatorListener(this));
        animateX(effectLayout, effectLayout.getX(), Dimens.screenWidth, null);
        animateX(bottomLayout, bottomLayout.getX(), Dimens.screenWidth, null);
    }

    /**
     * The reverse of showSidePanels: all three views return to x = 0, and
     * HidePanelAnimatorListener fires once on the GL surface animation.
     */
    private void hideSidePanels() {
        animateX(glSurfaceView, glSurfaceView.getX(), 0, new HidePanelAnimatorListener(this));
        animateX(effectLayout, effectLayout.getX(), 0, null);
        animateX(bottomLayout, bottomLayout.getX(), 0, null);
    }

    /**
     * Animates the view's x property from startX to endX over 500 ms. Starting from the current x
     * means a reversed swipe continues smoothly from where the last animation stopped.
     */
    private void animateX(View v, float startX, float endX, Animator.AnimatorListener animatorListener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "x", startX, endX);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(500);
        if (animatorListener != null) {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.start();
    }

    public void startOfflineCheck() {
        offlineHelper.start();
    }

    public void stopOfflineCheck() {
        offlineHelper.stop();
    }

    public void hideKeyboard() {
        AppUtils.toggleKeyboard(false, context, messageInput);
    }

    /**
     * The offline overlay and the OfflineImageAnimator run in step: showing the overlay starts the
     * helper and hiding it stops the helper.
     */
    public void setOfflineMode(boolean isOffline) {
        if (isOffline) {
            offlineLayout.setVisibility(View.VISIBLE);
            startOfflineCheck();
        } else {
            offlineLayout.setVisibility(View.GONE);
            stopOfflineCheck();
        }
    }

    /**
     * Creates the directory only when external storage is mounted. The path matches sdcardDir.
     */
    public void createLocalDir() {
        // 如果已經sd card,则創建臨時目錄
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String localDir = Environment.getExternalStorageDirectory().getPath() + "/loveclub";
            File file = new File(localDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /**
     * listFiles returns null when the path is missing or not a directory, and then nothing is
     * added. Each file name is URL-decoded before it is stored beside its path.
     */
    public void loadLocalFiles(String localDir2) {
        File dir2 = new File(localDir2);
        File[] files = dir2.listFiles();
        if (files != null) {
            for (File file : files) {
                localPaths.add(file.getPath());
                localNames.add(URLDecoder.decode(file.getName()));
            }
        }
    }

    /**
     * Posts the user parameters to the account coin endpoint. CoinResponseCallback receives the
     * reply parsed as CoinResponse.
     */
    public void getCoinNum() {
        HashMap<String, String> params = AppUtils.getUserParams();
        String url = ServerConfig.buildUrl("/account/coin");
        RequestParams requestParams = new RequestParams(params);
        ApiClient.post(url, requestParams, new CoinResponseCallback(this, CoinResponse.class));
    }

    /**
     * With a null gift or a count of 10 or fewer, the combo ring is cleared only once its progress
     * has reached 0. Above 10, for example num 11, the gift icon and "x11" are shown, the
     * countdown restarts from the bar maximum, and a refresh is queued on the GL thread. The
     * handler callback is removed before each post, so only one countdown runs at a time.
     */
    private void showGiftSend(GetGiftListResponse.Gift giftBean, int num) {
        if ((giftBean == null) || (num <= 10)) {
            if (giftProgressBar.getProgress() == 0) {
                handler.removeCallbacks(giftCountdownRunnable);
                giftProgressLayout.setVisibility(View.INVISIBLE);
                flowerDialog.clearPending();
                glSurfaceView.queueEvent(ShowLayoutRunnable.getInstance());
            }
        } else {
            glSurfaceView.queueEvent(RefreshLayoutRunnable.getInstance());
            int id = AppUtils.getGiftIcon(giftBean.getGiftid());
            giftImage.setSrcImg(id);
            giftNumText.setText("x" + num);
            giftProgressLayout.setVisibility(View.VISIBLE);
            handler.removeCallbacks(giftCountdownRunnable);
            giftCountdownRunnable.setRemaining(giftProgressBar.getMax());
            giftProgressBar.setProgress(giftProgressBar.getMax());
            handler.post(giftCountdownRunnable);
            giftProgressLayout.setOnClickListener(new MaxProgressClickListener(this));
        }
    }

    static void hideThumbupButton() {
        Cocos2dxRenderer.nativeSetThumbupBtnVisible(false);
    }

    static void showThumbupButtonOnResume() {
        Cocos2dxRenderer.nativeSetThumbupBtnVisible(true);
    }

    /**
     * Cancels any pending countdown before zeroing the bar, so a queued tick cannot raise the
     * progress again. A reset is then queued on the GL thread.
     */
    public void resetGiftProgress() {
        handler.removeCallbacks(giftCountdownRunnable);
        giftProgressBar.setProgress(0);
        giftProgressLayout.setVisibility(View.INVISIBLE);
        glSurfaceView.queueEvent(ResetProgressRunnable.getInstance());
    }

    static void showThumbupButtonOnStop() {
        Cocos2dxRenderer.nativeSetThumbupBtnVisible(true);
    }

    public void setManageViewVisibility(int visibility) {
        manageView.setVisibility(visibility);
    }

    /**
     * Hides all three effect views first, so at most one plays at a time: 0 plays the bomb frames,
     * 1 the head fire and 2 the icon fire. Any other index leaves all three hidden. Only the bomb
     * and head fire pass a completion callback.
     */
    public void switchHeadFire(int index) {
        headFireView.setVisibility(View.GONE);
        headIcoFireView.setVisibility(View.GONE);
        headBombFireView.setVisibility(View.GONE);

        switch (index) {
            case 0:
                headBombFireView.setVisibility(View.VISIBLE);
                headBombFireView.start(new HideBannerCallback(this));
                break;
            case 1:
                headFireView.setVisibility(View.VISIBLE);
                headFireView.start(new HideViewPagerCallback(this));
                break;
            case 2:
                headIcoFireView.setVisibility(View.VISIBLE);
                headIcoFireView.start(null);
                break;
            default:
                break;
        }
    }

    /**
     * Read by the share branch of onClick only while the share popup has not yet been built, so a
     * later change does not reach an existing popup.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setMasterAppface(String roomLogo) {
        this.roomLogo = roomLogo;
    }

    public void setWantToLiveFlag(boolean ignoreTouch) {
        this.ignoreTouch = ignoreTouch;
    }
}
