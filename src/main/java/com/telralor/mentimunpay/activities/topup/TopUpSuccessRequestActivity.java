/*
 * Shows one pending bank top-up, passed in as the "TOPUP_TRX" parcelable, with its amount, the
 * destination account and bank logo, and either a payment countdown or a status label. The user
 * can copy the account number, cancel the top-up after a confirmation, or claim the transfer
 * through a dialog that collects the sender's name and account number. Requests go out through
 * ApiEtalazeHelper, and the @Subscribe handlers receive the results: each handler dismisses the
 * loading dialog and then shows the server or connection message. After a successful cancel or
 * claim, confirming the alert leaves through onBackPressed, which reports TOPUP_RESULT_CODE to the
 * caller. ButterKnife.bind must run before setupViews, because setupViews reads the bound view
 * fields.
 */
package com.telralor.mentimunpay.activities.topup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.TopupTrxList;
import com.telralor.mentimunpay.beans.etalazeMentimun.CustomerCancelTopupResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.CustomerClaimedTransferredReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.CustomerClaimedTransferredResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopupBank;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TopUpSuccessRequestActivity extends BaseActivity {

    Toolbar toolbar;
    CardView cvHead;
    TextView tvCountDownTimer;
    TextView tvAmount;
    TextView tvNoRekMentimun;
    TextView tvRekeninName;
    SimpleDraweeView imgBank;
    TextView btnCancelTopup;
    TextView tv_batas_waktu;

    TextView tvStep1;
    TextView tvStep3;
    TextView tvStep4;

    LinearLayout ll_time;

    View v_padding;

    private ApiEtalazeHelper apiHelper;

    private TopupTrxList topupTrx;

    private CountDownTimer countDownTimer;

    private MaterialDialog dialog;
    private EditText etName;
    private EditText etNoRekening;

    /**
     * Launches with request code 88. The caller must put a TopupTrxList under "TOPUP_TRX" in the
     * bundle, and it gets TOPUP_RESULT_CODE back when this screen closes through onBackPressed.
     */
    public static void start2(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, TopUpSuccessRequestActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 88);
    }

    public void doCopy() {
        ClipData myClip;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The account number is used as both the clip label and the copied text.
        myClip = ClipData.newPlainText(tvNoRekMentimun.getText().toString(), tvNoRekMentimun.getText().toString());
        clipboard.setPrimaryClip(myClip);
        Toast.makeText(this, "Menyalin...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Every exit path ends here: the back key, the toolbar home arrow, and the alerts shown
        // after a successful cancel or claim. Each of them returns the same result code.
        setResult(GenericConstantValue.TOPUP_RESULT_CODE);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_topup_succes_request);
        ButterKnife.bind(this);

        // Needs the extras bundle; without it topupTrx stays null and the next check fails. The
        // empty defaults below let setupViews call getBankDetails() getters without null checks.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topupTrx = bundle.getParcelable("TOPUP_TRX");
            if (topupTrx == null) {
                topupTrx = new TopupTrxList();
            }
            if (topupTrx.getBankDetails() == null) {
                topupTrx.setBankDetails(new TopupBank());
            }
        }
        if (topupTrx.isCustomerClaimedTransferred()) {
            cvHead.setVisibility(View.GONE);
        }
        setupToolbar();

        setupViews();
        // Created after setupViews, but only the cancel and claim callbacks use it, and those run
        // on a later user action.
        apiHelper = new ApiEtalazeHelper(this);
    }

    @Subscribe
    public void onCustomerCancelTopupSuccess(CustomerCancelTopupResp resp) {
        // Closes the loading dialog opened in doCancelTopup before the server message is shown.
        GlobalDialog.dismissDialog();
        GlobalDialog.showAlertDialog(this, resp.getResponseMessage(), "", new GlobalDialog.GlobalDialogListener() {
            @Override
            public void onPositive(String dialogTag) {
                onBackPressed();

            }

            @Override
            public void onNegative(String dialogTag) {

            }
        });
    }

    @Subscribe
    public void onCustomerClaimedTransferredSuccess(CustomerClaimedTransferredResp resp) {
        // This is the claim dialog from showClaimDialog. autoDismiss is off, so it stays open
        // through the request and closes only here on success.
        dialog.dismiss();
        GlobalDialog.dismissDialog();
        GlobalDialog.showAlertDialog(this, resp.getResponseMessage(), "", new GlobalDialog.GlobalDialogListener() {
            @Override
            public void onPositive(String dialogTag) {
                onBackPressed();

            }

            @Override
            public void onNegative(String dialogTag) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only when setupViews started a countdown. Cancelling it stops onTick
        // from writing to the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure response) {
        GlobalDialog.dismissDialog();
        // All three request tags currently show the same connection-error message.
        switch (response.getTag()) {
            case TOPUP_GET_BANK:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case TOPUP_CLAIM:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case TOPUP_CANCEL:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure response) {
        GlobalDialog.dismissDialog();

        // For claim and cancel, the failure carries the parsed server response, and its own
        // message is shown. A bank fetch failure gets the generic connection message.
        switch (response.getResponseTag().getRequestTag()) {
            case TOPUP_GET_BANK:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case TOPUP_CLAIM:
                CustomerClaimedTransferredResp respClaim = (CustomerClaimedTransferredResp) response.getResponseTag().getData();
                GlobalDialog.showMessage(this, respClaim.getResponseMessage());
                break;
            case TOPUP_CANCEL:
                CustomerCancelTopupResp respCancel = (CustomerCancelTopupResp) response.getResponseTag().getData();
                GlobalDialog.showMessage(this, respCancel.getResponseMessage());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Combines the transaction's id and VA number with the two dialog fields. It is called only
     * after showClaimDialog has checked those fields.
     */
    private CustomerClaimedTransferredReq buildClaimRequest() {
        CustomerClaimedTransferredReq request = new CustomerClaimedTransferredReq();
        request.setId(topupTrx.getId());
        request.setVaNumber(topupTrx.getVaNumber());
        request.setBankAccountNumber(etNoRekening.getText().toString());
        request.setSenderName(etName.getText().toString());
        request.setCustomerClaimedTransferred(true);
        return request;
    }

    private void setupViews() {

        String contentCancel = btnCancelTopup.getText().toString();
        SpannableString contentTextCancel = new SpannableString(contentCancel);
        // Underlines the whole cancel label so it reads as a link.
        contentTextCancel.setSpan(new UnderlineSpan(), 0, contentCancel.length(), 0);
        btnCancelTopup.setText(contentTextCancel);


        // The deadline is the creation time plus 2 hours. If the creation time is empty or does
        // not parse, the deadline is now plus 2 hours, so the countdown starts at the full
        // 2:00:00. Example: created 10:00:00 and now 11:15:00 gives a limit of 12:00:00 and
        // milDiff = 2,700,000 ms (45 minutes).
        Calendar currentCalendar = Calendar.getInstance();
        Calendar createdCalendar = Calendar.getInstance();
        Calendar limitCalendar = Calendar.getInstance();
        limitCalendar.add(Calendar.HOUR, 2);
        String createdAt = topupTrx.getRequestCreated();
        if (GlobalController.isNotEmpty(createdAt)) {
            try {
                // "HH" is the 0 to 23 hour field the server sends. The default locale sets the
                // month names that "MMM" accepts.
                Date date = new SimpleDateFormat("dd MMM yyyy HH:mm:ss").parse(createdAt);
                createdCalendar.setTime(date);
                limitCalendar.setTime(date);
                limitCalendar.add(Calendar.HOUR, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long milCurrent = currentCalendar.getTimeInMillis();
        long milLimit = limitCalendar.getTimeInMillis();
        long milDiff = milLimit - milCurrent;
        // getStatus() must be non-null. Status matching is a case-insensitive substring test.
        if (topupTrx.getStatus().toLowerCase().contains("dalam proses")) {
            tvCountDownTimer.setText("Dalam Proses");
            tv_batas_waktu.setVisibility(View.GONE);
            cvHead.setVisibility(View.GONE);
        } else {
            // A countdown starts only while the deadline is still ahead and the status is neither
            // cancelled ("batal") nor expired.
            v_padding.setVisibility(View.GONE);
            if(milDiff > 0L && !topupTrx.getStatus().toLowerCase().contains("batal")
                    && !topupTrx.getStatus().toLowerCase().contains("expired")) {
                // Ticks every 1000 ms, and each tick gets the remaining milliseconds.
                countDownTimer = new CountDownTimer(milDiff, 1000) {
                    long oneSecondMillis = 1000;
                    long oneMinuteMillis = oneSecondMillis * 60;
                    long oneHourMillis = oneMinuteMillis * 60;

                    @Override
                    public void onTick(long l) {
                        // Example: l = 5,025,000 gives hour 1, then mod 1,425,000, minute 23, then
                        // mod 45,000, second 45, shown as "1:23:45". Minutes and seconds are
                        // padded to two digits; hours are not.
                        long hour = l / oneHourMillis;
                        long mod = l % oneHourMillis;
                        long minute = mod / oneMinuteMillis;
                        mod = mod % oneMinuteMillis;
                        long second = mod / oneSecondMillis;
                        String sMinute = String.valueOf(minute);
                        String sSecond = String.valueOf(second);
                        if (sMinute.length() == 1) {
                            sMinute = "0" + sMinute;
                        }
                        if (sSecond.length() == 1) {
                            sSecond = "0" + sSecond;
                        }
                        tvCountDownTimer.setText(hour + ":" + sMinute + ":" + sSecond);
                    }

                    @Override
                    public void onFinish() {
                    }

                }.start();
            }
            else{
                // Reached when the deadline has passed or the status is cancelled or expired. A
                // status that is still "pending" then hides the time row and the deadline label.
                if(topupTrx.getStatus().toLowerCase().contains("pending")){
                    ll_time.setVisibility(View.GONE);
                    tv_batas_waktu.setVisibility(View.GONE);
                }
            }
        }


        // Applied after the countdown is set up, so these status labels overwrite the timer text.
        // No timer is started for cancelled or expired transactions, so it cannot write the
        // countdown back over them.
        if (topupTrx.getStatus().toLowerCase().contains("dalam proses")) {
            tvCountDownTimer.setText("Dalam Proses");
            tv_batas_waktu.setVisibility(View.GONE);
            cvHead.setVisibility(View.GONE);
            v_padding.setVisibility(View.VISIBLE);
        } else if (topupTrx.getStatus().toLowerCase().contains("batal")) {
            tvCountDownTimer.setText("Transaksi Dibatalkan");
            tv_batas_waktu.setVisibility(View.GONE);
            cvHead.setVisibility(View.GONE);
            v_padding.setVisibility(View.VISIBLE);
        } else if (topupTrx.getStatus().toLowerCase().contains("expired")) {
            tvCountDownTimer.setText("Transaksi Expired");
            tv_batas_waktu.setVisibility(View.GONE);
            cvHead.setVisibility(View.GONE);
            v_padding.setVisibility(View.VISIBLE);
        }

        // Underlines the last three characters of the formatted amount. If the string is shorter
        // than three characters, setSpan throws, and the catch leaves the amount without an
        // underline.
        String amountStr = PriceFormatter.formatRupiah(topupTrx.getAmount());
        SpannableString spannableAmount = new SpannableString(amountStr);
        try {
            spannableAmount.setSpan(new UnderlineSpan(), spannableAmount.length() - 3, spannableAmount.length(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvAmount.setText(spannableAmount);
        tvNoRekMentimun.setText(topupTrx.getBankDetails().getAccountNumber());
        // Shows the bank name, then on a second line "A.N. " followed by the account holder name.
        tvRekeninName.setText(topupTrx.getBankDetails().getBankName() + "\n" + "A.N. " + topupTrx.getBankDetails().getAccountName());

        // Both the intermediate and the final image resize the logo. A load failure leaves the
        // view as it is.
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                adjustImageSize(imageInfo);
            }

            @Override
            public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
                adjustImageSize(imageInfo);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }
        };

        Uri uri = Uri.parse("");
        // The icon URL replaces the empty URI only when it is non-empty.
        if (GlobalController.isNotEmpty(topupTrx.getBankDetails().getIcon())) {
            uri = Uri.parse(topupTrx.getBankDetails().getIcon());
        }
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setTapToRetryEnabled(true);
        ((PipelineDraweeControllerBuilder) builder).setControllerListener(controllerListener);
        AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) builder).build();
        imgBank.setController(controller);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8.0f);
            getSupportActionBar().setTitle(getResources().getString(R.string.topup));
        }
    }

    /**
     * autoDismiss(false) keeps the dialog open when validation fails, so the negative button has
     * to dismiss it itself. The input fields exist only after show(), and they are filled with any
     * sender details already stored on the transaction.
     */
    private void showClaimDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.d_topup_claim, false);
        builder.cancelable(true);
        builder.autoDismiss(false);
        builder.backgroundColorRes(R.color.white);
        builder.positiveText("YA, BENAR");
        builder.negativeText("KEMBALI");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Checks run in order: name empty, account empty, account too short. The first
                // failure sets its error on the EditText's grandparent, cast to TextInputLayout,
                // and the dialog stays open.
                if (!GlobalController.isNotEmpty(etName.getText().toString())) {
                    if (etName.getParent().getParent() instanceof LinearLayout) {
                        LinearLayout parent = (LinearLayout) etName.getParent().getParent();
                        ((TextInputLayout) parent).setError(getString(R.string.empty_name_rekening));
                    }
                    return;
                } else if (!GlobalController.isNotEmpty(etNoRekening.getText().toString())) {
                    if (etNoRekening.getParent().getParent() instanceof LinearLayout) {
                        LinearLayout parent = (LinearLayout) etNoRekening.getParent().getParent();
                        ((TextInputLayout) parent).setError(getString(R.string.empty_nomor_rekening));
                    }
                    return;
                } else if ((etNoRekening.getText().toString().length() > 0) && (etNoRekening.getText().toString().length() < 4)) {
                    if (etNoRekening.getParent().getParent() instanceof LinearLayout) {
                        LinearLayout parent = (LinearLayout) etNoRekening.getParent().getParent();
                        ((TextInputLayout) parent).setError(getString(R.string.nomor_rekening_kurang_4digit));
                    }
                    return;
                }

                // The loading dialog is dismissed by the claim success handler or by a failure
                // handler.
                GlobalDialog.showLoading(TopUpSuccessRequestActivity.this);
                apiHelper.claimTopUp(buildClaimRequest());

            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });
        // Kept in a field so onCustomerClaimedTransferredSuccess can close it.
        dialog = builder.show();
        View view = dialog.getCustomView();
        etName = (EditText) view.findViewById(R.id.etName);
        etNoRekening = (EditText) view.findViewById(R.id.etNoRekening);

        etName.setText(topupTrx.getSenderName());
        etNoRekening.setText(topupTrx.getBankAccountNumber());
    }

    /**
     * Fits the logo inside a square of _52sdp on each side and keeps its proportions. Example with
     * a 104 px side: a 200x100 image (ratio 2.0) becomes 104x52, and a 100x200 image (ratio 0.5)
     * becomes 52x104.
     */
    void adjustImageSize(ImageInfo imageInfo) {

        if (imageInfo != null) {
            float aspectRatio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
            int imageWidth = (int) getResources().getDimension(R.dimen._52sdp);
            int imageHeight = (int) getResources().getDimension(R.dimen._52sdp);
            if (imageInfo.getWidth() >= imageInfo.getHeight()) {
                //Horizontal Image
                imageHeight = (int) (imageWidth / aspectRatio);
            } else {
                //Vertical Image
                imageWidth = (int) (imageHeight * aspectRatio);
            }

            imgBank.getLayoutParams().width = imageWidth;
            imgBank.getLayoutParams().height = imageHeight;
            imgBank.setAspectRatio(aspectRatio);
        }
    }

    /**
     * Click handler for btnCancelTopup. After the user confirms, it shows the loading dialog and
     * sends the cancel request; the reply arrives in onCustomerCancelTopupSuccess or in one of the
     * failure handlers.
     */
    public void doCancelTopup() {
        GlobalDialog.showConfirmDialog(this, "Apakah kamu yakin membatalkan Topup ini?", "", new GlobalDialog.GlobalDialogListener() {
            @Override
            public void onPositive(String dialogTag) {
                GlobalDialog.showLoading(TopUpSuccessRequestActivity.this);
                apiHelper.cancelTopUp(topupTrx.getId());
            }

            @Override
            public void onNegative(String dialogTag) {

            }
        });
    }

    /**
     * Click handler for btnClaim.
     */
    public void doClaim() {
        showClaimDialog();
    }
}
