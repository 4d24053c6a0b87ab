/*
 * Exercises ApplicationDataBaseAdapter directly under Robolectric. Each test opens an adapter on
 * the application context, closes it afterwards, and inserts rows through insertIncome and
 * insertExpenses. The tests check category sums, the income and expense totals, the balance, the
 * columns of readIncomeEntry, and that deleting income leaves expenses untouched.
 */
package com.lorvetia.myledger.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationDataBaseAdapterTest {

    private ApplicationDataBaseAdapter adapter;

    @Before
    public void open() {
        adapter = new ApplicationDataBaseAdapter(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void close() {
        adapter.close();
    }

    @Test
    public void categoryTotalsCountOnlyTheirOwnTableAndCategory() {
        // Salary sums 25000 + 5000 = 30000; all income is 30000 + 1000 + 300 = 31300.
        adapter.insertIncome("1-Jan-2026", 25000, "Salary", "");
        adapter.insertIncome("2-Jan-2026", 5000, "Salary", "");
        adapter.insertIncome("3-Jan-2026", 1000, "Wages", "");
        adapter.insertIncome("4-Jan-2026", 300, "Others", "");
        // Expenses total 2000 + 700 + 50 = 2750, so the balance is 31300 - 2750 = 28550.
        adapter.insertExpenses("5-Jan-2026", 2000, "Food", "");
        adapter.insertExpenses("6-Jan-2026", 700, "Health & Beauty", "");
        adapter.insertExpenses("7-Jan-2026", 50, "Others", "");

        assertEquals(30000, adapter.getTotalSalary());
        assertEquals(1000, adapter.getTotalWages());
        assertEquals(0, adapter.getTotalAllowances());
        assertEquals(300, adapter.getTotalOtherIncome());
        assertEquals(2000, adapter.getTotalFood());
        assertEquals(700, adapter.getTotalHealthAndBeauty());
        // 'Others' exists in both tables, yet each getter sums only its own table: 300 for income,
        // 50 for expenses.
        assertEquals(50, adapter.getTotalOtherExpenses());
        assertEquals(31300, adapter.getTotalIncome());
        assertEquals(2750, adapter.getTotalExpenses());
        assertEquals(28550, adapter.getTotalBalance());
    }

    @Test
    public void emptyTablesTotalZeroAndTheBalanceGoesNegative() {
        assertEquals(0, adapter.getTotalIncome());
        assertEquals(0, adapter.getTotalExpenses());

        adapter.insertExpenses("5-Jan-2026", 120, "Savings", "");
        // The balance is income minus expenses with no floor: 0 - 120 = -120.
        assertEquals(-120, adapter.getTotalBalance());
    }

    @Test
    public void readIncomeEntryGivesTheColumnsAndDeleteEmptiesOnlyIncome() {
        adapter.insertIncome("5-Mar-2026", 25000, "Salary", "March pay");
        adapter.insertExpenses("6-Mar-2026", 900, "Airtime", "");

        Cursor income = adapter.readIncomeEntry();
        // getString is called with no move first, so readIncomeEntry must hand back a cursor
        // already on its first row.
        assertArrayEquals(new String[] {"ID", "DATE", "AMOUNT", "CATEGORY", "DESCRIPTION"}, income.getColumnNames());
        assertEquals("5-Mar-2026", income.getString(1));
        assertEquals(25000, income.getInt(2));
        assertEquals("Salary", income.getString(3));
        assertEquals("March pay", income.getString(4));
        income.close();

        adapter.deleteIncomeEntries();
        Cursor afterDelete = adapter.readIncomeEntry();
        assertEquals(0, afterDelete.getCount());
        afterDelete.close();
        // Only income is emptied; the 900 expense still counts.
        assertEquals(900, adapter.getTotalExpenses());
    }
}
