/*
 * Lets the user pick their industry from a list sent by the server and save it. onCreate reads the
 * current trade id and sex from the launching intent, then loadIndustries posts a request. Its
 * callback's list goes to showIndustries, which preselects the current industry and binds the
 * adapter and item listener. The save button posts selectedTradeId to the update endpoint. The
 * guide buttons hand the trade name and selected id back to the caller as the activity result.
 */
package com.zenroro.club.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.my.IndustryResponse;
import com.zenroro.club.bean.http.my.UpdateNameResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.my.view.IndustryAdapter;
import com.zenroro.club.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 修改资料--->>行业选择页面
 */
public class IndustryChoiceActivity extends BaseActivity implements View.OnClickListener {
	RelativeLayout guideLayout;
	ImageView guideImage;
	private TextView guideOkButton;
	private TextView guideCloseButton;	
	private RelativeLayout saveLayout;
	private RelativeLayout backLayout;
	private ListView listView;
	 IndustryAdapter adapter;
	 /**
	  * Trade id passed in by the caller under "tradeid". It is 0 when absent, which only matches a
	  * list entry whose id is 0.
	  */
	 private int tradeId;
	 /**
	  * Name of the industry that matched tradeId in showIndustries. It stays null if the list has
	  * not arrived or nothing matched, and the guide buttons return it as it is.
	  */
	 String tradeName;
	 int userSex;
	 List< IndustryResponse.Industry> industries = new ArrayList<IndustryResponse.Industry>();
	 /**
	  * Starts equal to tradeId. It is the value that save sends and that the result returns.
	  */
	 int selectedTradeId;
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_idchoice);
		// Views are bound before the request starts, since showIndustries needs listView.
		initViews();
		Intent intent = getIntent();
		tradeId = intent.getIntExtra("tradeid", 0);
		selectedTradeId = tradeId;
		userSex = intent.getIntExtra("sex", 0);
		loadIndustries();
	}
	 
	 public void initViews(){
		 guideLayout = (RelativeLayout) findViewById(R.id.introdece_guide);
		 guideImage = (ImageView) findViewById(R.id.introdece_guide_img);
		 guideOkButton = (TextView) findViewById(R.id.introdece_guide_ok);
		 guideCloseButton = (TextView) findViewById(R.id.introdece_guide_close);
		 guideOkButton.setOnClickListener(this);
		 guideCloseButton.setOnClickListener(this);
		 saveLayout = (RelativeLayout) findViewById(R.id.topchoice_save);
		 backLayout = (RelativeLayout) findViewById(R.id.top_back);
		 listView = (ListView) findViewById(R.id.listview_industry);
		 backLayout.setOnClickListener(this);
		 saveLayout.setOnClickListener(this);
	 }
 
	 /**
	  * 加载行业
	  */
	 public void loadIndustries(){
		 HashMap<String, String> params = AppUtils.getUserParams();
		 IndustryChoiceCallback callback =  new IndustryChoiceCallback(this, IndustryResponse.class);
		 // The industry list comes back later through IndustryChoiceCallback, not from this call.
		 ApiClient.post(ServerConfig.buildUrl("/account/get_all_trade"), new RequestParams(params), callback);
	 }
	 
	 public void showIndustries(List< IndustryResponse.Industry> list){
		 
		 // The loop stops at the first matching id, so entries before it are cleared and entries
		 // after it keep whatever flag they came with. Example: with tradeId 5 and ids [2, 5, 9],
		 // item 2 is cleared, 5 is marked and 9 is left untouched.
		 for (int i = 0; i < list.size(); i++) {
			 if (tradeId == list.get(i).getTrade_id()) {
				 list.get(i).setOnClick(true);
				 tradeName = list.get(i).getName();
				 break;
			}else {
				list.get(i).setOnClick(false);
			}
		}
		 adapter = new IndustryAdapter(this, list);
		 listView.setAdapter(adapter);
		 listView.setOnItemClickListener(new IndustryItemClickListener(this, list));
	 }
	 
	/**
	 * Back finishes without setResult, so the caller gets RESULT_CANCELED and no data.
	 */
	@Override
	public void onBackPressed() {
		this.finish();
	}
	 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topchoice_save:  //点击保存按钮
			saveTrade(selectedTradeId);
			break;
		case R.id.top_back:  
			finish();
			break;
		// Both guide buttons hide the guide and return tradeName and selectedTradeId with
		// RESULT_OK, then close the page.
		case R.id.introdece_guide_ok:
		case R.id.introdece_guide_close:
			guideLayout.setVisibility(View.GONE);
			Intent intent = new Intent();
			intent.putExtra("tradeName", tradeName);
			intent.putExtra("tradeid", selectedTradeId);
			this.setResult(RESULT_OK, intent);
			finish();
			 break;
		}
		
	}
	 
	/**
	 * 保存行业
	 */
	public void saveTrade(int tradeId){
		HashMap<String, String> params = AppUtils.getUserParams();
		// The id is sent as its decimal string.
		params.put("trade_id", ""+tradeId);
		IndustrySaveCallback callback =  new IndustrySaveCallback(this, UpdateNameResponse.class);
		ApiClient.post(ServerConfig.buildUrl("/account/update_trade"), new RequestParams(params), callback);
	}
}
