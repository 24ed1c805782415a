/*
 * Report screen for another user or, when isMaster is set, for a live room. onCreate reads the
 * stored blacklist choice and the target id and builds the list with a footer. The footer holds
 * the report button and the blacklist toggle. onCreate then requests the report reasons. Tapping a
 * row makes it the single selected reason. The report button asks for confirmation, then posts the
 * reason's category with the target id and the blacklist flag. The toggle state is written back to
 * shared settings each time it changes.
 */
package com.zenroro.club.my.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.bean.http.ReportResponse;
import com.zenroro.club.bean.http.ReportResponse.ReportCfgObject;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 举报页面
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleText;
	private RelativeLayout backLayout;
	private ListView reportList;
	private int targetUserId;
	private TextView reportButton;
	ReportItemAdapter reportAdapter;

	List<ReportCfgObject> reportItems = new ArrayList<ReportCfgObject>();
	/**
	 * Stored under "report_black" in "file_settings", so the last choice carries over to later
	 * reports.
	 */
	private boolean blackListEnabled;
	private SharedPrefs settings;
	private RelativeLayout blackChoiceLayout;
	private ImageView blackChoiceImage;
	/**
	 * Index into reportItems of the chosen reason; -1 until the user taps one.
	 */
	private int selectedIndex = -1;
	/**
	 * True when reporting a live room. The title then changes and the blacklist option is hidden.
	 */
	private boolean isMaster;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		settings = SharedPrefs.create(this, "file_settings");
		blackListEnabled = (Boolean) settings.get("report_black", false);
		targetUserId = getIntent().getIntExtra("touid", 0);
		isMaster = getIntent().getBooleanExtra("isMaster", false);
		initViews();
		loadReportCfg();
	}

	public void initViews() {
		titleText = (TextView) findViewById(R.id.top_title);
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		backLayout.setOnClickListener(this);
		reportList = (ListView) findViewById(R.id.report_list);

		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without a parent and added as a list footer, so its views are found on
		// bottomLayout rather than on the activity.
		View bottomLayout = inflater.inflate(R.layout.report_bottom_layout, null);
		reportButton = (TextView) bottomLayout.findViewById(R.id.report_btn);
		reportButton.setOnClickListener(this);

		blackChoiceImage = (ImageView) bottomLayout.findViewById(R.id.report_black_choice);
		blackChoiceLayout = (RelativeLayout) bottomLayout.findViewById(R.id.report_black_choice_layout);
		blackChoiceImage.setOnClickListener(this);
		// Sets the icon from the stored choice before the footer is shown.
		updateBlackChoice();

		// The footer is added before setAdapter, which older ListView versions require.
		reportList.addFooterView(bottomLayout);
		reportAdapter = new ReportItemAdapter(this);
		reportList.setAdapter(reportAdapter);
		reportList.setOnItemClickListener(ReportItemClickListener.create(this));
		if ( isMaster ) {
			titleText.setText("举报直播间");
			blackChoiceLayout.setVisibility(View.GONE);
		} else {
			titleText.setText(getString(R.string.report_title));
		}
	}

	final void onItemSelected(AdapterView parent, View view, int pos, long id) {
		if (selectedIndex != pos) {
			// Positions at or past the item count belong to the footer row and are ignored.
			// Example: with 4 reasons the footer sits at position 4.
			if (pos < reportItems.size()) {
				// The new row is marked before the old one is cleared. Tapping the row already
				// selected changes nothing, so a reason cannot be deselected.
				reportItems.get(pos).setClick(true);
				if (selectedIndex >= 0) {
					reportItems.get(selectedIndex).setClick(false);
				}
				selectedIndex = pos;
				reportAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 加载举报配置
	 */
	public void loadReportCfg() {
		HashMap<String, String> params = AppUtils.getUserParams();
		params.put("touid", "" + targetUserId);
		ReportConfigCallback callback = new ReportConfigCallback(this, ReportResponse.class);
		ApiClient.post(ServerConfig.buildUrl("/user/report_cfg"), new RequestParams(params), callback);
	}

	/**
	 * 提交举报
	 */
	public void submitReport() {
		// With no reason picked, it shows a toast and sends nothing.
		if (selectedIndex < 0) {
			AppUtils.showToast(ReportActivity.this, "请选择举报理由");
		} else {
			// The chosen item is captured now and handed to the positive button's listener.
			final ReportCfgObject selected = reportItems.get(selectedIndex);
			final ButtonDialog dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("确定要这样做吗?");
			dialog.setPositiveButton(getResources().getString(R.string.ok),
					ReportSubmitListener.create(this, dialog, selected));
			dialog.setNegativeButton(getResources().getString(R.string.cancel),
					ReportDialogDismissListener.create(dialog));
			dialog.show();
		}
	}

	final void confirmReport(final ButtonDialog dialog, final ReportCfgObject cfg, View v) {
		dialog.dismiss();
		// The category is sent as its decimal string.
		sendReport("" + cfg.getCategory());
	}

	/**
	 * Static because it only dismisses the dialog it is given.
	 */
	static void cancelDialog(final ButtonDialog dialog, View v) {
		dialog.dismiss();
	}

	/**
	 * 发送举报
	 */
	public void sendReport(String category) {
		// The loading indicator is shown before the request is posted.
		showLoading();
		HashMap<String, String> params = AppUtils.getUserParams();
		params.put("touid", "" + targetUserId);
		params.put("category", category);
		// Sends the stored blacklist choice as "1" or "0". Live-room reports, where the option is
		// hidden, always send "0".
		params.put("is_black", (blackListEnabled && !isMaster) ? "1" : "0");
		ReportSubmitCallback callback = new ReportSubmitCallback(this, HttpBaseResponse.class);
		ApiClient.post(ServerConfig.buildUrl("/user/report_user"), new RequestParams(params), callback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.report_black_choice:
			// Flips, saves and redraws in that order, so the stored value and the icon agree.
			blackListEnabled = !blackListEnabled;
			settings.put("report_black", Boolean.valueOf(blackListEnabled));
			updateBlackChoice();
			break;
		case R.id.report_btn:
			submitReport();
			break;
		}
	}

	private void updateBlackChoice() {
		if (blackListEnabled) {
			blackChoiceImage.setImageDrawable(getResources().getDrawable(R.drawable.on));
		} else {
			blackChoiceImage.setImageDrawable(getResources().getDrawable(R.drawable.off));
		}
	}

}
