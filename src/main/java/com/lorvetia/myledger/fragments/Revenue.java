/*
 * Collects one income entry (date, amount, category and description) and writes it through
 * ApplicationDataBaseAdapter when the save button is pressed. onCreateView inflates the form,
 * opens the adapter and wires every listener, and onDestroyView closes that same adapter, so the
 * two calls stay paired. Touching the date field opens a DatePickerDialog, and its onDateSet
 * callback writes a day-month-year string back into that field. Categories come from the
 * income_categories string array. Save runs saveData and then deleteFields, while discard runs
 * only deleteFields.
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
 * A simple {@link Fragment} subclass.
 * Use the {@link Revenue#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Revenue extends Fragment implements DatePickerDialog.OnDateSetListener, View.OnTouchListener, View.OnClickListener {

    /**
     * Assigned in onCreateView and closed in onDestroyView, so each new view of this fragment gets
     * its own adapter instance.
     */
    ApplicationDataBaseAdapter applicationDataBaseAdapter;

    private OnFragmentInteractionListener mListener;


    /**
     * Bundle keys under which newInstance stores its two strings and under which onCreate reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private EditText date, amount, description;
    private Spinner spinner;
    private ImageButton discard, save;
    private List<String> incomesList;
    private ArrayAdapter<String> spinnerArrayAdapter;
    /**
     * Captured when the fragment object is built; its year, month and day seed the date picker
     * each time onCreateView runs.
     */
    Calendar revDate = Calendar.getInstance();

    /**
     * Rebuilt in every onCreateView; onTouch shows it and onDateSet receives the chosen date.
     */
    DatePickerDialog datePickerDialog;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Revenue.
     */
    public static Revenue newInstance(String param1, String param2) {
        // Values go through setArguments, so the framework can hand them back after it recreates
        // the fragment with the empty constructor.
        Revenue fragment = new Revenue();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;


    }

    public Revenue() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, as when the bare constructor was used, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_revenue, container, false);

        // open() returns the adapter to use, so its result replaces the field; the matching
        // close() is in onDestroyView.
        applicationDataBaseAdapter = new ApplicationDataBaseAdapter(layout.getContext());
        applicationDataBaseAdapter = applicationDataBaseAdapter.open();


        date = layout.findViewById(R.id.et_date);

        amount = layout.findViewById(R.id.et_amount);
        // saveData removes commas from this field's text before parsing, so grouping shown here
        // does not block a save.
        amount.addTextChangedListener(new NumberTextWatcher(amount));
        spinner = layout.findViewById(R.id.spinner1);

        description = layout.findViewById(R.id.et_description);
        AutoWrapFilter.applyAutoWrap(description, 20);
        description.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key event carrying Enter hides the keyboard; when event is null, as with
                // some editor actions, nothing is hidden. Returning false leaves normal handling
                // of the action in place.
                if((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager in = (InputMethodManager) layout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(description.getWindowToken(), 0);
                }
                return false;
            }
        });

        discard = layout.findViewById(R.id.cancel_button);
        save = layout.findViewById(R.id.save_button);

        save.setOnClickListener(this);
        discard.setOnClickListener(this);


        String[] incomes = getResources().getStringArray(R.array.income_categories);
        // Wrapping in ArrayList gives the adapter a resizable list, unlike the fixed-size one
        // Arrays.asList returns.
        incomesList = new ArrayList<>(Arrays.asList(incomes));
        spinnerArrayAdapter = new ArrayAdapter<String>(layout.getContext(),
                R.layout.spinner_item, incomesList) {

           public View getDropDownView(int position, View convertView,
                                       ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Odd positions get the darker grey, so row 0 is light, row 1 darker, row 2 light
                // again.
                if (position % 2 == 1) {
                    // Set the item background color
                    tv.setBackgroundColor(Color.parseColor("#E0E0E0"));
                } else {
                    // Set the alternate item background color
                    tv.setBackgroundColor(Color.parseColor("#EEEEEE"));
                }
                return view;
            }
        };
        spinner.setPrompt("Select an item");
        // The same item layout serves both the closed spinner and its dropdown rows.
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(spinnerArrayAdapter);

        //DatePickerDialog
        datePickerDialog = DatePickerDialog.newInstance(this,
                revDate.get(Calendar.YEAR),
                revDate.get(Calendar.MONTH),
                revDate.get(Calendar.DAY_OF_MONTH));
        // The picker opens on revDate's date; choosing a date changes only the text field, not
        // revDate.
        datePickerDialog.setThemeDark(true);
        datePickerDialog.vibrate(true);
        // onTouch consumes the touch, so the date field is set through the picker rather than
        // typed.
        date.setOnTouchListener(this);

        return layout;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar.MONTH: 0 gives Jan and 11 gives Dec. The names
        // are not all three letters long (June, July, Sept).
        String monthOfTheYear = null;
        switch (monthOfYear){
            case 0 :
                monthOfTheYear = "Jan";
                break;
            case 1 :
                monthOfTheYear = "Feb";
                break;
            case 2 :
                monthOfTheYear = "Mar";
                break;
            case 3 :
                monthOfTheYear = "Apr";
                break;
            case 4 :
                monthOfTheYear = "May";
                break;
            case 5 :
                monthOfTheYear = "June";
                break;
            case 6 :
                monthOfTheYear = "July";
                break;
            case 7 :
                monthOfTheYear = "Aug";
                break;
            case 8 :
                monthOfTheYear = "Sept";
                break;
            case 9 :
                monthOfTheYear = "Oct";
                break;
            case 10 :
                monthOfTheYear = "Nov";
                break;
            case 11 :
                monthOfTheYear = "Dec";
                break;
        }
        // The day is not zero-padded: day 5 with month index 2 gives "5-Mar-" followed by the
        // year. saveData stores this text as it stands.
        String dateString = dayOfMonth+"-"+monthOfTheYear+"-"+year;
        date.setText(dateString);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN opens the dialog, so one tap shows it once rather than again on the up
        // event. Returning true for every event keeps the touch from reaching the EditText, so no
        // cursor or keyboard appears.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Shown through the activity's framework FragmentManager, not this fragment's support
            // one.
            datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");

            datePickerDialog.setOnDateSetListener(this);
        }
        return true;
    }

    public void saveData (){
        // Amounts are stored as whole numbers. Grouping commas are stripped first, so "12,500"
        // becomes 12500. Any other non-digit, including a decimal point, or a value beyond the int
        // range is refused like an empty field, and nothing is stored.
        String dateString = date.getText().toString();
        String amountStr = amount.getText().toString();
        String amountString = amountStr.replace(",", "");
        String categoryString = spinner.getSelectedItem().toString();
        String descrpString = description.getText().toString();

        // The empty check uses the raw text, so a field holding only commas passes here and is
        // then refused by parseInt as an empty string.
        if (dateString.equals("") || amountStr.equals("")) {
            Toast.makeText(getContext(), "Fill the above Fields Correctly", Toast.LENGTH_LONG).show();

        } else {

            try {
                applicationDataBaseAdapter.insertIncome(dateString, Integer.parseInt(amountString), categoryString, descrpString);
                Toast.makeText(getContext(), "Data Entered Successfully", Toast.LENGTH_SHORT).show();
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), "Fill the above Fields Correctly", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Clears only the three text fields; the spinner keeps its current category.
     */
    public void deleteFields(){
        date.setText("");
        amount.setText("");
        description.setText("");
    }

    @Override
    public void onClick(View v) {
        // Both buttons are told apart by view id, because this fragment is the click listener for
        // each.
        switch (v.getId()){
            case R.id.cancel_button:
                deleteFields();
                break;
            case R.id.save_button:
                saveData();
                deleteFields();
                break;

        }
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

        // Closes the adapter opened in onCreateView; the next onCreateView opens a fresh one.
        applicationDataBaseAdapter.close();
    }
}
