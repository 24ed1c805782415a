package com.zenroro.club.live.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * Wraps the grid's adapter so each header takes a whole row: the header sits in the first cell of
 * its row and the other cells of that row are empty placeholders.
 */
class HeaderGridAdapter implements WrapperListAdapter {
    private final DataSetObservable observable = new DataSetObservable();
    private final ListAdapter adapter;
    private final ArrayList<ViewSlot> headers;
    private int numColumns = 1;

    HeaderGridAdapter(ArrayList<ViewSlot> headers, ListAdapter adapter) {
        this.adapter = adapter;
        if (headers == null) {
            throw new IllegalArgumentException("headers cannot be null");
        }
        this.headers = headers;
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public void setNumColumns(int numColumns) {
        if (numColumns < 1) {
            throw new IllegalArgumentException("Number of columns must be 1 or more");
        }
        if (this.numColumns != numColumns) {
            this.numColumns = numColumns;
            notifyDataSetChanged();
        }
    }

    public void notifyHeadersChanged() {
        observable.notifyChanged();
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    @Override
    public boolean isEmpty() {
        return (adapter == null || adapter.isEmpty()) && getHeadersCount() == 0;
    }

    @Override
    public int getCount() {
        return getHeadersCount() * numColumns + (adapter != null ? adapter.getCount() : 0);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter == null || adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        int headerCells = getHeadersCount() * numColumns;
        if (position < headerCells) {
            return position % numColumns == 0 && headers.get(position / numColumns).selected;
        }
        int adjPosition = position - headerCells;
        return adapter != null && adjPosition < adapter.getCount() && adapter.isEnabled(adjPosition);
    }

    @Override
    public Object getItem(int position) {
        int headerCells = getHeadersCount() * numColumns;
        if (position < headerCells) {
            return position % numColumns == 0 ? headers.get(position / numColumns).data : null;
        }
        int adjPosition = position - headerCells;
        if (adapter != null && adjPosition < adapter.getCount()) {
            return adapter.getItem(adjPosition);
        }
        throw new ArrayIndexOutOfBoundsException(position);
    }

    @Override
    public long getItemId(int position) {
        int headerCells = getHeadersCount() * numColumns;
        if (adapter != null && position >= headerCells) {
            int adjPosition = position - headerCells;
            if (adjPosition < adapter.getCount()) {
                return adapter.getItemId(adjPosition);
            }
        }
        return -1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter != null && adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int headerCells = getHeadersCount() * numColumns;
        if (position < headerCells) {
            ViewGroup headerContainer = headers.get(position / numColumns).container;
            if (position % numColumns == 0) {
                return headerContainer;
            }
            if (convertView == null) {
                convertView = new View(parent.getContext());
            }
            // The empty cells of a header row take the header's height.
            convertView.setVisibility(View.INVISIBLE);
            convertView.setMinimumHeight(headerContainer.getHeight());
            return convertView;
        }
        int adjPosition = position - headerCells;
        if (adapter != null && adjPosition < adapter.getCount()) {
            return adapter.getView(adjPosition, convertView, parent);
        }
        throw new ArrayIndexOutOfBoundsException(position);
    }

    @Override
    public int getItemViewType(int position) {
        int headerCells = getHeadersCount() * numColumns;
        if (position < headerCells && position % numColumns != 0) {
            return adapter != null ? adapter.getViewTypeCount() : 1;
        }
        if (adapter != null && position >= headerCells) {
            int adjPosition = position - headerCells;
            if (adjPosition < adapter.getCount()) {
                return adapter.getItemViewType(adjPosition);
            }
        }
        return headerOrFooterType();
    }

    private static int headerOrFooterType() {
        return android.widget.AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
    }

    @Override
    public int getViewTypeCount() {
        return adapter != null ? adapter.getViewTypeCount() + 1 : 2;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }
}
