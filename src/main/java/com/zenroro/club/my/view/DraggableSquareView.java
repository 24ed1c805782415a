/*
 * Keeps six photo slots as ImageViews next to a parallel array holding each slot's photo record,
 * with null meaning empty. Slot indexes are fixed: a swap or delete only changes which photo a
 * slot holds, and then tells the DragGridCallback. A tap opens a chooser that hands the slot to
 * EditUserAlbumActivity. A long press on a filled slot starts a drag, which dispatchTouchEvent
 * ends on the next up or cancel by swapping with the slot under the finger. onMeasure sizes square
 * cells from the width, and onLayout places them row by row.
 */
package com.zenroro.club.my.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenroro.club.bean.http.my.UserPhotoResponse;
import com.zenroro.club.my.activity.EditUserAlbumActivity;

/**
 * Album grid of the profile editor: six square slots, three to a row, slot 0 (the avatar) first.
 * Tapping a slot offers album/camera (plus delete on a filled slot) and hands the slot to the host
 * activity's pickFromGallery/pickFromCamera; a filled slot is replaced. Long-press a photo and drop
 * it on another slot to swap the two. Swaps and deletions are reported to the DragGridCallback; slot
 * numbers never shift.
 */
public class DraggableSquareView extends ViewGroup {
    public static final int SLOT_COUNT = 6;
    private static final int COLUMNS = 3;
    /**
     * slots and photos are indexed alike; photos[i] is null whenever slot i shows nothing.
     */
    private final ImageView[] slots = new ImageView[SLOT_COUNT];
    private final UserPhotoResponse.UserPhoto[] photos = new UserPhotoResponse.UserPhoto[SLOT_COUNT];
    private DragGridCallback sortListener;
    private int gap;
    /**
     * Index of the slot being dragged, or -1 when no drag is in progress.
     */
    private int dragFrom = -1;

    public DraggableSquareView(Context context) {
        this(context, null);
    }

    public DraggableSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap between cells and around the edges, 4dp in pixels.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < SLOT_COUNT; i++) {
            final int slot = i;
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSlotClick(slot);
                }
            });
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // An empty slot cannot be dragged; returning false lets the press go on as
                    // usual.
                    if (photos[slot] == null) {
                        return false;
                    }
                    dragFrom = slot;
                    // Dimmed while dragged; dispatchTouchEvent restores the alpha.
                    v.setAlpha(0.5f);
                    return true;
                }
            });
            slots[i] = imageView;
            addView(imageView);
        }
    }

    public void setOnPhotoSortListener(DragGridCallback listener) {
        this.sortListener = listener;
    }

    /**
     * Shows the photo in the slot. The marker URL "默认" (no album yet) leaves the slot empty.
     */
    public void setPhoto(int slot, UserPhotoResponse.UserPhoto photo, boolean replacing) {
        // Out-of-range slots are ignored.
        if (slot < 0 || slot >= SLOT_COUNT) {
            return;
        }
        if (photo == null || photo.getImg_url() == null || "默认".equals(photo.getImg_url())) {
            clearSlot(slot);
            return;
        }
        photos[slot] = photo;
        slots[slot].setContentDescription(photo.getImg_url());
        // The URL is also set as the content description; clearSlot resets both together.
        Glide.with(getContext()).load(photo.getImg_url()).centerCrop().into(slots[slot]);
    }

    private void clearSlot(int slot) {
        photos[slot] = null;
        slots[slot].setContentDescription(null);
        slots[slot].setImageDrawable(null);
    }

    void onSlotClick(final int slot) {
        // Does nothing unless the context is the album editor, because the picking is done by that
        // activity.
        if (!(getContext() instanceof EditUserAlbumActivity)) {
            return;
        }
        final EditUserAlbumActivity host = (EditUserAlbumActivity) getContext();
        // Captured when the dialog opens. photos[slot] itself is read only when an item is chosen.
        // Delete is offered only for a filled slot, so any index other than 0 or 1 means delete.
        final boolean filled = photos[slot] != null;
        String[] items = filled ? new String[]{"从相册选择", "拍照", "删除"} : new String[]{"从相册选择", "拍照"};
        new AlertDialog.Builder(getContext()).setItems(items, (dialog, which) -> {
            if (which == 0) {
                host.pickFromGallery(slot, filled, photos[slot]);
            } else if (which == 1) {
                host.pickFromCamera(slot, filled, photos[slot]);
            } else {
                clearSlot(slot);
                if (sortListener != null) {
                    sortListener.removeItem(slot);
                }
            }
        }).show();
    }

    private void swap(int from, int to) {
        // Both records are read before either slot is written. The dragged slot always holds a
        // photo, so it is the target slot's content that decides between moving and clearing.
        // Example: slot 1 filled and slot 4 empty gives slot 1 cleared, slot 4 showing the photo,
        // and swapItems(1, 4).
        UserPhotoResponse.UserPhoto a = photos[from];
        UserPhotoResponse.UserPhoto b = photos[to];
        if (b == null) {
            clearSlot(from);
        } else {
            setPhoto(from, b, true);
        }
        setPhoto(to, a, true);
        if (sortListener != null) {
            sortListener.swapItems(from, to);
        }
    }

    /**
     * Hit-tests the slots' bounds, which are in this group's coordinates, the same as the event's.
     * Returns -1 for a gap or a point outside the grid.
     */
    private int slotAt(float x, float y) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            View v = slots[i];
            if (x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the up or cancel that ends a drag is handled here. Returning true keeps that event
        // from the slots, so the drop is not also taken as a tap.
        if (dragFrom >= 0 && (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            int from = dragFrom;
            dragFrom = -1;
            slots[from].setAlpha(1f);
            // A cancel never swaps; it just ends the drag.
            int to = ev.getActionMasked() == MotionEvent.ACTION_UP ? slotAt(ev.getX(), ev.getY()) : -1;
            if (to >= 0 && to != from) {
                swap(from, to);
            }
            slots[from].cancelLongPress();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 0 falls back to the screen width.
        if (width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        // The height spec is ignored and cells are always square. Example: width 1080 at density 3
        // gives gap 12, cell (1080 - 48) / 3 = 344, 2 rows, height 2 * 344 + 36 = 724.
        int cell = (width - gap * (COLUMNS + 1)) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (ImageView slot : slots) {
            slot.measure(cellSpec, cellSpec);
        }
        int rows = (SLOT_COUNT + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, rows * cell + gap * (rows + 1));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            int cell = slots[i].getMeasuredWidth();
            // Column is i % 3 and row is i / 3. Example: with cell 344 and gap 12, slot 4 lands at
            // left 368, top 368.
            int left = gap + (i % COLUMNS) * (cell + gap);
            int top = gap + (i / COLUMNS) * (cell + gap);
            slots[i].layout(left, top, left + cell, top + cell);
        }
    }
}
