/*
 * Builds a SpannableString that puts a foreground colour span on every non-overlapping occurrence
 * of each key, first the constructor's key and then the extra keys in argument order.
 */
package com.talralin.util.tool;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Colours every occurrence of chosen key words in a text; the default key always takes part. */
public class SpannableTool {
    public static class KeyColor {
        final String key;
        final int color;

        public KeyColor(String key, int color) {
            this.key = key;
            this.color = color;
        }
    }

    private final KeyColor defaultKey;

    public SpannableTool(String key, int color) {
        defaultKey = new KeyColor(key, color);
    }

    public SpannableString format(String text, KeyColor... keys) {
        SpannableString s = new SpannableString(text);
        // The default key is painted first, so an extra key covering the same text adds a second
        // span on those characters.
        paint(s, text, defaultKey);
        for (KeyColor k : keys)
            paint(s, text, k);
        return s;
    }

    private static void paint(SpannableString s, String text, KeyColor k) {
        // The search resumes after each match, so "aa" in "aaa" is coloured once; the isEmpty
        // check stops an empty key from looping forever.
        for (int i = text.indexOf(k.key); i >= 0 && !k.key.isEmpty(); i = text.indexOf(k.key, i + k.key.length()))
            s.setSpan(new ForegroundColorSpan(k.color), i, i + k.key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
