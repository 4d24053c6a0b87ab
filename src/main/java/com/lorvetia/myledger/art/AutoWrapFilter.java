/*
 * Wraps text as it is inserted into an EditText. applyAutoWrap installs the filter, and filter
 * counts the characters since the last line break and puts a '\n' before any character that would
 * go past the limit.
 */
package com.lorvetia.myledger.art;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Starts a new line in typed text once the current line holds maxLineLength characters.
 */
public class AutoWrapFilter implements InputFilter {

    private final int maxLineLength;

    private AutoWrapFilter(int maxLineLength) {
        this.maxLineLength = maxLineLength;
    }

    public static void applyAutoWrap(EditText editText, int maxLineLength) {
        // This replaces the field's whole filter array, so any filters set on it earlier are
        // dropped.
        editText.setFilters(new InputFilter[] {new AutoWrapFilter(maxLineLength)});
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Characters already on the line, before the place where the new text goes.
        int lineLength = dstart - (dest.toString().lastIndexOf('\n', dstart - 1) + 1);
        // With maxLineLength 5 and 'abc' already on the line, inserting 'defg' gives 'de', then a
        // break before 'f' (counted as 1), so 'de\nfg' is returned.
        StringBuilder wrapped = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c == '\n') {
                lineLength = 0;
            } else if (lineLength >= maxLineLength) {
                wrapped.append('\n');
                lineLength = 1;
            } else {
                lineLength++;
            }
            wrapped.append(c);
        }
        // null keeps the source as it is, with its spans.
        return wrapped.length() == end - start ? null : wrapped;
    }
}
