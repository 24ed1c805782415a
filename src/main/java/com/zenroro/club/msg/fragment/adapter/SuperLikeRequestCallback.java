package com.zenroro.club.msg.fragment.adapter;

import com.zenroro.club.R;
import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class SuperLikeRequestCallback extends JsonResponseHandler {

    final SuperLikeAdapter adapter;
    final MatchMessageBean msg;

    /**
     * 透传 class
     *
     * @param clazz clazz
     */
    SuperLikeRequestCallback(SuperLikeAdapter adapter, Class clazz, MatchMessageBean msg) {
        // clazz goes to the base handler, which parses the response into that type.
        super(clazz);
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpResp) {
        // A success keeps an accepted super-like as accepted; otherwise the refuse marker is
        // stored for this uid. The list is redrawn.
        if (!"super_like_success".equals(msg.getContent())) {
            msg.setContent("super_like_receive_refuse");
        }
        adapter.dbHelper.updateSuperLikeById(msg.getUid() + "", adapter.dbHelper.buildSuperTableContentValues(msg));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable e) {
        // Failure only shows a toast; the state already set by the click listener stays as it is.
        AppUtils.showToast(adapter.context, adapter.context.getResources().getString(R.string.network_is_not_available));
    }
}
