/*
 * Compound date picker laid out as three horizontal spinners for day, month and year. init fills
 * day and month from string array resources, builds the year list through setFirstYear and
 * preselects today's day and month. getDate turns the spinner positions back into a Calendar.
 * setDate does the reverse and finds the year by matching its text in yearList. Positions are the
 * shared contract: day position i means day i+1, month position equals Calendar.MONTH, and year
 * position indexes yearList.
 */
package com.telralor.mentimunpay.customView;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.adapters.StringAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class DateView extends LinearLayout {
    /**
     * Year strings in spinner order, newest first; getDate and setDate index it by spinner
     * position.
     */
    ArrayList<String> yearList = new ArrayList<>();
    /**
     * Overwritten by setFirstYear, which init always calls.
     */
    int firstYear = 1950;
    Spinner daySpinner, monthSpinner, yearSpinner;
    ArrayAdapter<String> yearAdapter;
    Context context;
    String[] dayNames, monthNames;

    public DateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DateView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        Calendar instance = Calendar.getInstance();

        dayNames = context.getResources().getStringArray(R.array.day);
        monthNames = context.getResources().getStringArray(R.array.month);

        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(param);

        ArrayAdapter<String> dataAdapter = new StringAdapter((Activity) context, Arrays.asList(dayNames));
        ArrayAdapter<String> monthAdapter = new StringAdapter((Activity) context, Arrays.asList(monthNames));

        daySpinner = new Spinner(context);
        // Weight 1 on day and month splits the leftover width evenly between them, while year's
        // weight 0 keeps it at its wrapped width; the margin of 3 is in pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        params.setMargins(0, 0, 3, 0);
        daySpinner.setLayoutParams(params);
        daySpinner.setAdapter(dataAdapter);

        monthSpinner = new Spinner(context);
        LinearLayout.LayoutParams monthParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        monthParams.setMargins(0, 0, 3, 0);
        monthSpinner.setLayoutParams(monthParams);
        monthSpinner.setAdapter(monthAdapter);

        yearSpinner = new Spinner(context);
        LinearLayout.LayoutParams yearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f);
        yearSpinner.setLayoutParams(yearParams);

        // Must come after yearSpinner is created, because setFirstYear sets its adapter; 75 gives
        // 76 years, from the current year back to 75 years earlier.
        setFirstYear(75);

        addView(daySpinner);
        addView(monthSpinner);
        addView(yearSpinner);

        // Calendar.MONTH is 0-based like the month positions, and the day is shifted by one
        // because position 0 holds day 1; any exception here is ignored.
        try {
            daySpinner.setSelection(instance.get(Calendar.DAY_OF_MONTH) - 1);
            monthSpinner.setSelection(instance.get(Calendar.MONTH));
        } catch (Exception e) {
        }
    }

    public Calendar getDate() {
        Calendar out = Calendar.getInstance();
        try {
            // Any failure to read or parse the selected year leaves the current year in place.
            out.set(Calendar.YEAR, Integer.parseInt(yearList.get(yearSpinner.getSelectedItemPosition())));
        } catch (Exception e) {
        }
        out.set(Calendar.MONTH, monthSpinner.getSelectedItemPosition());
        // Calendar is lenient by default, so a day past the month's end, such as 31 with month
        // position 1 (February), rolls into the next month.
        out.set(Calendar.DATE, daySpinner.getSelectedItemPosition() + 1);
        return out;
    }

    public void setDate(Calendar calendar) {
        try {
            daySpinner.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            monthSpinner.setSelection(calendar.get(Calendar.MONTH));

            int year = calendar.get(Calendar.YEAR);
            // Stays 0, the newest year, when the year is not in the list, for example one older
            // than the range.
            int index = 0;
            for(int i=0; i<yearList.size(); i++) {
                if(yearList.get(i).equalsIgnoreCase(String.valueOf(year))) {
                    index = i;
                    break;
                }
            }
            // The recoloring that follows comes last, so if it throws, for example when no
            // selected view exists yet, the selections above still hold; the catch swallows
            // everything.
            yearSpinner.setSelection(index);
            ((TextView) daySpinner.getSelectedView()).setTextColor(ContextCompat.getColor(context, R.color.font_grey_global));
            ((TextView) monthSpinner.getSelectedView()).setTextColor(ContextCompat.getColor(context, R.color.font_grey_global));
            ((TextView) yearSpinner.getSelectedView()).setTextColor(ContextCompat.getColor(context, R.color.font_grey_global));

        } catch (Exception e) {
        }

    }

    /**
     * Fills yearList from the current year down to current year minus yearRange, inclusive, so
     * yearRange 75 gives 76 entries, and gives yearSpinner a new adapter over it.
     */
    public void setFirstYear(int yearRange) {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        firstYear = year - yearRange;
        yearList = new ArrayList<String>();

        for (int i = year; i >= firstYear; i--)
            yearList.add(String.valueOf(i));
        yearAdapter = new StringAdapter((Activity) context, yearList);

        yearSpinner.setAdapter(yearAdapter);
    }
}
