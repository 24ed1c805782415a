/*
 * A full-screen gift picker that shows the signed-in user's avatar, the target user's coin count
 * from ToUserCache and a grid of gifts copied from GiftCache when the screen is built. initView
 * wires the views and fills the adapter, and scrolling the grid shrinks the top layout step by
 * step. Leaving through the back row or the back key finishes with the slide animation, and
 * onDestroy clears GiftCache. Two private helpers post authenticated requests through ApiClient,
 * one of them appending a fetched gift list to the grid.
 */
package com.netease.nim.uikit.session.activity;

import a.a.a.a.b_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.netease.nim.uikit.adapter.GiftPageGridViewAdapter;
import com.netease.nim.uikit.bean.IMGiftBean;
import com.netease.nim.uikit.bean.IMGiftBeanResponse;
import com.netease.nim.uikit.cache.GiftCache;
import com.netease.nim.uikit.cache.ToUserCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendGiftActivity extends Activity implements View.OnClickListener{

    /**
     * 返回
     */
    private View back;

    private View sendGift;

    /**
     * 头像
     */
    private ImageView portrait;

    /**
     * 能量值
     */
    private TextView energy;

    /**
     * 礼物
     */
    private GridView gv;


    /**
     * Step in pixels taken off the top layout's height on each onScroll callback.
     */
    private final int height = 50;

    /**
     * A separate list backing the adapter, filled from the cache's entries so the adapter does not
     * hold the cache's own list object.
     */
    List<IMGiftBean.IMGift> mList;

    /**
     * 绘制礼物列表的适配器
     */
    GiftPageGridViewAdapter mAdapter;

    /**
     * 头像的url
     */
    String pUrl;

    /*============缩放的时候传递参数相关================*/
    LinearLayout topFloatView; //用来缩放的
    LinearLayout.LayoutParams params;

    private Context mContext;

    /**
     * index becomes the request code, which the caller's onActivityResult receives; the transition
     * call gives the slide-in from the bottom.
     */
    public static void start(Activity activity, int index) {
        Intent intent = new Intent();
        intent.setClass(activity, SendGiftActivity.class);
        activity.startActivityForResult(intent, index);
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_gift);

        initView();

    }

    private void initView(){
        back = findViewById(R.id.gift_screen_popu_back);
        gv = (GridView) findViewById(R.id.gift_screen_popu_gridview);
        portrait = (ImageView) findViewById(R.id.gift_screen_popu_portrait);
        energy = (TextView) findViewById(R.id.gift_screen_popu_energy_text);
        sendGift = findViewById(R.id.gift_screen_popu_send_gift);

        topFloatView = (LinearLayout) findViewById(R.id.send_gift_top_layout);


        back.setOnClickListener(this);
        sendGift.setOnClickListener(this);
        pUrl = UserSession.getInstance().getAvatarUrl();
        Glide.with(this).load(pUrl)
                .bitmapTransform(new Transformation[]{new b_2(this)}).into(portrait);
        // The coin text is set only when a target bean is cached; otherwise the layout's default
        // text stays.
        if (ToUserCache.getInstance().getBean() != null) {
            energy.setText("能量："+ToUserCache.getInstance().getBean().getCoin());
        }

        mList = new ArrayList<IMGiftBean.IMGift>();
        // A null cache list leaves the grid empty instead of failing.
        if (GiftCache.getInstance().getGiftList() != null) {
            mList.addAll(GiftCache.getInstance().getGiftList());
        }

        mAdapter = new GiftPageGridViewAdapter(this,mList);
        gv.setAdapter(mAdapter);
        gv.setOnScrollListener(onScrollListener);
    }

    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Shrinks the top view by 50 while at least 50 remains: 120 becomes 70, then 20, and
            // 20 stays because it is under 50. MATCH_PARENT and WRAP_CONTENT are negative, so a
            // view with those heights never changes.
            params =(LinearLayout.LayoutParams) topFloatView.getLayoutParams();
            if (params.height>=height){
                params.height -= height;
            }
            // Setting the params back requests a new layout so the reduced height is drawn.
            topFloatView.setLayoutParams(params);
        }
    };

    /**
     * 请求礼物列表
     */
    private void getGiftConfig(){
        // Posts the auth parameters to the gift list endpoint and appends the gifts to mList only
        // when the result is 1 and both the data and its list are non-null. Entries already copied
        // from the cache stay, and notifyDataSetChanged redraws the grid.
        HashMap<String, String> params = AuthParams.buildAuthParams();
        ApiClient.post(ServerConfig.buildUrl("/live/gift/im_giftlist"), new RequestParams(params),new JsonResponseHandler(IMGiftBeanResponse.class){

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response != null){
                    if (response.getResult() == 1){
                        IMGiftBeanResponse giftBeanResponse = (IMGiftBeanResponse) response;
                        if (giftBeanResponse.getData() != null
                                && giftBeanResponse.getData().getIm_giftlist() != null){
                            mList.addAll(giftBeanResponse.getData().getIm_giftlist());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Log.i("lhq",error.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared gift cache on destroy, so a later start shows only what has been put
        // into the cache again by then.
        GiftCache.getInstance().clear();
    }

    @Override
    public void onBackPressed() {
        finish();
        // overridePendingTransition has to follow finish() to replace the default exit animation
        // with the slide.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gift_screen_popu_back){
            finish();
            this.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        }else if (view.getId() == R.id.gift_screen_popu_send_gift){

        }
    }

    private void getGiftList(){
        HashMap<String, String> params = AuthParams.buildAuthParams();
        // Posts the auth parameters to a coin endpoint whose path ends in a fixed numeric segment.
        ApiClient.post(ServerConfig.buildUrl("/qa/add_coin/300092668"), new RequestParams(params),new JsonResponseHandler(HttpBaseResponse.class){

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1){
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
}
