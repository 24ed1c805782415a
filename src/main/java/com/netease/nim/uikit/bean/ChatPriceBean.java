/*
 * Holds four int price values with plain getters and setters, each 0 until set. ChatPriceCache
 * picks one of these per charm level by list index, so a list's order decides which tier a level
 * gets.
 */
package com.netease.nim.uikit.bean;

public class ChatPriceBean {

    private int words;
    private int voice;
    private int voiceMin;
    private int liveMin;

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public int getVoiceMin() {
        return voiceMin;
    }

    public void setVoiceMin(int voiceMin) {
        this.voiceMin = voiceMin;
    }

    public int getLiveMin() {
        return liveMin;
    }

    public void setLiveMin(int liveMin) {
        this.liveMin = liveMin;
    }
}
