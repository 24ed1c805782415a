/*
 * Wraps ReportActivity in a list item click listener created through create. Every tap goes to
 * activity.onItemSelected with the same arguments, so the selection logic stays in the activity.
 */
package com.zenroro.club.my.activity;

import android.view.View;
import android.widget.AdapterView;

final class ReportItemClickListener
    implements android.widget.AdapterView.OnItemClickListener {
    private final ReportActivity activity;

    private ReportItemClickListener(ReportActivity reportactivity) {
        activity = reportactivity;
    }

    public static android.widget.AdapterView.OnItemClickListener create(ReportActivity reportactivity) {
        return new ReportItemClickListener(reportactivity);
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        activity.onItemSelected(adapterview, view, i, l);
    }
}
