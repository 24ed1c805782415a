/*
 * Bottom panel for choosing and sending a gift. A pager adapter lists the gifts and reports taps,
 * and each tap sets the selected gift and the title text. The send button checks that gift's price
 * against the recipient cache's coin count. When the gift is affordable, it passes the gift's id
 * and name to the listener and closes. Each dismissal clears the gift cache.
 */
package com.netease.nim.uikit.popuwindow;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zenroro.club.R;
import com.zenroro.club.utils.AppUtils;
import com.netease.nim.uikit.adapter.GiftPageAdapter;
import com.netease.nim.uikit.bean.IMGiftBean;
import com.netease.nim.uikit.cache.GiftCache;
import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nim.uikit.viewinterface.OnGiftSendListener;

import java.util.ArrayList;
import java.util.List;

public class GiftPopuWindow extends BasePopuWindow implements View.OnClickListener {
    private TextView tvCoin;
    private View sendGiftView;
    private OnGiftSendListener listener;
    private ViewPager vp;
    private List<IMGiftBean.IMGift> imGifts = new ArrayList<>();
    private GiftPageAdapter mAdapter;
    private Context mContext;
    TextView tvTitleName;
    IMGiftBean.IMGift mGift;

    public GiftPopuWindow(Context context) {
        mContext = context;

        final View view = LayoutInflater.from(context).inflate(R.layout.gift_popuwindow_layout, null);
        setContentView(view);

        // A null background replaces the base class's translucent backdrop, so only the panel
        // itself is drawn.
        setBackgroundDrawable(null);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        tvCoin = (TextView) view.findViewById(R.id.gift_popu_coin);
        tvTitleName = (TextView) view.findViewById(R.id.gift_popu_title_text);
        sendGiftView = view.findViewById(R.id.gift_popu_send_gift);
        sendGiftView.setOnClickListener(this);
        vp = (ViewPager) view.findViewById(R.id.gift_popu_vp);
        // The coin count is read once here. If the cache holds no bean, the layout's own text
        // stays.
        if (ToUserCache.getInstance().getBean() != null) {
            tvCoin.setText("" + ToUserCache.getInstance().getBean().getCoin());
        }

        mAdapter = new GiftPageAdapter(context, vp);
        mAdapter.setListener(new GiftPageAdapter.GiftPageItemClickListener() {
            @Override
            public void itemClick(IMGiftBean.IMGift gift) {
                mGift = gift;
                tvTitleName.setText(gift.getName());
            }
        });
        vp.setAdapter(mAdapter);

        // Releasing a touch above the title text closes the panel. For example, with the title's
        // top at 80, a release at y 40 dismisses and one at y 200 does not. Every touch is
        // consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int top = view.findViewById(R.id.gift_popu_title_text).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }


    public void setListener(OnGiftSendListener listener) {
        this.listener = listener;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        GiftCache.getInstance().clear();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gift_popu_send_gift) {
            GiftCache.getInstance().clear();
            // If no gift has been tapped yet, the first gift of the cached list becomes the
            // default choice. A null list shows a toast and stops the send.
            if (mGift == null) {
                if (GiftCache.getInstance().getGiftList() == null) {
                    AppUtils.showToast(mContext, "获取参数失败");
                    return;
                }
                imGifts.clear();
                imGifts.addAll(GiftCache.getInstance().getGiftList());
                mGift = imGifts.get(0);
            }
            if (ToUserCache.getInstance().getBean() == null) {
                AppUtils.showToast(mContext, "获取参数失败");
            } else if (mGift.getCoin() > ToUserCache.getInstance().getBean().getCoin()) {
                Toast.makeText(mContext, "你的余额不足，请充值！", Toast.LENGTH_SHORT).show();
            } else {
                if (listener != null) {
                    listener.sendGift(mGift.getGiftid(), mGift.getName());
                }
                // Closing also clears the gift cache through the overridden dismiss.
                dismiss();
            }
        }
    }
}
