/*
 * Click handler attached to every result row; its onClick does nothing, so tapping a row has no
 * effect.
 */
package com.zenroro.club.search;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;

    EmptyClickListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }

}
