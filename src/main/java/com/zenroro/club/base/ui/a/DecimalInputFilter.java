/*
 * Limits typed text to a non-negative decimal: digits and one dot, at most two places after it, no
 * leading 0 or dot in an empty field, and a total no larger than 2147483647.
 */
package com.zenroro.club.base.ui.a;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

	Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");//判断内容是否为数字

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		String sourceText = source.toString();
		String destText = dest.toString();

		// 删除字符时直接返回空
		if (TextUtils.isEmpty(sourceText)) {
			return "";
		}
		Matcher matcher = numberPattern.matcher(source);

		if (destText.contains(".")) {

			// 已有小数点时，不是输入数字或再次输入点，不继续输入
			if (!matcher.matches()) {
				return "";
			}
			if (".".equals(source)) {
				return "";
			}

			// 数上点后，限制输入小数点后两位
			if (dend - destText.indexOf(".") > 2) {
				// Returning the replaced text rejects the input; e.g. dest "12.34" with the cursor
				// at 5 gives 5 - 2 = 3, over 2, while a cursor at 1 still accepts digits.
				return dest.subSequence(dstart, dend);

			}
		} else {
			if (!matcher.matches()) {
				return "";
			} else {
				if (("0".equals(source) || ".".equals(source))
						&& TextUtils.isEmpty(destText)) {
					return "";
				}
			}
		}

		double sumText;
		try {
			// The value is checked as if the input were appended at the end, whatever the cursor
			// position.
			sumText = Double.parseDouble(destText + sourceText); // 如果输入超过范围，不让进行输入
		} catch (NumberFormatException e) {
			return dest.subSequence(dstart, dend);
		}
		if (sumText > 2147483647.0) {
			return dest.subSequence(dstart, dend);
		}
		return sourceText;
	}
}
