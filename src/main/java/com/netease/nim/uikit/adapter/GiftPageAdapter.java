/*
 * Splits the gift list copied from GiftCache into ViewPager pages of eight, each page a
 * four-column GridView backed by a GiftPageGridViewAdapter for its slice. The page count is fixed
 * in the constructor, so later changes to the cache need a new adapter. Every page holds the same
 * IMGift objects as mList. A click on any page therefore resets the checked flags across the whole
 * list, refreshes every attached grid, and passes the gift to the listener set through
 * setListener.
 */
package com.netease.nim.uikit.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.zenroro.club.R;
import com.netease.nim.uikit.bean.IMGiftBean;
import com.netease.nim.uikit.cache.GiftCache;

import java.util.ArrayList;
import java.util.List;

public class GiftPageAdapter extends PagerAdapter {

    /**
     * Page size; with four columns per grid this makes two rows per page.
     */
    private final int ITEM_COUNT_PER_GRID_VIEW = 8;
    private List<IMGiftBean.IMGift> mList;
    private final int gridViewCount;
    Context mContext;
    ViewPager vp;

    public GiftPageAdapter(Context context, ViewPager vp) {
        this.mContext = context;
        this.vp = vp;
        mList = new ArrayList<>();
        if(GiftCache.getInstance().getGiftList() != null) {
            mList.clear();
            mList.addAll(GiftCache.getInstance().getGiftList());
        }
        // Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, and an empty list gives 0 pages.
        gridViewCount = (mList.size() + ITEM_COUNT_PER_GRID_VIEW -1)/ITEM_COUNT_PER_GRID_VIEW;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int positon) {
        // Clamps the slice end to the list size, so page 2 of 17 gifts ends at 17 rather than 24
        // and subList(16, 17) holds one gift.
        int endIndex = (positon + 1) * ITEM_COUNT_PER_GRID_VIEW > mList.size() ? mList.size() : (positon + 1)
                * ITEM_COUNT_PER_GRID_VIEW;
        List<IMGiftBean.IMGift> list = mList.subList(positon * ITEM_COUNT_PER_GRID_VIEW, endIndex);
        // Runs later on the container's message queue and sets the pager to the same fixed height
        // each time a page is created.
        container.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = vp.getLayoutParams();
                params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_300dp);
                vp.setLayoutParams(params);
            }
        });
        GridView grid = new GridView(mContext);
        GiftPageGridViewAdapter adapter = new GiftPageGridViewAdapter(mContext, list);
        adapter.setListener(new GiftPageGridViewAdapter.OnItemClickListener() {
            @Override
            public void click(IMGiftBean.IMGift gift) {
                // Clears the gift checked on another page and redraws the pages in place.
                for (IMGiftBean.IMGift item : mList) {
                    item.setChecked(item == gift);
                }
                // Only attached pages are refreshed. The cast holds because every child this
                // adapter adds is a GridView with a BaseAdapter. Detached pages show the new flags
                // when rebuilt, because the flags live on the shared gift objects.
                for (int i = 0; i < vp.getChildCount(); i++) {
                    ((BaseAdapter) ((GridView) vp.getChildAt(i)).getAdapter()).notifyDataSetChanged();
                }
                if(listener != null)
                    listener.itemClick(gift);
            }
        });
        grid.setAdapter(adapter);
        grid.setNumColumns(4);
        grid.setHorizontalSpacing(0);
        grid.setVerticalSpacing(0);
        grid.setSelector(R.color.transparent);
        grid.setGravity(Gravity.CENTER);
        // Tags the grid with its page index; nothing in this class reads the tag back.
        grid.setTag(positon);
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return gridViewCount;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is the GridView itself, so identity comparison is enough.
        return arg0 == arg1;
    }


    public interface GiftPageItemClickListener {
        void itemClick(IMGiftBean.IMGift gift);
    }

    GiftPageItemClickListener listener;
    public void setListener(GiftPageItemClickListener listener){
        this.listener = listener;
    }
}
