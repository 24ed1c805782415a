/*
 * Opens LiveActivity when a row's live icon is tapped. It copies the search result's fields into a
 * new HallMasterData and passes it as a serializable extra inside a bundle.
 */
package com.zenroro.club.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.bean.http.SearchResultResponse.SearchResult;
import com.zenroro.club.live.activity.LiveActivity;

class LiveEntryClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final SearchResult result;

    LiveEntryClickListener(SearchResultAdapter adapter, SearchResult result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        Intent GoToLiveIntent = new Intent(adapter.context, LiveActivity.class);
        Bundle bundle = new Bundle();
        HallMasterData hallMasterData = new HallMasterData();
        hallMasterData.setAppface(result.getAppface());
        // The result's uid is used as the room id.
        hallMasterData.setRoomid(result.getUid());
        hallMasterData.setNumid(result.getNumid());
        hallMasterData.setNickname(result.getNickname());
        hallMasterData.setPull_stream(result.getPull_stream());
        hallMasterData.setSlot(result.getSlot());
        hallMasterData.setShare_addr(result.getShare_addr());

        // The receiving side has to read the bundle under hall_master_bundle and the object inside
        // it under hall_master_data to get this data back.
        bundle.putSerializable("hall_master_data", hallMasterData);
        GoToLiveIntent.putExtra("hall_master_bundle", bundle);

        adapter.context.startActivity(GoToLiveIntent);

    }

}
