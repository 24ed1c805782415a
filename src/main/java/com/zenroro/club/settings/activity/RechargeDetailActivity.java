/*
 * Shows the user's recharge history as a list loaded from the server page by page. onCreate builds
 * the views, gives the adapter the details list and adds a RechargeDetailScrollListener, then
 * requests the first page. loadDetails sends the current value of page, which starts at 1, so page
 * must be changed before calling it to get later pages. Results are handled by
 * RechargeDetailCallback, built with this activity.
 */
package com.zenroro.club.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.recharge.RechargeDetailResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.settings.adapter.RechargeDetailAdapter;
import com.zenroro.club.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RechargeDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * header holds the no_content view.
     */
    LinearLayout header, titleLayout;
    View titleLine;
    private RelativeLayout backButton;
    private TextView titleText;
    ListView detailList;
    RechargeDetailAdapter detailAdapter;
    /**
     * Backing list given to detailAdapter, created once for the activity's life.
     */
    ArrayList<RechargeDetailResponse.RechargeDetail> details = new ArrayList<>();
    int page = 1;
    /**
     * Starts false and is not changed inside this class.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail_layout);
        initViews();
        loadDetails();
    }

    private void initViews() {
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText(getString(R.string.recharge_detail_title));

        detailList = (ListView) findViewById(R.id.recharge_detail_list);
        header = (LinearLayout) findViewById(R.id.no_content);
        titleLayout = (LinearLayout) findViewById(R.id.recharge_detail_title);
        titleLine = (View) findViewById(R.id.recharge_detail_title_line);

        backButton.setOnClickListener(this);
        detailAdapter = new RechargeDetailAdapter(this, details);
        detailList.setAdapter(detailAdapter);
        detailList.setOnScrollListener(new RechargeDetailScrollListener(this));
    }

    /**
     * Shows the loading indicator, then posts the user params plus the current page number.
     */
    final void loadDetails() {
        showLoading();
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("page", page + "");
        ApiClient.post(ServerConfig.buildUrl("/account/paydata_list"), new RequestParams(params),
                new RechargeDetailCallback(this, RechargeDetailResponse.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                // Returns RESULT_OK with an empty intent to the caller.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }
}
