/*
 * Fills each row of a transaction-history list from a Transaction: reference number, formatted
 * date, amount, counterparty, type label, status label and an icon, with the amount colored red or
 * green by type and direction. onBindViewHolder first resets the row's optional views and parses
 * the status and transaction-type codes into enums. It then picks labels, icon and counterparty
 * per type and finally hands the chosen icon URI to Fresco. Bill payment rows also fill a
 * FavoriteData on the holder, which the holder's reorder button turns into an Intent for a payment
 * screen. The detail panel reports the row position back through OnClickDetail.
 */
package com.telralor.mentimunpay.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.biller.BillerWebviewActivity;
import com.telralor.mentimunpay.activities.fif.PaymentFIFActivity;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteData;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenu;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenuResp;
import com.telralor.mentimunpay.beans.jeruk.Transaction;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.crashReport.GMailSender;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.FavoriteType;
import com.telralor.mentimunpay.type.JerukTrxType;
import com.telralor.mentimunpay.type.MenuMpayType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TrxHistoryAdapter extends RecyclerView.Adapter<TrxHistoryAdapter.TrxHistoryViewHolder> {

    /**
     * Callback for the detail panel; receives the position the tapped holder was last bound to.
     */
    public interface OnClickDetail {
        void onDetailClick(int position);
    }

    /**
     * Status codes a transaction may carry; valueOf on this enum decides whether a status is
     * known, and each constant maps to one status string in onBindViewHolder.
     */
    private enum StatusType {
        SUB, PND, APP, REJ, CAN, EXP, RFN
    }

    /**
     * Stored as passed, not copied, and read by position on each bind.
     */
    private List<Transaction> transactions;
    /**
     * Used for string lookups here and handed to every holder, which starts activities with it.
     */
    private Context context;
    private OnClickDetail clickListener;

    public TrxHistoryAdapter(List<Transaction> transactions, Context context, OnClickDetail clickListener) {
        this.transactions = transactions;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final TrxHistoryViewHolder holder, int position) {
        // Own card number, compared with source accounts below to tell money leaving this card
        // from money arriving.
        String noKartu = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        // Stored so the detail click reports the row this holder currently shows.
        holder.position = position;
        // Default icon, kept when the type fails to parse or its branch sets none, e.g. CSHBCK,
        // the default case, or a GLBTRF code other than QRWRNG.
        Uri uri = Uri.parse("res:/2131230920");
        Transaction mData = transactions.get(position);

        // Reset to hidden because only FDTRFVAVA deposits and BILL rows show these panels; without
        // this a recycled holder would keep showing them.
        holder.lnlReorderAndDetail.setVisibility(View.GONE);
        holder.btnReorder.setVisibility(View.GONE);
        holder.lnlShowDetail.setVisibility(View.GONE);
        // The tag lets code holding only the item view reach its Transaction.
        holder.itemView.setTag(mData);
        holder.tvRefNumber.setText("No. " + mData.getRefNumber());
        // formatDate returns the input unchanged when it fails to parse, so an unexpected
        // timestamp is still shown as received.
        holder.tv_date.setText(formatDate(mData.getTransactionTimeStamp()));
        // The amount text is set once here; the type branches below only change its color.
        holder.tvAmount.setText(PriceFormatter.formatRupiah(mData.getEnteredAmount()));
        // Hidden by default; shown just below when the description is non-empty, and CMSION and
        // CSHBCK may hide it again.
        holder.tv_description.setVisibility(View.GONE);
        holder.tv_source.setVisibility(View.GONE);

        if (GlobalController.isNotEmpty(mData.getDescription())) {
            holder.tv_description.setVisibility(View.VISIBLE);
            holder.tv_description.setText(mData.getDescription());
        }
        String status = mData.getStatus();
        StatusType statusType = null;
        // valueOf throws for a code not in StatusType and for null, leaving statusType null so the
        // status text is cleared further down.
        try {
            statusType = StatusType.valueOf(status);
        } catch (Exception e) {
            GlobalLog.logException(e);
            // An unknown status is logged and reported by mail; a failure to send is only logged,
            // so binding carries on.
            GMailSender sender = new GMailSender(GenericConstantValue.SUPPORT_EMAIL, GenericConstantValue.SUPPORT_EMAIL_PASSWORD);
            try {
                sender.sendMail("Status Baru", "Ada status baru : " + status, GenericConstantValue.SUPPORT_EMAIL, "first.contact@company.example,second.contact@company.example");
            } catch (Exception ex) {
                GlobalLog.logException(ex);
            }
        }
        String transType = mData.getTransactionType();
        JerukTrxType jerukTrxType = null;
        // An unknown or null type leaves jerukTrxType null, which clears the type label and keeps
        // the default icon and the source account as counterparty.
        try {
            jerukTrxType = JerukTrxType.valueOf(transType);
        } catch (Exception e) {
            GlobalLog.logException(e);
        }
        // The source account is the default counterparty; the branches below replace it.
        holder.tvOtherPocket.setText(mData.getSourceAccount());
        if (jerukTrxType != null) {
            switch (jerukTrxType) {
                // Outgoing: the destination account replaces the source, and the source line names
                // the recipient.
                case EVENTTRF:
                    uri = Uri.parse("res:/2131230909");
                    holder.tvOtherPocket.setText(mData.getDestAccount());
                    holder.tv_type.setText(context.getString(R.string.type_send_amplop));
                    holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.red_A700));
                    holder.tvAmount.setText(holder.tvAmount.getText());
                    holder.tv_source.setVisibility(View.VISIBLE);
                    holder.tv_source.setText("Tujuan : " + mData.getDestName());

                    break;
                // Top-ups keep the source account as counterparty.
                case SCPPAY:
                    uri = Uri.parse("res:/2131230916");

                    holder.tv_type.setText(context.getString(R.string.type_topup));
                    holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.mentimun_primary_green));
                    holder.tvAmount.setText(holder.tvAmount.getText());
                    break;
                case CASHOUTP2P:
                    uri = Uri.parse("res:/2131230914");

                    try {
                        // The description is read as '#'-separated parts; with at least three,
                        // e.g. "A#B#C", the counterparty shows C, A and B on three lines. With
                        // fewer parts the source account stays, and a null description throws and
                        // is caught, also leaving the source account.
                        String[] splitPocketAndBankAccount = mData.getDescription().split("#");
                        if (splitPocketAndBankAccount.length > 2) {
                            String pocketAccount = splitPocketAndBankAccount[2] + "\n" + splitPocketAndBankAccount[0] + "\n" + splitPocketAndBankAccount[1];
                            holder.tvOtherPocket.setText(pocketAccount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.tv_type.setText(context.getString(R.string.type_transfer_bank));
                    holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.red_A700));
                    holder.tvAmount.setText(holder.tvAmount.getText());
                    break;
                // Commission rows hide the description even when it is non-empty.
                case CMSION:
                    uri = Uri.parse("res:/2131230914");

                    holder.tv_type.setText(context.getString(R.string.type_comision));
                    holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.mentimun_primary_green));
                    holder.tvAmount.setText(holder.tvAmount.getText());
                    holder.tv_description.setVisibility(View.GONE);
                    break;
                case FDTRFVABA:
                    uri = Uri.parse("res:/2131230914");

                    holder.tv_type.setText(context.getString(R.string.type_cash_out));
                    holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.red_A700));
                    holder.tvAmount.setText(holder.tvAmount.getText());
                    break;
                case TUPNOSCP:
                    uri = Uri.parse("res:/2131230916");

                    holder.tv_type.setText(context.getString(R.string.type_topup));
                    holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.mentimun_primary_green));
                    holder.tvAmount.setText(holder.tvAmount.getText());
                    // Replaces the description text, but the view stays hidden if the
                    // transaction's own description was empty, since visibility was decided
                    // earlier.
                    holder.tv_description.setText(context.getString(R.string.text_topup_non_scp));
                    break;
                // No icon is chosen here, so the default icon stays.
                case CSHBCK:
                    holder.tv_type.setText(context.getString(R.string.type_cash_back));
                    holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.mentimun_primary_green));
                    holder.tvAmount.setText(holder.tvAmount.getText());

                    // A description that only says "Cashback" (in any case) repeats the type
                    // label, so it is hidden.
                    if ("Cashback".equalsIgnoreCase(mData.getDescription())) {
                        holder.tv_description.setVisibility(View.GONE);
                    }
                    break;
                // Checks run in order: the two fixed destination accounts first, then markers
                // inside the transaction number, and otherwise a pocket-to-pocket transfer whose
                // direction depends on the card number.
                case FDTRFVAVA:
                    // deposit to the Mentimun account
                    if ("8212000000000000".equalsIgnoreCase(mData.getDestAccount())) {
                        // Within FDTRFVAVA only this branch shows the detail link, and it never
                        // shows the reorder button.
                        holder.lnlReorderAndDetail.setVisibility(View.VISIBLE);
                        holder.btnReorder.setVisibility(View.GONE);
                        holder.lnlShowDetail.setVisibility(View.VISIBLE);
                        // The counterparty is shown as a fixed name rather than the account
                        // number.
                        holder.tvOtherPocket.setText(context.getString(R.string.mentimun));
                        holder.tv_type.setText(context.getString(R.string.type_payment));
                        holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.red_A700));
                        holder.tvAmount.setText(holder.tvAmount.getText());
                        uri = Uri.parse("res:/2131230908");
                        holder.tv_source.setVisibility(View.VISIBLE);
                        // The depositor name is the transaction number up to its first dot, e.g.
                        // "NAME.123" gives "NAME"; a number without a dot is shown whole, as split
                        // then returns it as the only part.
                        String deposittorName[] = mData.getTransactionNumber().split("\\.");
                        holder.tv_source.setText(deposittorName[0]);
                    }
                    // savings account
                    else if ("821200000666".equalsIgnoreCase(mData.getDestAccount())) {
                        // Savings deposits show neither the detail panel nor the source line.
                        uri = Uri.parse("res:/2131230911");

                        holder.tv_type.setText(context.getString(R.string.type_tabungan));
                        holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.red_A700));
                        holder.tvAmount.setText(holder.tvAmount.getText());
                    }
                    else if (GlobalController.isNotEmpty(mData.getTransactionNumber()) && mData.getTransactionNumber().contains("DLY")) {
                        uri = Uri.parse("res:/2131230908");

                        holder.tv_source.setVisibility(View.GONE);
                        holder.tvOtherPocket.setText(mData.getDestAccount());
                        holder.tv_type.setText(context.getString(R.string.type_biller_payment));
                        holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.red_A700));
                        holder.tvAmount.setText(holder.tvAmount.getText());
                    }
                    else if (GlobalController.isNotEmpty(mData.getTransactionNumber()) &&
                            (mData.getTransactionNumber().contains("BSBDR") || mData.getTransactionNumber().contains("BSBDF"))) {
                        uri = Uri.parse("res:/2131230908");

                        holder.tv_source.setVisibility(View.GONE);
                        holder.tvOtherPocket.setText(mData.getDestAccount());
                        holder.tv_type.setText(context.getString(R.string.type_biller_payment));
                        holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.red_A700));
                        holder.tvAmount.setText(holder.tvAmount.getText());
                    }
                    // transfer between pockets, direction decided by the own card number
                    else {
                        // Pocket transfer: the source line is shown with the other side's name.
                        uri = Uri.parse("res:/2131230917");

                        holder.tv_source.setVisibility(View.VISIBLE);

                        // A source account equal to the own card number, ignoring case, means the
                        // money left this card: red amount, destination shown; otherwise green,
                        // sender shown.
                        if (noKartu.equalsIgnoreCase(mData.getSourceAccount())) {
                            holder.tvOtherPocket.setText(mData.getDestAccount());
                            holder.tv_type.setText(context.getString(R.string.type_transfer_out));
                            holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.red_A700));
                            holder.tvAmount.setText(holder.tvAmount.getText());
                            holder.tv_source.setText("Tujuan : " + mData.getDestName());
                        } else {
                            holder.tvOtherPocket.setText(mData.getSourceAccount());
                            holder.tv_type.setText(context.getString(R.string.type_transfer_in));
                            holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.mentimun_primary_green));
                            holder.tvAmount.setText(holder.tvAmount.getText());
                            holder.tv_source.setText("Pengirim : " + mData.getSourceName());
                        }

                    }
                    break;
                case BILL:
                    holder.lnlReorderAndDetail.setVisibility(View.VISIBLE);
                    holder.btnReorder.setVisibility(View.VISIBLE);
                    holder.lnlShowDetail.setVisibility(View.VISIBLE);
                    // A new FavoriteData on each bind, so a recycled holder never reorders a
                    // previous row's bill; the band set below decides which screen reorder opens.
                    holder.favoriteData = new FavoriteData();
                    holder.favoriteData.setName(mData.getDescription());
                    // The description is the customer's number (a FIF row's contract), which the
                    // payment screens read from the account.
                    holder.favoriteData.setAccount(mData.getDescription());
                    holder.tv_description.setVisibility(View.VISIBLE);
                    holder.tv_source.setVisibility(View.VISIBLE);
                    // The description is shown on the source line and also serves as the
                    // favorite's name and account.
                    holder.tv_source.setText(mData.getDescription());

                    holder.tv_type.setText(context.getString(R.string.type_biller_payment));
                    holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.red_A700));
                    holder.tvAmount.setText(holder.tvAmount.getText());
                    // Any exception in this block, such as a null transaction number or a code
                    // like "BILLX" whose remainder is not numeric, is caught. It leaves the icon,
                    // labels and band as they were when it was thrown, so a parse failure skips
                    // the whole code switch.
                    try {
                        // the biller code is the part after the first dot, e.g. "xxx.BILL02"
                        String[] partOfTransNum = mData.getTransactionNumber().split("\\.");
                        String codeOnBill = "";
                        boolean isFIF = false;
                        // With a dot, part 1 is the code and its digits become billerId, e.g.
                        // "BILL13" minus "BILL" parses to 13; a number with no dot is treated as a
                        // FIF instalment.
                        if (partOfTransNum.length > 1) {
                            codeOnBill = partOfTransNum[1];
                            holder.billerId = Integer.parseInt(codeOnBill.replace("BILL", "")); // for reorder
                        } else
                            isFIF = true;

                        if (isFIF) {

                            // Same display and band as code BILL01.
                            uri = Uri.parse("res:/2131230906");

                            holder.tv_type.setText(context.getString(R.string.type_biller_payment));
                            holder.tv_description.setText(context.getString(R.string.lb_cicilan_fif));
                            holder.tvReorder.setText(context.getString(R.string.text_pay_again));
                            holder.favoriteData.setBand(FavoriteType.BILLER_FIF.getValue());
                        } else {
                            // Several codes share one display, e.g. BILL04 to BILL09; each group
                            // sets the icon, the payment or purchase label, the pay-again or
                            // buy-again text, a description and the band used by reorder.
                            switch (codeOnBill) {
                                case "BILL01": //FIF
                                    uri = Uri.parse("res:/2131230906");
                                    holder.tv_type.setText(context.getString(R.string.type_biller_payment));
                                    holder.tv_description.setText(context.getString(R.string.lb_cicilan_fif));
                                    holder.tvReorder.setText(context.getString(R.string.text_pay_again));
                                    holder.favoriteData.setBand(FavoriteType.BILLER_FIF.getValue());
                                    break;
                                case "BILL02": //TELKOM
                                    uri = Uri.parse("res:/2131230915");
                                    holder.tv_type.setText(context.getString(R.string.type_biller_payment));
                                    holder.tvReorder.setText(context.getString(R.string.text_pay_again));
                                    holder.tv_description.setText("TELKOM");
                                    holder.favoriteData.setBand(FavoriteType.TELKOM_POSTPAID.getValue());
                                    break;
                                case "BILL03": //PLN
                                    uri = Uri.parse("res:/2131230910");
                                    holder.tv_type.setText(context.getString(R.string.type_biller_payment));
                                    holder.tvReorder.setText(context.getString(R.string.text_pay_again));
                                    holder.tv_description.setText("PLN");
                                    holder.favoriteData.setBand(FavoriteType.PLN_POSTPAID.getValue());
                                    break;
                                case "BILL04": // PLN purchase
                                case "BILL05":
                                case "BILL06":
                                case "BILL07":
                                case "BILL08":
                                case "BILL09":
                                    uri = Uri.parse("res:/2131230910");
                                    holder.tv_type.setText(context.getString(R.string.type_biller_purchase));
                                    holder.tvReorder.setText(context.getString(R.string.text_buy_again));
                                    holder.tv_description.setText("PLN");
                                    holder.favoriteData.setBand(FavoriteType.PLN.getValue());
                                    break;
                                case "BILL10":
                                    uri = Uri.parse("res:/2131230913");
                                    holder.tv_type.setText(context.getString(R.string.type_biller_payment));
                                    holder.tvReorder.setText(context.getString(R.string.text_pay_again));
                                    holder.tv_description.setText("PULSA");
                                    // BILL10 gets the same band as BILL02, so its reorder goes to
                                    // the same provider code.
                                    holder.favoriteData.setBand(FavoriteType.TELKOM_POSTPAID.getValue());
                                    break;
                                case "BILL11": // MATRIX
                                    uri = Uri.parse("res:/2131230913");
                                    holder.tv_type.setText(context.getString(R.string.type_biller_payment));
                                    holder.tvReorder.setText(context.getString(R.string.text_pay_again));
                                    holder.tv_description.setText("PULSA");
                                    holder.favoriteData.setBand(FavoriteType.MATRIX.getValue());
                                    break;
                                case "BILL12": // XL XPLOR
                                    uri = Uri.parse("res:/2131230913");
                                    holder.tv_type.setText(context.getString(R.string.type_biller_payment));
                                    holder.tvReorder.setText(context.getString(R.string.text_pay_again));
                                    holder.tv_description.setText("PULSA");
                                    holder.favoriteData.setBand(FavoriteType.XL_XPLOR.getValue());
                                    break;
                                case "BILL13": // TELKOMSEL PULSA
                                case "BILL14":
                                case "BILL15":
                                case "BILL16":
                                case "BILL17":
                                    uri = Uri.parse("res:/2131230913");
                                    holder.tv_type.setText(context.getString(R.string.type_biller_purchase));
                                    holder.tvReorder.setText(context.getString(R.string.text_buy_again));
                                    holder.tv_description.setText("PULSA");
                                    holder.favoriteData.setBand(FavoriteType.TELKOMSEL.getValue());
                                    break;
                                case "BILL18": // INDOSAT PULSA
                                case "BILL19":
                                case "BILL20":
                                case "BILL21":
                                case "BILL22":
                                    uri = Uri.parse("res:/2131230913");
                                    holder.tv_type.setText(context.getString(R.string.type_biller_purchase));
                                    holder.tvReorder.setText(context.getString(R.string.text_buy_again));
                                    holder.tv_description.setText("PULSA");
                                    holder.favoriteData.setBand(FavoriteType.INDOSAT.getValue());
                                    break;
                                case "BILL23": // XL PULSA
                                case "BILL24":
                                case "BILL25":
                                case "BILL26":
                                case "BILL27":
                                    uri = Uri.parse("res:/2131230913");
                                    holder.tv_type.setText(context.getString(R.string.type_biller_purchase));
                                    holder.tvReorder.setText(context.getString(R.string.text_buy_again));
                                    holder.tv_description.setText("PULSA");
                                    holder.favoriteData.setBand(FavoriteType.XL.getValue());
                                    break;
                                case "BILL28": // SMARTFREN
                                case "BILL29":
                                case "BILL30":
                                case "BILL31":
                                case "BILL32":
                                case "BILL33":
                                    uri = Uri.parse("res:/2131230913");
                                    holder.tv_type.setText(context.getString(R.string.type_biller_purchase));
                                    holder.tvReorder.setText(context.getString(R.string.text_buy_again));
                                    holder.tv_description.setText("PULSA");
                                    holder.favoriteData.setBand(FavoriteType.SMARTFREEN.getValue());
                                    break;
                                case "BILL34": // AXIS
                                case "BILL35":
                                case "BILL36":
                                case "BILL37":
                                case "BILL38":
                                case "BILL39":
                                    uri = Uri.parse("res:/2131230913");
                                    holder.tv_type.setText(context.getString(R.string.type_biller_purchase));
                                    holder.tvReorder.setText(context.getString(R.string.text_buy_again));
                                    holder.tv_description.setText("PULSA");
                                    holder.favoriteData.setBand(FavoriteType.AXIS.getValue());
                                    break;
                                case "BILL99": //BPJS
                                    uri = Uri.parse("res:/2131230907");
                                    holder.tv_type.setText(context.getString(R.string.type_biller_payment));
                                    holder.tvReorder.setText(context.getString(R.string.text_pay_again));
                                    holder.tv_description.setText("BPJS");
                                    holder.favoriteData.setBand(FavoriteType.BPJS.getValue());
                                    break;
                                // Unlisted codes get the purchase display, and no band is set for
                                // them.
                                default:
                                    uri = Uri.parse("res:/2131230913");
                                    holder.tv_type.setText(context.getString(R.string.type_biller_purchase));
                                    holder.tvReorder.setText(context.getString(R.string.text_buy_again));
                                    holder.tv_description.setText("PULSA");
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case GLBTRF:
                    // The code after the first dot picks the label; a number without a dot sets no
                    // label in this branch.
                    String[] partOfNoTrans = mData.getTransactionNumber().split("\\.");
                    if (partOfNoTrans.length > 1) {
                        String codeOfTrans = partOfNoTrans[1];
                        switch (codeOfTrans) {
                            case "QRWRNG": // WARUNG
                                uri = Uri.parse("res:/2131230912");
                                holder.tv_type.setText(context.getString(R.string.type_payment));
                                holder.tv_description.setText("BELANJA DI WARUNG");
                                break;
                            default:
                                holder.tv_type.setText(context.getString(R.string.type_transfer));
                                break;
                        }
                    }

                    // Direction again follows whether the source account equals the own card
                    // number, ignoring case: red with the destination shown, or green with the
                    // source shown.
                    if (mData.getSourceAccount().equalsIgnoreCase(noKartu)) {
                        holder.tvOtherPocket.setText(mData.getDestAccount());
                        holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.red_A700));
                        holder.tvAmount.setText(holder.tvAmount.getText());
                    } else {
                        holder.tvOtherPocket.setText(mData.getSourceAccount());
                        holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.mentimun_primary_green));
                        holder.tvAmount.setText(holder.tvAmount.getText());
                    }

                    break;
                default:
                    // Other parsed types show the enum constant's name as the label, with a green
                    // amount.
                    holder.tv_type.setText(jerukTrxType.toString());
                    holder.tvAmount.setTextColor(holder.itemView.getResources().getColor(R.color.mentimun_primary_green));
                    holder.tvAmount.setText(holder.tvAmount.getText());
                    break;
            }
        } else {
            // Unknown type: the label is cleared so a recycled row shows nothing stale.
            holder.tv_type.setText("");
        }

        // Each StatusType constant has its own string; a status that failed to parse clears the
        // text.
        if (statusType != null) {
            switch (statusType) {
                case APP:
                    holder.tvStatus.setText(context.getString(R.string.status_app));
                    break;
                case PND:
                    holder.tvStatus.setText(context.getString(R.string.status_pnd));
                    break;
                case REJ:
                    holder.tvStatus.setText(context.getString(R.string.status_rej));
                    break;
                case CAN:
                    holder.tvStatus.setText(context.getString(R.string.status_can));
                    break;
                case EXP:
                    holder.tvStatus.setText(context.getString(R.string.status_exp));
                    break;
                case SUB:
                    holder.tvStatus.setText(context.getString(R.string.status_sub));
                    break;
                case RFN:
                    holder.tvStatus.setText(context.getString(R.string.status_rfn));
                    break;
            }
        } else
            holder.tvStatus.setText("");
        // The chosen URI goes to Fresco with tap-to-retry enabled; passing the view's current
        // controller as the old one lets Fresco reuse it for this recycled view.
        PipelineDraweeControllerBuilder controllerBuilder = (PipelineDraweeControllerBuilder)Fresco.newDraweeControllerBuilder().setUri(uri).setTapToRetryEnabled(true);
        AbstractDraweeController controller = controllerBuilder.setOldController(holder.ivIcon.getController()).build();
        holder.ivIcon.setController(controller);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (transactions != null) ? transactions.size() : 0;
    }

    @Override
    public TrxHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still lets the inflater build matching layout params.
        View view = inflater.inflate(R.layout.f_trx_history_page_rvrow, parent, false);
        // The holder gets the adapter's context, not the parent's, and the same detail listener as
        // every other row.
        TrxHistoryViewHolder viewHolder = new TrxHistoryViewHolder(view, context,clickListener);
        return viewHolder;
    }

    /**
     * Holds one row's views plus per-row state written during binding: position, billerId and
     * favoriteData, which the two click handlers read. The view fields are package-private so the
     * binding class can assign them.
     */
    public static class TrxHistoryViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        Context context;
        int position;
        int billerId;
        FavoriteData favoriteData;
        TextView tvRefNumber;

        TextView tv_type;
        TextView tvStatus;
        TextView tvAmount;
        TextView tvOtherPocket;
        TextView tv_description;
        TextView tv_date;
        LinearLayout btnReorder;
        SimpleDraweeView ivIcon;
        LinearLayout lnlReorderAndDetail;
        LinearLayout lnlShowDetail;
        TextView tv_source;
        TextView tvReorder;
        public TrxHistoryViewHolder(View itemView, Context context, final OnClickDetail clickListener) {
            super(itemView);
            this.itemView = itemView;
            this.context = context;
            // Must run before the listeners are attached, since the view fields are null until
            // bound.
            ButterKnife.bind(this, itemView);
            btnReorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // favoriteData is read at click time, so the reorder uses whatever the latest
                    // bind stored; only BILL rows show this button.
                    reorder(favoriteData);
                }
            });
            lnlShowDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value stored by the latest bind, not looked up at click
                    // time.
                    clickListener.onDetailClick(position);
                }
            });

        }

        /**
         * Maps the favorite's band to a payment screen and starts it with the account number.
         * Every biller web screen gets the same four extras and differs only in the URL segment
         * and provider code. Any exception thrown here is caught and printed, so a failed reorder
         * starts nothing.
         */
        public void reorder(FavoriteData data) {
            try {
                FavoriteType favoriteType = FavoriteType.fromValue(data.getBand());
                switch (favoriteType) {
                    case BILLER_FIF:
                        Bundle firstBundle = new Bundle();
                        firstBundle.putBoolean("IS_REORDER_FIF", true);
                        // The whole favorite is passed as a Parcelable, so FavoriteData has to
                        // remain Parcelable.
                        firstBundle.putParcelable("FIF_DATA_FROM_FAVORITE", data);

                        String userName = "";
                        // The FIF screen title comes from the saved role menu: the entry whose
                        // code matches the FIF menu type. If several match, the last one wins;
                        // with none, the title extra is left out.
                        RoleMenuResp roleMenuFromSharedPreferences =
                                (RoleMenuResp) SharedPreferencesHelper.loadObject(SharedPreferencesKey.ROLE_MENU, RoleMenuResp.class);
                        for (RoleMenu roleMenu : roleMenuFromSharedPreferences.getRoleMenu()) {
                            if (roleMenu.getCode().equals(MenuMpayType.MENTIMUN_BILLER_FIF.toString())) {
                                userName = roleMenu.getName();
                                firstBundle.putString("TITLE_NAME", userName);
                            }
                        }
                        Intent firstIntent = new Intent(context, PaymentFIFActivity.class);
                        firstIntent.putExtras(firstBundle);
                        context.startActivity(firstIntent);
                        // Each case returns right after starting its screen, so no case runs into
                        // the next.
                        return;
                    case TELKOM_POSTPAID:
                        Intent secondIntent = new Intent(context, BillerWebviewActivity.class);
                        // URL_BILLER is the path segment the web screen loads; BILLER_ID is the
                        // number parsed from the BILL code while binding.
                        Bundle secondBundle = new Bundle();
                        secondBundle.putString("NUMBER_DESTINATION_BILLER", data.getAccount());
                        secondBundle.putString("URL_BILLER", "telekomunikasi");
                        secondBundle.putString("PROVIDER_BILLER", GenericConstantValue.TELKOM_POSTPAID_CODE);
                        //for reorder
                        secondBundle.putInt("BILLER_ID", billerId);
                        secondIntent.putExtras(secondBundle);
                        context.startActivity(secondIntent);
                        return;
                    case KARTU_HALO:
                        Intent third = new Intent(context, BillerWebviewActivity.class);
                        Bundle thirdBundle = new Bundle();
                        thirdBundle.putString("NUMBER_DESTINATION_BILLER", data.getAccount());
                        thirdBundle.putString("URL_BILLER", "telekomunikasi");
                        thirdBundle.putString("PROVIDER_BILLER", GenericConstantValue.HALO_CODE);
                        //for reorder
                        thirdBundle.putInt("BILLER_ID", billerId);
                        third.putExtras(thirdBundle);
                        context.startActivity(third);
                        return;
                    case XL_XPLOR:
                        Intent xlIntent = new Intent(context, BillerWebviewActivity.class);
                        Bundle xlBundle = new Bundle();
                        xlBundle.putString("NUMBER_DESTINATION_BILLER", data.getAccount());
                        xlBundle.putString("URL_BILLER", "telekomunikasi");
                        xlBundle.putString("PROVIDER_BILLER", GenericConstantValue.XPLOR_CODE);
                        //for reorder
                        xlBundle.putInt("BILLER_ID", billerId);
                        xlIntent.putExtras(xlBundle);
                        context.startActivity(xlIntent);
                        return;
                    case MATRIX:
                        Intent matrixIntent = new Intent(context, BillerWebviewActivity.class);
                        Bundle matrixBundle = new Bundle();
                        matrixBundle.putString("NUMBER_DESTINATION_BILLER", data.getAccount());
                        matrixBundle.putString("URL_BILLER", "telekomunikasi");
                        matrixBundle.putString("PROVIDER_BILLER", GenericConstantValue.MATRIX_CODE);
                        //for reorder
                        matrixBundle.putInt("BILLER_ID", billerId);
                        matrixIntent.putExtras(matrixBundle);
                        context.startActivity(matrixIntent);
                        return;
                    case TELKOMSEL:
                        Intent telkomselIntent = new Intent(context, BillerWebviewActivity.class);
                        Bundle telkomselBundle = new Bundle();
                        telkomselBundle.putString("NUMBER_DESTINATION_BILLER", data.getAccount());
                        telkomselBundle.putString("URL_BILLER", "telekomunikasi");
                        telkomselBundle.putString("PROVIDER_BILLER", GenericConstantValue.TELKOMSEL_PREPAID_CODE);
                        //for reorder
                        telkomselBundle.putInt("BILLER_ID", billerId);
                        telkomselIntent.putExtras(telkomselBundle);
                        context.startActivity(telkomselIntent);
                        return;
                    case INDOSAT:
                        Intent indosatIntent = new Intent(context, BillerWebviewActivity.class);
                        Bundle indosatBundle = new Bundle();
                        indosatBundle.putString("NUMBER_DESTINATION_BILLER", data.getAccount());
                        indosatBundle.putString("URL_BILLER", "telekomunikasi");
                        indosatBundle.putString("PROVIDER_BILLER", GenericConstantValue.INDOSAT_PREPAID_CODE);
                        //for reorder
                        indosatBundle.putInt("BILLER_ID", billerId);
                        indosatIntent.putExtras(indosatBundle);
                        context.startActivity(indosatIntent);
                        return;
                    case XL:
                        Intent xlIntentPostpaid = new Intent(context, BillerWebviewActivity.class);
                        Bundle xlBundlePostpaid = new Bundle();
                        xlBundlePostpaid.putString("NUMBER_DESTINATION_BILLER", data.getAccount());
                        xlBundlePostpaid.putString("URL_BILLER", "telekomunikasi");
                        xlBundlePostpaid.putString("PROVIDER_BILLER", GenericConstantValue.XL_PREPAID_CODE);
                        //for reorder
                        xlBundlePostpaid.putInt("BILLER_ID", billerId);
                        xlIntentPostpaid.putExtras(xlBundlePostpaid);
                        context.startActivity(xlIntentPostpaid);
                        return;
                    case SMARTFREEN:
                        Intent smartFIntent = new Intent(context, BillerWebviewActivity.class);
                        Bundle smartFBundle = new Bundle();
                        smartFBundle.putString("NUMBER_DESTINATION_BILLER", data.getAccount());
                        smartFBundle.putString("URL_BILLER", "telekomunikasi");
                        smartFBundle.putString("PROVIDER_BILLER", GenericConstantValue.SMARTFREN_PREPAID_CODE);
                        //for reorder
                        smartFBundle.putInt("BILLER_ID", billerId);
                        smartFIntent.putExtras(smartFBundle);
                        context.startActivity(smartFIntent);
                        return;
                    case AXIS:
                        Intent axisIntent = new Intent(context, BillerWebviewActivity.class);
                        Bundle axisBundle = new Bundle();
                        axisBundle.putString("NUMBER_DESTINATION_BILLER", data.getAccount());
                        axisBundle.putString("URL_BILLER", "telekomunikasi");
                        axisBundle.putString("PROVIDER_BILLER", GenericConstantValue.AXIS_PREPAID_CODE);
                        //for reorder
                        axisBundle.putInt("BILLER_ID", billerId);
                        axisIntent.putExtras(axisBundle);
                        context.startActivity(axisIntent);
                        return;
                    // These two bands use the "listrik" segment rather than "telekomunikasi".
                    case PLN:
                        Intent plnIntent = new Intent(context, BillerWebviewActivity.class);
                        Bundle plnBundle = new Bundle();
                        plnBundle.putString("NUMBER_DESTINATION_BILLER", data.getAccount());
                        plnBundle.putString("URL_BILLER", "listrik");
                        plnBundle.putString("PROVIDER_BILLER", GenericConstantValue.PLN_PREPAID_CODE);
                        //for reorder
                        plnBundle.putInt("BILLER_ID", billerId);
                        plnIntent.putExtras(plnBundle);
                        context.startActivity(plnIntent);
                        return;
                    case PLN_POSTPAID:
                        Intent plnIntentPostpaid = new Intent(context, BillerWebviewActivity.class);
                        Bundle plnBundlePostpaid = new Bundle();
                        plnBundlePostpaid.putString("NUMBER_DESTINATION_BILLER", data.getAccount());
                        plnBundlePostpaid.putString("URL_BILLER", "listrik");
                        plnBundlePostpaid.putString("PROVIDER_BILLER", GenericConstantValue.PLN_POSTPAID_CODE);
                        //for reorder
                        plnBundlePostpaid.putInt("BILLER_ID", billerId);
                        plnIntentPostpaid.putExtras(plnBundlePostpaid);
                        context.startActivity(plnIntentPostpaid);
                        return;
                    case BPJS:
                        Intent eleventhIntent = new Intent(context, BillerWebviewActivity.class);
                        Bundle eleventhBundle = new Bundle();
                        eleventhBundle.putString("NUMBER_DESTINATION_BILLER", data.getAccount());
                        eleventhBundle.putString("URL_BILLER", "bpjs");
                        eleventhBundle.putString("PROVIDER_BILLER", GenericConstantValue.BPJS_CODE);
                        //for reorder
                        eleventhBundle.putInt("BILLER_ID", billerId);
                        eleventhIntent.putExtras(eleventhBundle);
                        context.startActivity(eleventhIntent);
                        return;
                    // Bands without a case start nothing.
                    default:
                        return;
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts a timestamp written in a US-English 12-hour pattern into the "MMM dd, yyyy - hh:mm
     * a" display, with month names and the AM/PM marker in Indonesian locale. A string that does
     * not match the input pattern is returned unchanged.
     */
    private String formatDate(String obj) {
        String newDate = obj;
        SimpleDateFormat myFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.US);

        try {
            Date date = myFormat.parse(newDate);
            // A second formatter is needed because the output uses a different locale and pattern
            // from the input.
            myFormat = new SimpleDateFormat("MMM dd, yyyy - hh:mm a", new Locale("in", "ID"));
            newDate = myFormat.format(date);
            return newDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return newDate;
    }

}
