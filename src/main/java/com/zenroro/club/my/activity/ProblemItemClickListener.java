/*
 * Opens MyAnswerActivity for the question tapped in AddProblemAcitivty's list. It passes the
 * question's id and text as "id" and "answertitle".
 */
package com.zenroro.club.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.bean.http.my.IndustryResponse;

import java.util.List;

class ProblemItemClickListener
    implements android.widget.AdapterView.OnItemClickListener {
    final AddProblemAcitivty activity;
    final List items;

    ProblemItemClickListener(AddProblemAcitivty addproblemacitivty, List list) {
        activity = addproblemacitivty;
        items = list;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The list position indexes items directly, so items must match the adapter's order and
        // hold IndustryResponse.Industry objects.
        IndustryResponse.Industry industry = (IndustryResponse.Industry)items.get(i);
        Intent intent = new Intent(activity, MyAnswerActivity.class);
        intent.putExtra("id", industry.getId());
        intent.putExtra("answertitle", industry.getQuery());
        // Request code 1 lets the caller recognise the RESULT_OK that AnswerSaveCallback sends
        // after a successful save.
        activity.startActivityForResult(intent, 1);
    }
}
