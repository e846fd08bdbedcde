// 输入框显示为大写字母（车牌号）
package com.velnetec.ride.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Only the display changes: the field's text keeps its lowercase letters, and each character found
 * in lower is drawn as the character at the same index in upper.
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {

    /**
     * Index i here must line up with index i in upper, so both arrays must keep 26 letters in the
     * same order.
     */
    private char[] lower = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
    private char[] upper = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N',
            'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    /**
     * The same array instance is handed back on every call.
     */
    @Override
    protected char[] getOriginal() {
        return lower;
    }

    @Override
    protected char[] getReplacement() {
        return upper;
    }
}
