package com.zenroro.club.live.view;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Gift count banner digits: "x" then the number as digit images, rolling from the start value to
 * the target over the given duration. The listener hears the start and the end of each roll.
 */
public class NumberWheelView extends LinearLayout {
    private static final int STEPS = 10;
    private final NumberImageGenerator generator;
    private final int duration;
    private final Handler handler;
    private WheelEventListener listener;
    private int shown;
    private int target;
    private int stepsLeft;

    public NumberWheelView(Context context, NumberImageGenerator generator, LinearLayout.LayoutParams params, int duration) {
        super(context);
        setOrientation(HORIZONTAL);
        setLayoutParams(params);
        this.generator = generator;
        this.duration = Math.max(duration, STEPS);
        this.handler = new WheelHandler(this);
        this.shown = generator.getStartValue();
        render(shown);
        roll(generator.getEndValue());
    }

    public void setCallBackListener(WheelEventListener listener) {
        this.listener = listener;
        if (stepsLeft == 0 && listener != null) {
            listener.onScrollEnd();
        }
    }

    public void setNumber(int number) {
        generator.setStartValue(shown);
        generator.setEndValue(number);
        generator.buildDigits();
        roll(number);
    }

    private void roll(int number) {
        target = number;
        handler.removeCallbacksAndMessages(null);
        if (target == shown) {
            stepsLeft = 0;
            return;
        }
        stepsLeft = STEPS;
        if (listener != null) {
            listener.onScrollStart();
        }
        handler.postDelayed(new WheelScrollRunnable(this), duration / STEPS);
    }

    /** One step of the roll; the last step lands on the target and tells the listener. */
    public void updateScroll() {
        if (stepsLeft <= 0) {
            return;
        }
        stepsLeft--;
        shown = stepsLeft == 0 ? target : shown + (target - shown) / (stepsLeft + 1);
        generator.setCurrentValue(shown);
        render(shown);
        if (stepsLeft == 0) {
            if (listener != null) {
                listener.onScrollEnd();
            }
        } else {
            handler.postDelayed(new WheelScrollRunnable(this), duration / STEPS);
        }
    }

    public int getNumber() {
        return shown;
    }

    private void render(int value) {
        removeAllViews();
        int[] symbols = generator.getSymbolDrawables();
        if (symbols != null && symbols.length > 0 && symbols[0] != 0) {
            addDigit(symbols[0]);
        }
        int[] digits = generator.getDigitDrawables();
        for (char ch : String.valueOf(Math.max(value, 0)).toCharArray()) {
            addDigit(digits[ch - '0']);
        }
    }

    private void addDigit(int resId) {
        ImageView image = new ImageView(getContext());
        image.setImageResource(resId);
        addView(image, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        removeAllViews();
    }
}
