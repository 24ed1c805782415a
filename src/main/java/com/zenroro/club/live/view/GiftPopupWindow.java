/*
 * Bottom popup for choosing and sending gifts in a live room. Building it inflates the layout and
 * requests the gift list, whose callback fills the paged grid, and loadCoin fetches the balance
 * into goldNumText. sendGift reads and lowers the balance held in that same text. The helper
 * listeners in this package read and write its package-private selection, page, click-count and
 * quantity fields. A successful send is reported to the LiveRoomListener and kept as pending for
 * sendPendingGift, so setListener must be called before any send.
 */
package com.zenroro.club.live.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.PagePoint;
import com.zenroro.club.bean.http.CoinResponse;
import com.zenroro.club.bean.http.GetGiftListResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.live.adapter.GiftPagerAdapter;
import com.zenroro.club.live.listener.LiveRoomListener;
import com.zenroro.club.settings.activity.RechargeActivity;
import com.zenroro.club.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftPopupWindow extends PopupWindow implements View.OnClickListener{

    private Context context;
    private View contentView;
    private TextView rechargeButton;
    TextView tipsText,sendButton,goldNumText;
    private ViewPager viewPager;
    PagePoint pagePoint;
    ImageView send100Icon,sendConIcon;
    private LiveRoomListener listener;
    private GiftPagerAdapter giftAdapter;
    /**
     * Quantity presets from the gift-list reply; null until that reply arrives.
     */
    int[] sendNums;
    /**
     * selectedIndex is the page holding the selection, with -1 meaning none. clickCount counts
     * repeat taps on one cell. sendNum is the quantity the main send button uses, and it is set on
     * each cell tap.
     */
    int selectedIndex = -1,clickCount=-1,sendNum = 0;
    int currentPage;
    /**
     * pendingNum keeps the quantity of the last successful send and is reused by sendPendingGift.
     */
    private int roomId,pendingNum = 0;
    HideSendRunnable hideRunnable;
    GetGiftListResponse.Gift selectedGift;
    private GetGiftListResponse.Gift pendingGift;
    /**
     * Set by each successful sendGift and cleared by clearPending. It gates only getPendingGift,
     * not sendPendingGift.
     */
    private boolean sendPending;
    
    /**
     * Field initializers run before the constructor body, so both listeners exist when showGifts
     * hands them to the pager adapter.
     */
    private AdapterView.OnItemClickListener itemClickListener = new GiftItemClickListener(this);
    
    private AdapterView.OnItemLongClickListener itemLongClickListener = new GiftItemLongClickListener(this);

    public GiftPopupWindow(Context context) {
        super(context);
        
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_flower, null);
        
        initViews(context, contentView);
        setContentView(contentView);
        
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.FlowerAnimBottom);
    }

    private void initViews(Context context, View view) {
        tipsText = (TextView) view.findViewById(R.id.live_gift_select_tips);
        viewPager = (ViewPager) view.findViewById(R.id.live_gift_pager);
        pagePoint = (PagePoint) view.findViewById(R.id.live_gift_point);
        viewPager.setOnPageChangeListener(new GiftPageChangeListener(this));
        hideRunnable = new HideSendRunnable(this);
        goldNumText = (TextView) view.findViewById(R.id.live_gold_num);
        rechargeButton = (TextView) view.findViewById(R.id.live_flower_recharge);
        sendButton = (TextView) view.findViewById(R.id.live_flower_send);
        send100Icon = (ImageView) view.findViewById(R.id.live_gift_send_100);
        sendConIcon = (ImageView) view.findViewById(R.id.live_gift_send_con);
        send100Icon.setOnClickListener(this);
        sendConIcon.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // The request starts once the views are bound, and its callback calls showGifts, which
        // needs viewPager and pagePoint to be set already.
        loadGiftList();
    }
 
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_flower_recharge:
                Intent intent = new Intent(context, RechargeActivity.class);
                intent.putExtra("roomid", roomId);
                // The balance is passed to the recharge screen as an int parsed from goldNumText,
                // so that text must hold a plain integer.
                intent.putExtra("coin", Integer.parseInt(goldNumText.getText().toString()));
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.live_flower_send:
                if (selectedGift == null) {
                    AppUtils.showToast(context, "请选择礼物");
                } else if (sendGift(sendNum) && selectedGift.getDoubleClick() == 1) { 
                    send100Icon.setVisibility(View.VISIBLE);
                    sendConIcon.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                    sendButton.postDelayed(hideRunnable, 3000);
                }
                break;
            case R.id.live_gift_send_con:
                if (selectedGift == null) {
                    AppUtils.showToast(context, "请选择礼物");
                } else {
                    // Each burst tap restarts the 3-second timer, so the icons stay up while the
                    // user keeps tapping; this one sends a quantity of 1.
                    sendButton.removeCallbacks(hideRunnable);
                    sendButton.postDelayed(hideRunnable, 3000);
                    sendGift(1);
                }
                break;
            case R.id.live_gift_send_100:
                if (selectedGift == null) {
                    AppUtils.showToast(context, "请选择礼物");
                } else {
                    sendButton.removeCallbacks(hideRunnable);
                    sendButton.postDelayed(hideRunnable, 3000);
                    // Sends a fixed quantity of 100, whatever sendNum is.
                    sendGift(100);
                }
                break;
            default:
                break;
        }
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
    
    public void setGoldNum(int goldNum) {
        goldNumText.setText(goldNum + "");
    }

    public void setListener(LiveRoomListener listener) {
        this.listener = listener;
    }

    //清除选中项
    public void clearSelection() {
        // Resets the selection on the page stored in selectedIndex. selectedGift is cleared only
        // when the pager has an adapter, but the pending flag is cleared either way.
        GiftPagerAdapter adapter = (GiftPagerAdapter) viewPager.getAdapter();
        if(adapter != null){
            adapter.resetPageSelection(selectedIndex);
            selectedGift = null;
        }
        clearPending();
    }
    //在点击赠送按钮时调用 ，  进行发送礼物
    public boolean sendGift(int sendNum) {
        boolean success = true;
        
        // Requires a non-null selectedGift, which onClick checks first. The balance comes from the
        // on-screen text: with text 500, a 20-coin gift and sendNum 10, the cost is 200, so the
        // send goes ahead and the text becomes 300.
        int goldNum = Integer.valueOf(goldNumText.getText().toString());//钻石数目
        int sendCash = selectedGift.getCoin() * sendNum;//需要的钻石数目
        if (goldNum < sendCash) {//钻石不足，提示充值
            AppUtils.showToast(context, "钻石不足请充值");
            success = false;
        } else {
            //发送礼物
            listener.onRoomStatus(selectedGift.getGiftid(), sendCash, sendNum);
            // The displayed balance is lowered right after the listener is told; nothing here
            // waits for a server reply.
            setGoldNum(goldNum - sendCash);
            
            // Remembers this send so that getPendingGift and sendPendingGift can reuse the gift
            // and its quantity.
            sendPending = true;
            pendingGift = selectedGift;
            // Records the quantity actually sent (the argument), so burst sends of 1 or 100
            // store that value.
            pendingNum = sendNum;
        }
        
        return success;
    }
    
    /**
     * Repeats the last successful send with pendingGift and pendingNum, and checks and lowers the
     * displayed balance the same way as sendGift. It returns true when no gift was ever sent, and
     * it does not consult sendPending.
     */
    public boolean sendPendingGift() {
        if (pendingGift != null) {
            int goldNum = Integer.valueOf(goldNumText.getText().toString());//钻石数目
            int sendCash = pendingGift.getCoin() * pendingNum;//需要的钻石数目
            if (goldNum < sendCash) {//钻石不足，提示充值
                AppUtils.showToast(context, "钻石不足请充值");
                return false;
            } else {
                listener.onRoomStatus(pendingGift.getGiftid(), sendCash, pendingNum);
                setGoldNum(goldNum - sendCash);
            }
        }
        return true;
    }
    
    public GetGiftListResponse.Gift getPendingGift() {
        // Returns the last sent gift only while the pending flag is set; pendingNum keeps its last
        // value either way.
        return sendPending ? pendingGift : null;
    }
    
    public int getPendingNum() {
        return pendingNum;
    }
    
    public void clearPending() {
        sendPending = false;
    }
    
    //获取当前钻石数目
    public void loadCoin() {
        // Posts the user's standard params to the coin endpoint, and CoinCallback writes the
        // returned balance into goldNumText.
        HashMap<String, String> params = AppUtils.getUserParams();
        ApiClient.post(ServerConfig.buildUrl("/account/coin"),
                new RequestParams(params), new CoinCallback(this, CoinResponse.class) );
    }
    //加载礼物列表
    private void loadGiftList() {
        HashMap<String, String> params = AppUtils.getUserParams();
        ApiClient.post(ServerConfig.buildUrl("/live/gift/gift_list"),
                new RequestParams(params), new GiftListCallback(this, GetGiftListResponse.class) );
    }

    void showGifts(ArrayList<GetGiftListResponse.Gift> gifts) {
        ArrayList<GetGiftListResponse.Gift> pageGift = new ArrayList<GetGiftListResponse.Gift>();
        // The gifts are copied into a new list, and that copy is what the adapter receives.
        pageGift.addAll(gifts);
        giftAdapter = new GiftPagerAdapter(context, pageGift, itemClickListener, itemLongClickListener);
        // Ceiling division assumes 8 gifts per page: 17 gifts give (17 + 7) / 8 = 3 pages, and 0
        // gifts give 0.
        int totalPage = (pageGift.size() + 8 - 1) / 8;// 计算总的页数
        pagePoint.setPageCount(totalPage);//设置页数
        viewPager.setAdapter(giftAdapter);
    }
}
