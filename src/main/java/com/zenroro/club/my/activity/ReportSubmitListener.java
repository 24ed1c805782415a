/*
 * Captures the activity, the confirm dialog and the chosen report item when create is called. A
 * click later passes all three, plus the clicked view, to activity.confirmReport.
 */
package com.zenroro.club.my.activity;

import android.view.View;

import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.bean.http.ReportResponse;

final class ReportSubmitListener
    implements android.view.View.OnClickListener {
    private final ReportActivity activity;
    private final ButtonDialog dialog;
    private final ReportResponse.ReportCfgObject item;

    private ReportSubmitListener(ReportActivity reportactivity, ButtonDialog buttondialog, ReportResponse.ReportCfgObject reportcfgobject) {
        activity = reportactivity;
        dialog = buttondialog;
        item = reportcfgobject;
    }

    public static android.view.View.OnClickListener create(ReportActivity reportactivity, ButtonDialog buttondialog, ReportResponse.ReportCfgObject reportcfgobject) {
        return new ReportSubmitListener(reportactivity, buttondialog, reportcfgobject);
    }

    @Override
    public void onClick(View view) {
        activity.confirmReport(dialog, item, view);
    }
}
