/*
 * Limits an amount field to digits and at most one decimal point, with at most two decimal places
 * and a value no greater than Integer.MAX_VALUE. Returning "" drops the typed text, returning
 * dest's replaced range leaves the field unchanged, and the last line accepts the input.
 */
package com.gardavia.plz.agent.common.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Desc 收银输入过滤器
 */

public class CashierInputFilter implements InputFilter {

    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 2;
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    Pattern mPattern;

    public CashierInputFilter() {
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        // 验证非空和正则
        if (TextUtils.isEmpty(sourceText))
            return "";
        Matcher matcher = mPattern.matcher(source);

        // 已经存在小数点
        if (destText.contains(POINTER)) {
            // The distance from the point to the edit end caps decimals: in "12.3", typing at 4
            // gives 4 - 2 = 2 and is allowed, while in "12.34", typing at 5 gives 3 > 2 and is
            // refused.
            if (!matcher.matches())
                return "";
            else if (POINTER.equals(source.toString()))
                return "";
            else if (dend - destText.indexOf(POINTER) > POINTER_LENGTH)
                return dest.subSequence(dstart, dend);
        } else {
            // With no point yet, a point can't come first, and a lone "0" accepts only a point
            // after it, so "05" is refused but "0." passes.
            if (!matcher.matches())
                return "";
            else if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText))
                return "";
            else if (!POINTER.equals(source.toString()) && ZERO.equals(destText))
                return "";
        }
        try {
            // The check parses dest with the new text appended at its end, not at the cursor; text
            // that isn't a number, such as ".." pasted after "1", is refused.
            if (Double.parseDouble(destText + sourceText) > MAX_VALUE)
                return dest.subSequence(dstart, dend);
        } catch (NumberFormatException e) {
            return "";
        }
        return dest.subSequence(dstart, dend) + sourceText;
    }

}
