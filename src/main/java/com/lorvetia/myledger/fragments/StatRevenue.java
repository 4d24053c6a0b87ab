/*
 * Shows the stored income entries as a table of text cells inside an Android fragment.
 * onCreateView inflates the layout and opens the database adapter. It then calls initializeTable,
 * which finds the TableLayout and adds a bold header row of column names, and then
 * displayIncomeSummary, which appends one row per income record. That order matters because
 * displayIncomeSummary writes into the table_layout field that initializeTable assigns. Each
 * method runs its own readIncomeEntry query and closes its own cursor, while the adapter stays
 * open until onDestroyView.
 */
package com.lorvetia.myledger.fragments;

import android.database.Cursor;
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

public class StatRevenue extends Fragment {

    /**
     * Opened in onCreateView and closed in onDestroyView, so both table methods may only run while
     * the view exists.
     */
    ApplicationDataBaseAdapter applicationDataBaseAdapter;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled in onCreate from the bundle that newInstance builds.
     */
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    /**
     * Assigned by initializeTable and null before that, so displayIncomeSummary must not run
     * first.
     */
    private TableLayout table_layout;

    public StatRevenue() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StatRevenue.
     */
    public static StatRevenue newInstance(String param1, String param2) {
        StatRevenue fragment = new StatRevenue();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the bare constructor has no arguments, which leaves both params
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stat_revenue, container, false);

        applicationDataBaseAdapter = new ApplicationDataBaseAdapter(view.getContext());
        // Open the database
        applicationDataBaseAdapter = applicationDataBaseAdapter.open();


        initializeTable(view);
        displayIncomeSummary();

        return view;
    }

    public void displayIncomeSummary() {

        Cursor cursor = applicationDataBaseAdapter.readIncomeEntry();

        // The loop runs getCount times instead of testing moveToNext, so an empty result adds no
        // rows and each pass reads the record the cursor currently sits on.
        int rwNum = cursor.getCount();
        int colNum = cursor.getColumnCount();
        // Position cursor at the first item
        cursor.moveToFirst();

        for (int row1 = 0; row1 < rwNum; row1++) {
            TableRow row = new TableRow(this.getContext());
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(params);

            for (int col = 0; col < colNum; col++) {
                TextView label = new TextView(this.getContext());
                TableRow.LayoutParams paramsText = new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

                label.setLayoutParams(paramsText);

                label.setBackgroundResource(R.drawable.cell_shape);
                label.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                label.setTextSize(11.5f);
                label.setPadding(0, 5, 0, 5);
                // Every cell first gets its column's raw text, and the amount column is
                // overwritten below.
                label.setText(cursor.getString(col));

                // The third column holds the amount, shown formatted and right-aligned
                if (col == 2) {
                    // The amount is read as an int and grouped by thousands, so 1234567 becomes
                    // "1,234,567  /=", with two spaces before the suffix.
                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                    String formatedAmount = formatter.format(cursor.getInt(col));
                    String itemAmount = formatedAmount + "  /=";

                    label.setGravity(Gravity.RIGHT);
                    label.setText(itemAmount);
                }

                row.addView(label);


            }


            // The cursor advances only after the whole row is built, so every cell in a row comes
            // from the same record.
            cursor.moveToNext();

            table_layout.addView(row);
        }
        cursor.close();


    }

    public void initializeTable(View view) {
        table_layout = view.findViewById(R.id.tableLayout1);

        Cursor cursor = applicationDataBaseAdapter.readIncomeEntry();

        // The header takes its column names from the same query that displayIncomeSummary uses, so
        // header cells line up with data cells as long as both calls return the same columns.
        int colNum = cursor.getColumnCount();

        // Header row with the column names
        TableRow row = new TableRow(view.getContext());
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(params);

        for (int col = 0; col < colNum; col++) {
            TextView label = new TextView(this.getContext());
            TableRow.LayoutParams paramsText = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

            label.setLayoutParams(paramsText);

            label.setBackgroundResource(R.drawable.cell_shape);
            label.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            label.setTextSize(12f);
            label.setTypeface(null, Typeface.BOLD);
            label.setPadding(0, 3, 0, 3);

            label.setText(cursor.getColumnName(col));


            row.addView(label);

        }
        cursor.close();

        table_layout.addView(row);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the adapter opened in onCreateView, and a recreated view opens a new one.
        applicationDataBaseAdapter.close();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
