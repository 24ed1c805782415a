package com.zenroro.club.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.my.IndustryResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.my.view.AddProblemAdapter;
import com.zenroro.club.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加问题: the list of questions a user can answer on the profile. A tap opens MyAnswerActivity with
 * the question's id and text (request 1); once that answer is saved this screen returns RESULT_OK so
 * the album editor reloads the profile.
 */
public class AddProblemAcitivty extends BaseActivity implements View.OnClickListener {
    List<IndustryResponse.Industry> industryList = new ArrayList<IndustryResponse.Industry>();
    private ListView listView;
    private AddProblemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addproblem);
        ((TextView) findViewById(R.id.top_title)).setText("添加问题");
        findViewById(R.id.top_back).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview_problem);
        loadProblems();
    }

    /**
     * The question list comes back through IndustryFetchCallback as IndustryResponse (id, query).
     */
    public void loadProblems() {
        HashMap<String, String> params = AppUtils.getUserParams();
        ApiClient.post(ServerConfig.buildUrl("/account/get_all_question"), new RequestParams(params),
                new IndustryFetchCallback(this, IndustryResponse.class));
    }

    public void showIndustryList(List<IndustryResponse.Industry> list) {
        if (list == null) {
            return;
        }
        adapter = new AddProblemAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ProblemItemClickListener(this, list));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back) {
            finish();
        }
    }
}
