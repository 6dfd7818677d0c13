/*
 * Supplies strings from a list to an Android list or spinner, styling the collapsed view and the
 * dropdown rows the same way, with grey 14sp text. The list is handed to the ArrayAdapter parent
 * and also kept in its own field. The overridden count, item and view methods all read that field,
 * so the field decides what is shown.
 */
package com.telralor.mentimunpay.adapters;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telralor.mentimunpay.R;

import java.util.List;

public class StringAdapter extends ArrayAdapter<String> {

    private List<String> items;
    private Activity activity;
    public StringAdapter(Activity context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.items = items;
        this.activity = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the widget shows nothing instead of failing.
        if(items == null) return 0;
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        // Starts from the parent's simple_list_item_1 row and then overwrites its text, colour and
        // size.
        TextView v = (TextView) super.getView(position, cnvtView, prnt);
        if(v == null) v = new TextView(activity);

        v.setText(items.get(position));
        v.setTextColor(ContextCompat.getColor(activity,R.color.font_grey_global));
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

        return v;
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        View v = super.getView(pos, cnvtView, prnt);
        if(v instanceof TextView) {
            // drop the horizontal padding of the selected item
            v.setPadding(0, v.getPaddingTop(), 0, v.getPaddingBottom());
            TextView textView = (TextView) v;
            textView.setText(items.get(pos));
            textView.setTextColor(ContextCompat.getColor(activity,R.color.font_grey_global));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }

        return v;
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }


}
