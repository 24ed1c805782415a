package com.zenroro.club.live.view;

import com.zenroro.club.bean.HallMasterData;

/**
 * Told which room the viewer swiped to.
 */
public interface HallMasterSelectListener {
    void onMasterSelected(HallMasterData data);
}
