/*
 * Drives MainActivity through its real views under Robolectric. Each test builds and resumes a
 * fresh activity, opens its own ApplicationDataBaseAdapter on the database the screens use, and
 * closes it afterwards. Helpers tap a bar tab and run the main looper so the queued fragment swap
 * finishes. They also fill the entry form through the date picker dialog and read table cells by
 * row and column. The tests check screen switching, saving and refusing entries, and how the list
 * and totals screens lay out their rows.
 */
package com.lorvetia.myledger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lorvetia.myledger.database.ApplicationDataBaseAdapter;
import com.lorvetia.myledger.fragments.Expense;
import com.lorvetia.myledger.fragments.Revenue;
import com.lorvetia.myledger.fragments.StatBalance;
import com.lorvetia.myledger.fragments.StatExpenses;
import com.lorvetia.myledger.fragments.StatRevenue;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ApplicationDataBaseAdapter database;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the bar has already put
        // the first screen in place when a test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        database = new ApplicationDataBaseAdapter(activity).open();
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    @Test
    public void barSwitchesAllFiveScreens() {
        Class<?>[] screens = {Revenue.class, Expense.class, StatRevenue.class, StatExpenses.class, StatBalance.class};
        assertEquals(Revenue.class, screen().getClass());
        // Going from the last tab back to the first makes every tap a real change of selection,
        // and it ends on tab 0 with a fresh income screen.
        for (int position = screens.length - 1; position >= 0; position--) {
            showTab(position);
            assertEquals(screens[position], screen().getClass());
            assertTrue(bar().getChildAt(position).isSelected());
        }

        // Tapping the selected tab again keeps its screen.
        Fragment income = screen();
        // Tab 0 is already selected, so this tap goes to onTabReSelected and the fragment is not
        // replaced.
        showTab(0);
        assertSame(income, screen());
    }

    @Test
    public void incomeEntrySavesToIncomeAndClearsTheFields() {
        // Only getTotalWages is checked below, so spinner position 1 on the income form must be
        // the wages category.
        fillEntry("25000", 1, "March wages");
        activity.findViewById(R.id.save_button).performClick();

        assertEquals("Data Entered Successfully", ShadowToast.getTextOfLatestToast());
        Cursor income = database.readIncomeEntry();
        assertEquals(1, income.getCount());
        // Column 1 holds the date and column 4 the description; the date is the one fillEntry
        // picks.
        assertEquals("5-Mar-2026", income.getString(1));
        assertEquals("March wages", income.getString(4));
        income.close();
        assertEquals(25000, database.getTotalWages());
        assertFieldsEmpty();
    }

    @Test
    public void incomeEntryRefusesAnEmptyAmountAndCancelClears() {
        fillEntry("", 0, "nothing");
        activity.findViewById(R.id.save_button).performClick();
        assertEquals("Fill the above Fields Correctly", ShadowToast.getTextOfLatestToast());
        assertEquals(0, database.getTotalIncome());

        // Beyond the int range: refused the same way, not a crash.
        fillEntry("3000000000", 0, "too much");
        activity.findViewById(R.id.save_button).performClick();
        assertEquals("Fill the above Fields Correctly", ShadowToast.getTextOfLatestToast());
        assertEquals(0, database.getTotalIncome());

        // Cancel must empty the form without saving, so the income total is still 0 after all
        // three attempts.
        fillEntry("300", 0, "kept back");
        activity.findViewById(R.id.cancel_button).performClick();
        assertFieldsEmpty();
        assertEquals(0, database.getTotalIncome());
    }

    @Test
    public void expenseEntrySavesToExpenses() {
        // The expense form uses the same field ids, so fillEntry works on it too.
        showTab(1);
        fillEntry("1250", 5, "Soap");
        activity.findViewById(R.id.save_button).performClick();

        assertEquals("Data Entered Successfully", ShadowToast.getTextOfLatestToast());
        // Spinner position 5 on the expense form must be the health and beauty category, and
        // nothing lands in the income table.
        assertEquals(1250, database.getTotalHealthAndBeauty());
        assertEquals(0, database.getTotalIncome());
        assertFieldsEmpty();

        fillEntry("3000000000", 5, "Too much");
        activity.findViewById(R.id.save_button).performClick();
        assertEquals("Fill the above Fields Correctly", ShadowToast.getTextOfLatestToast());
        assertEquals(1250, database.getTotalExpenses());
    }

    @Test
    public void listsShowAHeaderAndOneRowPerEntry() {
        insertEntries();

        showTab(2);
        TableLayout income = activity.findViewById(R.id.tableLayout1);
        // Row 0 is a header, so three rows mean the two income entries. Amounts get grouping
        // commas and two spaces before '/='.
        assertEquals(3, income.getChildCount());
        assertEquals("DESCRIPTION", cell(income, 0, 4));
        assertEquals("25,000  /=", cell(income, 1, 2));
        assertEquals("Gift", cell(income, 2, 4));

        showTab(3);
        TableLayout expenses = activity.findViewById(R.id.tableLayout1);
        assertEquals(2, expenses.getChildCount());
        assertEquals("AMOUNT", cell(expenses, 0, 2));
        assertEquals("1,500  /=", cell(expenses, 1, 2));
    }

    @Test
    public void totalsShowEachCategoryInItsRow() {
        insertEntries();

        showTab(4);
        TableLayout income = activity.findViewById(R.id.tableLayout1);
        TableLayout expenses = activity.findViewById(R.id.tableLayout2);
        // The income totals table has a header and four category rows, with 'Others' last holding
        // its 400. The expense table has a header and nine, showing '0 /=' for a category without
        // entries.
        assertEquals(5, income.getChildCount());
        assertEquals("25,000 /=", cell(income, 1, 2));
        assertEquals("Others", cell(income, 4, 1));
        assertEquals("400 /=", cell(income, 4, 2));
        assertEquals(10, expenses.getChildCount());
        assertEquals("1,500 /=", cell(expenses, 1, 2));
        assertEquals("Others", cell(expenses, 9, 1));
        assertEquals("0 /=", cell(expenses, 9, 2));
    }

    @Test
    public void sampleFragmentShowsItsText() {
        // commitNow runs the transaction at once, so no looper run is needed before reading the
        // fragment's view.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, SampleFragment.newInstance("Hello")).commitNow();
        assertEquals("Hello", ((TextView) screen().getView()).getText().toString());
    }

    private void insertEntries() {
        database.insertIncome("5-Mar-2026", 25000, "Salary", "March pay");
        database.insertIncome("6-Mar-2026", 400, "Others", "Gift");
        database.insertExpenses("7-Mar-2026", 1500, "Food", "Lunch");
    }

    /**
     * Picks 5 March 2026 in the date picker, types the amount and the description and chooses the
     * category at the given position.
     */
    private void fillEntry(String amount, int category, String description) {
        EditText date = activity.findViewById(R.id.et_date);
        // A touch-down on the date field opens the picker; running the looper lets its dialog
        // fragment be added before it is looked up by tag.
        date.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is found in the platform fragment manager, not the support one.
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Month 2 is March because the picker counts months from 0, as the '5-Mar-2026' check
        // confirms.
        picker.onDayOfMonthSelected(2026, 2, 5);
        // OK sends the picked date to the form, and running the looper again lets it reach the
        // field.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5-Mar-2026", date.getText().toString());

        EditText amountField = activity.findViewById(R.id.et_amount);
        amountField.setText(amount);
        ((EditText) activity.findViewById(R.id.et_description)).setText(description);
        ((Spinner) activity.findViewById(R.id.spinner1)).setSelection(category);
    }

    private void assertFieldsEmpty() {
        for (int id : new int[] {R.id.et_date, R.id.et_amount, R.id.et_description}) {
            assertEquals("", ((EditText) activity.findViewById(id)).getText().toString());
        }
    }

    private ViewGroup bar() {
        return activity.findViewById(R.id.bottomBar);
    }

    private void showTab(int position) {
        // The click reaches BottomBar.onClick; running the looper then carries out the fragment
        // replacement MainActivity committed.
        bar().getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }
}
