/*
 * Declares the views and OTP validation rules of another confirmation dialog that implements both
 * Saripaar's validation listener and RequestCallback; its three RequestCallback methods have empty
 * bodies.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.fragments.dialogfragment.CustomBlurDialogFragment;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.io.Serializable;
import java.util.List;

public class PayWithMentimunPayConfirmationDialog extends CustomBlurDialogFragment implements RequestCallback, Validator.ValidationListener {
    TextView tvAmount;
    /**
     * Validation requires a non-empty numeric value of at least six characters, and both rules
     * report otp_empty.
     */
    @NotEmpty(messageResId = R.string.otp_empty)
    @Password(min = 6, messageResId = R.string.otp_empty, scheme = Password.Scheme.NUMERIC)
    EditText etOtp;
    LinearLayout lnlTimer;
    TextView lblTimer;
    RoundCornerProgressBar progressTimer;
    TextView lblErrorOtp;

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        throw null;
    }

    @Override
    public void onValidationSucceeded() {
        throw null;
    }

    void cancel() {
        throw null;
    }

    void pay() {
        throw null;
    }

    // RequestCallback: this dialog sends no request (nothing in the app shows it).
    @Override
    public void onNetworkFailure2(VolleyRequestTag requestTag) {
    }

    /**
     * Empty body, so a failure result has no effect.
     */
    @Override
    public void onFailure(VolleyRequestTag requestTag, Serializable object) {
    }

    /**
     * Empty body, so a success result has no effect.
     */
    @Override
    public void onSuccess(VolleyRequestTag requestTag, Serializable object) {
    }
}
