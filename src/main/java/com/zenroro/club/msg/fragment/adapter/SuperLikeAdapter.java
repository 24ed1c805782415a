package com.zenroro.club.msg.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.bean.http.my.LikematchingResponse;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.my.activity.UserInfoActivity;
import com.zenroro.club.utils.AppUtils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.db.KitDBHelper;

import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView adapter over match messages. Each row's status area is chosen from the bean's
 * content string. It uses the raw Adapter type, so onBindViewHolder has to cast.
 */
public class SuperLikeAdapter extends RecyclerView.Adapter {

    KitDBHelper dbHelper;

    /**
     * Only createHolder makes holders, so this cast holds until a second view type is added.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Looks up every row view once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        final SuperLikeAdapter adapter;
        ImageView portrait;
        TextView username;
        TextView time;
        private TextView verifyText;
        TextView charm;
        TextView ageAndSex;
        TextView tip;
        TextView tip2;
        TextView refuse;
        TextView chat;
        TextView statusText;
        View statusContainer;

        public ViewHolder(SuperLikeAdapter adapter,View itemView) {
            super(itemView);
            this.adapter = adapter;
            portrait = (ImageView) itemView.findViewById(R.id.super_like_item_portrait);
            username = (TextView) itemView.findViewById(R.id.super_like_item_username);
            time = (TextView) itemView.findViewById(R.id.super_like_item_time);
            verifyText = (TextView) itemView.findViewById(R.id.super_like_item_vityfy);
            charm = (TextView) itemView.findViewById(R.id.super_like_item_chram);
            ageAndSex = (TextView) itemView.findViewById(R.id.super_like_item_age_and_sex);
            charm = (TextView) itemView.findViewById(R.id.super_like_item_chram);
            tip = (TextView) itemView.findViewById(R.id.super_like_item_tip);
            tip2 = (TextView) itemView.findViewById(R.id.super_like_item_tip2);
            refuse = (TextView) itemView.findViewById(R.id.super_like_item_refuse);
            chat = (TextView) itemView.findViewById(R.id.super_like_item_chat);
            statusText = (TextView) itemView.findViewById(R.id.super_like_item_status_text);
            statusContainer = itemView.findViewById(R.id.super_like_item_status_container);
        }
    }

    private List<MatchMessageBean> messages;
    Context context;

    public SuperLikeAdapter(Context context,List<MatchMessageBean> messages) {
        this.messages = messages;
        this.context = context;
        dbHelper = new KitDBHelper(context);
    }

    public  ViewHolder createHolder(ViewGroup parent, int viewType){
        return new ViewHolder(this,LayoutInflater.from(parent.getContext()).inflate(R.layout.super_like_item_layout, parent, false));
    }

    /**
     * Holders are recycled: any view or listener a branch leaves unset keeps whatever the previous
     * row bound to it.
     */
    public void bindHolder(ViewHolder holder, int position){
        final MatchMessageBean bean = messages.get(position);
        AppUtils.loadCircleImage(context,bean.getAppface(),R.drawable.default_newblogfaceico,holder.portrait);
        holder.portrait.setOnClickListener(new SuperLikeItemClickListener(this,bean));
        String timeShowString = TimeUtil.getTimeShowString(bean.getTimeline(), false);
        holder.time.setText(timeShowString);

        holder.username.setText(bean.getNickname());
        // Only the two pending kinds can expire. The expiry check runs before the sent/received
        // split, so an expired one of either kind shows the expiry text and no accept/refuse
        // buttons.
        if("super_like_send".equals(bean.getContent()) || "super_like".equals(bean.getContent())){
            //判斷是否过期
            if(System.currentTimeMillis()-bean.getTimeline()>1000*60*60*24){
                // Reached once more than 1000*60*60*24 = 86,400,000 ms (fits in int) have passed.
                // Timeline is subtracted from currentTimeMillis, so it must be epoch milliseconds.
                // Exactly 24 h old still counts as live.
                holder.statusContainer.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("超过24小时，已失效");
                holder.statusText.setTextColor(Color.parseColor("#ff5676"));
            }
            else {
                if ("super_like_send".equals(bean.getContent())) {
                    holder.statusContainer.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("等待对方回复");
                    holder.statusText.setTextColor(Color.parseColor("#a1a1a1"));
                } else if ("super_like".equals(bean.getContent())) {
                    // Only an unexpired received super like shows the accept/refuse container.
                    // Both listeners are rebuilt on every bind so they carry this row's bean.
                    holder.statusContainer.setVisibility(View.VISIBLE);
                    holder.statusText.setVisibility(View.GONE);

                    holder.chat.setOnClickListener(new SuperLikeAcceptListener(this,bean));

                    holder.refuse.setOnClickListener(new SuperLikeRefuseListener(this,bean));
                }
            }
        } else if("super_dislike".equals(bean.getContent())){
            holder.statusContainer.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setTextColor(Color.parseColor("#000000"));
            holder.statusText.setText("对方已拒绝勾搭");
        }  else if("super_like_success".equals(bean.getContent())){
            holder.statusContainer.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setTextColor(Color.parseColor("#3a1fff"));
            holder.statusText.setText("立即聊天");
            // In this state the status text itself becomes the tap target.
            holder.statusText.setOnClickListener(new SuperLikeChatListener(this,bean));
        } else if ("super_like_receive_refuse".equals(bean.getContent())) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setTextColor(Color.parseColor("#000000"));
            holder.statusText.setText("已拒绝勾搭");
        }
        // Only sex 1 takes the first greeting and charm background; 0, 2 or any other value takes
        // the else branch.
        if(bean.getSex()==1){
            holder.tip.setText("Hi~学长,我来勾搭你");
            if("super_like".equals(bean.getContent())){
                // tip2 is cleared in every other case so a recycled row does not keep the bonus
                // line.
                holder.tip2.setText("(聊天+1750恋爱豆)");
            }else {
                holder.tip2.setText("");
            }
            holder.charm.setBackgroundResource(R.drawable.like_user_charm);
        }else {
            holder.tip.setText("Hi~学妹,我来勾搭你");
            if("super_like".equals(bean.getContent())){
                holder.tip2.setText("(聊天+1750恋爱豆)");
            }else {
                holder.tip2.setText("");
            }
            holder.charm.setBackgroundResource(R.drawable.like_user_lv);
        }
        holder.ageAndSex.setText(""+bean.getAge());
        holder.charm.setText(""+bean.getLevel());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages!=null?messages.size():0;
    }

    /**
     * Every parameter is sent as a string, e.g. status 1 becomes "1". The reply is parsed as
     * LikematchingResponse and handled by SuperLikeRequestCallback.
     */
    public void sendSuperLike(final MatchMessageBean bean , int status){
        HashMap params = AppUtils.getUserParams();
        params.put("uid", "" + UserSession.getInstance().getUid());
        params.put("touid", "" + bean.getUid());
        params.put("status", "" + status);
        String url = ServerConfig.buildUrl("/social/match/send_like");
        ApiClient.post(url,new RequestParams(params),new SuperLikeRequestCallback(this,LikematchingResponse.class,bean));
    }

    /**
     * Passes uid under "touid". Context must be an Activity; starting from another context without
     * FLAG_ACTIVITY_NEW_TASK throws.
     */
    final void openUserInfo(int uid){
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("touid",uid);
        context.startActivity(intent);
    }
}
