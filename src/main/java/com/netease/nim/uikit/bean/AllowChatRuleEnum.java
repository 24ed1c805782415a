/*
 * Maps three chat modes to int codes 0 to 2. typeOfValue scans every constant and falls back to
 * TEXT_IMAGE_AUDIO for an unknown code, so 5 yields TEXT_IMAGE_AUDIO.
 */
package com.netease.nim.uikit.bean;

public enum AllowChatRuleEnum {
    TEXT_IMAGE_AUDIO(0),    //图文音频
    AUDIOMIN(1),   //语音
    VIDEOMIN(2);  //视频

    private int value;

    AllowChatRuleEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static AllowChatRuleEnum typeOfValue(int value) {
        for (AllowChatRuleEnum state : values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return TEXT_IMAGE_AUDIO;

    }
}
