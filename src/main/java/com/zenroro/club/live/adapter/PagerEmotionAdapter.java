/*
 * Pages emoticon grids in a ViewPager: emotionData holds one list of maps per page, and each page
 * is a GridView inflated once in the constructor. instantiateItem attaches the click listener to
 * the stored grid. Unless skipAdapter is set, it also attaches a SimpleAdapter that binds each
 * map's emotion_face entry to the emotion_face view. It then adds the grid to the ViewPager, and
 * destroyItem removes that same stored view.
 */
package com.zenroro.club.live.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.zenroro.club.R;
import com.zenroro.club.common.info.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class PagerEmotionAdapter extends PagerAdapter {

    private Context context;
    private float scale;
    private boolean skipAdapter = false;
    private LayoutInflater inflater;
    private ArrayList<View> pageViews = new ArrayList<>();
    private ArrayList<ArrayList<HashMap<String, Object>>> emotionData;
    private ArrayList<ArrayList<String>> emotionNameLists = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public PagerEmotionAdapter(ArrayList<ArrayList<HashMap<String, Object>>> emotionData,
                               Context context,
                               OnItemClickListener itemClickListener,
                               boolean skipAdapter,
                               float scale) {
        this.emotionData = emotionData;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.skipAdapter = skipAdapter;
        this.scale = scale;
        // pageViews is sized once here, while getCount reads emotionData's size on every call, so
        // the outer list must keep the same size after construction.
        this.createPageViews(emotionData.size(), this.inflater);
        Logger.getInstance().debug("MyPagerEmotionAdapter");
    }

    private void createPageViews(int pageCount, LayoutInflater inflater) {
        for (int i = 0; i < pageCount; i++) {
            // instantiateItem casts these views to GridView, so the root of emotion_grid must be a
            // GridView.
            View gridView = inflater.inflate(R.layout.emotion_grid, null);
            this.pageViews.add(gridView);
        }
    }

    @Override
    public int getCount() {
        return this.emotionData != null ? this.emotionData.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Any exception while setting up the page is printed and swallowed; the stored view is
        // still returned as the page key even if it was never added to the container.
        try {
            GridView gridView = (GridView) this.pageViews.get(position);
            gridView.setOnItemClickListener(this.itemClickListener);
            // With skipAdapter true, the grid gets the click listener but no adapter from this
            // class.
            if (!this.skipAdapter) {
                SimpleAdapter adapter = new SimpleAdapter(this.context,
                        this.emotionData.get(position),
                        R.layout.emotion_grid_item,
                        new String[]{"emotion_face"},
                        new int[]{R.id.emotion_face});
                gridView.setAdapter(adapter);
            }
            ((ViewPager) container).addView(gridView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(this.pageViews.get(position));
    }
}
