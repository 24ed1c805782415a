/*
 * Toggles a tag's selection in MotionActivity's list on tap. Each selected tag's id is stored as a
 * string in selectedTagNames and mirrored in the tag's click flag, and then the adapter is
 * refreshed.
 */
package com.zenroro.club.my.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.my.TagResponse;
import com.zenroro.club.utils.AppUtils;

import java.util.List;

/**
 * Toggles a tag's selection on tap. Selected tags are kept in selectedTagNames as their id
 * converted to a string.
 */
class TagItemClickListener
    implements android.widget.AdapterView.OnItemClickListener {
    final MotionActivity activity;
    /**
     * Must be the adapter's list, so position i names the tapped row.
     */
    final List tags;

    TagItemClickListener(MotionActivity motionactivity, List list) {
        activity = motionactivity;
        tags = list;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        ImageView selectedImage = (ImageView)view.findViewById(R.id.selectedimg);
        String id = String.valueOf(((TagResponse.Tags)tags.get(i)).getId());
        // The id is compared as a string, matching how selected ids are stored.
        if(activity.selectedTagNames.contains(id))
        {
            activity.selectedTagNames.remove(id);
            ((TagResponse.Tags)tags.get(i)).setClick(false);
            activity.tagAdapter.notifyDataSetChanged();
        } else
        if(activity.selectedTagNames.size() >= 10)
        {
            // Adding stops at 10 selected tags; a tap beyond that only shows a toast and changes
            // nothing.
            AppUtils.showToast(activity, "\u6700\u591A\u6DFB\u52A010\u4E2A\u6807\u7B7E");
        } else
        {
            activity.selectedTagNames.add(id);
            ((TagResponse.Tags)tags.get(i)).setClick(true);
            activity.tagAdapter.notifyDataSetChanged();
        }
    }
}
