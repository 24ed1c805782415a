/*
 * Splits a gift list into pages of pageSize gifts for a ViewPager; each page is a GridView that
 * shows one chunk through a GiftAdapter. The constructor fills pages and pageViews in step, index
 * for index, and neither list changes afterwards. instantiateItem wires the click listeners and a
 * new GiftAdapter onto the stored grid and adds the grid to the container. destroyItem only
 * removes the grid from the container, so the same view objects are reused.
 */
package com.zenroro.club.live.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.GetGiftListResponse.Gift;

import java.util.ArrayList;

public class GiftPagerAdapter extends PagerAdapter {

    /**
     * Static and mutable, so every instance shares it; it is read only during construction, so a
     * change affects only adapters built afterwards.
     */
    public static int pageSize = 8;

    private int pageCount = 0;
    private Context context;
    private ArrayList<Gift> gifts;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private ArrayList<View> pageViews = new ArrayList<>();
    private ArrayList<ArrayList<Gift>> pages = new ArrayList<>();

    public GiftPagerAdapter(Context context, ArrayList<Gift> gifts,
                            OnItemClickListener itemClickListener,
                            OnItemLongClickListener itemLongClickListener) {
        this.context = context;
        this.gifts = gifts;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        if (this.gifts != null) {
            // Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, 16 gifts give 2 and 0 gifts
            // give 0. A null list leaves pageCount at 0, so no page views are created.
            this.pageCount = (this.gifts.size() + pageSize - 1) / pageSize;
            this.splitIntoPages(this.gifts);
        }
        this.createPageViews(this.pageCount);
    }

    private void splitIntoPages(ArrayList<Gift> gifts) {
        int total = gifts.size();
        int startIndex = 0;
        while (startIndex < total) {
            // The last page takes whatever is left. For 17 gifts the ranges are 0 to 8, 8 to 16
            // and 16 to 17, so the final page holds one gift.
            int endIndex = startIndex + pageSize;
            if (endIndex > total) {
                endIndex = total;
            }
            ArrayList<Gift> page = new ArrayList<>();
            for (int i = startIndex; i < endIndex; i++) {
                page.add(gifts.get(i));
            }
            this.pages.add(page);
            startIndex = endIndex;
        }
    }

    private void createPageViews(int pageCount) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        for (int i = 0; i < pageCount; i++) {
            // instantiateItem and resetPageSelection cast these views to GridView, so the root of
            // gift_page_layout must be a GridView.
            View pageLayout = inflater.inflate(R.layout.gift_page_layout, null);
            this.pageViews.add(pageLayout);
        }
    }

    @Override
    public int getCount() {
        return this.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.pageViews.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild pages
        // that are already shown.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = (GridView) this.pageViews.get(position);
        gridView.setOnItemClickListener(this.itemClickListener);
        gridView.setOnItemLongClickListener(this.itemLongClickListener);
        // A new GiftAdapter is built each time the page is instantiated, so any state held by the
        // page's previous adapter is not carried over.
        GiftAdapter adapter = new GiftAdapter(this.context, this.pages.get(position));
        gridView.setAdapter(adapter);
        container.addView(gridView);
        // The stored view also serves as the page key, which is what the identity check in
        // isViewFromObject expects.
        return this.pageViews.get(position);
    }

    public void resetPageSelection(int playingPosition) {
        // Only the page at playingPosition is touched, and a position outside 0 to count-1 changes
        // nothing. A page that has never been instantiated has no adapter yet, hence the null
        // check.
        int size = getCount();
        for (int i = 0; i < size; i++) {
            if (playingPosition == i) {
                GridView gridView = (GridView) this.pageViews.get(i);
                gridView.setVerticalScrollBarEnabled(false);
                GiftAdapter adapter = (GiftAdapter) gridView.getAdapter();
                if (adapter != null) {
                    adapter.select(-1);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
