/*
 * Read-only list of fans messages from the local KitDBHelper store, loaded once when the screen is
 * created and shown through MatchMessageAdapter.
 */
package com.zenroro.club.msg.fragment.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.msg.fragment.adapter.MatchMessageAdapter;
import com.netease.nim.uikit.db.KitDBHelper;

import java.util.ArrayList;
import java.util.List;

public class IMFansMessageListActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;

    private View backButton;

    private TextView titleView;

    private MatchMessageAdapter adapter;

    private List<MatchMessageBean> messages;

    private KitDBHelper dbHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imfans_message_list);
        // The helper is created before initViews because initViews queries it.
        dbHelper=new KitDBHelper(this);
        initViews();
    }

    private void initViews(){
        listView=(ListView)findViewById(R.id.im_fans_message_list_lv);
        backButton=findViewById(R.id.top_back);
        titleView=(TextView)findViewById(R.id.top_title);
        titleView.setText("粉丝消息");
        backButton.setOnClickListener(this);
        messages=new ArrayList<>();
        // The empty list made just above is replaced by the query result. Messages that arrive
        // later appear only when the screen is opened again.
        messages=dbHelper.queryFansMessageAll();
        // Logs the whole list's string form each time the screen opens.
        Log.i("FansMessage",messages.toString());
        adapter=new MatchMessageAdapter(this,messages);
        listView.setAdapter(adapter);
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
