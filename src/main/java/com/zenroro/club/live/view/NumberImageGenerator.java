/*
 * Prepares a number for drawing as a row of images while it counts from a start value to an end
 * value. buildDigits zero-pads the start value to the end value's length and records, for each
 * digit, its value and whether it must change; layoutDigits then places every slot in equal
 * columns across the given width, centred vertically, and copies each digit slot's position into
 * digitInfo. layoutDigits reads arrays that buildDigits creates, so refreshLayout runs them in
 * that order.
 */
package com.zenroro.club.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.zenroro.club.R;

public class NumberImageGenerator {
    private int[] digitDrawables = null;// index From 0 to 9,
    /**
     * Slot images: slot 0 is the x symbol, and each later slot holds 0, which layoutDigits treats
     * as a digit slot.
     */
    private int[] symbolDrawables = null;
    // positions[0]:x, [1]:y
    private int[][] positions = null;

    private int startValue = 0;
    private int currentValue = 0;
    private int endValue = 0;
    private String startString = null;
    private String endString = null;
    private int digitCount = 0;

    /**
     *[0]:number
     * [1]:start x
     * [2]:start y
     * [3]:1-need change 0-no need change
     */
    private int[][] digitInfo;

    public NumberImageGenerator(int val, int target) {
        digitDrawables = new int[10];
        digitDrawables[0] = R.drawable.num0;
        digitDrawables[1] = R.drawable.num1;
        digitDrawables[2] = R.drawable.num2;
        digitDrawables[3] = R.drawable.num3;
        digitDrawables[4] = R.drawable.num4;
        digitDrawables[5] = R.drawable.num5;
        digitDrawables[6] = R.drawable.num6;
        digitDrawables[7] = R.drawable.num7;
        digitDrawables[8] = R.drawable.num8;
        digitDrawables[9] = R.drawable.num9;

        // A negative start is clamped to 0; the end value is kept as given.
        if (val < 0) {
            val = 0;
        }

        startValue = val;
        currentValue = val;
        endValue = target;

        buildDigits();
    }

    public void buildDigits() {
        Log.e("sym", "init-->startShowNumString:" + getStartValue());
        Log.e("sym", "init-->endShowNumString:" + getEndValue());

        startString = getStartValue() + "";
        endString = getEndValue() + "";

        // Example: start 7 and end 125 give startString "007", so both strings line up digit by
        // digit.
        if (endString.length() > startString.length()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < endString.length() - startString.length(); i++) {
                sb.append("0");
            }
            sb.append(startString);
            startString = sb.toString();
        }

        char[] chsStart = startString.toCharArray();
        char[] chsEnd = endString.toCharArray();


        digitInfo = new int[chsEnd.length][];

        int i = 0;

        symbolDrawables = new int[chsStart.length + 1];
        for (i = 0; i <= chsEnd.length; i++) {
            if (i == 0) {
                symbolDrawables[0] = R.drawable.x;
            } else {
                symbolDrawables[i] = 0;
            }
        }
        i = 0;
        for(int j = 0; j < chsEnd.length; j++) {
            char ch = chsStart[j];
            // Only characters in the ASCII digit range get an entry; subtracting 0x30 turns each
            // one into its digit value.
            if (ch > 0x2f && ch < 0x3a) {
                digitInfo[i] = new int[4];
                digitInfo[i][0] = ch - 0x30;
                int valEnd = chsEnd[j] - 0x30;
                // A digit is marked unchanged (0) only if it equals the end digit and every digit
                // to its left is unchanged too. Example: 007 to 125 marks all three as changing,
                // while 120 to 125 gives 0, 0, 1.
                if (digitInfo[i][0] == valEnd && isLeadingUnchanged(i)) {
                    digitInfo[i][3] = 0;
                } else {
                    digitInfo[i][3] = 1;
                }

                i++;
            }
        }

    }

    public void refreshLayout(Context context, int width, int height) {
        buildDigits();
        layoutDigits(context, width, height);
    }


    public int[] getDigitDrawables() {
        return digitDrawables;
    }

    public int[] getSymbolDrawables() {
        return symbolDrawables;
    }

    public int[][] getPositions() {
        return positions;
    }


    public int getStartValue() {
        return startValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public int getEndValue() {
        return endValue;
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
    }

    public String getStartString() {
        return startString;
    }

    public void setStartString(String start) {
        startString = start;
    }

    public String getEndString() {
        return endString;
    }

    public int[][] getDigitInfo() {
        return digitInfo;
    }

    /**
     * Reads flags already written for the positions before pos, so it only works while digitInfo
     * is filled left to right.
     */
    final boolean isLeadingUnchanged(int pos){
        for(int i = 0; i < pos; i++){
            if(getDigitInfo()[i][3] != 0){
                return false;
            }
        }
        return true;
    }

    /**
     * 动态计算每个数字显示的坐标
     */
    public void layoutDigits(Context context, int width, int height) {

        try {
            positions = new int[symbolDrawables.length][];

            int cursor = 0;

            for(int i = 0; i < symbolDrawables.length; i++) {
                positions[i] = new int[2];
                // Columns are equal: width 400 with four slots gives x of 0, 100, 200 and 300.
                positions[i][0] = width / symbolDrawables.length * i;

                Drawable dw = null;

                // A 0 entry marks a digit slot: its height comes from the num0 image, and its x
                // and y go into the next digitInfo row, so digit rows fill left to right.
                if(symbolDrawables[i] == 0) {
                    dw = context.getResources().getDrawable(getDigitDrawables()[symbolDrawables[i]]);
                    // Subtracting the image height and halving centres it vertically; height 60
                    // with a 40 pixel image gives y of 10.
                    positions[i][1] = (height - dw.getMinimumHeight()) / 2;

                    digitInfo[cursor][1] = positions[i][0];
                    digitInfo[cursor][2] = positions[i][1];
                    cursor++;
                }else {
                    dw = context.getResources().getDrawable(symbolDrawables[i]);
                    positions[i][1] = (height - dw.getMinimumHeight()) / 2;
                }
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }
}
