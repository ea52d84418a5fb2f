/*
 * Caps an EditText at maxLength characters, keeping only as much of an insertion as fits and
 * toasting when input is cut.
 */
package com.obdatix.common.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.obdatix.lib.validate.ToastUtils;

public class MaxLengthInputFilter implements InputFilter {

    private int maxLength;

    public MaxLengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This is the room left once the replaced range is removed. For example, maxLength 10,
        // dest length 8 and 2 chars replaced give 10-(8-2)=4. Pasting 6 chars then shows the toast
        // and keeps only the first 4.
        int surplusLength = maxLength - (dest.length() - (dend - dstart));
        if (surplusLength < end - start){
            ToastUtils.showLongStr("最多只能输入" + maxLength + "个字");
        }
        if (surplusLength <= 0) {
            return "";
        } else if (surplusLength >= end - start) {
            // Returning null tells the framework to accept the source unchanged, while "" rejects
            // it entirely.
            return null;
        } else {
            return source.subSequence(start, surplusLength + start);
        }
    }
}
