/*
 * Fragment with a form for one expense: a date field filled from a date picker, an amount field, a
 * category spinner and a free-text description. onCreateView opens an ApplicationDataBaseAdapter
 * and wires the views, and onDestroyView closes it, so the adapter is usable only while the view
 * exists. Touching the date field shows the picker, whose onDateSet writes the chosen date as
 * text. The save button runs saveData, which validates the input and inserts it into EXPENSES;
 * both save and discard then clear the text fields.
 */
package com.lorvetia.myledger.fragments;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvetia.myledger.R;
import com.lorvetia.myledger.art.AutoWrapFilter;
import com.lorvetia.myledger.art.NumberTextWatcher;
import com.lorvetia.myledger.database.ApplicationDataBaseAdapter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * A simple {@link Fragment} subclass for entering expenses.
 * Use the {@link Expense#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Expense extends Fragment implements DatePickerDialog.OnDateSetListener, View.OnTouchListener, View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private EditText date, amount, description;
    private Spinner spinner;
    private ImageButton save, discard;
    /**
     * Captured when the fragment object is created and used only to seed the picker, so the picker
     * opens on that day even when the view is rebuilt later.
     */
    Calendar expDate = Calendar.getInstance();
    /**
     * Built once per view in onCreateView and reused on every touch of the date field.
     */
    DatePickerDialog datePickerDialog;
    private OnFragmentInteractionListener mListener;

    /**
     * Opened in onCreateView and closed in onDestroyView; any use outside that window reaches a
     * closed or absent database.
     */
    ApplicationDataBaseAdapter applicationDataBaseAdapter;
    private ArrayAdapter<String> spinnerArrayAdapter;
    private List<String> expensesList ;



    /**
     * The framework recreates fragments through this no-argument constructor, so values must
     * arrive through the arguments set by newInstance.
     */
    public Expense() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Expense.
     */
    public static Expense newInstance(String param1, String param2) {
        Expense fragment = new Expense();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was not built through newInstance, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout =  inflater.inflate(R.layout.fragment_expense, container, false);


        // Create database adapter
        applicationDataBaseAdapter = new ApplicationDataBaseAdapter(layout.getContext());
        // Open the database.
         applicationDataBaseAdapter = applicationDataBaseAdapter.open();


        // Access varioud fields
        date = layout.findViewById(R.id.et_date);
        // saveData removes commas from this text before parsing, so an entry such as 1,250 is
        // stored as 1250.
        amount = layout.findViewById(R.id.et_amount);
        amount.addTextChangedListener(new NumberTextWatcher(amount));
        spinner = layout.findViewById(R.id.spinner1);
        description = layout.findViewById(R.id.et_description);
        AutoWrapFilter.applyAutoWrap(description, 20);
        description.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null when the action comes from an IME action button rather than a key
                // press, so only a real Enter key hides the keyboard here.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    InputMethodManager in = (InputMethodManager) layout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    in.hideSoftInputFromWindow(description.getWindowToken(), 0);
                }
                // Returning false leaves the default handling of the action in place.
                return false;
            }
        });
        discard = layout.findViewById(R.id.cancel_button);
        save = layout.findViewById(R.id.save_button);
        // Both buttons share this fragment's onClick, which tells them apart by view ID.
        save.setOnClickListener(this);
        discard.setOnClickListener(this);



        //        Code for the array Adapter for the spinner alternating colours


        String[] expenses = getResources().getStringArray(R.array.expenses_categories);
        // Wrapped in an ArrayList so the list is resizable; the fixed-size list from Arrays.asList
        // would make ArrayAdapter add or remove throw.
        expensesList = new ArrayList<String>(Arrays.asList(expenses));
        spinnerArrayAdapter = new ArrayAdapter<String>
                (layout.getContext(), R.layout.spinner_item,expensesList){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // The cast holds only if the root of spinner_item is a TextView, which
                // ArrayAdapter needs anyway without a text-view ID. The colour is set on every
                // call, so a recycled convertView never keeps its old row's colour: position 0
                // gets the lighter grey, 1 the darker and 2 the lighter again.
                TextView tv = (TextView) view;

                // Set the alternating colours
                if (position % 2 == 1) {
                    // Set a darker grey background view for odd views
                    tv.setBackgroundColor(Color.parseColor("#E0E0E0"));
                } else {
                    // Set a light grey background view for even views
                    tv.setBackgroundColor(Color.parseColor("#EEEEEE"));
                }
                return view;
            }
        };

        spinner.setPrompt("Select an item");
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(spinnerArrayAdapter);


        // Initialize the date picker
        datePickerDialog = DatePickerDialog.newInstance(this,expDate.get(Calendar.YEAR), expDate.get(Calendar.MONTH),expDate.get(Calendar.DAY_OF_MONTH));
        // The picker was seeded from expDate's year, month and day, so it opens on the day the
        // fragment object was created.
        datePickerDialog.setThemeDark(false);
        datePickerDialog.vibrate(true);
        date.setOnTouchListener(this);

        return layout;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // Stays null if monthOfYear falls outside 0..11, and the field would then show the word
        // null.
        String monthOfTheYear = null;

        // monthOfYear is zero-based like Calendar.MONTH: 0 gives "Jan" and 8 gives "Sept".
        switch (monthOfYear)
        {
            case 0:
                monthOfTheYear = "Jan";
                break;
            case 1:
                monthOfTheYear = "Feb";
                break;
            case 2:
                monthOfTheYear = "Mar";
                break;
            case 3:
                monthOfTheYear = "Apr";
                break;
            case 4:
                monthOfTheYear = "May";
                break;
            case 5:
                monthOfTheYear = "June";
                break;
            case 6:
                monthOfTheYear = "July";
                break;
            case 7:
                monthOfTheYear = "Aug";
                break;
            case 8:
                monthOfTheYear = "Sept";
                break;
            case 9:
                monthOfTheYear = "Oct";
                break;
            case 10:
                monthOfTheYear = "Nov";
                break;
            case 11:
                monthOfTheYear = "Dec";
                break;
        }

        // Day 7 with monthOfYear 2 becomes "7-Mar-" followed by the year. The day is not
        // zero-padded and the month names vary in length (June, Sept), so the stored DATE text
        // does not sort chronologically.
        String dateString = dayOfMonth + "-" + monthOfTheYear + "-" + year;
        date.setText(dateString);


    }


    // Open datepicker as soon as the date field is touched
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_DOWN opens the dialog, so a single tap (down, then up) shows it once.
        if(event.getAction()==MotionEvent.ACTION_DOWN) {

            datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
            datePickerDialog.setOnDateSetListener(this);}


        // Returning true consumes every touch, so the EditText never runs its own touch handling
        // and no keyboard opens for it.
        return true;
    }

    /**
     * Interface for communicating interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /*
    *Function to save Expenses in the table
     */

    public void saveData(){
        String dateString = date.getText().toString();
        String amountStr = amount.getText().toString();
        // Commas are removed only for parsing; the emptiness check below uses the raw text, so an
        // amount of just "," passes it, becomes "", and is rejected by the NumberFormatException
        // handler.
        String amountString = amountStr.replace(",", "");
        // Whichever category is showing is saved; the spinner has a selection as long as its list
        // is non-empty.
        String categoryString = spinner.getSelectedItem().toString();
        String descrpString = description.getText().toString();


        // Only date and amount are required; the description may be empty. A non-numeric amount,
        // or one beyond int range, is refused like an empty field, and nothing is stored.
        if (dateString.equals("") || amountStr.equals("")) {
            Toast.makeText(getContext(), "Fill the above Fields Correctly", Toast.LENGTH_LONG).show();

        } else {
            //Function for saving data

            try {
                // Integer.parseInt runs before insertExpenses, so a bad amount throws before any
                // row is written.
                applicationDataBaseAdapter.insertExpenses(dateString, Integer.parseInt(amountString), categoryString, descrpString);
                Toast.makeText(getContext(), "Data Entered Successfully", Toast.LENGTH_SHORT).show();
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), "Fill the above Fields Correctly", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * The spinner keeps its current selection; only the three text fields are emptied.
     */
    public void deleteFields(){
        date.setText("");
        amount.setText("");
        description.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.save_button:
                // deleteFields runs after every save attempt, so the form is cleared whether the
                // row was stored or rejected.
                saveData();
                deleteFields();
                break;
            case R.id.cancel_button:
                deleteFields();
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with open() in onCreateView; a later onCreateView opens a new adapter.
        applicationDataBaseAdapter.close();
    }
}
