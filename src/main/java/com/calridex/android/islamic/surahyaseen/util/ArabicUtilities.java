package com.calridex.android.islamic.surahyaseen.util;

import android.content.Context;
import android.graphics.Typeface;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

public class ArabicUtilities {

    private static Typeface face = null;

    /**
     * The Arabic typeface, created once from assets.
     */
    public static Typeface getFace(Context context) {
        if (face == null) {
            face = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        }
        return face;
    }

    /**
     * Turns Arabic letters into their joined presentation forms; everything else stays as it is.
     */
    public static String reshapeSentence(String sentence) {
        try {
            return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(sentence);
        } catch (ArabicShapingException e) {
            return sentence;
        }
    }
}
