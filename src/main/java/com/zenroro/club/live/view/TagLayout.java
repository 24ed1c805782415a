package com.zenroro.club.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tag bubble on a followed-room card: setContent then display.
 */
public class TagLayout extends TextView {
    private String content;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(11);
        setTextColor(0xFFFFFFFF);
        setBackgroundColor(0x80000000);
        setPadding(8, 2, 8, 2);
    }

    public void reset() {
        content = null;
        setText("");
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void display() {
        setText(content == null ? "" : content);
    }
}
