/*
 * Shows the receipt for a completed FIF payment, read as a parcel from the launching intent. The
 * user can resend it by email or SMS through a network request, or print it on a paired Bluetooth
 * printer. onCreate binds the views and fills them through bindReceiptViews, and buildReceiptText
 * formats the same amounts again as fixed-width text for printing. Printing runs doPrint, then the
 * permission check, then showPrintDialog, which looks up the dialog's controls and calls
 * initPrinterDevices. toggleConnection opens or closes the shared socket, and the OK button prints
 * only while the status label reads connected.
 */
package com.telralor.mentimunpay.activities.fif;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.BillerFIFSendReceipt;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.PaymentFIF.PaymentFIFResponse;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericMicroResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.SendRecieptReq;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customView.FontCache;
import com.telralor.mentimunpay.fragments.modalbottomsheet.InputEmailBottomSheetDialog;
import com.telralor.mentimunpay.fragments.modalbottomsheet.InputSmsBottomSheetDialog;
import com.telralor.mentimunpay.helpers.DateHelpers;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements RequestCallback so that receiptSender reports send results back through onSuccess,
 * onFailure and onNetworkFailure2 on this activity.
 */
public class RecieptFifActivity extends BaseActivity implements RequestCallback {

    // region Binding View
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.lbl_no_contract)
    TextView lbl_no_contract;
    @BindView(R.id.lbl_name)
    TextView lbl_name;
    @BindView(R.id.lbl_jatuh_tempo)
    TextView lbl_jatuh_tempo;
    @BindView(R.id.lbl_angsuran)
    TextView lbl_angsuran;
    @BindView(R.id.lbl_angsuran_terbayar)
    TextView lbl_angsuran_terbayar;
    @BindView(R.id.lbl_denda_terbayar)
    TextView lbl_denda_terbayar;
    @BindView(R.id.lbl_collfee_terbayar)
    TextView lbl_collfee_terbayar;
    @BindView(R.id.lbl_total_bayar)
    TextView lbl_total_bayar;
    @BindView(R.id.lbl_outs_denda)
    TextView lbl_outs_denda;
    @BindView(R.id.lbl_outs_collfee)
    TextView lbl_outs_collfee;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_no_doc)
    TextView tv_no_doc;
    @BindView(R.id.tv_no_transaction)
    TextView tv_no_transaction;
    @BindView(R.id.tv_no_contract)
    TextView tv_no_contract;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tempo)
    TextView tv_tempo;
    @BindView(R.id.tv_angsuranke)
    TextView tv_angsuranke;
    @BindView(R.id.tv_angsuran_terbayar)
    TextView tv_angsuran_terbayar;
    @BindView(R.id.tv_denda_terbayar)
    TextView tv_denda_terbayar;
    @BindView(R.id.tv_collfee_terbayar)
    TextView tv_collfee_terbayar;
    @BindView(R.id.tv_total_bayar)
    TextView tv_total_bayar;
    @BindView(R.id.tv_nam_penerima)
    TextView tv_nam_penerima;
    @BindView(R.id.tv_outs_denda)
    TextView tv_outs_denda;
    @BindView(R.id.tv_outs_collfee)
    TextView tv_outs_collfee;
    @BindView(R.id.tv_footer)
    TextView tv_footer;
    @BindView(R.id.btn_print)
    Button btn_print;

    // endregion

    // region Variable
    private String TAG;
    /**
     * Comes from the "paymentFifResponse" extra. bindReceiptViews, sendSms and buildReceiptText
     * all dereference it, so they assume it is non-null.
     */
    private PaymentFIFResponse paymentResponse;
    /**
     * Comes from the "trxId" extra and defaults to an empty string. It is shown as the document
     * number and sent as trxId in every resend request.
     */
    private String transactionId;
    private Typeface typeface;
    /**
     * These hold the most recently shown bottom sheets, so that onSuccess can dismiss whichever
     * one started the send. Each stays null until sendSms or sendEmail runs.
     */
    BottomSheetDialogFragment smsDialog;
    BottomSheetDialogFragment emailDialog;

    /**
     * Created in onCreate with this activity as both context and callback.
     */
    private BillerFIFSendReceipt receiptSender;
    //endregion

    //region Variable Bluetooth Printer

    private static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Backs the printer spinner. Index 0 holds the placeholder prompt, and paired devices follow
     * as "name#address" strings.
     */
    private List<String> deviceItems = new ArrayList<>();
    private BluetoothAdapter bluetoothAdapter = null;
    private BluetoothDevice selectedDevice = null;
    /**
     * Shared by toggleConnection, printReceipt and the print dialog's dismiss listener. It stays
     * null until a device is connected and is set to null again when the print dialog closes.
     */
    private BluetoothSocket socket = null;
    /**
     * Assigned only in printReceipt and closed together with socket.
     */
    private OutputStream outputStream = null;
    Set<BluetoothDevice> bondedDevices = null;
    private MaterialDialog printDialog;
    private MaterialDialog bluetoothSettingsDialog;

    /**
     * These five views come from the print dialog's custom layout and are reassigned on every
     * showPrintDialog call. They are null before the first dialog is shown.
     */
    private Spinner deviceSpinner;
    private Button connectButton;
    private TextView statusLabel;
    private ProgressBar progressBar;
    private LinearLayout printLayout;
    private ArrayAdapter<String> deviceAdapter;

    /**
     * Values longer than this are cut by truncateValue. A value of up to 17 characters placed
     * after a 25-column padded label fills the 42-column lineWidth exactly.
     */
    private int valueMaxLength = 17;
    /**
     * padLabel pads shorter labels to labelWidth + 1 characters before appending ": ".
     */
    private int labelWidth = 22;
    /**
     * Printed line width, used for centering the header and footer lines and for the footer wrap
     * threshold of lineWidth - 4 = 38.
     */
    private int lineWidth = 42;

    /**
     * Read from the "enabel_print" extra. Together with a positive stored agent id, it decides
     * whether the print button is visible.
     */
    private boolean printEnabled = false;

    /**
     * On API 23 and above, both Bluetooth permissions must already be granted for the dialog to
     * open at once. Otherwise they are requested with code 1006, and onRequestPermissionsResult
     * opens the dialog once every one is granted. Below API 23 the dialog opens directly.
     */
    public void doPrint() {
        if (Build.VERSION.SDK_INT >= 23) {
            int res1 = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH);
            int res2 = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN);
            if (!(res1 == PackageManager.PERMISSION_GRANTED &&
                    res2 == PackageManager.PERMISSION_GRANTED
            )) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.BLUETOOTH_ADMIN,
                        },
                        1006
                );
            } else {
                showPrintDialog();
            }
        } else {
            showPrintDialog();
        }
    }

    /**
     * Must run after showPrintDialog has looked up deviceSpinner. It builds the reusable settings
     * prompt, installs the placeholder item, and refreshes the paired-device list each time a
     * touch on the spinner is released.
     */
    public void initPrinterDevices() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getString(R.string.XPrinterhint));
        builder.backgroundColorRes(R.color.white);
        builder.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, this), FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, this));
        builder.positiveText(getString(R.string.btn_yes));
        builder.negativeText(getString(R.string.btn_no));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The callback sends the user to the system settings screen to enable Bluetooth or
                // pair a device.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        bluetoothSettingsDialog = builder.build();
        // toggleConnection treats a selected item id of 0, meaning this placeholder, as "no
        // printer chosen".
        deviceItems.add(getString(R.string.PlsChoiceDevice));
        deviceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, deviceItems);
        deviceSpinner.setAdapter(deviceAdapter);
        // The list is rebuilt when a touch is released. Returning false passes the event on, so
        // the spinner still opens its dropdown.
        deviceSpinner.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    try {
                        if (bluetoothAdapter != null) {
                            if (bluetoothAdapter.isEnabled()) {
                                bluetoothAdapter.getName();
                                bondedDevices = bluetoothAdapter.getBondedDevices();
                                while (deviceItems.size() > 1) deviceItems.remove(1);
                                // With no paired devices, the settings prompt appears and the loop
                                // below adds nothing.
                                if (bondedDevices.size() == 0) bluetoothSettingsDialog.show();

                                for (BluetoothDevice device : bondedDevices) {
                                    // The "#" join puts the address last. toggleConnection relies
                                    // on this when it takes the trailing 17 characters, the length
                                    // of a colon-separated six-pair hardware address.
                                    String printerString = device.getName() + "#" + device.getAddress();
                                    deviceItems.add(printerString);
                                }

                            } else {
                                // When the adapter is present but switched off, the user gets the
                                // same settings prompt. When there is no adapter at all, a touch
                                // does nothing.
                                bluetoothSettingsDialog.show();
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
                return false;
            }
        });

    }

    //endregion

    //  region Override Method
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.a_fif_reciept);
        // Must come before any use of the @BindView fields, including setupToolbar and tv_no_doc
        // below.
        ButterKnife.bind(this);
        receiptSender = new BillerFIFSendReceipt(this, this);
        setupToolbar();
        Bundle b = getIntent().getExtras();
        typeface = Typeface.createFromAsset(getAssets(), GenericConstantValue.FONT_REGULAR_PATH);
        if (b != null) {
            paymentResponse = b.getParcelable("paymentFifResponse");
            transactionId = b.getString("trxId", "");
            // The key is spelled "enabel_print" and must match the caller's spelling exactly, or
            // printing stays hidden.
            printEnabled = b.getBoolean("enabel_print", false);
            tv_no_doc.setText(": " + transactionId);
            // A missing "TAG" extra defaults to "FROM_PAYMENT_FIF", which makes back navigation
            // return RESULT_OK to the caller.
            TAG = b.getString("TAG", "FROM_PAYMENT_FIF");
            if (paymentResponse != null) {
                // Without a response parcel, only the document number is filled and every other
                // view keeps its layout default.
                bindReceiptViews();
            }
        }
        int agentId = SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID);
        // The print button needs both a positive stored agent id and the intent flag. An id of 0
        // or below hides it regardless of the flag.
        if (agentId > 0 && printEnabled) {
            btn_print.setVisibility(View.VISIBLE);
        } else {
            btn_print.setVisibility(View.GONE);
        }

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_RECIEPT_FIF_ACTIVITY");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When opened from the payment flow, finishWithResult sets RESULT_OK with the finish
        // marker before the normal back handling runs. Any other TAG value just goes back.
        if (TAG.equalsIgnoreCase("FROM_PAYMENT_FIF")) {
            finishWithResult();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Routes the toolbar close button through onBackPressed, so it gets the same
                // result handling as the hardware back key.
                onBackPressed();
                return true;
        }
        // Other menu items are reported as not handled.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 555 is accepted but deliberately does nothing.
            case 555:
                break;
            case 1006:
                // allGranted starts false, and the loop stops at the first denial. It is therefore
                // true only if every result is granted. An empty array, as from a cancelled
                // request, leaves it false and no dialog opens.
                boolean allGranted = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        allGranted = true;
                    } else {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    showPrintDialog();
                }
                break;

        }
    }

    /**
     * Ignores every activity result, including the return from the settings screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNetworkFailure2(VolleyRequestTag tag) {
        // Closes the loading dialog shown by sendReceiptToEmail or sendReceiptToSms and shows a
        // generic connection error.
        GlobalDialog.dismissDialog();
        GlobalDialog.showMessage(this, getString(R.string.error_connection));
    }

    @Override
    public void onSuccess(VolleyRequestTag tag, Serializable responseObject) {
        GlobalDialog.dismissDialog();
        switch (tag) {
            case FIF_SEND_RECEIPT:
                // For FIF_SEND_RECEIPT the payload is a GenericMicroResp. Its server message is
                // shown, and any bottom sheet that is open is closed, since the send is complete.
                // Other tags only close the loader.
                GenericMicroResp resp = (GenericMicroResp) responseObject;
                GlobalDialog.showMessage(this, resp.getMessage());
                if (emailDialog != null) {
                    emailDialog.dismiss();
                }
                if (smsDialog != null) {
                    smsDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(VolleyRequestTag tag, Serializable responseObject) {
        GlobalDialog.dismissDialog();
        switch (tag) {
            case FIF_SEND_RECEIPT:
                GenericMicroResp resp = (GenericMicroResp) responseObject;
                // The error text is looked up from the response code through P2PType, not taken
                // from the server's message.
                GlobalDialog.showMessage(this, P2PType.getErrorMessage(resp.getCode()));
                break;
            default:
                break;
        }
    }

    //  endregion

    //  region Initialization
    void setupToolbar() {
        // Styles the toolbar and uses the close icon as the Up indicator, so onOptionsItemSelected
        // receives android.R.id.home when it is pressed.
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.font_grey_dark_global));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.title_reciept_fif));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
            getSupportActionBar().setElevation(8.0F);
        }
    }
    //  endregion

    public void printReceipt() {
        try {
            // Requires an already connected socket. The dialog's OK button calls this only after
            // the status label reads Connected.
            outputStream = socket.getOutputStream();
            // These bytes are written ahead of the receipt text so they apply to it. The OR only
            // sets the lowest bit of the last byte.
            byte[] printformat = {0x1B, 0x21, 0x00};
            printformat[2] |= 0x01;
            outputStream.write(printformat);
            String text = buildReceiptText();
            // The text is encoded as GBK, which keeps plain ASCII characters as single bytes. An
            // IOException is only printed to the log, and the user sees no message.
            outputStream.write( text.getBytes("GBK"));
            outputStream.flush();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showChoosePrinterMessage(){
        Toast.makeText(this, "Pilih Printer dahulu",Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills two parallel sets of views: lbl_* views get server-provided captions, and tv_* views
     * get ": "-prefixed values. It mirrors buildReceiptText field for field, so a change to one
     * usually needs the same change in the other.
     */
    public void bindReceiptViews() {
        // mapping to view
        lbl_no_contract.setText(paymentResponse.getLblCcontract());
        lbl_name.setText(paymentResponse.getLblNama());
        lbl_jatuh_tempo.setText(paymentResponse.getLblJatuhTempo());
        lbl_angsuran.setText(paymentResponse.getLblNoTagihan());
        lbl_angsuran_terbayar.setText(paymentResponse.getLblInstallAmt());
        lbl_denda_terbayar.setText(paymentResponse.getLblDendaTawidh());
        lbl_collfee_terbayar.setText(paymentResponse.getBlbBtagih());
        lbl_total_bayar.setText(paymentResponse.getLblTagihan());
        lbl_outs_denda.setText(paymentResponse.getLblOutsDendaTawidh());
        lbl_outs_collfee.setText(paymentResponse.getLblOutsBtagih());

        String strInstallAmount = paymentResponse.getInstallAmt();
        String strDendaTawidh = paymentResponse.getDendaTawidh();
        String strTagihan = paymentResponse.getTagihan();
        String strOutsDendaTawidh = paymentResponse.getOutsDendaTawidh();
        String strBtagih = paymentResponse.getBtagih();
        String strOutsBtagih = paymentResponse.getOutsBtagih();
        // A platform of "S", in any case, swaps in the tazir captions and amounts for the two
        // collection-fee rows. Any other platform, including null, keeps the btagih values.
        if ("S".equalsIgnoreCase(paymentResponse.getPlatform())) {
            lbl_collfee_terbayar.setText(paymentResponse.getLblTazir());
            lbl_outs_collfee.setText(paymentResponse.getLblOutsTazir());
            strBtagih = paymentResponse.getTazir();
            strOutsBtagih = paymentResponse.getOutsTazir();
        }

        // Each amount is parsed and formatted on its own. A null or unparseable value throws, the
        // exception is caught, and the raw string is shown unchanged; "abc" stays "abc", while the
        // other amounts are still formatted.
        try {
            strInstallAmount = PriceFormatter.formatRupiah(Double.parseDouble(strInstallAmount));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            strDendaTawidh = PriceFormatter.formatRupiah(Double.parseDouble(strDendaTawidh));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            strBtagih = PriceFormatter.formatRupiah(Double.parseDouble(strBtagih));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            strTagihan = PriceFormatter.formatRupiah(Double.parseDouble(strTagihan));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            strOutsDendaTawidh = PriceFormatter.formatRupiah(Double.parseDouble(strOutsDendaTawidh));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            strOutsBtagih = PriceFormatter.formatRupiah(Double.parseDouble(strOutsBtagih));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // mapping print on reciept
        tv_title.setText(paymentResponse.getHeader());
        tv_company_name.setText(paymentResponse.getCompanyName());
        tv_brand_name.setText(paymentResponse.getBranchName());
        // Date and time come from the device clock at the moment the views are bound.
        // buildReceiptText reads the clock again, so the printed time can differ from the one on
        // screen.
        tv_date.setText(DateHelpers.formatNow("dd-MMM-yyyy"));
        tv_time.setText(DateHelpers.formatNow("HH:mm:ss"));
        tv_no_doc.setText(": " + transactionId);
        tv_no_transaction.setText(": " + paymentResponse.getIdRegFif());
        tv_no_contract.setText(": " + paymentResponse.getVccontract());
        tv_name.setText(": " + paymentResponse.getNama());
        tv_tempo.setText(": " + DateHelpers.convertDate(paymentResponse.getJatuhTempo(), "dd-MMM-yyyy", "yyyy-MM-dd HH:mm:ss"));
        tv_angsuranke.setText(": " + paymentResponse.getNoTagihan());
        tv_angsuran_terbayar.setText(": " + strInstallAmount);
        tv_denda_terbayar.setText(": " + strDendaTawidh);
        tv_collfee_terbayar.setText(": " + strBtagih);
        tv_total_bayar.setText(": " + strTagihan);
        // The receiver name comes from the stored NAME preference, not from the payment response.
        tv_nam_penerima.setText(": " + SharedPreferencesHelper.getString(SharedPreferencesKey.NAME));
        tv_outs_denda.setText(": " + strOutsDendaTawidh);
        tv_outs_collfee.setText(": " + strOutsBtagih);
        tv_footer.setText(paymentResponse.getFooter());
    }

    public void sendEmail() {
        // A fresh sheet is created on each call and kept in emailDialog so that onSuccess can
        // dismiss it.
        emailDialog = new InputEmailBottomSheetDialog();
        emailDialog.show(getSupportFragmentManager(), emailDialog.getTag());
    }

    public void sendReceiptToEmail(String emailAddress) {
        GlobalDialog.showLoading(this);
        // Sends an email-only request with a null phone number. The loading dialog shown first is
        // closed by whichever callback answers.
        receiptSender.sendReceipt(buildReceiptRequest(null, emailAddress), ReceiptRequestTags.getTag());
    }

    public void sendSms() {
        smsDialog = new InputSmsBottomSheetDialog();
        Bundle bundle = new Bundle();
        // Pre-fills the sheet with the customer phone number from the response, passed under the
        // "HANDPHONE" key.
        bundle.putString("HANDPHONE", paymentResponse.getCustPhoneNo());
        smsDialog.setArguments(bundle);
        smsDialog.show(getSupportFragmentManager(), smsDialog.getTag());
    }

    public void sendReceiptToSms(String smsNumbers) {
        GlobalDialog.showLoading(this);
        // Sends an SMS-only request with a null email address, mirroring sendReceiptToEmail.
        receiptSender.sendReceipt(buildReceiptRequest(smsNumbers, null), ReceiptRequestTags.getTag());
    }

    /**
     * Pads labels shorter than labelWidth to 23 characters before appending ": ". For example,
     * "NO. DOC" (7 chars) gets spaces for i = 7..22, which is 16 spaces, giving 23 characters and
     * then 25 with ": ". Labels of 22 or more characters only get ": ", which pushes the value
     * right. A null label becomes "null: " through string concatenation.
     */
    public String padLabel(String label) {
        if (label != null && label.length() < labelWidth) {
            for (int i = label.length(); i <= labelWidth; i++) {
                label = label + " ";
            }
            return label + ": ";
        }
        return label + ": ";
    }

    /**
     * Values up to 17 characters pass unchanged. Longer ones keep only their first 16 characters,
     * so a 20-character value prints 16. A null value passes through, and StringBuffer appends it
     * as "null".
     */
    public String truncateValue(String value) {
        if (value != null && value.length() > valueMaxLength) {
            value = value.substring(0, valueMaxLength - 1);
        }
        return value;
    }

    /**
     * Only the contact target and the transaction id are sent; the receipt content itself is not
     * part of the request. Callers set exactly one of phone or email and leave the other null.
     */
    public SendRecieptReq buildReceiptRequest(String smsNumbers, String emailAddress) {
        SendRecieptReq receiptRequest = new SendRecieptReq();
        receiptRequest.setCustPhoneNo(smsNumbers);
        receiptRequest.setCustEmail(emailAddress);
        receiptRequest.setTrxId(transactionId);
        return receiptRequest;
    }

    /**
     * Builds the printed receipt as one string: centered header, date and time, transaction rows,
     * customer and amount rows, and a wrapped, centered footer. It applies the same platform swap
     * and amount formatting as bindReceiptViews.
     */
    public String buildReceiptText() {
        //map info to variable
        String labelContract = paymentResponse.getLblCcontract();
        String labelName = paymentResponse.getLblNama();
        String labelJatuhTempo = paymentResponse.getLblJatuhTempo();
        String labelAngsuran = paymentResponse.getLblNoTagihan();
        String labelAngsuranTerbayar = paymentResponse.getLblInstallAmt();
        String labelDendaTerbayar = paymentResponse.getLblDendaTawidh();
        String labelCollfeeTerbayar = paymentResponse.getBlbBtagih();
        String labelTotalBayar = paymentResponse.getLblTagihan();
        String labelOutsDendaTawidh = paymentResponse.getLblOutsDendaTawidh();
        String labelOutsBtagih = paymentResponse.getLblOutsBtagih();

        String jatuhTempoDate = DateHelpers.convertDate(paymentResponse.getJatuhTempo(), "dd-MMM-yyyy", "yyyy-MM-dd HH:mm:ss");

        String strInstallAmount = paymentResponse.getInstallAmt();
        String strDendaTawidh = paymentResponse.getDendaTawidh();
        String strBtagih = paymentResponse.getBtagih();
        String strTagihan = paymentResponse.getTagihan();
        String strOutsDendaTawidh = paymentResponse.getOutsDendaTawidh();
        String strOutsBtagih = paymentResponse.getOutsBtagih();

        if ("S".equalsIgnoreCase(paymentResponse.getPlatform())) {
            labelCollfeeTerbayar = paymentResponse.getLblTazir();
            labelOutsBtagih = paymentResponse.getLblOutsTazir();
            strBtagih = paymentResponse.getTazir();
            strOutsBtagih = paymentResponse.getOutsTazir();
        }
        try {
            strInstallAmount = PriceFormatter.formatRupiah(Double.parseDouble(strInstallAmount));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            strDendaTawidh = PriceFormatter.formatRupiah(Double.parseDouble(strDendaTawidh));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            strBtagih = PriceFormatter.formatRupiah(Double.parseDouble(strBtagih));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            strTagihan = PriceFormatter.formatRupiah(Double.parseDouble(strTagihan));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            strOutsDendaTawidh = PriceFormatter.formatRupiah(Double.parseDouble(strOutsDendaTawidh));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            strOutsBtagih = PriceFormatter.formatRupiah(Double.parseDouble(strOutsBtagih));
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuffer buff = new StringBuffer();

        // for company info
        String companyHeader = paymentResponse.getHeader();
        // StringUtils.center pads both sides to lineWidth and leaves longer strings as they are.
        // No newline follows these three lines. Each is exactly 42 columns wide, so they form
        // separate rows only on a line of that width.
        companyHeader = StringUtils.center(companyHeader, lineWidth);
        buff.append(companyHeader);
        String companyName = paymentResponse.getCompanyName();
        companyName = StringUtils.center(companyName, lineWidth);
        buff.append(companyName);
        String branchName = paymentResponse.getBranchName();
        branchName = StringUtils.center(branchName, lineWidth);
        buff.append(branchName);

        // for date & time
        buff.append("\n");
        String transactionDate = DateHelpers.formatNow("dd-MMM-yyyy");
        buff.append(transactionDate);
        // With a three-letter month, the 11-character date, these 23 spaces and the 8-character
        // time make exactly 42 columns. This pushes the time to the right edge.
        buff.append("                       ");
        String transactionTime = DateHelpers.formatNow("HH:mm:ss");
        buff.append(transactionTime);

        // for transaction info
        buff.append("\n");
        // Document and transaction rows use fixed captions, while the rows below use captions
        // supplied by the server.
        String noDocLabel = padLabel("NO. DOC");
        buff.append(noDocLabel);
        String noDoc = transactionId;
        noDoc = truncateValue(noDoc);
        buff.append(noDoc);

        buff.append("\n");
        String noTransactionLabel = padLabel("NO. TRANSAKSI");
        buff.append(noTransactionLabel);
        String noTransaction = paymentResponse.getIdRegFif();
        noTransaction = truncateValue(noTransaction);
        buff.append(noTransaction);
        buff.append("\n");

        // for customer info
        buff.append("\n");
        buff.append(padLabel(labelContract));
        buff.append(truncateValue(paymentResponse.getVccontract()));
        buff.append("\n");

        buff.append(padLabel(labelName));
        buff.append(truncateValue(paymentResponse.getNama()));
        buff.append("\n");

        buff.append(padLabel(labelJatuhTempo));
        buff.append(truncateValue(jatuhTempoDate));
        buff.append("\n");

        buff.append(padLabel(labelAngsuran));
        buff.append(truncateValue(paymentResponse.getNoTagihan()));
        buff.append("\n");

        buff.append("\n");
        buff.append(padLabel(labelAngsuranTerbayar));
        buff.append(truncateValue(strInstallAmount));
        buff.append("\n");

        buff.append(padLabel(labelDendaTerbayar));
        buff.append(truncateValue(strDendaTawidh));
        buff.append("\n");

        buff.append(padLabel(labelCollfeeTerbayar));
        buff.append(truncateValue(strBtagih));
        buff.append("\n");

        buff.append(padLabel(labelTotalBayar));
        buff.append(truncateValue(strTagihan));
        buff.append("\n");

        // The receiver row uses the stored NAME preference, as on screen.
        String agentName = SharedPreferencesHelper.getString(SharedPreferencesKey.NAME);
        buff.append(padLabel("NAMA PENERIMA"));
        buff.append(truncateValue(agentName));
        buff.append("\n");

        buff.append(padLabel(labelOutsDendaTawidh));
        buff.append(truncateValue(strOutsDendaTawidh));
        buff.append("\n");

        buff.append(padLabel(labelOutsBtagih));
        buff.append(truncateValue(strOutsBtagih));
        buff.append("\n");

        // for footer
        buff.append("\n");

        // wrap the footer words into lines of at most (lineWidth - 4) characters
        String footer = paymentResponse.getFooter();
        // tmpWord accumulates every word seen so far plus a space, so its length is a running
        // total. When that total reaches the threshold, which starts at 38 and grows by 38 after
        // each break, the current word begins a new line. For example, ten 7-letter words reach 40
        // on word five, breaking after four words; they reach 80 on word ten, giving lines of 4, 5
        // and 1 words.
        String[] wordFooter = footer.split(" ");
        footer = "";
        int concate = lineWidth - 4;
        String tmpWord = "";
        for (String word : wordFooter){
            tmpWord = tmpWord + word + " ";
            if (tmpWord.length() >= concate){
                int spaceLength = concate - footer.length();
                for (int i = 0; i < spaceLength; i++){
                    footer = footer + "";
                    tmpWord = tmpWord + "";
                }
                tmpWord = tmpWord + "\n";
                // Replaces the trailing space of the line being closed with "\n", then starts the
                // next line with the current word.
                footer = footer.substring(0, footer.length() - 1) + "\n" + word + " ";
                concate = concate + lineWidth-4;
            }
            else{
                footer = footer + word + " ";
            }
        }
        // Drops the trailing space left by the last word. An empty footer ends up as an empty
        // string and prints one blank centered line.
        footer = footer.substring(0, footer.length() - 1);
        String[] resultFooter = footer.split("\n");

        // Each wrapped line is centered to lineWidth and appended without its own newline, the
        // same way as the header.
        for (String data: resultFooter){
            data = StringUtils.center(data, lineWidth);
            buff.append(data);
        }
        // Ends the text with four line breaks after the footer.
        buff.append("\n");
        buff.append("\n");
        buff.append("\n");
        buff.append("\n");
        return buff.toString();
    }

    /**
     * Disables the connect button while it works, then acts on the status label's text. If the
     * label reads Disconnected it tries to connect; any other text disconnects. A selection of 0,
     * the placeholder, only restores the layout.
     */
    public void toggleConnection(){
        connectButton.setEnabled(false);
        String printerDesc = (String)deviceSpinner.getSelectedItem();
        if (deviceSpinner.getSelectedItemId() != 0) {
            if (statusLabel.getText().equals(getString(R.string.Disconnected))) {
                // the MAC address is the last 17 characters of "name#address"
                String selectedMacAdress = printerDesc.substring(printerDesc.length() - 17);
                try {
                    printLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    statusLabel.setText(getString(R.string.Connecting));
                    selectedDevice = bluetoothAdapter.getRemoteDevice(selectedMacAdress);
                    socket = selectedDevice.createRfcommSocketToServiceRecord(sppUuid);
                    if (socket != null && !socket.isConnected()) {
                        // connect() blocks the calling thread until the link is made or fails.
                        socket.connect();
                    }
                    statusLabel.setText(getString(R.string.Connected));
                    statusLabel.setTextColor(ContextCompat.getColor(this, R.color.green_500));
                } catch (Exception ex) {
                    try {
                        // On failure the half-open socket is closed, and the label returns to
                        // Disconnected in red. Control then falls through to restore the layout
                        // and re-enable the button.
                        socket.close();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    ex.printStackTrace();
                    statusLabel.setText(getString(R.string.Disconnected));
                    statusLabel.setTextColor(ContextCompat.getColor(this, R.color.red_500));
                }
            } else {
                // Closes the stream and the socket, then returns early. The progress bar and print
                // layout were already restored at the end of the earlier connect attempt.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    socket.close();
                    statusLabel.setText(getString(R.string.Disconnected));
                    statusLabel.setTextColor(ContextCompat.getColor(this, R.color.red_500));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                connectButton.setEnabled(true);
                return;
            }
        }
        // Reached after a connect attempt, whether it succeeded or failed, and after a placeholder
        // selection.
        progressBar.setVisibility(View.GONE);
        printLayout.setVisibility(View.VISIBLE);
        connectButton.setEnabled(true);
    }

    public void finishWithResult() {
        Bundle conData = new Bundle();
        // The caller can recognize this return through the "TAG_FIF_FINISH" extra.
        conData.putString("TAG_FIF_FINISH", "TAG_FIF_FINISH");

        Intent intent = new Intent();
        intent.putExtras(conData);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds a new dialog on every call, so all of its controls and listeners are recreated and
     * rebound each time.
     */
    void showPrintDialog(){
        MaterialDialog.Builder builderPrinter = new MaterialDialog.Builder(RecieptFifActivity.this);
        builderPrinter.title("Print");
        builderPrinter.customView(R.layout.d_print_seletor, false);
        builderPrinter.positiveText(getString(R.string.btn_ok));
        // Closing the dialog always closes the stream and socket and clears them, so the next
        // dialog starts disconnected. When no socket was ever opened, the resulting exception is
        // caught and printed.
        builderPrinter.dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    socket.close();
                    socket = null;
                    outputStream = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        builderPrinter.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, RecieptFifActivity.this), FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, RecieptFifActivity.this));
        builderPrinter.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Prints only when the label reads Connected. Printing dismisses the dialog, and
                // the dismiss listener then drops the connection, so every print needs a fresh
                // connect.
                if (statusLabel.getText().equals(getString(R.string.Connected))){
                    printReceipt();
                    dialog.dismiss();
                }
                else {
                    showChoosePrinterMessage();
                }
            }
        });
        builderPrinter.autoDismiss(false);

        printDialog = builderPrinter.show();
        View printerLayout = printDialog.getCustomView();

        // These lookups must happen before initPrinterDevices, which uses deviceSpinner.
        deviceSpinner = (Spinner)printerLayout.findViewById(R.id.mSpinner);
        connectButton = (Button)printerLayout.findViewById(R.id.buttonConnect);
        statusLabel = (TextView)printerLayout.findViewById(R.id.lblIndicatorPrint);
        progressBar = (ProgressBar)printerLayout.findViewById(R.id.progressBar);
        printLayout = (LinearLayout)printerLayout.findViewById(R.id.lnlViewPrint);

        initPrinterDevices();

        // Shows Connected if a socket is still open. Because dismissing clears the socket, this
        // normally finds nothing to restore.
        if (socket != null && socket.isConnected()){
            statusLabel.setText(getString(R.string.Connected));
            statusLabel.setTextColor(ContextCompat.getColor(this, R.color.green_500));
        }

        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button press goes through toggleConnection, which connects or disconnects
                // depending on the current status label.
                toggleConnection();
            }
        });
    }
}
