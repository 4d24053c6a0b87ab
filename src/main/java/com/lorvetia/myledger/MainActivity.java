/*
 * Lays out the activity, fills the bottom bar with five tabs and registers itself as the bar's
 * listener, which at once calls onTabSelected(0) so the first screen appears. Every later change
 * of tab swaps the fragment in the container for a new instance of the matching screen. A second
 * tap on the current tab does nothing.
 */
package com.lorvetia.myledger;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lorvetia.bottombar.BottomBar;
import com.lorvetia.bottombar.BottomBarTab;
import com.lorvetia.bottombar.OnTabClickListener;
import com.lorvetia.myledger.fragments.Expense;
import com.lorvetia.myledger.fragments.Revenue;
import com.lorvetia.myledger.fragments.StatBalance;
import com.lorvetia.myledger.fragments.StatExpenses;
import com.lorvetia.myledger.fragments.StatRevenue;

/**
 * Shows one screen at a time above the bottom bar, whose tabs switch between them.
 */
public class MainActivity extends FragmentActivity implements OnTabClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomBar bottomBar = findViewById(R.id.bottomBar);
        // The order here fixes the positions 0 to 4 that onTabSelected turns into screens, so
        // moving or adding a tab means changing that switch as well.
        bottomBar.setItems(
                new BottomBarTab(R.drawable.ic_income, R.string.tab_income),
                new BottomBarTab(R.drawable.ic_expense, R.string.tab_expense),
                new BottomBarTab(R.drawable.ic_income_list, R.string.tab_income_list),
                new BottomBarTab(R.drawable.ic_expense_list, R.string.tab_expense_list),
                new BottomBarTab(R.drawable.ic_totals, R.string.tab_totals));
        bottomBar.setOnTabClickListener(this);
    }

    @Override
    public void onTabSelected(int position) {
        Fragment screen;
        switch (position) {
            case 0:
                screen = Revenue.newInstance(null, null);
                break;
            case 1:
                screen = Expense.newInstance(null, null);
                break;
            case 2:
                screen = StatRevenue.newInstance(null, null);
                break;
            case 3:
                screen = StatExpenses.newInstance(null, null);
                break;
            // Position 4, and any other value outside 0 to 3, shows the totals screen.
            default:
                screen = StatBalance.newInstance(null, null);
                break;
        }
        // commit only queues the replacement to run later on the main thread, which is why the
        // tests run the looper after a tap.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commit();
    }

    @Override
    public void onTabReSelected(int position) {
        // The tab's screen is already showing.
    }
}
