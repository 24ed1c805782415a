/*
 * Fills ReportActivity's list of report reasons from the server's config. A result of 1 with data
 * parses each string into a ReportCfgObject. The parsed objects are appended to
 * activity.reportItems, and then the adapter is refreshed. Other result codes toast the server
 * message.
 */
package com.zenroro.club.my.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.ReportResponse;
import com.zenroro.club.bean.http.ReportResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class ReportConfigCallback extends JsonResponseHandler {
    final ReportActivity activity;

    ReportConfigCallback(ReportActivity reportactivity, Class responseClass) {
        super(responseClass);
        activity = reportactivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse) {
        if(httpbaseresponse.getResult() == 1)
        {
            ReportResponse response = (ReportResponse)httpbaseresponse;
            if(response.getData() != null)
            {
                // Each entry has the form "category|name"
                for(String s : response.getData().getReport_cfg())
                {
                    ReportResponse.ReportCfgObject reportcfgobject = new ReportResponse.ReportCfgObject();
                    // The pipe is escaped because split takes a regex; "3|Spam" yields category 3
                    // and name "Spam".
                    String parts[] = s.split("\\|");
                    // A non-numeric category throws NumberFormatException, and an entry without a
                    // pipe makes parts[1] throw ArrayIndexOutOfBoundsException.
                    reportcfgobject.setCategory(Integer.valueOf(parts[0]));
                    reportcfgobject.setName(parts[1]);
                    // Items are appended without clearing the list, so a second successful reply
                    // adds its entries after the existing ones.
                    activity.reportItems.add(reportcfgobject);
                }
                // Called once after the loop so the list redraws a single time with all new
                // entries.
                activity.reportAdapter.notifyDataSetChanged();
            }
        } else
        {
            AppUtils.showToast(activity.getApplicationContext(), httpbaseresponse.getMsg());
        }
    }
}
