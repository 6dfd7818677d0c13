/*
 * Fetches the customer-service contact text from the server and shows it in one TextView. onCreate
 * binds the view, opens the loading dialog and fires ContactCSMethodRequest with this activity as
 * its RequestCallback. Each of the three callbacks closes that dialog first, then either fills the
 * text or shows the connection error.
 */
package com.telralor.mentimunpay.activities.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ContactCSMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.etalazeMentimun.ContentPageResp;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.io.Serializable;

/**
 * "Call CS" from the settings: shows the customer-service contact page the store serves.
 */
public class ContactUsActivity extends BaseActivity implements RequestCallback {

    private TextView tvContactUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_contact_us);
        // Bound before the request is sent, because onSuccess writes into this view.
        tvContactUs = (TextView) findViewById(R.id.tv_description);
        GlobalDialog.showLoading(this);
        new ContactCSMethodRequest(this, this).fetchContactCs();
    }

    @Override
    public void onSuccess(VolleyRequestTag requestTag, Serializable object) {
        GlobalDialog.dismissDialog();
        // requestTag is not checked, so any success that reaches this activity is cast to
        // ContentPageResp and its description is shown.
        tvContactUs.setText(((ContentPageResp) object).getContentPageDescription());
    }

    @Override
    public void onFailure(VolleyRequestTag requestTag, Serializable object) {
        GlobalDialog.dismissDialog();
        GlobalDialog.showMessage(this, getString(R.string.error_connection));
    }

    /**
     * A network failure shows the same connection message as a server-side failure.
     */
    @Override
    public void onNetworkFailure2(VolleyRequestTag requestTag) {
        GlobalDialog.dismissDialog();
        GlobalDialog.showMessage(this, getString(R.string.error_connection));
    }
}
