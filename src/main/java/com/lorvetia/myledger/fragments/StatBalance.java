/*
 * Shows two fixed summary tables, one of income totals for four categories and one of expense
 * totals for nine, with each amount read from ApplicationDataBaseAdapter when the view is created.
 * onCreateView opens the adapter, then for each table builds a bold header row first and appends
 * the data rows after it. The shared table_layout field points at whichever table was last
 * initialised, so each display call must follow its own initialize call. Every amount cell comes
 * from a getter that formats one category total with grouping commas and a " /=" suffix.
 * onDestroyView closes the adapter again.
 */
package com.lorvetia.myledger.fragments;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lorvetia.myledger.R;
import com.lorvetia.myledger.database.ApplicationDataBaseAdapter;

import java.text.DecimalFormat;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link StatBalance#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StatBalance extends Fragment {

    /**
     * Opened in onCreateView and closed in onDestroyView; the getters below are called only from
     * onCreateView, between those two points.
     */
    ApplicationDataBaseAdapter applicationDataBaseAdapter;

    private OnFragmentInteractionListener mListener;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Target of every addView below; onCreateView points it first at tableLayout1 and then at
     * tableLayout2.
     */
    private TableLayout table_layout;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StatBalance.
     */
    public static StatBalance newInstance(String param1, String param2) {
        // The strings travel as arguments, so onCreate can read them back after the framework
        // recreates the fragment.
        StatBalance fragment = new StatBalance();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public StatBalance() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_stat_balance, container, false);


        applicationDataBaseAdapter = new ApplicationDataBaseAdapter(layout.getContext());
        // open() returns the adapter to use, so its result replaces the field.
        applicationDataBaseAdapter = applicationDataBaseAdapter.open();

        // Order matters: each initialize call points table_layout at its table and adds the
        // header, and the display call after it appends rows to that same table. Swapping the
        // pairs would put income rows under the expense header.
        initializeTableIncome(layout);
        displayIncomeSummary();
        initializeTableExpenses(layout);
        displayExpensesSummary();

        return layout;
    }

    public void initializeTableIncome(View view){
        // Repoints the shared field at the income table, so displayIncomeSummary appends under
        // this header.
        table_layout = view.findViewById(R.id.tableLayout1);
        TableRow row = new TableRow(view.getContext());
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        // Three header cells, matching the three cells built per row in displayIncomeSummary.
        for(int j=0; j < 3; j++){
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new  TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            tv.setBackgroundResource(R.drawable.cell_shape);
            switch (j) {
                case 0:
                    tv.setText("NO.");
                    break;
                case 1:
                    tv.setText("CATEGORY");
                    break;
                case 2:
                    tv.setText("AMOUNT");
                    break;
                default:
                    break;
            }
            tv.setGravity(Gravity.CENTER);
            // setTextSize with a plain number uses scaled pixels; the header is 12 and bold, the
            // data rows 11.5 and regular.
            tv.setTextSize(12);
            tv.setTypeface(null, Typeface.BOLD);
            // Padding is in pixels: 3 above and below here, 5 in the data rows.
            tv.setPadding(0,3,0,3);
            row.addView(tv);
        }
        table_layout.addView(row);
    }

    public void initializeTableExpenses(View view){
        // Repoints the shared field at the expense table, so displayExpensesSummary appends under
        // this header; its first column is labelled ID where the income table uses NO.
        table_layout = view.findViewById(R.id.tableLayout2);
        TableRow row = new TableRow(view.getContext());
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        for(int j=0; j < 3; j++){
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new  TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            tv.setBackgroundResource(R.drawable.cell_shape);
            switch (j) {
                case 0:
                    tv.setText("ID");
                    break;
                case 1:
                    tv.setText("CATEGORY");
                    break;
                case 2:
                    tv.setText("AMOUNT");
                    break;
                default:
                    break;
            }
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setPadding(0,3,0,3);
            row.addView(tv);
        }
        table_layout.addView(row);
    }

    public void displayExpensesSummary(){
        // Exactly nine rows, one per fixed expense category; i chooses both the label and the
        // getter, so the two inner switches must list categories in the same order.
        for (int i=0; i<9; i++) {
            TableRow row = new TableRow(getContext());
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            for (int j = 0; j < 3; j++) {
                TextView tv = new TextView(getContext());
                tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                tv.setBackgroundResource(R.drawable.cell_shape);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(11.5f);
                tv.setPadding(0, 5, 0, 5);
                switch (j) {
                    case 0:
                        // Row numbers run 1 to 9, one more than the loop index.
                        tv.setText(Integer.toString(i+1));
                        break;
                    case 1:
                        switch (i){
                            case 0 :
                                tv.setText("Food");
                                break;
                            case 1:
                                tv.setText("Transport");
                                break;
                            case 2:
                                tv.setText("Airtime");
                                break;
                            case 3:
                                tv.setText("Clothing");
                                break;
                            case 4:
                                tv.setText("Education");
                                break;
                            case 5:
                                tv.setText("Health & Beauty");
                                break;
                            case 6:
                                tv.setText("Electricity");
                                break;
                            case 7:
                                tv.setText("Savings");
                                break;
                            case 8:
                                tv.setText("Others");
                                break;
                        }
                        break;
                    case 2:
                        // Amount cells are right-aligned, overriding the CENTER set for every cell
                        // above.
                        tv.setGravity(Gravity.RIGHT);
                        switch (i){
                            case 0 :
                                tv.setText(getFood());
                                break;
                            case 1 :
                                tv.setText(getTransport());
                                break;
                            case 2 :
                                tv.setText(getAirtime());
                                break;
                            case 3 :
                                tv.setText(getClothing());
                                break;
                            case 4 :
                                tv.setText(getEducation());
                                break;
                            case 5 :
                                tv.setText(getHealthAndBeauty());
                                break;
                            case 6 :
                                tv.setText(getElectricity());
                                break;
                            case 7 :
                                tv.setText(getSavings());
                                break;
                            case 8 :
                                tv.setText(getExpensesOthers());
                                break;
                        }
                        break;
                }
                row.addView(tv);
            }
            // Lands in tableLayout2, which initializeTableExpenses stored in table_layout just
            // before.
            table_layout.addView(row);
        }
    }

    public void displayIncomeSummary(){
        // Four rows for the fixed income categories; row i takes its label and amount from
        // matching cases, so a new category needs both switches and the loop bound extended.
        for (int i = 0; i < 4; i++) {
            TableRow row = new TableRow(getContext());
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            for (int j = 0; j < 3; j++) {
                TextView tv = new TextView(getContext());
                tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                tv.setBackgroundResource(R.drawable.cell_shape);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(11.5f);
                tv.setPadding(0, 5, 0, 5);
                switch (j) {
                    case 0:
                        // The NO. column shows 1 to 4.
                        tv.setText(Integer.toString(i + 1));
                        break;
                    case 1:
                        switch (i){
                            case 0 :
                                tv.setText("Salary");
                                break;
                            case 1:
                                tv.setText("Wages");
                                break;
                            case 2:
                                tv.setText("Allowance");
                                break;
                            case 3:
                                tv.setText("Others");
                                break;
                        }
                        break;
                    case 2:
                        // Right-aligned like the expense amounts, so digits line up down the
                        // column.
                        tv.setGravity(Gravity.RIGHT);
                        switch (i){
                            case 0 :
                                tv.setText(getSalary());
                                break;
                            case 1 :
                                tv.setText(getWages());
                                break;
                            case 2 :
                                tv.setText(getAllowance());
                                break;
                            case 3 :
                                tv.setText(getIncomeOthers());
                                break;
                        }
                        break;
                }
                row.addView(tv);
            }
            // Goes to tableLayout1 because onCreateView calls this right after
            // initializeTableIncome.
            table_layout.addView(row);
        }
    }

    /**
     * The pattern groups digits and keeps no decimal places, so a total of 1234567 becomes
     * "1,234,567 /=".
     */
    public String getSalary (){
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String formatedIncomeSalary = formatter.format(applicationDataBaseAdapter.getTotalSalary());
        String totalSalaryString = formatedIncomeSalary + " /=";
        return totalSalaryString;
    }
    /**
     * Same formatting as getSalary applied to the wages total; a total below 1000, such as 950,
     * gets no comma and shows "950 /=".
     */
    public String getWages (){
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String formatedIncomeWages = formatter.format(applicationDataBaseAdapter.getTotalWages());
        String totalWagesString = formatedIncomeWages + " /=";
        return totalWagesString;
    }
    /**
     * Commas fall every three digits from the right, so 12500 shows as "12,500 /=".
     */
    public String getAllowance (){
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String formatedIncomeAllowance = formatter.format(applicationDataBaseAdapter.getTotalAllowances());
        String totalAllowanceString = formatedIncomeAllowance + " /=";
        return totalAllowanceString;
    }
    /**
     * Total for the income row labelled Others; if the total carries a fraction it is rounded
     * away, since the pattern has no decimal places.
     */
    public String getIncomeOthers (){
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String formatedIncomeOthers = formatter.format(applicationDataBaseAdapter.getTotalOtherIncome());
        String totalIncomeOthersString = formatedIncomeOthers + " /=";
        return totalIncomeOthersString;
    }
    /**
     * Feeds the Food row, index 0 in displayExpensesSummary; 1000000 shows as "1,000,000 /=".
     */
    public String getFood (){
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String formatedExpensesFood = formatter.format(applicationDataBaseAdapter.getTotalFood());
        String totalFoodString = formatedExpensesFood + " /=";
        return totalFoodString;
    }

    /**
     * Feeds the Transport row, index 1; the extra commas in the pattern do not change the group
     * size, which stays three.
     */
    public String getTransport (){
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String formatedExpensesTransport = formatter.format(applicationDataBaseAdapter.getTotalTransport());
        String totalTransportString = formatedExpensesTransport + " /=";
        return totalTransportString;
    }
    /**
     * Feeds the Airtime row, index 2, with the same grouping and " /=" suffix as the other
     * getters.
     */
    public String getAirtime (){
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String formatedExpensesAirtime = formatter.format(applicationDataBaseAdapter.getTotalAirtime());
        String totalAirtimeString = formatedExpensesAirtime + " /=";
        return totalAirtimeString;
    }
    /**
     * Feeds the Clothing row, index 3; a new DecimalFormat is built on each call, and each getter
     * runs once per onCreateView.
     */
    public String getClothing (){
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String formatedExpensesClothing = formatter.format(applicationDataBaseAdapter.getTotalClothing());
        String totalClothingString = formatedExpensesClothing + " /=";
        return totalClothingString;
    }
    /**
     * Feeds the Education row, index 4; 45000 becomes "45,000 /=".
     */
    public String getEducation (){
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String formatedExpensesEducation = formatter.format(applicationDataBaseAdapter.getTotalEducation());
        String totalEducationString = formatedExpensesEducation + " /=";
        return totalEducationString;
    }
    /**
     * Feeds the Health & Beauty row, index 5.
     */
    public String getHealthAndBeauty (){
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String formatedExpensesHealthAndBeauty = formatter.format(applicationDataBaseAdapter.getTotalHealthAndBeauty());
        String totalHealthAndBeautyString = formatedExpensesHealthAndBeauty + " /=";
        return totalHealthAndBeautyString;
    }
    /**
     * Feeds the Electricity row, index 6.
     */
    public String getElectricity (){
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String formatedExpensesElectricity = formatter.format(applicationDataBaseAdapter.getTotalElectricity());
        String totalElectricityString = formatedExpensesElectricity + " /=";
        return totalElectricityString;
    }
    /**
     * Feeds the Savings row, index 7, which is listed with the expenses rather than the income.
     */
    public String getSavings (){
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String formatedExpensesSavings = formatter.format(applicationDataBaseAdapter.getTotalSavings());
        String totalSavingsString = formatedExpensesSavings + " /=";
        return totalSavingsString;
    }
    /**
     * Total for the expense row labelled Others, index 8, which is distinct from getIncomeOthers.
     */
    public String getExpensesOthers (){
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String formatedExpensesOthers = formatter.format(applicationDataBaseAdapter.getTotalOtherExpenses());
        String totalExpensesOthersString = formatedExpensesOthers + " /=";
        return totalExpensesOthersString;
    }

    /**
     * Callback interface for passing interactions from this fragment
     * to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDestroyView (){
        super.onDestroyView();

        // Closes the adapter opened in onCreateView; the tables keep the text already read into
        // them.
        applicationDataBaseAdapter.close();
    }
}
