/*
 * Stand-in for Saripaar 2.x ValidationError (com.mobsandgeeks.saripaar), which no repository here
 * serves. It holds one view and the rule annotations that view failed.
 */
package com.mobsandgeeks.saripaar;

import android.content.Context;
import android.view.View;

import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.lang.annotation.Annotation;
import java.util.List;

public class ValidationError {

    private final View view;
    private final List<Annotation> failedRules;

    ValidationError(View view, List<Annotation> failedRules) {
        this.view = view;
        this.failedRules = failedRules;
    }

    public View getView() {
        return view;
    }

    /** The failed rules' messages, one per line; messageResId wins over message. */
    public String getCollatedErrorMessage(Context context) {
        Context c = context != null ? context : view.getContext();
        StringBuilder messages = new StringBuilder();
        for (Annotation rule : failedRules) {
            int resId;
            String message;
            if (rule instanceof NotEmpty) {
                resId = ((NotEmpty) rule).messageResId();
                message = ((NotEmpty) rule).message();
            } else if (rule instanceof Password) {
                resId = ((Password) rule).messageResId();
                message = ((Password) rule).message();
            } else {
                resId = ((ConfirmPassword) rule).messageResId();
                message = ((ConfirmPassword) rule).message();
            }
            messages.append(resId != -1 ? c.getString(resId) : message).append('\n');
        }
        return messages.toString().trim();
    }
}
