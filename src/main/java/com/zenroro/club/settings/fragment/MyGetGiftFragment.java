/*
 * Shows the user's received gifts in a paged list. onCreateView requests page 1 and inflates the
 * layout. onViewCreated then binds the list, its scroll listener and the empty view, and attaches
 * an adapter over the shared gifts list. GetGiftScrollListener raises page and calls loadGifts for
 * later pages. GetGiftCallback fills gifts, toggles the empty view and rolls page back on errors,
 * all through these package-private fields.
 */
package com.zenroro.club.settings.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.BaseFragment;
import com.zenroro.club.bean.http.MyGiftResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.settings.activity.MyGiftActivity;
import com.zenroro.club.settings.adapter.MyGiftAdapter;
import com.zenroro.club.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的礼物--收到的礼物
 */
public class MyGetGiftFragment extends BaseFragment {
    ListView listView;
    MyGiftAdapter adapter;
    List<MyGiftResponse.MyGift> gifts = new ArrayList<>();
    /**
     * One-based number of the page last requested; the scroll listener increments it before each
     * load, and the callback decrements it when a later page fails.
     */
    int page = 1;
    LinearLayout emptyView;
    /**
     * Set by the callback once a page comes back empty; after that the scroll listener stops
     * requesting pages.
     */
    boolean noMoreData = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadGifts(MyGiftActivity.GET_TAB);
        return inflater.inflate(R.layout.my_gift_list_layout, null);
    }

    private void bindViews(View view){
        this.listView = (ListView) view.findViewById(R.id.my_gift_list);
        listView.setOnScrollListener(new GetGiftScrollListener(this));
        emptyView = (LinearLayout) view.findViewById(R.id.no_content);
    }

    private void setupAdapter(){
        adapter = new MyGiftAdapter(getActivity(), this.gifts, MyGiftActivity.GET_TAB);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // nothing is loaded lazily here; the first page is requested in onCreateView
        if(loaded == false && userVisible == true){

        }
    }

    void loadGifts(int tab) {
        // Only later pages show the loading indicator; page 1, fetched from onCreateView, has
        // none, though the callback hides it on every reply.
        if (page > 1) {
            ((BaseActivity) getActivity()).showLoading();
        }
        HashMap<String, String> params = AppUtils.getUserParams();
        // The received and sent tabs share one endpoint and differ only in the type value, which
        // carries the tab constant.
        params.put("page", "" + page);
        params.put("type", tab + "");
        ApiClient.post(ServerConfig.buildUrl("/account/charge_gift"), new RequestParams(params), new GetGiftCallback(this, MyGiftResponse.class));
    }
}
