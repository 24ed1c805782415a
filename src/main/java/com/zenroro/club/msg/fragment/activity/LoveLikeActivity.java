/*
 * Shows locally stored match messages. Tapping or long-pressing an entry goes to listeners that
 * receive this activity. unmatch asks the server to undo a match for one entry.
 */
package com.zenroro.club.msg.fragment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.bean.http.MatchFriendsResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.msg.fragment.adapter.LoveLikeMessageAdapter;
import com.netease.nim.uikit.db.KitDBHelper;

import java.util.List;
import java.util.Map;

public class LoveLikeActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;

    private View backButton;

    private TextView titleView;

    private KitDBHelper dbHelper;

    LoveLikeMessageAdapter adapter;

    List<MatchMessageBean> matches;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_like);
        // The database helper must exist before initViews, which reads the matches from it.
        dbHelper=new KitDBHelper(this);
        initViews();
    }

    private void initViews(){

        listView=(ListView)findViewById(R.id.love_like_list_lv);

        backButton=findViewById(R.id.top_back);

        titleView=(TextView)findViewById(R.id.top_title);
        titleView.setText("恋爱对对碰");
        backButton.setOnClickListener(this);

        // Matches are read once, when the screen is created.
        matches=dbHelper.queryMatchMessageAll();
        adapter=new LoveLikeMessageAdapter(this,matches);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LoveLikeItemClickListener(this));
        listView.setOnItemLongClickListener(new LoveLikeItemLongClickListener(this));

    }

    /**
     * Adds the target's uid as a string to the auth parameters; for example, uid 1024 becomes
     * "1024". Posts to "/social/match/unmatch". The message and MatchFriendsResponse.class are
     * passed to LoveLikeUnmatchCallback.
     */
    final void unmatch(final MatchMessageBean message){

        Map<String, String> params = AuthParams.buildAuthParams();
        params.put("touid",message.getUid()+"");
        RequestParams requestParams = new RequestParams(params);
        ApiClient.post(ServerConfig.buildUrl("/social/match/unmatch"), requestParams, new LoveLikeUnmatchCallback(this,MatchFriendsResponse.class,message));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_back:
                finish();
                break;
        }
    }
}
