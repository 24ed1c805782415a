/*
 * Shows locally stored super-like messages in a vertical RecyclerView through SuperLikeAdapter.
 * The screen is set up in two steps: initViews finds the views and sets the layout manager, then
 * loadData fills the title and list.
 */
package com.zenroro.club.msg.fragment.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.msg.fragment.adapter.SuperLikeAdapter;
import com.netease.nim.uikit.db.KitDBHelper;

import java.util.ArrayList;
import java.util.List;

public class IMSuperLikeActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private View backButton;
    private List<MatchMessageBean> likes;
    private KitDBHelper dbHelper;
    private TextView titleView;


    private SuperLikeAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imsuper_like);
        initViews();

        // Runs after initViews because it writes to titleView and attaches the adapter to
        // recyclerView found there.
        loadData();
    }

    private void initViews(){
        recyclerView=(RecyclerView)findViewById(R.id.recyclerview_im_super_like);
        LinearLayoutManager lm=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(lm);
        backButton=findViewById(R.id.top_back);
        backButton.setOnClickListener(this);
        titleView=(TextView)findViewById(R.id.top_title);

    }

    private void loadData(){
        titleView.setText("勾搭");
        dbHelper=new KitDBHelper(this);
        likes=new ArrayList<>();
        // The freshly made empty list is replaced by the database result, read once per creation.
        likes=dbHelper.querySuperLikeAll();
        adapter=new SuperLikeAdapter(this,likes);
        recyclerView.setAdapter(adapter);
        // An empty result requests no scroll. Otherwise the list smooth-scrolls toward its end so
        // the last entries come into view.
        if(likes.size()>0){
            recyclerView.smoothScrollToPosition(likes.size());
        }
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
