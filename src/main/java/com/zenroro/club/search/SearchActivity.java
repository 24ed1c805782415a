/*
 * Search screen: pressing the keyboard's search action resets paging and posts the typed keyword
 * to the search endpoint, and SearchResultCallback then fills the results list that
 * SearchResultAdapter displays. Scrolling to the last row requests the next page, with isLoading
 * blocking overlapping requests and page counting pages received. A text watcher restores the
 * previous text when invalid characters are typed and passes other input through
 * AppUtils.stripPathChars. The user profile is requested on creation and stored in userInfo by
 * UserCenterCallback.
 */
package com.zenroro.club.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.InterestInfo;
import com.zenroro.club.bean.UserInfo;
import com.zenroro.club.bean.http.SearchResultResponse;
import com.zenroro.club.bean.http.SearchResultResponse.SearchResult;
import com.zenroro.club.bean.http.UserCenterResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *首页搜索界面
 */
public class SearchActivity extends BaseActivity implements TextWatcher,View.OnClickListener,TextView.OnEditorActionListener {
   
	/**
	 * Package-private, like contentText, noResultLayout, inputEdit, page and isLoading, because
	 * SearchResultCallback reads or changes them directly.
	 */
	ListView resultList;
	EditText inputEdit;
	private ImageView clearButton;
	private RelativeLayout searchRight;
	/**
	 * Captured only when the search action is pressed, so later page loads reuse it even if the
	 * box has been edited since.
	 */
	private String keyword;
	TextView contentText;//内容
	RelativeLayout noResultLayout;//未查到结果
	private RelativeLayout searchTopLayout;
	/**
	 * Text before the latest edit; it is put back into the box when an edit adds invalid
	 * characters.
	 */
	private String lastText;
	/**
	 * True only while the box is being restored to lastText, so the watcher callbacks caused by
	 * that restore are skipped.
	 */
	private boolean ignoreChange;

	/**
	 * Number of pages received since the last new search. Example: after the first search succeeds
	 * page is 1, so the next scroll asks for page 2.
	 */
	int page = 0;
	UserInfo userInfo;
	private SearchResultAdapter adapter;
	boolean isLoading = false;
	/**
	 * The same list instance the adapter holds, so appendResults changes it in place and the
	 * adapter sees the change without being rebuilt.
	 */
	List<SearchResult> results = new ArrayList<SearchResult>();
	ArrayList<InterestInfo> interests = new ArrayList<InterestInfo>();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
		loadUserInfo();
	}

	/**
	 * 初始化views
	 */
	public void initViews() {
		searchTopLayout = (RelativeLayout) findViewById(R.id.searchtexttop);
		resultList = (ListView) findViewById(R.id.lv_search);
		inputEdit = (EditText) findViewById(R.id.editextinput);
		inputEdit.setOnEditorActionListener(this);
		inputEdit.addTextChangedListener(this);
		clearButton = (ImageView) findViewById(R.id.clear_input);
		clearButton.setOnClickListener(this);
		searchRight = (RelativeLayout) findViewById(R.id.searchright);
		searchRight.setOnClickListener(this);
		contentText = (TextView) findViewById(R.id.content);
		noResultLayout = (RelativeLayout) findViewById(R.id.nosearchlist);
		resultList.setOnScrollListener(scrollListener);
		
		adapter = new SearchResultAdapter(this,results);
		resultList.setAdapter(adapter);
	}

	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Fires when the last row is visible. With an empty list, 0 + 0 == 0 would also match,
			// which the size check excludes, and isLoading stops repeat calls while a page is in
			// flight.
			if (firstVisibleItem + visibleItemCount == totalItemCount && !isLoading && results.size() > 0) {
				search(true);
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchright:
			finish();
			break;
		case R.id.editextinput:
			Toast.makeText(this, "搜索框", Toast.LENGTH_LONG).show();
			break;
		case R.id.clear_input:
			inputEdit.setText("");//清空输入的内容
			contentText.setText("");//搜索结果界面内容也要清空
			resultList.setVisibility(View.GONE);//搜索结果listview也设为不可见
			break;

		default:
			break;
		}
	}

	@Override
    public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
        // A null event with an action other than search returns false, which leaves the action to
        // the default handling.
        if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A hardware key press reports a down event and then an up event; acting only on up
            // runs the search once per press.
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                    case EditorInfo.IME_ACTION_SEARCH:
                        // A network type of -1 is handled as no connection: the user is told, and
                        // false leaves the action unhandled.
                        if (AppUtils.getNetworkType(this) == -1) {
                            AppUtils.showToast(
                                    getApplicationContext(), "没有网络连接,请检查你的网络环境");
                            return false;
                        } else {
                            AppUtils.toggleKeyboard(false, this, inputEdit);

                            //如果搜索顶部布局不可见,就把它设为可见
                            if(searchTopLayout.getVisibility() == View.GONE){
                            	searchTopLayout.setVisibility(View.VISIBLE);
                            }
                            // Resetting page means search(false) sends no page parameter, and the
                            // callback replaces the old rows and counts pages again from 0.
                            page = 0;
                            //搜索框中输入的内容
                            keyword = inputEdit.getText().toString();
                            search(false);//开始搜索
                            return true;
                        }
                }
            }
            // Other action ids, and key-down events, are consumed without searching.
            return true;
        }
        return false;
    }
	
	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Skipped during a restore so that lastText keeps the text from before the rejected input.
		if (!ignoreChange) {
			lastText = s.toString();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//如果输入框中有内容，就显示取消打叉按钮， 点击可以清除其中的字符
		if (s.length() > 0) {
			clearButton.setVisibility(View.VISIBLE);
		}else {
			clearButton.setVisibility(View.GONE);
		}

        if (!ignoreChange) {
            // count is the number of inserted characters, so pure deletions (count 0) skip
            // validation.
            if (count >= 1) {
                //新输入的内容含有表情等无效字符
                if (hasInvalidChars(s.subSequence(start, start + count).toString())) {
                    // Set before setText so that the nested beforeTextChanged leaves lastText
                    // alone and the nested onTextChanged takes the else branch, clearing the flag
                    // again.
                    ignoreChange = true;
                    AppUtils.showToast(getApplicationContext(), "暂不支持输入表情符号");
                    inputEdit.setText(lastText);
                    CharSequence text = inputEdit.getText();
                    if (text instanceof Spannable) {
                        // Puts the cursor at the end of the restored text.
                        Selection.setSelection((Spannable) text, text.length());
                    }
                } else {
                    // Here the whole text, not just the inserted part, goes through
                    // stripPathChars. setText runs only when something was stripped, so the
                    // callback it triggers finds nothing left to change and stops.
                    String temp = inputEdit.getText().toString();
                    temp = inputEdit.getText().toString();
                    String text = AppUtils.stripPathChars(temp.toString());
                    if (!temp.equals(text)) {
                        inputEdit.setText(text);
                        inputEdit.setSelection(text.length());
                    }
                }
            }
        } else {
            ignoreChange = false;
        }
	}
	
	/**
     * 是否为有效字符
     */
    private static boolean isValidChar(char ch) {
        // The allowed values leave out the surrogate halves 0xD800 to 0xDFFF. A character outside
        // the Basic Multilingual Plane is stored in a Java String as two surrogate halves, so it
        // is rejected.
        return (ch == 0x0) || (ch == 0x9) || (ch == 0xA) || (ch == 0xD)
                || ((ch >= 0x20) && (ch <= 0xD7FF))
                || ((ch >= 0xE000) && (ch <= 0xFFFD))
                || ((ch >= 0x10000) && (ch <= 0x10FFFF));
    }

    /**
     * 是否有非法字符
     */
    public static boolean hasInvalidChars(String str) {
        // Stops at the first rejected char; an empty string returns false.
        int count = str.length();
        boolean isInvalid = false;
        for (int i = 0; i < count; i++) {
            if (!isValidChar(str.charAt(i))) {
                isInvalid = true;
                break;
            }
        }
        return isInvalid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10000 has no break and falls into 10004, so it reloads the user info and then
        // restarts the search from page 0. Other request codes do nothing.
        switch (requestCode) {
            case 10000:
                //用户信息
                loadUserInfo();
            case 10004:
                page = 0;
                search(false);
                break;
        }
    }
    
	/***
	 * 搜索
	 */
	public void search(boolean isContinue) {
		HashMap<String, String> map = AppUtils.getUserParams();
		// With no keyword nothing is sent and isLoading stays false, so each such call only shows
		// the toast.
		if (TextUtils.isEmpty(keyword)) {
			AppUtils.showToast(getApplicationContext(), "请输入搜索内容");
		} else {
			showLoading();
			// SearchResultCallback clears this on both success and failure.
			isLoading = true;
			map.put("keyword", keyword);
			// A new search omits the page parameter; a continued search asks for the page after
			// the last one received.
			if (isContinue) {
				map.put("page", (page + 1) + "");
			}
			RequestParams params = new RequestParams(map);
			String requestUrl = ServerConfig.buildUrl("/home/search");
			// The isContinue flag tells the callback whether to append to the results or replace
			// them.
			ApiClient.post(requestUrl, params, new SearchResultCallback(this, SearchResultResponse.class, isContinue));
		}
	}

    /**
     * Changes the list shared with the adapter in place. When append is false it is cleared first,
     * so a new search replaces the old rows.
     */
    public void appendResults(List<SearchResult> results1, boolean append) {
        if (!append) {
            results.clear();
        }
        results.addAll(results1);
        adapter.notifyDataSetChanged();
    }

    /**
     * UserCenterCallback stores the reply in userInfo; there is no loading indicator or isLoading
     * guard for this request.
     */
    public void loadUserInfo() {
        HashMap<String, String> map = AppUtils.getUserParams();
        RequestParams params = new RequestParams(map);
        String requestUrl = ServerConfig.buildUrl("/account/user_center");
        ApiClient.post(requestUrl, params, new UserCenterCallback(this, UserCenterResponse.class));

    }

}
