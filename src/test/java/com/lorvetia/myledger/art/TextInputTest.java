/*
 * Checks the two text helpers on a plain EditText under Robolectric. It covers comma grouping,
 * including where the cursor lands after a mid-number edit, and line wrapping with breaks typed by
 * hand and text appended later.
 */
package com.lorvetia.myledger.art;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextInputTest {

    private final EditText field = new EditText(RuntimeEnvironment.getApplication());

    @Test
    public void numberTextWatcherGroupsDigitsAndKeepsTheCursorInPlace() {
        field.addTextChangedListener(new NumberTextWatcher(field));

        field.setText("1250");
        assertEquals("1,250", field.getText().toString());

        // A digit typed inside the number moves the comma; the cursor stays after the new digit.
        field.setSelection(3);
        // The edit gives '1,2950' with the cursor 2 from the end. Regrouping yields '12,950', and
        // the cursor goes to 6 - 2 = 4, just after the 9.
        field.getText().insert(3, "9");
        assertEquals("12,950", field.getText().toString());
        assertEquals(4, field.getSelectionEnd());

        field.setText("1234567");
        assertEquals("1,234,567", field.getText().toString());
    }

    @Test
    public void autoWrapStartsANewLineAtTheGivenLength() {
        AutoWrapFilter.applyAutoWrap(field, 5);

        field.setText("abcdefghijkl");
        // 'f' and 'k' would each be the sixth character of their line, so a break goes before
        // each.
        assertEquals("abcde\nfghij\nkl", field.getText().toString());

        // A line break typed by hand starts the count again.
        field.setText("ab\ncdefgh");
        assertEquals("ab\ncdefg\nh", field.getText().toString());

        // Counting resumes from the last line 'h', so 'mnop' fills it to five and 'q' starts a new
        // line.
        field.getText().append("mnopq");
        assertEquals("ab\ncdefg\nhmnop\nq", field.getText().toString());
    }
}
