/*
 * A dialog fragment holding an app bar, toolbar, MaterialCalendarView, from and to date labels and
 * the btn_cari button, all filled in by CalendarDialogFragment_ViewBinding. It implements the
 * calendar's single-date and range selection listener types, and that binding routes a click on
 * btn_cari to doFilterByDate.
 */
package com.telralor.mentimunpay.fragments.dialogfragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;

import java.util.List;

public class CalendarDialogFragment extends DialogFragment implements OnRangeSelectedListener, OnDateSelectedListener {

    AppBarLayout appbar;

    Toolbar toolbar;

    MaterialCalendarView cal_view;

    TextView tv_FromDate;

    TextView tv_ToDate;

    Button btn_cari;

    public interface OnCompleteListener {

    }

    void doFilterByDate(){
        throw null;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
    }

    @Override
    public void onRangeSelected(MaterialCalendarView widget, List<CalendarDay> dates) {
    }

}
