/*
 * Binds the search results into list rows, each with avatar, name, grade, intro, a follow checkbox
 * and a live icon. It reads from the list it shares with SearchActivity and posts follow or
 * cancel-follow requests for FollowClickListener. FollowCallback updates the row's follow flag on
 * success and refreshes the adapter, so getView redraws the checkbox from that flag.
 */
package com.zenroro.club.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.bean.http.SearchResultResponse.SearchResult;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    /**
     * Package-private so that the click listeners and FollowCallback can start activities and show
     * toasts with it.
     */
    Context context;
    private List<SearchResult> results;

    public SearchResultAdapter(Context context, List<SearchResult> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return results != null ? results.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row brings its holder in the tag. Every view value and listener below is
        // therefore set on each call, or the row would keep data from the position it showed
        // before.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.usercenter_fans_list_item_layout, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.user_list_item_photo);
            holder.nameText = (TextView) convertView.findViewById(R.id.user_list_item_name);
            holder.gradeText = (TextView) convertView.findViewById(R.id.user_list_item_grade);
            holder.introText = (TextView) convertView.findViewById(R.id.user_list_item_intro);
            holder.followCheck = (CheckBox) convertView.findViewById(R.id.cb_item_check_change);
            holder.liveIcon = (ImageView) convertView.findViewById(R.id.user_list_item_is_living);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchResult result = results.get(position);
        
        holder.nameText.setText(result.getNickname());
        holder.introText.setText(result.getIntro());
        AppUtils.bindGrade(context, result.getLevel(), holder.gradeText);

        if (result.getFollow() == 1) {
            //已经被关注
            holder.followCheck.setChecked(true);
        } else {
            //没有被关注
            holder.followCheck.setChecked(false);
        }

        // The live icon is shown only when the online flag is 1 and a pull stream address is
        // present, and that address is what LiveEntryClickListener passes on.
        if (result.getIs_online() == 1 && !TextUtils.isEmpty(result.getPull_stream())) {
            //可以进入直播
            holder.liveIcon.setVisibility(View.VISIBLE);
        } else {
            //不能进入直播
            holder.liveIcon.setVisibility(View.GONE);
        }

        AppUtils.loadCircleImage(context, result.getAppface(), R.drawable.default_newblogfaceico, holder.avatar);

        // The listeners are created for each bind so that they capture this position's result, not
        // the one the recycled row showed earlier.
        holder.followCheck.setOnClickListener(new FollowClickListener(this,holder, result));

        holder.liveIcon.setOnClickListener(new LiveEntryClickListener(this,result));

        convertView.setOnClickListener(new EmptyClickListener(this));

        return convertView;
    }

    /**
     * follow is the checkbox state after the tap: true posts to the follow path, false to
     * cancel_follow, each with the target's uid as follow_uid. The row's flag changes only when
     * FollowCallback gets result code 1.
     */
    final void requestFollow(boolean follow, SearchResult result) {
        String url = "/live/fans/follow";
        if (!follow) {
            //如果被取消关注
            url = "/live/fans/cancel_follow";
        }
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("follow_uid", result.getUid() + "");
        RequestParams params1 = new RequestParams(params);
        String requestUrl = ServerConfig.buildUrl(url);
        ApiClient.post(requestUrl, params1, new FollowCallback(this, HttpBaseResponse.class, follow, result));
    }
}
