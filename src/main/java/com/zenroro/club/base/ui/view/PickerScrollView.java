/*
 * Vertical wheel picker drawn straight onto a canvas. The item at selectedIndex is drawn in the
 * centre, shifted by moveOffset, and its neighbours shrink and fade with distance. Dragging
 * changes moveOffset, and once it passes half an item spacing the list itself is rotated rather
 * than the index changed. On release a ScrollTimerTask runs every 10 ms on the shared Timer with
 * the handler. Sizes come from the measured height, so nothing is drawn before onMeasure.
 */
package com.zenroro.club.base.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenroro.club.bean.Pickers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility" })
public class PickerScrollView extends View {

    private List<Pickers> pickers;
    private float maxTextSize = 20;
    private float minTextSize = 10;
    // Text alpha range: the centre item gets 255, and items at or beyond the fade distance get
    // 120.
    private float maxAlpha = 255;
    private float minAlpha = 120;
    private Paint paint;
    private int selectedIndex;
    private int viewWidth;
    private int viewHeight;
    private int textColor = 0x5e5e5e;
    ScrollTimerTask scrollTask;
    private Timer timer;
    // Pixel distance the centre item is dragged from its rest position; onTouchMove keeps it
    // within about half an item spacing.
    float moveOffset = 0;
    private boolean measured = false;
    private OnPickerSelectedListener selectListener;
    

    private float lastTouchY;
    Handler handler = new PickerScrollHandler(this);

    public PickerScrollView(Context context) {
        super(context);
        init();
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnSelectListener(OnPickerSelectedListener onPickerSelectedListener) {
        this.selectListener = onPickerSelectedListener;
    }

    final void notifySelect(){
        if(selectListener != null)
            selectListener.onPickerSelected(pickers.get(selectedIndex));
    }

    public Pickers getCurrentPickers(){
        return pickers.get(selectedIndex);
    }

    // The list is kept by reference and rotated in place by the move methods, so the caller's list
    // is reordered as the wheel turns. The middle element starts selected, and drawing needs a
    // non-empty list.
    public void setData(List<Pickers> datas){
        pickers = datas;
        selectedIndex = this.pickers.size() / 2;
        invalidate();
    }

    // Rotates the list so the chosen item ends at index size/2. Example: with 5 items and selected
    // 4, distance is -2, so the first item moves to the end twice and selectedIndex goes 4→3→2
    // while still naming the same item.
    public void setSelected(int selected){
        selectedIndex = selected;
        int distance = pickers.size() / 2 - selectedIndex;
        if(distance < 0){
            for(int i=0;i<-distance;i++){
                moveFirstToEnd();
                selectedIndex--;
            }
        } else if(distance > 0){
            for(int i=0;i<distance;i++){
                moveLastToFront();
                selectedIndex++;
            }
        }

        invalidate();
    }

    public void setSelected(String selectedText){
        for(int i=0;i<pickers.size();i++){
            if(pickers.get(i).equals(selectedText)){
                this.setSelected(i);
                break;
            }
        }
    }

    private void moveFirstToEnd() {
        Pickers f = pickers.get(0);
        pickers.remove(0);
        pickers.add(f);
    }

    private void moveLastToFront() {
        Pickers l = pickers.get(pickers.size() - 1);
        pickers.remove(pickers.size() - 1);
        pickers.add(0, l);
    }

    // Sizes follow the height: a 400 px view gives maxTextSize 50, minTextSize 25 and an item
    // spacing of 2.8 × 25 = 70 px.
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        maxTextSize = viewHeight / 8.0f;
        minTextSize = maxTextSize / 2;
        measured = true;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init already creates a Timer; a new one is needed only after onDetachedFromWindow has
        // cancelled and cleared it.
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void init() {
        timer = new Timer();
        pickers = new ArrayList<Pickers>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    	if(measured){
    		drawItems(canvas);
    	}
    }

    private void drawItems(Canvas canvas) {
        float scale = calcScale(viewHeight / 4f, moveOffset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + moveOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centres the glyphs vertically on y
        // instead of resting them on it.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        int selected = selectedIndex;
        canvas.drawText(pickers.get(selected).getShowConetnt(), x, baseline, paint);

        for (int i = 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        for (int i = 1; selectedIndex + i < pickers.size(); i++) {
            drawItem(canvas, i, 1);
        }

    }

    private void drawItem(Canvas canvas, int offset, int type) {
        float itemHeight = 2.8f * minTextSize;
        // Distance from the centre: offset rows of itemHeight, plus moveOffset for items below
        // (type 1) or minus it for items above (type -1).
        float d = itemHeight * offset + type * moveOffset;
        float scale = calcScale(viewHeight / 4f, d);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (d * type + viewHeight / 2.0);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        int index = selectedIndex + type * offset;
        canvas.drawText(pickers.get(index).getShowConetnt(), x, baseline, paint);
    }

    // Parabolic falloff clamped at 0. With mid 100: offset 0 gives 1 (size 50, alpha 255), offset
    // 70 gives 0.51 (size 37.75, alpha 188), and offset 140 gives 0.
    private float calcScale(float mid, float offset) {
        float f = (float) (1 - Math.pow(offset / mid, 2));
        return f < 0 ? 0 : f;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    private void onTouchDown(MotionEvent event) {
       if(scrollTask != null){
           scrollTask.cancel();
           scrollTask = null;
       }
        lastTouchY = event.getY();
    }

    private void onTouchMove(MotionEvent event) {
        float d = event.getY() - lastTouchY;
        moveOffset += d;
        // Past half a spacing the list rotates by one and the offset moves back a full spacing, so
        // selectedIndex keeps naming the centre slot. With spacing 70, an offset of 40 brings the
        // last item to the front and becomes -30.
        if (moveOffset > minTextSize * 2.8f / 2) {
            moveLastToFront();
            moveOffset -= minTextSize * 2.8f;
        } else if (moveOffset < -2.8f * minTextSize / 2) {
            moveFirstToEnd();
            moveOffset += minTextSize * 2.8f;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        // A practically zero offset needs no settling, so it snaps to 0 and no task is started.
        if(Math.abs(moveOffset)<0.0001){
            moveOffset = 0;
            return;
        }
        
    	if(scrollTask != null){
            scrollTask.cancel();
            scrollTask = null;
        }
    	// Replaces any earlier task; the new one runs at once and then every 10 ms.
    	scrollTask = new ScrollTimerTask(this, handler);
    	timer.schedule(scrollTask, 0, 10);
    }
}
