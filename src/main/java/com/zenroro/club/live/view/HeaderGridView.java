/*
 * Lets a grid show header views above its items by keeping header slots in a list and, once an
 * adapter is set, wrapping it in a HeaderGridAdapter built from that list. Headers must be added
 * before a plain adapter is set, and the wrapper gets the grid's column count both in setAdapter
 * and after each measure pass.
 */
package com.zenroro.club.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class HeaderGridView extends GridView {
	private ArrayList<ViewSlot> headers = new ArrayList<ViewSlot>();

	public HeaderGridView(Context context) {
		super(context);
		disableClipping();
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		disableClipping();
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		disableClipping();
	}

	private void disableClipping() {
		// This calls the superclass directly because the overriding setClipChildren below discards
		// every request, so children stay unclipped.
		super.setClipChildren(false);
	}

	@Override
	public void setClipChildren(boolean clipChildren) {
	// Ignore, since we control it internally
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The column count is read after super.onMeasure so the wrapper gets the value resolved
		// during measuring.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ListAdapter adapter = this.getAdapter();
		if (adapter != null && adapter instanceof HeaderGridAdapter) {
			HeaderGridAdapter wrapperAdapter = ((HeaderGridAdapter) adapter);
			wrapperAdapter.setNumColumns(this.getNumColumns());
		}
	}

	public void addHeaderView(View v, Object data, boolean isSelectable) {
		ListAdapter adapter = this.getAdapter();
		// A null adapter or an existing wrapper is accepted; any other adapter means wrapping was
		// skipped without this header, so the call fails.
		if (adapter != null && !(adapter instanceof HeaderGridAdapter)) {
			throw new IllegalStateException(
					"Cannot add header view to grid -- setAdapter has already been called.");
		}
		ViewSlot vs = new ViewSlot();
		FrameLayout fl = new HeaderMeasureLayout(this, getContext());
		fl.addView(v);
		vs.view = v;
		vs.container = fl;
		vs.data = data;
		vs.selected = isSelectable;
		this.headers.add(vs);
		HeaderGridAdapter wrapperAdapter = ((HeaderGridAdapter) adapter);
		// This is null when no adapter is set yet; the header is then picked up by the next
		// setAdapter call.
		if (wrapperAdapter != null) {
			wrapperAdapter.notifyHeadersChanged();
		}
	}

	public void addHeaderView(View v) {
		this.addHeaderView(v, null, true);
	}

	public int getHeaderViewCount() {
		return this.headers.size();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.headers.size() > 0) {
			HeaderGridAdapter wrapperAdapter = new HeaderGridAdapter(
					this.headers, adapter);
			int numColumns = this.getNumColumns();
			// Only counts above 1 are forwarded here; otherwise onMeasure supplies the count
			// later.
			if (numColumns > 1)
				wrapperAdapter.setNumColumns(numColumns);
			super.setAdapter(wrapperAdapter);
		} else {
			super.setAdapter(adapter);
		}
	}
}
