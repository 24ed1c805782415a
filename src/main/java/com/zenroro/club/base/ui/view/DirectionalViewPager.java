/*
 * setOrientation switches between plain ViewPager behaviour and vertical mode by installing or
 * clearing VerticalPageTransformer. In vertical mode the touch overrides pass each event through
 * swapXY, so ViewPager's horizontal drag logic treats a vertical drag as horizontal. setAdapter
 * keeps one data observer on the current adapter only. SavedState writes the orientation after the
 * pager state, and restoring reapplies it through setOrientation.
 */
package com.zenroro.club.base.ui.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pager that pages sideways (HORIZONTAL) or up and down (VERTICAL): in vertical mode the pages
 * are laid over each other and moved along y, and touches have x and y swapped so that a vertical
 * drag turns the pages. The orientation is kept across a state save.
 */
public class DirectionalViewPager extends ViewPager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation = HORIZONTAL;
    private PagerAdapter observedAdapter;
    /**
     * Created once per pager and registered on at most one adapter at a time.
     */
    private final PagerDataSetObserver observer = new PagerDataSetObserver(this);

    public DirectionalViewPager(Context context) {
        super(context);
    }

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        // Any other value, for example 2, is rejected before any state changes.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Only HORIZONTAL and VERTICAL are valid orientations.");
        }
        this.orientation = orientation;
        if (orientation == VERTICAL) {
            // true makes ViewPager draw the pages from last to first. Over-scroll glow is turned
            // off in vertical mode.
            setPageTransformer(true, new VerticalPageTransformer());
            setOverScrollMode(OVER_SCROLL_NEVER);
        } else {
            // Removing the transformer does not undo what it set on the pages, hence the reset
            // loop below.
            setPageTransformer(false, null);
            // The vertical transformer's offsets and alpha stay on the pages until cleared.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setTranslationX(0);
                getChildAt(i).setTranslationY(0);
                getChildAt(i).setAlpha(1);
            }
        }
        // Pages are laid out again for the new orientation.
        requestLayout();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The old adapter is unregistered first, so it stops notifying this pager.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(observer);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    /** The adapter's pages changed: the pages are laid out again (in place when vertical). */
    void dataSetChanged() {
        requestLayout();
    }

    private MotionEvent swapXY(MotionEvent ev) {
        // Swaps the axes proportionally and mutates the event in place. In a 1080x1920 view, (540,
        // 480) becomes (480/1920*1080, 540/1080*1920) = (270, 960). Applying it again gives back
        // (540, 480). A view of zero width or height leaves the event unchanged.
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (orientation == HORIZONTAL) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The second swap restores the original coordinates, so the event continues in dispatch
        // unchanged.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (orientation == HORIZONTAL) {
            return super.onTouchEvent(ev);
        }
        // No swap back here, because this is the last use of the event.
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Adds the orientation to the pager's own saved state.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.orientation = orientation;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state not created by this class goes straight to ViewPager.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // setOrientation, not a plain field write, so the transformer and the over-scroll mode
        // come back too.
        setOrientation(saved.orientation);
    }

    /** Moves each page along y instead of x while the pager scrolls. */
    private static final class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // position 0 is the current page, and -1 or 1 is one page away. Pages further away are
            // hidden.
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                // For position 0.5, translationX = -0.5*width cancels ViewPager's half-width
                // sideways offset, and translationY = 0.5*height places the page half a height
                // below.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        }
    }

    /** The pager's state plus its orientation. */
    public static class SavedState extends View.BaseSavedState {
        int orientation;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // The read order must match writeToParcel: the parent state first, then the
            // orientation int.
            orientation = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(orientation);
        }

        /**
         * Parcelable requires a static CREATOR to rebuild this state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
    }
}
