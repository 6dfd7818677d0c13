/*
 * Shows a non-cancelable success dialog naming the paid contract and reports the user's choice
 * back through PaymentFIFSuccessDialogListener. The constructor only stores its inputs; show
 * builds the dialog and wires both buttons, and onClick notifies the listener and then dismisses
 * the dialog.
 */
package com.telralor.mentimunpay.fragments.paymentfif;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.PaymentFIF.PaymentFIFResponse;

public class PaymentFIFSuccessDialog implements View.OnClickListener {
    private PaymentFIFResponse response;
    private MaterialDialog dialog;
    private Context context;
    private TextView successText;
    private Button historyButton, okButton;
    private PaymentFIFSuccessDialogListener listener;

    /**
     * Nothing is built here, so show must be called before any click can reach onClick.
     */
    public PaymentFIFSuccessDialog(Context context, PaymentFIFResponse body, PaymentFIFSuccessDialogListener listener) {
        this.context = context;
        this.response = body;
        this.listener = listener;
    }

    /**
     * Inflates the custom layout through the builder, looks up the text and both buttons in it,
     * and points both buttons at this object.
     */
    public void show() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(R.layout.f_payment_fif_success_dialog, true);
        builder.cancelable(false);
        builder.backgroundColorRes(R.color.white);
        dialog = builder.show();
        View view = dialog.getCustomView();

        successText = (TextView) view.findViewById(R.id.tv_success);
        historyButton = (Button) view.findViewById(R.id.b_list_history);
        okButton = (Button) view.findViewById(R.id.b_ok);

        historyButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // The success string is used as a format pattern filled with the contract value from the
        // payment response.
        successText.setText(String.format(context.getString(R.string.success_payment_fif), response.getVccontract()));
    }

    /**
     * The listener is notified before dismissal; the OK button passes the stored response back,
     * the history button passes nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_list_history:
                listener.onHistoryRequested();
                dialog.dismiss();
                break;
            case R.id.b_ok:
                listener.onPaymentConfirmed(response);
                dialog.dismiss();
                break;
        }
    }

    /**
     * Implemented by the caller to receive which button was pressed.
     */
    public interface PaymentFIFSuccessDialogListener {
        void onPaymentConfirmed(PaymentFIFResponse response);
        void onHistoryRequested();
    }
}
