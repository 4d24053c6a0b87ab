/*
 * Lists every expense record returned by readExpensesEntry in a table whose header row uses the
 * cursor's own column names. onCreateView opens the adapter and builds the header in tableLayout1,
 * then queries again to append one row per record. Each cursor is closed once read, and
 * onDestroyView closes the adapter.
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link StatExpenses#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StatExpenses extends Fragment {

    ApplicationDataBaseAdapter applicationDataBaseAdapter;

    private OnFragmentInteractionListener mListener;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private TableLayout table_layout;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StatExpenses.
     */

    public static StatExpenses newInstance(String param1, String param2) {
        StatExpenses fragment = new StatExpenses();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public StatExpenses() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_stat_expenses, container, false);


        applicationDataBaseAdapter = new ApplicationDataBaseAdapter(layout.getContext());
        // open() returns the adapter to use, so its result replaces the field.
        applicationDataBaseAdapter = applicationDataBaseAdapter.open();

        initializeTable(layout);
        displayExpensesSummary();

        return layout;
    }

    public void initializeTable(View view){
        table_layout = view.findViewById(R.id.tableLayout1);
        // This query is read only for its column count and names, so the header always matches the
        // columns displayExpensesSummary shows.
        Cursor c = applicationDataBaseAdapter.readExpensesEntry();
        int cols = c.getColumnCount();
        TableRow row = new TableRow(view.getContext());
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));


        for(int j=0; j < cols; j++){
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new  TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            tv.setBackgroundResource(R.drawable.cell_shape);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setPadding(0,3,0,3);
            tv.setText(c.getColumnName(j));
            row.addView(tv);
        }
        // The cursor is closed once the names are read; displayExpensesSummary opens its own.
        c.close();
        table_layout.addView(row);
    }

    public void displayExpensesSummary(){
        Cursor c = applicationDataBaseAdapter.readExpensesEntry();
        // rows and cols are fixed before the loop; an empty result gives zero rows, leaving only
        // the header.
        int rows = c.getCount();
        int cols = c.getColumnCount();

        // Positions on the first record; each pass reads the current record and moves on only
        // after its row is built.
        c.moveToFirst();
        //outer for loop
        for (int i=0; i<rows; i++) {


            TableRow row = new TableRow(getContext());
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            //inner for loop
            for (int j = 0; j < cols; j++) {
                TextView tv = new TextView(getContext());
                tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                tv.setBackgroundResource(R.drawable.cell_shape);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(11.5f);
                tv.setPadding(0, 5, 0, 5);
                tv.setText(c.getString(j));
                // Column index 2 is shown as a grouped whole number with a two-space " /=" suffix
                // and right-aligned, so 12500 becomes "12,500  /="; other columns keep their raw
                // string.
                if (j == 2) {
                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                    String formatedAmount = formatter.format(c.getInt(j));
                    final String itemAmount = formatedAmount + "  /=";
                    tv.setGravity(Gravity.RIGHT);
                    tv.setText(itemAmount);
                }
                row.addView(tv);
            }
            c.moveToNext();
            table_layout.addView(row);
        }
        c.close();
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

        // Closes the adapter opened in onCreateView; both cursors were already closed.
        applicationDataBaseAdapter.close();
    }
}
