/*
 * Reformats an EditText's number with grouping separators while the user types. onTextChanged
 * records whether the text contains the decimal separator. afterTextChanged, which runs next for
 * the same edit, strips the grouping characters, parses the number and writes it back with the
 * decimal or the integer format. It then shifts the cursor by however much the length changed.
 * Both formats use the default locale's symbols.
 */
package com.telralor.mentimunpay.helpers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.ParseException;

public class CurrencyTextWatcher implements TextWatcher {

    /**
     * "#,###.##" allows at most two fraction digits. Always showing the separator keeps a typed
     * trailing point, so "12." stays "12." instead of becoming "12".
     */
    private DecimalFormat decimalFormat;
    private DecimalFormat integerFormat;
    private EditText editText;
    /**
     * Written by onTextChanged and read by afterTextChanged for the same edit.
     */
    private boolean decimalMode;

    public CurrencyTextWatcher(EditText editText) {
        decimalFormat = new DecimalFormat("#,###.##");
        decimalFormat.setDecimalSeparatorAlwaysShown(true);
        integerFormat = new DecimalFormat("#,###");
        this.editText = editText;
        decimalMode = false;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The listener is detached here, so the setText calls below do not re-enter this method.
        editText.removeTextChangedListener(this);

        try {
            int originalLength = editText.getText().length();

            char groupingSeparator = decimalFormat.getDecimalFormatSymbols().getGroupingSeparator();
            String replaceChar = String.valueOf(groupingSeparator);
            String givenString = editable.toString().replace(replaceChar, "");

            // Text that cannot be parsed, such as empty text, throws ParseException. The catch
            // then leaves the text as typed.
            Number n = decimalFormat.parse(givenString);

            int cp = editText.getSelectionStart();
            if (decimalMode) {
                String decimalSeparator = String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
                // Counts the digits after the separator, capped at the format's maximum of 2.
                // "1234.5" gives 1 and prints "1,234.5". "1.234" gives min(3, 2) = 2 and prints
                // "1.23". The minimum is set again on every decimal-mode edit.
                int fractionDigits = givenString.length() - givenString.indexOf(decimalSeparator) - 1;
                decimalFormat.setMinimumFractionDigits(Math.min(fractionDigits, decimalFormat.getMaximumFractionDigits()));
                editText.setText(decimalFormat.format(n));
            } else {
                editText.setText(integerFormat.format(n));
            }

            // Keeps the cursor at the same place relative to the digits. With the cursor at 4 in
            // "1234", the rewrite to "1,234" adds 1 character, so the cursor moves to 5.
            int selectionPosition = cp + (editText.getText().length() - originalLength);

            if (selectionPosition > 0 && selectionPosition <= editText.getText().length()) {
                editText.setSelection(selectionPosition);
            } else {
                //place before the last character of the text
                editText.setSelection(editText.getText().length() - 1);
            }

        } catch (NumberFormatException nfe) {

        } catch (ParseException e) {

        }

        // The listener is attached again on every path, including after a caught exception.
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs before afterTextChanged for each edit, so decimalMode always reflects the new text.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        char decimalSeparator = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
        String replaceChar = String.valueOf(decimalSeparator);

        if (charSequence.toString().contains(replaceChar)) {
            decimalMode = true;
        } else {
            decimalMode = false;
        }
    }
}
