/*
 * Lays children out left to right and wraps to a new row when the next child, with its margins,
 * would pass the content width. onMeasure records each visible child's row and each finished row's
 * height in two maps, and onLayout reads them, so layout depends on the measure pass before it.
 * Children carry MarginLayoutParams from the generateLayoutParams overrides, which the casts rely
 * on.
 */
package com.zenroro.club.like.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class MyFlowLayout extends ViewGroup {

	// 存放所有child所在的行
	HashMap<Integer, Integer> childRows;

	// 存放每一行的高度
	HashMap<Integer, Integer> rowHeights;

	public MyFlowLayout(Context context) {
		this(context, null);
	}

	public MyFlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // FlowLayout所占的长度和高度
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int lineWidth = 0;
		int lineHeight = 0;
		int totalHeight = 0;
		int totalWidth = 0;
		int current_Line = 0;
		int childCount = getChildCount();
		childRows = new HashMap<Integer, Integer>();
		rowHeights = new HashMap<Integer, Integer>();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				//MyFlowLayout 容器只用测量Child
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
				MarginLayoutParams lp = (MarginLayoutParams) child
						.getLayoutParams();
				int childHegiht = child.getMeasuredHeight() + lp.topMargin
						+ lp.bottomMargin;
				int childWidth = child.getMeasuredWidth() + lp.leftMargin
						+ lp.rightMargin;
				// The wrap test uses the width minus padding. With 300 available and children 120
				// wide including margins, the third child gives 360 > 300 and starts row 1.
				if (lineWidth + childWidth > width - getPaddingLeft()
						- getPaddingRight()) {// 换行
					totalWidth = Math.max(totalWidth, lineWidth);
					totalHeight += lineHeight;
					// 存放每一行的行高,便于后面布局
					rowHeights.put(current_Line, lineHeight);
					current_Line++;
					lineWidth = 0;
					lineHeight = 0;
				}
				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHegiht);
				// 存放某个child所在的行
				childRows.put(i, current_Line);
			}
		}
		// 最后一行，需要将行高和行宽加上
		totalHeight += lineHeight;
		totalWidth = Math.max(totalWidth, lineWidth);
		// EXACTLY keeps the parent's size. Any other mode reports the widest row and the summed
		// row heights plus padding, e.g. 240 wide for rows of 240 and 120.
		setMeasuredDimension(
				(modeWidth == MeasureSpec.EXACTLY) ? width
						: (totalWidth + getPaddingLeft() + getPaddingRight()),
				(modeHeight == MeasureSpec.EXACTLY) ? height
						: (totalHeight + getPaddingTop() + getPaddingBottom()));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft(), top = getPaddingTop();
		// 记录当前行
		int current_Line = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				MarginLayoutParams lp = (MarginLayoutParams) child
						.getLayoutParams();
				int cWidth = child.getMeasuredWidth();
				int cHeight = child.getMeasuredHeight();
				int childWidth = child.getMeasuredWidth() + lp.leftMargin
						+ lp.rightMargin;
				int childHegiht = child.getMeasuredHeight() + lp.topMargin
						+ lp.bottomMargin;
				int row = childRows.get(i);
				// Rows advance one at a time, so at the first child of a new row, top moves down
				// by the height of the row just finished and left resets to the padding.
				if (current_Line != row) {
					left = getPaddingLeft();
					top += rowHeights.get(row - 1);
					current_Line++;
				}
				child.layout(left + lp.leftMargin, top + lp.topMargin, left
						+ lp.leftMargin + cWidth, top + lp.topMargin + cHeight);
				left += childWidth;

			}
		}

	}
}
