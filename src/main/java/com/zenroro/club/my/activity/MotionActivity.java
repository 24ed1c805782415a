/*
 * Lets the user choose tags within one tag class and save them. initViews reads the preselected
 * ids, the title and the class id from the intent. onCreate then asks the server for that class's
 * tags, and showTags marks the preselected ones and binds the adapter and item listener.
 * selectedTagNames starts as a copy of the incoming ids. saveTags joins it with commas and posts
 * it together with the class id.
 */
package com.zenroro.club.my.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.my.TagResponse;
import com.zenroro.club.bean.http.my.UpdateNameResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.my.view.TagAdapter;
import com.zenroro.club.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 修改资料选择爱好界面
 */
public class MotionActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout saveLayout;
	private RelativeLayout backLayout;
	RelativeLayout guideLayout;
	ImageView guideImage;
	private TextView guideOkButton;
	private TextView guideCloseButton;
	private TextView titleText;
	private ListView listView;
	private String tagTitle;
	TagAdapter tagAdapter;
	/**
	 * Class id from the "tagid" extra, 0 if absent. It is sent as class_id both when loading and
	 * when saving.
	 */
	private int tagId;
	int userSex;
	List<TagResponse.Tags> tags = new ArrayList<TagResponse.Tags>();
	/**
	 * Filled at first with the incoming id strings. saveTags sends its contents as they stand.
	 */
	List<String> selectedTagNames = new ArrayList<String>();
	/**
	 * Ids passed in under "SelectedtagId". The intent's list replaces the initial empty list, so
	 * this is null when the extra is missing.
	 */
	private List<String> selectedTagIds = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_motion);
		// initViews must run first because it sets tagId; loading before it would send class_id 0.
		initViews();
		loadTags(tagId);
	}

	public void initViews() {
		selectedTagIds = getIntent().getStringArrayListExtra("SelectedtagId");
		if (selectedTagIds != null) {
			// The ids are copied rather than shared, so later changes to selectedTagNames leave
			// selectedTagIds as they were passed in.
			selectedTagNames.addAll(selectedTagIds);
			for (int i = 0; i < selectedTagNames.size(); i++) {
				Log.d("mr",
						"=================inin-------------------"
								+ selectedTagNames.get(i));
			}
		}
		userSex = getIntent().getIntExtra("sex", 0);
		guideLayout = (RelativeLayout) findViewById(R.id.introdece_guide);
		guideImage = (ImageView) findViewById(R.id.introdece_guide_img);
		guideOkButton = (TextView) findViewById(R.id.introdece_guide_ok);
		guideCloseButton = (TextView) findViewById(R.id.introdece_guide_close);
		guideOkButton.setOnClickListener(this);
		guideCloseButton.setOnClickListener(this);
		backLayout = (RelativeLayout) findViewById(R.id.toptag_back);
		listView = (ListView) findViewById(R.id.listview_industry);
		titleText = (TextView) findViewById(R.id.tabtitle);
		// This second lookup replaces the one above, so showTags binds to listview_tag.
		listView = (ListView) findViewById(R.id.listview_tag);
		saveLayout = (RelativeLayout) findViewById(R.id.toptag_save);
		tagTitle = getIntent().getStringExtra("tagtitle");
		tagId = getIntent().getIntExtra("tagid", 0);
		titleText.setText(tagTitle);

		backLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
	}

	/**
	 * 加载标签
	 */
	public void loadTags(int classid) {
		HashMap<String, String> params = AppUtils.getUserParams();
		params.put("class_id", "" + classid);
		TagCallback callback = new TagCallback(this, TagResponse.class);
		ApiClient.post(ServerConfig.buildUrl("/account/get_all_tag"),
				new RequestParams(params), callback);
	}

	public void showTags(List<TagResponse.Tags> list) {
		// When no ids were passed in, the flags in the list are left as received.
		if (selectedTagIds != null) {
			for (int i = 0; i < list.size(); i++) {
				// Each mismatch clears the flag, and a match sets it and stops, so the flag ends
				// true when any id matches. Example: with ids ["3", "7"], a tag with id 7 is
				// cleared at j = 0 and set at j = 1. A tag with id 4 ends cleared.
				for (int j = 0; j < selectedTagIds.size(); j++) {
					if (String.valueOf(list.get(i).getId()).equals(
							selectedTagIds.get(j))) {
						list.get(i).setClick(true);
						break;
					} else {
						list.get(i).setClick(false);
					}
				}
			}
		}
		tagAdapter = new TagAdapter(this, list);
		listView.setAdapter(tagAdapter);
		listView.setOnItemClickListener(new TagItemClickListener(this, list));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Guide buttons close the page without setting a result or saving.
		case R.id.introdece_guide_ok:
		case R.id.introdece_guide_close:
			guideLayout.setVisibility(View.GONE);
			finish();
			break;
		case R.id.toptag_back: // 返回时不保存
			finish();
			break;
		case R.id.toptag_save:
			saveTags();
			break;
		}
	}

	/**
	 * 将选中的标签拼接起来并保存
	 */
	public void saveTags() {
		StringBuilder sb = new StringBuilder();
		if (selectedTagNames != null) {
			if (selectedTagNames.size() > 0) {
				String selectedTag;
				String Str;
				// Joins the entries with a trailing comma that is trimmed below. Example: ["3",
				// "7"] builds "3,7," and sends "3,7".
				for (int i = 0; i < selectedTagNames.size(); i++) {
					selectedTag = selectedTagNames.get(i);
					sb.append(selectedTag + ",");
				}
				Str = sb.toString();
				String result = Str.substring(0, Str.length() - 1);
				updateTags(tagId, result);
			} else {
				Log.d("mr", "-------AddTagsId----------------:"
						+ selectedTagNames.size());
				// An empty selection sends a single comma rather than an empty string.
				updateTags(tagId, ",");
			}
		}
	}

	// 保存标签
	public void updateTags(int classId, String tag) {
		HashMap<String, String> params = AppUtils.getUserParams();
		params.put("class_id", "" + classId);
		params.put("tag", tag);
		TagsSaveCallback callback = new TagsSaveCallback(this,
				UpdateNameResponse.class);
		ApiClient.post(ServerConfig.buildUrl("/account/update_tag"),
				new RequestParams(params), callback);

	}

}
