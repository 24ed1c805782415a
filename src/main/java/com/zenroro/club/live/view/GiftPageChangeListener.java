/*
 * Keeps the page dots and the popup's currentPage in step with the gift ViewPager; only page
 * selection matters, and the scroll callbacks do nothing.
 */
package com.zenroro.club.live.view;

class GiftPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final GiftPopupWindow popup;

    GiftPageChangeListener(GiftPopupWindow giftpopupwindow)
    {
        super();
        popup = giftpopupwindow;
    }

    public void onPageScrollStateChanged(int i)
    {
    }

    public void onPageScrolled(int i, float f, int j)
    {
    }

    public void onPageSelected(int i)
    {
        popup.pagePoint.setPointSelected(i);
        // GiftItemClickListener stores this value as selectedIndex when a cell is chosen.
        popup.currentPage = i;
    }
}
