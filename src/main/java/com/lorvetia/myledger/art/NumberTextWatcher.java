/*
 * After every edit it strips the commas, puts one back every three digits from the right, and
 * writes the text back into the same EditText. It then moves the cursor to its old distance from
 * the end.
 */
package com.lorvetia.myledger.art;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows the whole number typed into an EditText with grouping commas, so 1250 reads 1,250. The
 * cursor keeps its distance from the end of the text.
 */
public class NumberTextWatcher implements TextWatcher {

    private final EditText editText;

    public NumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replace(",", "");
        StringBuilder grouped = new StringBuilder(digits);
        // Inserting from right to left leaves the positions still to be used unshifted: '1234567'
        // gets a comma at 4, then at 1, giving '1,234,567'. Stopping above 0 means no comma leads.
        for (int i = digits.length() - 3; i > 0; i -= 3) {
            grouped.insert(i, ',');
        }
        int fromEnd = s.length() - editText.getSelectionEnd();

        // Setting the text calls this watcher again, so it is taken off while the text changes.
        editText.removeTextChangedListener(this);
        editText.setText(grouped);
        editText.setSelection(Math.max(0, grouped.length() - fromEnd));
        editText.addTextChangedListener(this);
    }
}
