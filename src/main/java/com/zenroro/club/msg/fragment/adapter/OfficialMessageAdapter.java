/*
 * Shows official notices, where each OfficialBean carries a feed with a title, content, an
 * optional image and an optional link. getView inflates official_msg_item_layout once per recycled
 * row and caches its views in an OfficialMessageViewHolder. It then binds the feed text and two
 * renderings of the same timeline, a day label and a clock time, through formatTime. Finally it
 * shows or hides the image and bottom bar depending on whether their URLs are empty.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.OfficialBean;
import com.zenroro.club.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OfficialMessageAdapter extends BaseAdapter {

    private List<OfficialBean> officials;
    private Context context;

    public OfficialMessageAdapter(List<OfficialBean> officials, Context context) {
        this.officials = officials;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return officials != null ? officials.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return officials.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, not derived from the notice itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfficialMessageViewHolder holder;
        if (convertView == null) {
            holder = new OfficialMessageViewHolder(this);
            // Inflated with a null parent, so the root's XML layout params are ignored; the view
            // lookups below run only once per row.
            convertView = LayoutInflater.from(context).inflate(R.layout.official_msg_item_layout, null);
            holder.image = (ImageView) convertView.findViewById(R.id.official_msg_item_img);
            holder.title = (TextView) convertView.findViewById(R.id.official_msg_item_title);
            holder.time = (TextView) convertView.findViewById(R.id.official_msg_item_time);
            holder.content = (TextView) convertView.findViewById(R.id.official_msg_item_content);
            holder.bottom = (RelativeLayout) convertView.findViewById(R.id.official_msg_item_bottom);
            holder.timeTips = (TextView) convertView.findViewById(R.id.official_msg_item_time_tips);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder attached by setTag when it was first
            // inflated.
            holder = (OfficialMessageViewHolder) convertView.getTag();
        }

        // getFeed() is dereferenced several times below without a null check, so every bean must
        // carry a feed.
        OfficialBean bean = officials.get(position);
        // Title and content are always set, even when empty, so a recycled row shows none of the
        // text of the item it showed before.
        holder.title.setText(bean.getFeed().getTitle());
        // Both labels come from the same millisecond timeline: this one shows two-digit month and
        // day, and the next shows 24-hour time, e.g. five past two in the afternoon gives "14:05".
        setTextIfNotEmpty(formatTime(bean.getTimeline(), "MM月dd日"), holder.time);
        setTextIfNotEmpty(formatTime(bean.getTimeline(), "HH:mm"), holder.timeTips);
        holder.content.setText(bean.getFeed().getContent());
        //判断是否有图片
        if (!TextUtils.isEmpty(bean.getFeed().getImageUrl())) {
            // Visibility is set in both branches, so a recycled row never keeps the image or
            // bottom-bar state of its previous notice.
            holder.image.setVisibility(View.VISIBLE);
            AppUtils.loadImage(context, bean.getFeed().getImageUrl(), 0, holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        //判断是否有底部url
        if (!TextUtils.isEmpty(bean.getFeed().getUrl())) {
            holder.bottom.setVisibility(View.VISIBLE);
        } else {
            holder.bottom.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Treats time as epoch milliseconds, as java.util.Date expects. A new SimpleDateFormat is
     * built on every call, using the default locale and time zone.
     */
    public String formatTime(long time, String format) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * Null or empty values are skipped, leaving the view's current text unchanged.
     */
    private void setTextIfNotEmpty(String value, TextView textView) {
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        }
    }
}
